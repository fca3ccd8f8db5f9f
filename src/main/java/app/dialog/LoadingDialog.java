/*
 * A non-cancelable progress dialog that shows a frame animation and a message, as either plain
 * card text or shimmering text. It must be built with create, which sets the tag that onCreate
 * reads. show calls super.show() first, so the platform runs onCreate and binds the views before
 * the animations start. dismiss stops both the frame animation and the shimmer animator.
 */
package app.dialog;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbelio.cashbeecharge.shimmer.ShimmerTextView;

import app.zalbenix.childdiscount.CallbackDispatcher;
import app.shimmer.ShimmerRunnable;

public final class LoadingDialog extends ProgressDialog {
    public AnimationDrawable animation;
    public ImageView imageView;
    public TextView cardText;
    public String message;
    public CallbackDispatcher shimmerHelper;
    public ShimmerTextView shimmerText;
    public String tag;

    public static LoadingDialog create(Context context, String tag2, String message2) {
        LoadingDialog main = new LoadingDialog(context);
        main.tag = tag2;
        main.message = message2;
        // A color of 0 has zero alpha, so only the content view shows, not a default dialog
        // background.
        main.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        main.setIndeterminate(true);
        main.setCancelable(false);
        return main;
    }

    public void dismiss() {
        // Both animations are stopped after the window is dismissed. The null checks cover a
        // dismiss before the first show, when onCreate has not yet set the fields.
        super.dismiss();
        AnimationDrawable animationDrawable = this.animation;
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        CallbackDispatcher callbackDispatcher = this.shimmerHelper;
        if (callbackDispatcher != null) {
            ObjectAnimator objectAnimator = (ObjectAnimator) callbackDispatcher.target;
            if (objectAnimator != null && objectAnimator.isRunning()) {
                ObjectAnimator objectAnimator2 = (ObjectAnimator) this.shimmerHelper.target;
                if (objectAnimator2 != null) {
                    objectAnimator2.cancel();
                }
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558481);
        this.shimmerHelper = new CallbackDispatcher(27,false );
        this.imageView = (ImageView) findViewById(2131362538);
        this.imageView.setBackgroundResource(2131231670);
        this.cardText = (TextView) findViewById(2131362273);
        this.shimmerText = (ShimmerTextView) findViewById(2131364204);
        // The tag decides where the message goes: CARD_TAG puts it in the card text, LODING puts
        // it in the shimmer text, and any other tag shows it nowhere.
        if (this.tag.equals("CARD_TAG")) {
            this.cardText.setVisibility(View.VISIBLE);
            this.cardText.setText(this.message);
        } else if (this.tag.equals("LODING")) {
            this.shimmerText.setText(this.message);
        }
        // The background set above is read back as an AnimationDrawable, so that drawable resource
        // has to be a frame animation or this cast throws.
        this.animation = (AnimationDrawable) this.imageView.getBackground();
    }

    public void show() {
        super.show();
        CallbackDispatcher callbackDispatcher = this.shimmerHelper;
        ShimmerTextView shimmerTextView = this.shimmerText;
        ObjectAnimator objectAnimator = (ObjectAnimator) callbackDispatcher.target;
        // Starting is skipped when the stored animator is already running, so repeated show calls
        // do not stack shimmer animations.
        if (objectAnimator == null || !objectAnimator.isRunning()) {
            ShimmerRunnable startShimmer = new ShimmerRunnable(callbackDispatcher, shimmerTextView, 0);
            // Start right away if the text view is ready, otherwise once its animation is set up
            if (!shimmerTextView.isSetUp()) {
                shimmerTextView.setAnimationSetupCallback(new CallbackDispatcher(startShimmer, 26));
            } else {
                startShimmer.run();
            }
        }
        // This relies on onCreate having set animation, which the super.show() call above
        // guarantees on the first show.
        this.animation.start();
    }

    public LoadingDialog(Context context) {
        super(context);
    }
}
