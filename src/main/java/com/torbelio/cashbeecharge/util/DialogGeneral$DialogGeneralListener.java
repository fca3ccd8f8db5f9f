/*
 * Callback with three button handlers, each given the dialog and the clicked view.
 */
package com.torbelio.cashbeecharge.util;

import android.app.Dialog;
import android.view.View;

public interface DialogGeneral$DialogGeneralListener {
  void onDirectButtonClick(Dialog dialog, View view);

  void onNegativeButtonClick(Dialog dialog, View view);

  void onPositiveButtonClick(Dialog dialog, View view);
}
