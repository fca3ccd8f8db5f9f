package com.nshc.nfilter.command.view;

import text.NFilterResult;

/**
 * The secure keypad's result callback: the keypad hands each key press's result to it. It is the
 * nFilter SDK's interface, written here because its method takes the app's own result type.
 */
public interface NFilterOnClickListener {

    void onNFilterClick(NFilterResult result);
}
