/*
 * Declares a type with no members, so implementing it adds nothing.
 */
package com.torbelio.cashbeecharge;

public interface APIConstant {
}
