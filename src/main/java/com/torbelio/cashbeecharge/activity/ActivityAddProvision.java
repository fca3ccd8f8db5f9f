/*
 * Shows the terms that need fresh agreement, one checkable row per term, and returns the updated
 * agreement string to the caller. onCreate parses the comma-separated "newStpl" extra into
 * colon-separated fields. It inflates rows only for codes listed in "needUpdateStlp" and tags each
 * row with its field array. Click handlers write "Y"/"N" into field 4 of that shared array and
 * restyle the confirm button. Confirm rebuilds the full list in its original order, with each
 * updated entry carrying its agreement flag, saves two notification preferences and finishes with
 * RESULT_OK. Back, and row-building failures, go through dialogs that can end with
 * RESULT_CANCELED.
 */
package com.torbelio.cashbeecharge.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.google.firebase.platforminfo.CallbackHandler;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import format.AmountFormatter;
import app.zalbenix.config.Utility;
import app.dialog.CommonDialog;
import app.dispatch.ProvisionCheckListener;

/**
 * 약관동의 처리 화면
 */
public class ActivityAddProvision extends HceBaseActivity implements View.OnClickListener{

    public LinearLayout llterCover; // 아이템을 포함한 리니어레이아웃

    /**
     * The first %s is the term name and the second is the required/optional label, so a term named
     * "A" that is required becomes "A[" plus the necessary label plus "]"; titleTextFormat adds a
     * space and is used only when simState is "Y".
     */
    public final String boxTextFormat      ="%s[%s]";
    public final String titleTextFormat    ="%s [%s]";

