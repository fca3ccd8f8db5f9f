/*
 * Shows either a pick-one list with confirm and cancel buttons or a message with up to two
 * buttons, depending on mode. Untyped fields are reused across both modes and cast at each use, so
 * each must hold the type the current mode expects. onCreate inflates the layout, finds the views
 * and registers this object as the click listener; onClick then dispatches by view id to dismiss
 * and call the matching listener. In mode 1 the constructor only records the mode. The message,
 * button texts, listeners and m_use must therefore be assigned before onCreate runs.
 */
package ui.dialog;

import format.AmountFormatter;

import app.itemlist.UseHistoryAdapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.droidx.DialogV3$ListSelectDialogListener;
import com.torbelio.cashbeecharge.util.CommonDialog$CommonLeftListener;
import com.torbelio.cashbeecharge.util.CommonDialog$CommonRightListener;

/**
 * Dual-purpose dialog. When constructed via the 4-arg constructor (mode 0)
 * it behaves as a single-choice list-select dialog that notifies a
 * DialogV3.ListSelectDialogListener.  When constructed via the 2-arg
 * constructor (mode 1) it behaves as a simple confirm / cancel dialog that
 * notifies the CommonDialog right / left listeners.
 */
public final class MultiModeDialog extends Dialog implements View.OnClickListener {
    /**
     * Fixed at construction: 0 for the list dialog, 1 for the message dialog. Every override
     * switches on it, with mode 1 taking the default branch.
     */
    public final int mode;

    // Mode 0: the owning activity; mode 1: the left-button listener.
    public Object context;
    // Mode 0: the list items; mode 1: the right-button view.
    public Object m_activity;
    // Mode 0: the list-select listener; mode 1: the right-button listener.
    public Object m_context;
    // Title (mode 0) or message (mode 1).
    public String m_message;
    // Mode 0: hides the cancel button; mode 1: shows the left button.
    public boolean m_use;

    // Mode 0: the list view; mode 1: the right-button text.
    public Object listView;
    // Mode 0: the list adapter; mode 1: the left-button text.
    public Object useHistoryAdapter;

    // Mode 0: the confirm button; mode 1: the left button.
    public TextView tvLeft;
    // Mode 0: the cancel button; mode 1: the message view.
    public TextView tvMessage;

    /** Mode-1 constructor: simple confirm/cancel. */
    public MultiModeDialog(Context context, int i) {
        // i is the theme passed to Dialog. The listeners may stay null, since onClick checks them
        // before calling.
        super(context, i);
        this.mode = 1;
    }

    /** Mode-0 constructor: list-select dialog. */
    public MultiModeDialog(HceBaseActivity activity, DialogV3$ListSelectDialogListener listSelectDialogListener, String title, String[] items) {
        super(activity, R.style.MarshMallowDialogStyle);
        this.mode = 0;
        this.m_context = listSelectDialogListener;
        this.context = activity;
        this.m_message = title;
        this.m_activity = items;
        // False keeps the cancel button visible, because onCreate hides it only when m_use is
        // true.
        this.m_use = false;
    }

    private void noOp() {}

