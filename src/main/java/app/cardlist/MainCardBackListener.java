/*
 * Listens for back presses on the main card screen's edit field and for changes in keyboard
 * height. A back press posts a MainCardStateRunnable in mode 2 to the main looper after 300 ms.
 * That runnable goes back only if the fragment's keyPadHeight is 4 by then.
 */
package app.cardlist;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.Intrinsics;

import com.torbelio.cashbeecharge.fragment.cardlist.MainCardFragment2;
import com.torbelio.cashbeecharge.util.BackPressEditText;
import com.torbelio.cashbeecharge.util.HeightProvider$HeightListener;

public final class MainCardBackListener implements BackPressEditText.OnBackPressListener, HeightProvider$HeightListener {
    public final MainCardFragment2 fragment;

    public MainCardBackListener(MainCardFragment2 mainCardFragment2) {
        this.fragment = mainCardFragment2;
    }

    @Override
    public final void onBackPress() {
        MainCardFragment2 mainCardFragment2 = this.fragment;
        Intrinsics.checkNotNullParameter(mainCardFragment2, "this$0");
        // keyPadHeight is read when the runnable runs, not now, so any change to it within those
        // 300 ms decides the outcome.
        new Handler(Looper.getMainLooper()).postDelayed(new MainCardStateRunnable(mainCardFragment2, 2), 300L);
    }

    @Override
    public final void onHeightChanged(int height) {
        MainCardFragment2 mainCardFragment2 = this.fragment;
        Intrinsics.checkNotNullParameter(mainCardFragment2, "this$0");
        // remember the first non-zero keyboard height
        if (height != 0 && mainCardFragment2.keyboardHeight == 0) {
            mainCardFragment2.keyboardHeight = height;
        }
    }
}