    public TextView confirmButton;     // 하단 확인 버튼
    public TextView titleView;         // 상단 타이틀
    public TextView headerLabel,footerLabel; // 안내 텍스트
    public CheckBox allCheckBox;          // 전체 체크 체크박스
    /**
     * Each element is one "newStpl" entry split on ":" after ":N" was appended, so index 4 starts
     * as "N". The same arrays become row tags, which means every click that writes index 4 also
     * changes this array.
     */
    public String[][] newStplArray;       // 파싱된 결과
    /**
     * Static and overwritten by each onCreate, so the last created instance's values are the ones
     * held.
     */
    public static String usStplAgYnVl;    // 기존 사용자가 동의한 내역
    /**
     * markSelectedStpl reads this static, so that method gives a result only after an instance's
     * onCreate has stored the extra.
     */
    public static String newStplList;     // 신규 약관 전체 내역
    /**
     * Filled during confirm with the codes from newStplList that also appear in "needUpdateStlp",
     * comma-joined in newStplList order, for example "05,12".
     */
    public String updatedStplCodes="";   // 갱신 대상 약관 코드 목록
    /**
     * Read only when the result intent is built, where each becomes "Y" or "N"; any flag left at
     * false is sent as "N".
     */
    public boolean pushChecked = false, emailChecked = false, notitalkChecked = false, smsChecked = false;
    /**
     * Holds 99 until a "05" row is added, then the index of that row inside llterCover; the
     * single-checkbox handler looks the channel boxes up through it.
     */
    public int serviceRowIndex = 99;
    @Override
    public void onClick(View v) {
        // Every row view registers this activity as its listener, so a click is routed by view id
        // and the term it belongs to is found through the tag array on its row checkbox.
        switch (v.getId()){
            case R.id.allCheckbox:// 모두동의 클릭 처리 /////////////////////////////////////////////////////////
                try {
                    CheckBox cb;
                    for (int i = 0; i < llterCover.getChildCount(); i++) {
                        cb = (CheckBox) llterCover.getChildAt(i).findViewById(R.id.checkBox);
                        cb.setChecked(allCheckBox.isChecked());

                        // The tag is the same array object as the newStplArray entry, so setting
                        // index 4 here records the agreement that confirm later serialises.
                        String[] pdfInfo = (String[]) cb.getTag();
                        pdfInfo[4] = cb.isChecked() ? "Y" : "N";

                        // Only a "05" row shows the four channel boxes. Calling setChecked on them
                        // fires their change listeners but not their click handlers below, so the
                        // main checkbox is not touched again.
                        if ("05".equals(pdfInfo[0])) {
                            CheckBox cbPush = (CheckBox) llterCover.getChildAt(i).findViewById(R.id.cbPush);
                            CheckBox cbEmail = (CheckBox) llterCover.getChildAt(i).findViewById(R.id.cbEmail);
                            CheckBox cbNotitalk = (CheckBox) llterCover.getChildAt(i).findViewById(R.id.cbNotitalk);
                            CheckBox cbSms = (CheckBox) llterCover.getChildAt(i).findViewById(R.id.cbSms);

                            cbPush.setChecked(allCheckBox.isChecked());
                            cbEmail.setChecked(allCheckBox.isChecked());
                            cbNotitalk.setChecked(allCheckBox.isChecked());
                            cbSms.setChecked(allCheckBox.isChecked());
                        }
                    }
                } catch (Exception e) {
                    // Any failure in the loop, such as a row without a tag array, shows the dialog
                    // with an empty message and keeps the screen open.
                    showErrorDialog("", false);
                }
                // Runs even after a failure, so the button style matches whatever rows did get
                // updated.
                refreshCheckState();
                break;
            case R.id.btn_confirm: // 확인버튼 클릭 처리 ////////////////////////////////////////////////////////////////////
                try {
                    CheckBox chkView;
                    // The confirm button stays clickable even when styled as disabled, so required
                    // terms are checked again here rather than trusted from refreshCheckState.
                    for (int i = 0; i < llterCover.getChildCount(); i++) {
                        chkView = (CheckBox) llterCover.getChildAt(i).findViewById(R.id.checkBox);
                        String[] termInfo = (String[]) chkView.getTag();

                        // Index 3 equal to "Y" marks a required term. One unchecked required row
                        // stops confirmation; the toast is skipped when simState is "Y", but the
                        // screen stays open either way.
                        if ("Y".equalsIgnoreCase(termInfo[3]) && !chkView.isChecked()) {
                            if (!Objects.equals(PlateApplication.simState, "Y")) {
                                Toast.makeText(this, getString(R.string.alarm_must_agree_terms), Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }else if("05".equalsIgnoreCase(termInfo[0])){
                            chkView.isChecked();
                        }
                        else if ("12".equalsIgnoreCase(termInfo[0])) {
                            chkView.isChecked();
                        }

                    }
                } catch (Exception e) {
                    // A bad tag or row ends the press with the same "must agree" toast instead of
                    // a result.
                    AmountFormatter.showToast(0, this, getString(R.string.alarm_must_agree_terms));
                    return;
                }
                try {
                    Calendar gregorianCalendar = Calendar.getInstance();
                    int yy = gregorianCalendar.get(Calendar.YEAR);

                    String payType = Utility.getPreference(ActivityAddProvision.this, "payType", "N");

                    if("".equals(payType.trim())){
                    }else if (payType.equalsIgnoreCase("N")){

                    }


                    gregorianCalendar = null;

                    // termAgreeIndexs records which rows have already been written, so the final
                    // loop appends only rows that matched no entry.
                    ArrayList<Integer> termAgreeIndexs = new ArrayList<>();
                    StringBuffer newStplSb = new StringBuffer();
                    // The raw entries are split again here without the ":N" suffix that onCreate
                    // added, so unchanged entries can be copied back exactly as received.
                    String[] newStplItems = newStplList.split(",");
                    String[][] newTermArray = new String[newStplItems.length][];
                    for (int i = 0; i < newStplItems.length; i++) {
                        newTermArray[i] = newStplItems[i].split(":");
                    }
                    // A missing "needUpdateStlp" extra gives null, and the NullPointerException
                    // from size() falls into the catch at the end, so no result is set.
                    ArrayList<String> updateStplCd = getIntent().getStringArrayListExtra("needUpdateStlp");
                    int needUpdateTermIndex = 0;
                    String termNm = "";
                    // The inner break stops at the first matching code, so each entry adds its
                    // code at most once even if the update list repeats it.
                    for (String[] lng : newTermArray) {
                        for (int i = 0; i < updateStplCd.size(); i++) {
                            if (updateStplCd.get(i).equals(lng[0])) {
                                if (updatedStplCodes.isEmpty())
                                    updatedStplCodes += lng[0];
                                else
                                    updatedStplCodes += "," + lng[0];
                                termNm = lng[0];
                                break;
                            }
                        }
                        needUpdateTermIndex++;
                    }

                    // The counter is reset because it now indexes the raw entry that matches lng.
                    // For example, newStpl "01:A:v1:Y,05:B:v2:N" with update list ["05"] and the
                    // 05 row checked gives "01:A:v1:Y,05:B:v2:N:Y".
                    needUpdateTermIndex = 0;
                    for (String[] lng : newTermArray) {
                        boolean isNeedAdd = false;
                        for (int i = 0; i < updateStplCd.size(); i++)
                            if (updateStplCd.get(i).equals(lng[0])) {
                                isNeedAdd = true;
                                break;
                            } else {
                                isNeedAdd = false;
                            }

                        if (!isNeedAdd) {
                            // An entry not being updated is copied unchanged, so it keeps only the
                            // fields it arrived with and gains no agreement flag.
                            newStplSb.append(newStplList.split(",")[needUpdateTermIndex] + ",");
                        } else {
                            // An updated entry is replaced by its row's tag fields joined with
                            // ":", which include the agreement flag at index 4 set by the clicks.
                            for (int i = 0; i < llterCover.getChildCount(); i++) {
                                CheckBox chBox = llterCover.getChildAt(i).findViewById(R.id.checkBox);
                                String[] text = (String[]) chBox.getTag();

                                if (lng[0].equals(text[0])) {
                                    termAgreeIndexs.add(i);
                                    for (String si : text)
                                        newStplSb.append(si + ":");
                                    // Drops the ":" left after the last field before the entry's
                                    // "," separator is added.
                                    newStplSb.delete(newStplSb.length() - 1, newStplSb.length());
                                    newStplSb.append(",");
                                }
                            }
                        }
                        needUpdateTermIndex++;
                    }

                    // Appends any row that no entry matched, so every row reaches the result
                    // string exactly once.
                    for (int i = 0; i < llterCover.getChildCount(); i++) {
                        boolean isContain = false;
                        for (int j : termAgreeIndexs) {
                            if (i == j) {
                                isContain = true;
                                break;
                            }
                        }
                        if (!isContain) {
                            CheckBox chBox = llterCover.getChildAt(i).findViewById(R.id.checkBox);
                            String[] text = (String[]) chBox.getTag();
                            for (String si : text)
                                newStplSb.append(si + ":");
                            newStplSb.delete(newStplSb.length() - 1, newStplSb.length());
                            newStplSb.append(",");
                        }
                    }

                    // Removes the final ","; if nothing was appended the length is 0, delete(-1,
                    // 0) throws, and the catch below ends the press without a result.
                    newStplSb.delete(newStplSb.length() - 1, newStplSb.length());
                    String newStplBuff = newStplSb.toString();
                    markSelectedStpl(updatedStplCodes);

                    // Stores the "05" and "12" agreement flags as booleans under
                    // "receiveServiceNoti" and "receiveMarketing_noti", whatever the required flag
                    // of those terms.
                    for(int i = 0; i < llterCover.getChildCount(); i++){
                        CheckBox chBox = llterCover.getChildAt(i).findViewById(R.id.checkBox);
                        String[] textArr = (String[]) chBox.getTag();
                        if(textArr[0].equals("05")){
                            Utility.savePreferenceBoolean(getApplicationContext(), "receiveServiceNoti", textArr[4].equals("Y"));
                        }
                        else if(textArr[0].equals("12")){
                            Utility.savePreferenceBoolean(getApplicationContext(), "receiveMarketing_noti", textArr[4].equals("Y"));
                        }
                    }

                    // The caller receives the rebuilt list under "usStplAgYnVl" plus four channel
                    // flags as "Y"/"N" strings.
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("usStplAgYnVl", newStplBuff);
                    String pushChk = pushChecked ? "Y" : "N";
                    String mailChk = emailChecked ? "Y" : "N";
                    String talkChk = notitalkChecked ? "Y" : "N";
                    String smsChk  = smsChecked ? "Y" : "N";
                    resultIntent.putExtra("pushCheck", pushChk);
                    resultIntent.putExtra("emailCheck", mailChk);
                    resultIntent.putExtra("notitalkCheck", talkChk);
                    resultIntent.putExtra("smsCheck", smsChk);
                    // setResult must come before finish so the caller sees RESULT_OK and the
                    // extras.
                    setResult(RESULT_OK, resultIntent);

                    finish();
                } catch (Exception ee) {
                }
                break;
            // The close icon goes through the same confirmation dialog as the back key instead of
            // finishing directly.
            case R.id.imgv_close_pop:
                onBackPressed();
                break;

            case R.id.checkBox:
                try {
                    CheckBox chkView = (CheckBox) v;
                    String[] termInfo = (String[]) chkView.getTag();
                    // Records this row's new state in the shared tag array before the all-checked
                    // state is worked out.
                    termInfo[4] = chkView.isChecked() ? "Y" : "N";

                    // The header checkbox is checked only when every row checkbox is checked,
                    // required or optional. With no rows the loop never runs, so it becomes
                    // checked.
                    boolean isAllChecked = true;
                    for (int i = 0; i < llterCover.getChildCount(); i++) {
                        CheckBox rowCheckBox = (CheckBox) llterCover.getChildAt(i).findViewById(R.id.checkBox);
                        if (!rowCheckBox.isChecked()) {
                            isAllChecked = false;
                            break;
                        }
                    }
                    allCheckBox.setChecked(isAllChecked);
                    // Unchecking the "05" row clears all four channel boxes, and checking it sets
                    // all four.
                    if ("05".equals(termInfo[0])) {
                        CheckBox cbPush = (CheckBox) llterCover.getChildAt(serviceRowIndex).findViewById(R.id.cbPush);
                        CheckBox cbEmail = (CheckBox) llterCover.getChildAt(serviceRowIndex).findViewById(R.id.cbEmail);
                        CheckBox cbNotitalk = (CheckBox) llterCover.getChildAt(serviceRowIndex).findViewById(R.id.cbNotitalk);
                        CheckBox cbSms = (CheckBox) llterCover.getChildAt(serviceRowIndex).findViewById(R.id.cbSms);

                        cbPush.setChecked(chkView.isChecked());
                        cbEmail.setChecked(chkView.isChecked());
                        cbNotitalk.setChecked(chkView.isChecked());
                        cbSms.setChecked(chkView.isChecked());
                    }
                } catch (Exception e) {
                    showErrorDialog("", false);
                }
                refreshCheckState();
                break;
            case R.id.cbPush:
                // Each channel handler works the same way: ticking a channel forces the "05" row
                // on and stores "Y". Unticking a channel leaves the row checked and its flag
                // unchanged.
                for(int i=0; i < llterCover.getChildCount(); i++){
                    CheckBox chkView = (CheckBox)llterCover.getChildAt(i).findViewById(R.id.checkBox);
                    String[] termInfo = (String[]) chkView.getTag();

                    if("05".equals(termInfo[0])){
                        CheckBox cbPush =(CheckBox) llterCover.getChildAt(i).findViewById(R.id.cbPush);
                        if(cbPush.isChecked()){
                            chkView.setChecked(true);
                            termInfo[4] = chkView.isChecked() ? "Y" : "N";
                        }
                    }
                }
                // Called after every channel click so the confirm button style follows any row
                // that was forced on.
                refreshCheckState();
                break;
            case R.id.cbEmail:
                for(int i=0; i < llterCover.getChildCount(); i++){
                    CheckBox chkView = (CheckBox)llterCover.getChildAt(i).findViewById(R.id.checkBox);
                    String[] termInfo = (String[]) chkView.getTag();

                    if("05".equals(termInfo[0])){
                        CheckBox cbMail =(CheckBox) llterCover.getChildAt(i).findViewById(R.id.cbEmail);
                        if(cbMail.isChecked()){
                            chkView.setChecked(true);
                            termInfo[4] = chkView.isChecked() ? "Y" : "N";
                        }
                    }
                }
                refreshCheckState();
                break;
            case R.id.cbNotitalk:
                for(int i=0; i < llterCover.getChildCount(); i++){
                    CheckBox chkView = (CheckBox)llterCover.getChildAt(i).findViewById(R.id.checkBox);
                    String[] termInfo = (String[]) chkView.getTag();

                    if("05".equals(termInfo[0])){
                        CheckBox cbTalk =(CheckBox) llterCover.getChildAt(i).findViewById(R.id.cbNotitalk);
                        if(cbTalk.isChecked()){
                            chkView.setChecked(true);
                            termInfo[4] = chkView.isChecked() ? "Y" : "N";
                        }
                    }
                }
                refreshCheckState();
                break;
            case R.id.cbSms:
                for(int i=0; i < llterCover.getChildCount(); i++){
                    CheckBox chkView = (CheckBox)llterCover.getChildAt(i).findViewById(R.id.checkBox);
                    String[] termInfo = (String[]) chkView.getTag();

                    if("05".equals(termInfo[0])){
                        CheckBox cbSms =(CheckBox) llterCover.getChildAt(i).findViewById(R.id.cbSms);
                        if(cbSms.isChecked()){
                            chkView.setChecked(true);
                            termInfo[4] = chkView.isChecked() ? "Y" : "N";
                        }
                    }
                }
                refreshCheckState();
                break;

            case R.id.t_name:
                // Opens the full text of one term with its field array and current checkbox state.
                // The no-animation flag matches the zero transition set in onPause.
                Intent intent  = new Intent(this, ActivityProvisionView.class);
                String[] data = (String[]) v.getTag();
                // The name view and the row checkbox share a parent in the row layout, so the
                // state is read from the clicked name's own row.
                ViewGroup ll = (ViewGroup) v.getParent();
                boolean chk = ((CheckBox)ll.findViewById(R.id.checkBox)).isChecked();

                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.putExtra("datas", data);
                intent.putExtra("isChecked", chk);
                startActivity(intent);   break;
        }
    }

    public final void refreshCheckState(){
        // Starts as true and becomes false for any required row (index 3 "Y") that is unchecked,
        // so a list with no required rows always shows the active style.
        boolean chk = true;
        for (int i=0; i < llterCover.getChildCount(); i++) {
            CheckBox chkView = llterCover.getChildAt(i).findViewById(R.id.checkBox);
            String[] termInfo = (String[]) chkView.getTag();

            if ("Y".equalsIgnoreCase(termInfo[3]) && !chkView.isChecked()) {
                chk = false;
            }
        }

        // Changes only the background and text colour; the button keeps its click listener, which
        // is why confirm checks again.
        if(chk) {
            confirmButton.setBackgroundResource(R.drawable.background_button_3);
            confirmButton.setTextColor(Color.parseColor("#333333"));
        }else{
            confirmButton.setBackgroundResource(R.drawable.btn_gradation_disabled);
            confirmButton.setTextColor(Color.parseColor("#bdbdbd"));
        }
    }
    /**
     * 약관 일괄 동의 여부 처리 함수
     * */
    public static String markSelectedStpl(String updatedStpl) {
        // Rebuilds every entry from its first four fields plus "Y" if its code is in updatedStpl,
        // otherwise "N"; for example newStplList "01:A:x:Y,02:B:y:N" with "01" gives
        // "01:A:x:Y:Y,02:B:y:N:N".
        StringBuffer stplfoSb = new StringBuffer();
        ArrayList<String> updatedStplList = new ArrayList<>();
        String[] temp = updatedStpl.split(",");
        for (String v : temp)
            updatedStplList.add(v);
        // Needs the static newStplList set by onCreate; every entry must have at least four
        // fields, or the appends below throw ArrayIndexOutOfBoundsException.
        temp = newStplList.split(",");
        String[][] newStplArray = new String[temp.length][];
        for (int i = 0; i < temp.length; i++)
            newStplArray[i] = temp[i].split(":");
        for (String[] lng : newStplArray) {
            if (updatedStplList.contains(lng[0])) {
                // Any fields past index 3 in the source entry are dropped, so the flag written
                // here always ends up at index 4.
                stplfoSb.append(lng[0] + ":" + lng[1] + ":" + lng[2] + ":" + lng[3] + ":" + "Y" + ",");
            } else {
                stplfoSb.append(lng[0] + ":" + lng[1] + ":" + lng[2] + ":" + lng[3] + ":" + "N" + ",");
            }
        }
        // split always returns at least one element, so at least one entry is appended and there
        // is always a trailing "," to remove.
        stplfoSb.delete(stplfoSb.length() - 1, stplfoSb.length());
        return stplfoSb.toString();
    }

    /**
     * 액티비티 oncreate 함수
     * */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppCompatDelegate.getApplicationLocales().toLanguageTags();
        super.onCreate(savedInstanceState);
        AppCompatDelegate.getApplicationLocales().toLanguageTags();
        setContentView(R.layout.activity_provision);

        // Views are looked up once and kept in fields that the click handlers and
        // refreshCheckState rely on.
        llterCover = (LinearLayout) findViewById(R.id.llterCover);
        confirmButton = (TextView) findViewById(R.id.btn_confirm);
        titleView = (TextView) findViewById(R.id.tv_title);
        headerLabel = (TextView) findViewById(R.id.header);
        footerLabel = (TextView) findViewById(R.id.infoTxtView);

        allCheckBox = (CheckBox) findViewById(R.id.allCheckbox);
        // Only the header checkbox, confirm and close get listeners here; each row's views get
        // theirs while the rows are built below.
        allCheckBox.setOnClickListener(this);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.imgv_close_pop).setOnClickListener(this);

        Intent intent = getIntent();
        // Both extras go into static fields, so they are shared with markSelectedStpl and with any
        // other instance.
        usStplAgYnVl = intent.getStringExtra("usStplAgYnVl");
        newStplList = intent.getStringExtra("newStpl");
        // An optional "second" extra replaces the title; it is applied after the simState texts,
        // so it wins over them.
        String str = getIntent().getStringExtra("second");

        PlateApplication.firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        // When simState is "Y" the labels come from fixed resource ids, and the analytics event
        // name includes the saved language code; otherwise a fixed event name is logged.
        if (Objects.equals(PlateApplication.simState, "Y")) {
            titleView.setText(2132017732);
            allCheckBox.setText(2132017735);
            confirmButton.setText(2132017733);
            headerLabel.setText(2132017737);
            footerLabel.setText(2132017738);
            String actName = "약관등록(" + Utility.getPreference(this.getContext(), "languageCode", "") + ")";
            bundle.putString("ActivityIntro", actName);
            PlateApplication.firebaseAnalytics.logEvent(actName, bundle);
        } else {
            bundle.putString("ActivityIntro", "약관등록");
            PlateApplication.firebaseAnalytics.logEvent("약관등록", bundle);
        }

        if (str != null) {
            titleView.setText(str);
        }

        try {
            ArrayList<String> needUpdateStplCode = getIntent().getStringArrayListExtra("needUpdateStlp");
            // Appending ":N" adds index 4, the agreement flag, to every entry. A null "newStpl"
            // extra throws here and takes the error-dialog exit path.
            String[] temp = newStplList.split(",");
            newStplArray = new String[temp.length][];
            for (int i = 0; i < temp.length; i++)
                newStplArray[i] = (temp[i] + ":N").split(":");

            LayoutInflater li = LayoutInflater.from(this);
            // Clearing first means row indices start at 0, which serviceRowIndex and the confirm
            // loops depend on.
            llterCover.removeAllViews();

            // Rows follow the order of newStpl, not of the update list, and only entries whose
            // code is in the update list get a row.
            for (String[] lng : newStplArray) {
                for(int c=0; c<needUpdateStplCode.size(); c++) {
                    if (needUpdateStplCode.get(c).equals(lng[0])) {

                        View v = li.inflate(R.layout.item_ter, null, true);
                        CheckBox chkView = v.findViewById(R.id.checkBox);
                        TextView tName = v.findViewById(R.id.t_name);

                        // Outside simState "Y" the checkbox shows the term name with the local
                        // required/optional label.
                        if (!Objects.equals(PlateApplication.simState, "Y")) {
                            chkView.setText(String.format(boxTextFormat, lng[1], "Y".equalsIgnoreCase(lng[3]) ? getString(R.string.letters_necessary) : getString(R.string.letters_optional)));
                        } else {
                            String termNm = lng[1];
                            // Only for these two terminal ids are the names of codes "19", "17",
                            // "03"/"18" and "12" replaced by localized titles; other codes keep
                            // the name from field 1.
                            if ("1022665371".equals(Utility.terminalId) || "1022665372".equals(Utility.terminalId)) {
                                switch (lng[0]) {
                                    case "19":
                                        termNm = getString(R.string.cb3_terms_service_title);
                                        break;
                                    case "17":
                                        termNm = getString(R.string.cb3_terms_and_cond_titile);
                                        break;
                                    case "03":
                                    case "18":
                                        termNm = getString(R.string.cb3_crdf_title);
                                        break;
                                    case "12":
                                        termNm = getString(R.string.cb3_marketing_title);
                                        break;
                                    default:
                                        break;
                                }
                            }
                            chkView.setText(String.format(titleTextFormat, termNm, "Y".equalsIgnoreCase(lng[3]) ? getString(R.string.letters_necessary_en) : getString(R.string.letters_optional_en)));
                            tName.setText(R.string.text_provision_view);
                        }

                        // Both views carry the same array, so the detail screen opened from the
                        // name view sees any flag already set by the checkbox.
                        chkView.setTag(lng);

                        tName.setTag(lng);

                        chkView.setOnClickListener(this);
                        tName.setOnClickListener(this);

                        // The "05" row shows a note and the four channel boxes and hides its name
                        // link, so its full text cannot be opened from this row.
                        if ("05".equals(lng[0])) {
                            TextView tv = v.findViewById(R.id.addViewNote);
                            tv.setVisibility(View.VISIBLE);
                            tv.setText(R.string.addViewText);
                            ConstraintLayout ll = v.findViewById(R.id.llPush);
                            ll.setVisibility(View.VISIBLE);
                            TextView tvName = v.findViewById(R.id.t_name);
                            tvName.setVisibility(View.GONE);

                            CheckBox cbPush = v.findViewById(R.id.cbPush);
                            CheckBox cbEmail = v.findViewById(R.id.cbEmail);
                            CheckBox cbNotitalk = v.findViewById(R.id.cbNotitalk);
                            CheckBox cbSms = v.findViewById(R.id.cbSms);

                            cbPush.setOnClickListener(this);
                            cbEmail.setOnClickListener(this);
                            cbNotitalk.setOnClickListener(this);
                            cbSms.setOnClickListener(this);

                            cbPush.setOnCheckedChangeListener(new ProvisionCheckListener(this, 0));
                            cbEmail.setOnCheckedChangeListener(new ProvisionCheckListener(this, 1));
                            cbNotitalk.setOnCheckedChangeListener(new ProvisionCheckListener(this, 2));
                            // Each channel box gets a change listener built with this activity and
                            // an index from 0 to 3, in the order push, email, notitalk, sms.
                            cbSms.setOnCheckedChangeListener(new ProvisionCheckListener(this, 3));

                            // Read before addView, the child count equals the index the new row
                            // will get.
                            serviceRowIndex = llterCover.getChildCount();
                        } else if ("12".equals(lng[0])) {
                            TextView tv = v.findViewById(R.id.addViewNote);
                            tv.setVisibility(View.VISIBLE);
                            if("Y".equals(PlateApplication.simState)) tv.setText(R.string.marketingCheckTextSub);
                            else tv.setText(R.string.marketingCheckText);
                            TextView tvName = v.findViewById(R.id.t_name);
                            tvName.setVisibility(View.GONE);
                        } else {
                            // Ordinary rows hide the note and channel boxes and show the name link
                            // that opens the term text.
                            TextView tv = v.findViewById(R.id.addViewNote);
                            tv.setVisibility(View.GONE);
                            ConstraintLayout ll = v.findViewById(R.id.llPush);
                            ll.setVisibility(View.GONE);
                            TextView tvName = v.findViewById(R.id.t_name);
                            tvName.setVisibility(View.VISIBLE);
                        }

                        llterCover.addView(v);
                        // Stops after the first matching code so a code repeated in the update
                        // list still makes only one row.
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while building the rows shows an error dialog that, once dismissed,
            // cancels the screen.
            showErrorDialog(getString(R.string.termListCreateErrorMsg), true);
        }
    }

    public final void showErrorDialog(String msg, boolean isExit) {
        // The direct and negative callbacks both forward to the positive one, so every button
        // dismisses and then applies the same exit rule.
        CommonDialog dlg = new CommonDialog(this, getString(R.string.alarm_popup_title), msg, null, null, new DialogGeneral$DialogGeneralListener() {
            @Override
            public void onDirectButtonClick(Dialog dialog, View view) {
                onPositiveButtonClick(dialog, view);
            }

            @Override
            public void onNegativeButtonClick(Dialog dialog, View view) {
                onPositiveButtonClick(dialog, view);
            }

            @Override
            public void onPositiveButtonClick(Dialog dialog, View view) {
                dialog.dismiss();
                // Only callers that pass true end the screen; click-handler errors pass false and
                // leave it open.
                if (isExit) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        });
        // The dialog cannot be cancelled by back or an outside touch, so one of its buttons must
        // be pressed and the exit rule always runs.
        dlg.setCancelable(false);
        dlg.show();
    }

    @Override
    public final void onBackPressed() {
        // Back never finishes the screen directly; the dialog below decides whether it closes.
        String msg = getString(R.string.cb3_agree_cancel_msg);
        String btnNo = getString(R.string.confirm);
        String btnYes = getString(R.string.cancel);
        // When simState is "Y" the message and both button labels come from other strings.
        if (Objects.equals(PlateApplication.simState, "Y")) {
            msg = getString(R.string.cb3_policy_agree_desc4);
            btnNo = getString(R.string.cb3_gray_button_text);
            btnYes = getString(R.string.cb3_red_button_text);
        }
        // CallbackHandler kind 11: the btnYes (negative) button returns RESULT_CANCELED and
        // finishes; btnNo only closes the dialog.
        CommonDialog dlg = new CommonDialog(this, null, msg, btnYes, btnNo, new CallbackHandler(this, 11));
        dlg.setCancelable(false);
        dlg.show();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        // Zero animations after super.onPause remove the transition when this screen is left,
        // matching the no-animation flag used when opening the term text.
        super.onPause();
        // 화면 전환 효과
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onResponse(int RequestType, int ReturnCode, String Action) {}
}
