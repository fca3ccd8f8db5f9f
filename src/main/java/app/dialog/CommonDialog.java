/*
 * A full-screen translucent alert with a title, a message, up to three buttons (negative, positive
 * and a direct one) and an optional checkbox. The constructor only stores the texts and the
 * listener. The platform runs onCreate on the first show; it sets the content view, binds the
 * views and picks which ones are visible from the stored texts. onClick then passes each button
 * press to the listener with the checkbox state attached. show does nothing when the context is
 * missing, or is an activity that is finishing or destroyed.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener;

import app.zalbenix.config.Utility;

public final class CommonDialog extends Dialog implements android.view.View.OnClickListener {
    public LinearLayout buttonLayout;
    public CheckBox checkBox;
    public Context context;
    public TextView directButton;
    public View firstDivider;
    /**
     * Receives every button press and is never null-checked, so a dialog built with the first
     * constructor must be given one before any button is tapped.
     */
    public DialogGeneral$DialogGeneralListener listener;
    public ScrollView messageScroll;
    public TextView messageView;
    /**
     * Must be non-null by the time onCreate runs, because its contains and equals calls choose the
     * checkbox visibility and the layout variant.
     */
    public String message;
    public TextView negativeButton;
    public String negativeText;
    public TextView positiveButton;
    public String positiveText;
    public View secondDivider;
    public String title;
    public TextView titleView;

    /**
     * Stores the texts for onCreate. A null title leaves the title view as laid out, a null
     * negativeText switches to the one-button layout, and a null positiveText keeps the layout's
     * own label.
     */
    public CommonDialog(Context context2, String title2, String message2, String negativeText2, String positiveText2, DialogGeneral$DialogGeneralListener callbackListener) {
        // The translucent no-title theme gives the window a transparent background and no title
        // bar, so the look comes from the content view set in onCreate.
        super(context2, android.R.style.Theme_Translucent_NoTitleBar);
        // onClick relies on onCreate having replaced this null with the bound checkbox.
        this.checkBox = null;
        this.listener = callbackListener;
        this.context = context2;
        this.title = title2;
        this.message = message2;
        this.negativeText = negativeText2;
        this.positiveText = positiveText2;
    }

    public final void onClick(View view) {
        // The three ids are the ones bound to directButton, negativeButton and positiveButton in
        // onCreate; a click on any other view is ignored.
        int id2 = view.getId();
        if (id2 != 2131364191) {
            if (id2 != 2131364222) {
                if (id2 == 2131364236) {
                    // Each branch stores the checkbox state as a Boolean in the clicked view's tag
                    // before calling the listener, so the listener reads it with view.getTag()
                    // rather than from the dialog.
                    view.setTag(Boolean.valueOf(this.checkBox.isChecked()));
                    this.listener.onPositiveButtonClick(this, view);
                }
            } else {
                view.setTag(Boolean.valueOf(this.checkBox.isChecked()));
                this.listener.onNegativeButtonClick(this, view);
            }
        } else {
            view.setTag(Boolean.valueOf(this.checkBox.isChecked()));
            this.listener.onDirectButtonClick(this, view);
        }
    }

    /**
     * Runs inside the first show(), so the view fields are null until then; every field the
     * visibility rules read must already be set by the constructor.
     */
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = 2;
        layoutParams.dimAmount = 0.8f;
        // A dim amount of 0.8 darkens what lies behind the dialog. The params object is newly
        // built rather than taken from the window.
        getWindow().setAttributes(layoutParams);
        setContentView(2131558498);
        this.buttonLayout = (LinearLayout) findViewById(2131362445);
        this.messageScroll = (ScrollView) findViewById(2131363885);
        this.firstDivider = findViewById(2131364310);
        this.secondDivider = findViewById(2131364311);
        this.directButton = (TextView) findViewById(2131364191);
        this.titleView = (TextView) findViewById(2131364245);
        TextView headMessage = (TextView) findViewById(2131364194);
        this.messageView = headMessage;
        TextView headMessage1 = (TextView) findViewById(2131364195);
        TextView headMessage2 = (TextView) findViewById(2131364196);
        TextView headMessage3 = (TextView) findViewById(2131364197);
        LinearLayout layoutVerify = (LinearLayout) findViewById(2131362912);
        this.negativeButton = (TextView) findViewById(2131364222);
        this.positiveButton = (TextView) findViewById(2131364236);
        // All three buttons route to onClick on this dialog, which tells them apart by view id.
        this.negativeButton.setOnClickListener(this);
        this.positiveButton.setOnClickListener(this);
        this.directButton.setOnClickListener(this);
        this.checkBox = (CheckBox) findViewById(2131362293);
        // The checkbox stays visible only when the message contains one particular string
        // resource; any other message hides it.
        if (!this.message.contains(this.context.getResources().getString(2132017405))) {
            this.checkBox.setVisibility(View.GONE);
        }
        String str = this.title;
        if (str != null) {
            this.titleView.setVisibility(View.VISIBLE);
            this.titleView.setText(str);
        }
        this.messageView.setText(this.message);
        String str2 = this.positiveText;
        if (str2 != null) {
            this.positiveButton.setText(str2);
            // A positive label of six or more characters is shrunk to size 11 when the stored
            // languageCode preference is ja. A five-character label, or any other language, keeps
            // the layout's size.
            if (str2.length() >= 6 && "ja".equals(Utility.getPreference(getContext(), "languageCode", ""))) {
                this.positiveButton.setTextSize(2, 11.0f);
            }
        }
        String str3 = this.negativeText;
        // Without a negative text the dialog becomes a one-button alert: the second divider, the
        // negative button and the scroll area are hidden, and the message shows in the plain text
        // view.
        if (str3 == null) {
            this.secondDivider.setVisibility(View.GONE);
            this.negativeButton.setVisibility(View.GONE);
            this.messageScroll.setVisibility(View.GONE);
            this.messageView.setVisibility(View.VISIBLE);
        } else {
            // With a negative text, the message picks one of four layouts, tested in order. If it
            // contains one string resource, the direct button and first divider are added. If it
            // equals a second, the scroll area replaces the plain view. If it equals a third, the
            // button row and direct button are hidden as well. Anything else is plain text with no
            // direct button. Only the first test is a substring match.
            if (this.message.contains(this.context.getResources().getString(2132017404))) {
                this.messageScroll.setVisibility(View.GONE);
                this.messageView.setVisibility(View.VISIBLE);
                this.firstDivider.setVisibility(View.VISIBLE);
                this.directButton.setVisibility(View.VISIBLE);
            } else if (this.message.equals(this.context.getResources().getString(2132017379))) {
                this.messageScroll.setVisibility(View.VISIBLE);
                this.messageView.setVisibility(View.GONE);
            } else if (this.message.equals(this.context.getResources().getString(2132017378))) {
                this.messageScroll.setVisibility(View.VISIBLE);
                this.messageView.setVisibility(View.GONE);
                this.directButton.setVisibility(View.GONE);
                this.firstDivider.setVisibility(View.VISIBLE);
                this.buttonLayout.setVisibility(View.GONE);
            } else {
                this.messageScroll.setVisibility(View.GONE);
                this.messageView.setVisibility(View.VISIBLE);
                this.firstDivider.setVisibility(View.GONE);
                this.directButton.setVisibility(View.GONE);
            }
            // Whichever case matched, the negative button and its divider are shown with the given
            // text, even when the button row was hidden above.
            this.secondDivider.setVisibility(View.VISIBLE);
            this.negativeButton.setVisibility(View.VISIBLE);
            this.negativeButton.setText(str3);
        }
    }

    public final void show() {
        Context context2 = this.context;
        // The dialog is displayed only with a non-null context that, if it is an Activity, is
        // neither finishing nor destroyed; otherwise the call returns without showing anything.
        if (context2 != null && (!(context2 instanceof Activity) || (!((Activity) context2).isFinishing() && (!(context2 instanceof Activity) || !((Activity) context2).isDestroyed())))) {
            super.show();
        }
    }

    /**
     * Leaves the context, the texts and the listener null, so show() never displays a dialog built
     * this way.
     */
    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
