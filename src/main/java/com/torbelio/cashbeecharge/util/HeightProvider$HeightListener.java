/*
 * Callback with one method, given a new height as an int.
 */
package com.torbelio.cashbeecharge.util;

public interface HeightProvider$HeightListener {
    void onHeightChanged(int height);
}
