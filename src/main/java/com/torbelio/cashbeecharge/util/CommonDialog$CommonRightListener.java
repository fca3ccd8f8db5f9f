/*
 * Callback with one no-argument method, onRight, that returns nothing.
 */
package com.torbelio.cashbeecharge.util;

public interface CommonDialog$CommonRightListener {
  void onRight();
}
