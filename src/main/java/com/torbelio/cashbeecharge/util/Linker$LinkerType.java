/*
 * Enum with three constants, POPUP, WIDGET and LOCKSCREEN, and no fields or behaviour.
 */
package com.torbelio.cashbeecharge.util;

public enum Linker$LinkerType {
  POPUP,
  WIDGET,
  LOCKSCREEN;

  private Linker$LinkerType() {
  }
}
