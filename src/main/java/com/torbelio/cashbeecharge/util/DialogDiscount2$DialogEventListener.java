/*
 * Callback with one method, given the dialog whose button was clicked.
 */
package com.torbelio.cashbeecharge.util;

import android.app.Dialog;

public interface DialogDiscount2$DialogEventListener {
   void onButtonClick(Dialog dialog);
}
