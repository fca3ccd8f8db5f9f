/*
 * Callback with one no-argument method, onLeft, that returns nothing.
 */
package com.torbelio.cashbeecharge.util;

public interface CommonDialog$CommonLeftListener {
  void onLeft();
}
