package app.ads;

import android.view.View;

import com.google.firebase.iid.AdEventListener;

import app.util.ViewFinder;

/**
 * Every type opens target; only 0, 3 and 5 also notify the holder's callback2.
 */
public final class ClickActionListener implements View.OnClickListener {

    public final int type;
    public final AdLoader holder;
    public final String target;

    public ClickActionListener(AdLoader holder, String target, int type) {
        this.type = type;
        this.holder = holder;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                // callback2 is read at click time, so a listener set after construction is used,
                // and a null one is skipped.
                AdLoader holder = this.holder;
                ViewFinder.openUrl(holder.context, target);
                AdEventListener callback = holder.callback2;
                if (callback != null) callback.onAdClicked();
                return;
            }

            case 1: {
                ViewFinder.openUrl(holder.context, target);
                return;
            }

            case 3: {
                AdLoader holder = this.holder;
                ViewFinder.openUrl(holder.context, target);
                AdEventListener callback = holder.callback2;
                if (callback != null) callback.onAdClicked();
                return;
            }
            case 5: {
                AdLoader holder = this.holder;
                ViewFinder.openUrl(holder.context, target);
                AdEventListener callback = holder.callback2;
                if (callback != null) callback.onAdClicked();
                return;
            }

            case 4: {
                ViewFinder.openUrl(holder.context, target);
                return;
            }

            case 2: {
                ViewFinder.openUrl(holder.context, target);
                return;
            }


        }
        // Reached only for type values without a case; they behave like the open-only cases.
        ViewFinder.openUrl(holder.context, target);
    }
}
