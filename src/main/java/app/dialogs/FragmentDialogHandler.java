package app.dialogs;

import androidx.fragment.app.Fragment;

/**
 * Target of a fragment dialog's button listener (CallbackAdapter kinds 5 and 6): kind 5 goes
 * back from the fragment's activity, kind 6 closes that activity.
 */
public final class FragmentDialogHandler {
    public final Fragment fragment;

    public FragmentDialogHandler(Fragment fragment) {
        this.fragment = fragment;
    }
}
