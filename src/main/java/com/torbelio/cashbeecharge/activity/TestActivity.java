/*
 * Lists five card operations in a ListView built in code, and tapping one hands its position to a
 * RunnableTask on the inherited executor. nfcControl, run at the end of onCreate, takes the chip
 * manager from zalbenixManager and registers this activity as its listener. requestChipTag turns
 * on reader mode with a TagReaderCallback for a given tag string. onResponse clears the running
 * flag and shows every message in an alert dialog.
 */
package com.torbelio.cashbeecharge.activity;

import app.ui.listener.RunnableTask;

import app.dispatch.TagReaderCallback;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torbelio.cashbeecharge.base.HceBaseActivity;

import app.zalbenix.config.Utility;

public class TestActivity extends HceBaseActivity implements AdapterView.OnItemClickListener {

    public static final int defaultItem = 0;
    public final String[] menuItems = {
            "카드 정보 조회"
            , "카드 등록"
            , "카드 삭제"
            , "거래내역 조회 요청"
            , "카드 추가 정보 조회"
    };

    @Override
    public final void nfcControl() {
        chipManager = zalbenixManager.getChipManager();
        zalbenixManager.setOnZalbeNixListener(this);
    }

    public static void requestChipTag(final TestActivity activity, String cardTag) {
        // chipManager stays null until nfcControl has run; in that case only a toast is shown.
        if (activity.chipManager == null) {
            activity.showToast("mChipManager == null");
        } else {
            activity.showToast("카드를 태깅해주세요...");
            final TagReaderCallback cb = new TagReaderCallback(activity, cardTag);
            // Reader mode is enabled on this activity with a callback bound to both the activity
            // and cardTag.
            activity.chipManager.enableReaderMode(activity, cb);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LinearLayout layout= new LinearLayout( this) ; layout.setLayoutParams( new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT)  ) ;
        layout.setOrientation( LinearLayout.VERTICAL) ;

        ListView listView= new ListView( this) ; listView.setLayoutParams( new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)  ) ;
        ArrayAdapter<String> adapter= new ArrayAdapter<String>( this,  android.R.layout.simple_list_item_1,  menuItems ) ;
        listView.setAdapter(adapter); listView.setOnItemClickListener(this);
        layout.addView( listView ) ;
        setContentView( layout ) ;
        // Called last, after the content view exists, so chipManager is set before the user can
        // tap an item.
        nfcControl();
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int selectedIndex = position;
        // Positions 0 to 4 follow the menuItems order; for example, tapping the third item passes
        // 2.
        executor.execute(new RunnableTask(selectedIndex, 1, this));
    }

    @Override
    public final void onResponse(int mainCode, int subCode, String msg) {
        Utility.logDebugTag("DEV",  "mainCode : " + mainCode + " , subCode : " + subCode + " , msg : " + msg);
        // Cleared before the dialog, so a new operation can start even if showing the dialog
        // fails.
        setRunning(false);
        try {
            // All three branches show msg the same way, and any exception from the dialog is
            // swallowed.
            switch (mainCode) {
                case 2001:
                    showAlertDialogPopup(msg);
                    break;
                case 10013:
                    showAlertDialogPopup(msg);
                    break;
                default:
                    showAlertDialogPopup(msg);
            }
        } catch (Exception ignored) {
        }
    }
}