    @Override
    public void onBackPressed() {
        // In list mode the back key is ignored, so Back cannot close the dialog; mode 1 defers to
        // Dialog's handling.
        switch (this.mode) {
            case 0:
                break;
            default:
                super.onBackPressed();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (this.mode) {
            case 0:
                int id = view.getId();
                // As found in onCreate, 2131364181 is the cancel button (tvMessage) and 2131364228
                // the confirm button (tvLeft). Other ids do nothing.
                if (id != 2131364181) {
                    if (id == 2131364228) {
                        int intported = ((UseHistoryAdapter) this.useHistoryAdapter).selectedPosition;
                        // -1 is the no-selection value set in onCreate; confirming without a pick
                        // shows a toast and keeps the dialog open.
                        if (intported == -1) {
                            AmountFormatter.showToast(0, (Activity) this.context, "삭제할 앱을 선택해주세요.");
                        } else {
                            // The adapter was filled from this same array, so its selected
                            // position indexes the chosen item directly. For example, position 2
                            // picks items[2].
                            String selected = ((String[]) this.m_activity)[intported];
                            ((DialogV3$ListSelectDialogListener) this.m_context).onListSelect(selected, intported);
                            // The listener is told first and the dialog closed afterwards, unlike
                            // mode 1, which dismisses before notifying.
                            dismiss();
                        }
                    }
                } else 
                    dismiss();
                break;
            default:
                int id2 = view.getId();
                // Per onCreate, 2131364222 is the left button and 2131364236 the right one. Both
                // dismiss before notifying, and a null listener just closes the dialog.
                if (id2 != 2131364222) {
                    if (id2 == 2131364236) {
                        dismiss();
                        CommonDialog$CommonRightListener rightListener = (CommonDialog$CommonRightListener) this.m_context;
                        if (rightListener != null) {
                            rightListener.onRight();
                        }
                    }
                } else {
                    dismiss();
                    CommonDialog$CommonLeftListener leftListener = (CommonDialog$CommonLeftListener) this.context;
                    if (leftListener != null) {
                        leftListener.onLeft();
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        switch (this.mode) {
            case 0:
                super.onCreate(bundle);
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                // Flag value 2 is WindowManager's FLAG_DIM_BEHIND, which lets the 0.8 dimAmount
                // darken the screen behind the dialog.
                layoutParams.flags = 2;
                layoutParams.dimAmount = 0.8f;
                getWindow().setAttributes(layoutParams);
                // Color 0 is fully transparent, so only the layout's own background shows.
                getWindow().setBackgroundDrawable(new ColorDrawable(0));
                setContentView((int) R.layout.dialog_multi_layout);
                this.tvLeft = (TextView) findViewById(2131364228);
                this.tvMessage = (TextView) findViewById(2131364181);
                TextView textView2 = (TextView) findViewById(2131364245);
                textView2.setText(m_message);
                this.listView = (ListView) findViewById(2131363038);
                Activity activity = (Activity) this.context;
                UseHistoryAdapter useHistoryAdapter2 = new UseHistoryAdapter(activity, (int) R.layout.dialog_item_listview);
                // Starts with no row selected; onClick checks this value before confirming.
                useHistoryAdapter2.selectedPosition = -1;
                useHistoryAdapter2.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
                useHistoryAdapter2.layoutRes = R.layout.dialog_item_listview;
                this.useHistoryAdapter = useHistoryAdapter2;
                // The adapter takes the same String[] that onClick later indexes by position.
                useHistoryAdapter2.addAll((String[]) this.m_activity);
                ((ListView) this.listView).setAdapter((UseHistoryAdapter) this.useHistoryAdapter);
                // 8 is View.GONE and 0 View.VISIBLE, so m_use true removes the cancel button.
                if (this.m_use) 
                    tvMessage.setVisibility(8);
                 else 
                    tvMessage.setVisibility(0);
                
                this.tvMessage.setOnClickListener(this);
                this.tvLeft.setOnClickListener(this);
                break;
            default:
                super.onCreate(bundle);
                WindowManager.LayoutParams layoutParams2 = new WindowManager.LayoutParams();
                layoutParams2.flags = 2;
                layoutParams2.dimAmount = 0.8f;
                getWindow().setAttributes(layoutParams2);
                setContentView((int) R.layout.dialog_common_layout);
                this.tvMessage = (TextView) findViewById(2131364194);
                this.tvLeft = (TextView) findViewById(2131364222);
                // In mode 1 m_activity starts unset and from here holds the right button.
                this.m_activity = (TextView) findViewById(2131364236);
                this.tvLeft.setOnClickListener(this);
                ((TextView) this.m_activity).setOnClickListener(this);
                ((TextView) this.m_activity).setText((String) this.listView);
                this.tvLeft.setText((String) this.useHistoryAdapter);
                // Back presses and outside touches cannot cancel this dialog; only the buttons
                // close it.
                setCancelable(false);
                setCanceledOnTouchOutside(false);
                // When m_use is false the left button is gone, leaving only the right one.
                if (this.m_use) {
                    this.tvLeft.setVisibility(0);
                } else {
                    this.tvLeft.setVisibility(8);
                }
                this.tvMessage.setText(this.m_message);
                break;
        }
    }
}
