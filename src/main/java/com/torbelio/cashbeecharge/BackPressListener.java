package com.torbelio.cashbeecharge;

/**
 * Back button press callback
 */
public interface BackPressListener {

    /**
     * Takes and returns nothing, so it cannot report whether the press was handled.
     */
    void onBackPressedCallback();
}
