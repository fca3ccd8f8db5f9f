/*
 * Opens an ad URL when a view in the interstitial dialog is clicked, with kind choosing how. Kind
 * 0 opens url through ViewFinder.openUrl only when it is non-empty. Any other kind first reports
 * ADCLICK to the dialog's callback, if one is set, and then opens url without that check.
 * MultiTaskRunnable uses kind 0 for the logo and kind 1 for the content container.
 */
package ads.popup;

import android.view.View;

import com.mobwith.sdk.Key;

import app.util.ViewFinder;

public final class AdClickListener implements View.OnClickListener {

    public final int kind;
    public final InterstitialAdDialog owner;
    public final String url;

    public AdClickListener(InterstitialAdDialog owner, String url, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                InterstitialAdDialog dialog = this.owner;
                dialog.getClass();
                String str = this.url;
                if (str != null && !str.isEmpty()) {
                    ViewFinder.openUrl(dialog.context, str);
                }
                return;
            default:
                InterstitialAdDialog dialog2 = this.owner;
                if (dialog2.callback != null) {
                    dialog2.callback.onClickEvent(Key.INTERSTITIAL_KEYCODE.ADCLICK);
                }
                ViewFinder.openUrl(dialog2.context, this.url);
        }
    }
}
