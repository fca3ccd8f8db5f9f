/*
 * Binds a row of up to three promotion entries with countdown badges, and opens the matching event
 * when one of three action buttons is tapped. onBindView stores the row's promotion list, hides
 * the three badge layouts and posts message 100 to the handler supplied by the owner, which does
 * the rest of the drawing. onClick later reads that same list at index 0, 1 or 2. procDday shows
 * or hides the D-day label for one of those three slots. The public view fields, handler and
 * activity have no setter here, so the creating code must assign them before any bind or click.
 */
package app.event.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.event.ActivityEventDetail;
import com.torbelio.cashbeecharge.model.EventMainPrmnInf;
import com.torbelio.cashbeecharge.model.RecyclerData;
import com.torbelio.cashbeecharge.util.CommonConstant;
import com.torbelio.cashbeecharge.viewholder.BaseViewHolder;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class EventCountdownViewHolder extends BaseViewHolder implements View.OnClickListener {
    /**
     * ZERO is the index of the first promotion. Only action_button0 reads it; the other buttons
     * use the literal indexes 1 and 2.
     */
    public final static int ZERO = 0;

    public RelativeLayout detailLayout0, detailLayout1, detailLayout2, detailLayout3;
    public RelativeLayout ddayLayout0, ddayLayout1, ddayLayout2;
    public TextView ddayText0, ddayText1, ddayText2;
    public RelativeLayout stateLayout0, stateLayout1;
    public RelativeLayout badgeLayout0, badgeLayout1, badgeLayout2;
    public ImageView thumbnail0, thumbnail1, thumbnail2;
    public TextView titleText, stateText0, nameText0, nameText1, nameText2, dateText, periodText0, periodText1, periodText2;
    public ImageButton actionButton0, actionButton1, actionButton2;
    public Handler handler;
    public Activity activity;
    /**
     * Replaced on every bind with the bound row's list and read by onClick, so a tap always acts
     * on the entries from the most recent onBindView.
     */
    public List<EventMainPrmnInf> prmnList;

    public EventCountdownViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(Object data, Context context, int position) {
        // The list is assigned before the handler message goes out, so code that handles message
        // 100 already sees the new entries.
        prmnList = ((RecyclerData) data).getEventMainPrmnInf();

        // Badges start hidden on every bind, because a reused holder would otherwise keep a badge
        // shown for an earlier row.
        badgeLayout0.setVisibility(View.GONE);
        badgeLayout1.setVisibility(View.GONE);
        badgeLayout2.setVisibility(View.GONE);
        // Only what = 100 is set, with no arg or obj attached, so the receiver learns nothing from
        // the message beyond that code.
        Message msg = new Message();
        msg.what = 100;
        // The handler is dereferenced here, so binding a holder before its handler is assigned
        // throws NullPointerException.
        handler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        // Each button runs the same decision order for its own slot: first the ended flag, then
        // the attachment flag, then the in-app or out-of-app URL code.
        switch (v.getId()) {
            // Slot 0: if the promotion's end flag is "Y", the click only shows the expired toast
            // through a_2.t and opens nothing.
            case R.id.action_button0: // 행사 바로가기
                // 종료 이벤트
                if (prmnList.get(ZERO).getPrmnEndYn().equals("Y")) {
                    a_2.t(activity, R.string.toast_event_expired_msg, activity, Toast.LENGTH_SHORT);
                }
                else {
                    // A flag of "Y" or an empty string takes the built-URL path. Any other value,
                    // such as "N", falls through to the URL code check below.
                    if (prmnList.get(ZERO).getEvntDtlApnFileUseYn().equals("Y") || prmnList.get(ZERO).getEvntDtlApnFileUseYn().equals("")) {
                        //WebView
                        Intent intent = new Intent(activity, ActivityEventDetail.class);
                        // The StringBuilder returned by a_2.n gets CommonConstant.urlEventDetail
                        // appended, then goes to a_2.y together with the promotion and the
                        // "wvLoadUrl" key.
                        StringBuilder loadUrl = a_2.n(activity, R.string.event_detail_title, intent, "wvTitle").append(CommonConstant.urlEventDetail);
                        a_2.y(prmnList.get(ZERO), loadUrl, intent, "wvLoadUrl");
                        // The image path follows the same pattern: the builder from a_2.o gets
                        // CommonConstant.urlEventDownloadFile appended and is passed to a_2.C
                        // under "wvImgFileMngNo".
                        StringBuilder imgFileMngNo = a_2.o(prmnList.get(ZERO), intent, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                        a_2.C(prmnList.get(ZERO), imgFileMngNo, intent, "wvImgFileMngNo");
                        activity.startActivity(intent);

                    } else {

                        // Code "03" stays in the app on ActivityEventDetail. Code "04" goes to
                        // a_2.A with ACTION_VIEW and the parsed button URL. Any other code leaves
                        // the click with no effect.
                        if (prmnList.get(ZERO).getInaotUrlDvCd().equals("03")) {
                            Intent intent = new Intent(activity, ActivityEventDetail.class);
                            a_2.u(activity, R.string.event_detail_title, intent, "wvTitle");
                            // On this path the promotion's button URL is passed as wvLoadUrl as
                            // is, without the CommonConstant.urlEventDetail prefix used on the
                            // first path.
                            intent.putExtra("wvLoadUrl", prmnList.get(ZERO).getEvntDtlBtnUrl());
                            StringBuilder imgFileMngNo = a_2.o(prmnList.get(ZERO), intent, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                            a_2.C(prmnList.get(ZERO), imgFileMngNo, intent, "wvImgFileMngNo");
                            activity.startActivity(intent);
                        }
                        else if(prmnList.get(ZERO).getInaotUrlDvCd().equals("04")) {

                                //out of App
                            a_2.A(Intent.ACTION_VIEW, Uri.parse(prmnList.get(ZERO).getEvntDtlBtnUrl()), activity);

                        }
                    }
                }
                break;
            // Same flow as action_button0, applied to the second entry at index 1.
            case R.id.action_button1:
                // 종료 이벤트
                if (prmnList.get(1).getPrmnEndYn().equals("Y")) {
                    a_2.t(activity, R.string.toast_event_expired_msg, activity, Toast.LENGTH_SHORT);
                }
                else {
                    if (prmnList.get(1).getEvntDtlApnFileUseYn().equals("Y") || prmnList.get(1).getEvntDtlApnFileUseYn().equals("")) {
                        //WebView
                        Intent intent = new Intent(activity, ActivityEventDetail.class);
                        StringBuilder loadUrl = a_2.n(activity, R.string.event_detail_title, intent, "wvTitle").append(CommonConstant.urlEventDetail);
                        a_2.y(prmnList.get(1), loadUrl, intent, "wvLoadUrl");
                        StringBuilder imgFileMngNo = a_2.o(prmnList.get(1), intent, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                        a_2.C(prmnList.get(1), imgFileMngNo, intent, "wvImgFileMngNo");
                        activity.startActivity(intent);

                    } else {

                        if (prmnList.get(1).getInaotUrlDvCd().equals("03")) {
                            Intent intent = new Intent(activity, ActivityEventDetail.class);
                            a_2.u(activity, R.string.event_detail_title, intent, "wvTitle");
                            intent.putExtra("wvLoadUrl", prmnList.get(1).getEvntDtlBtnUrl());
                            StringBuilder imgFileMngNo = a_2.o(prmnList.get(1), intent, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                            a_2.C(prmnList.get(1), imgFileMngNo, intent, "wvImgFileMngNo");
                            activity.startActivity(intent);
                        }

                        else if(prmnList.get(1).getInaotUrlDvCd().equals("04")) {

                                //out of App
                            a_2.A(Intent.ACTION_VIEW, Uri.parse(prmnList.get(1).getEvntDtlBtnUrl()), activity);

                        }
                    }
                }
                break;
            // Same flow again, applied to the third entry at index 2.
            case R.id.action_button2:
                // 종료 이벤트
                if (prmnList.get(2).getPrmnEndYn().equals("Y")) {
                    a_2.t(activity, R.string.toast_event_expired_msg, activity, Toast.LENGTH_SHORT);
                }
                else {
                    if (prmnList.get(2).getEvntDtlApnFileUseYn().equals("Y") || prmnList.get(2).getEvntDtlApnFileUseYn().equals("")) {
                        //WebView
                        Intent intent = new Intent(activity, ActivityEventDetail.class);
                        StringBuilder loadUrl = a_2.n(activity, R.string.event_detail_title, intent, "wvTitle").append(CommonConstant.urlEventDetail);
                        a_2.y(prmnList.get(2), loadUrl, intent, "wvLoadUrl");
                        StringBuilder imgFileMngNo = a_2.o(prmnList.get(2), intent, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                        a_2.C(prmnList.get(2), imgFileMngNo, intent, "wvImgFileMngNo");
                        activity.startActivity(intent);

                    } else {

                        if (prmnList.get(2).getInaotUrlDvCd().equals("03")) {
                            Intent intent = new Intent(activity, ActivityEventDetail.class);
                            a_2.u(activity, R.string.event_detail_title, intent, "wvTitle");
                            intent.putExtra("wvLoadUrl", prmnList.get(2).getEvntDtlBtnUrl());
                            StringBuilder imgFileMngNo = a_2.o(prmnList.get(2), intent, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                            a_2.C(prmnList.get(2), imgFileMngNo, intent, "wvImgFileMngNo");
                            activity.startActivity(intent);
                        }

                        else if(prmnList.get(2).getInaotUrlDvCd().equals("04")) {

                                //out of App
                            a_2.A(Intent.ACTION_VIEW, Uri.parse(prmnList.get(2).getEvntDtlBtnUrl()), activity);

                        }
                    }
                }
                break;
        }
    }

    /**
     * 디데이 계산
     *
     * @param pos         디데이를 표시할 위치 (0, 1, 2)
     * @param endDateStr  종료일 (yyyyMMdd)
     */
    public final void procDday(int pos, String endDateStr) {
        // Both dates are reduced to yyyyMMdd strings and parsed back by the same formatter, so the
        // time of day drops out and both values fall at midnight in the default time zone.
        Date today = new Date();
        SimpleDateFormat sdate = new SimpleDateFormat("yyyyMMdd");
        String todayText = sdate.format(today);

        try {
            int endDate = Integer.parseInt(endDateStr);
            int nowDate = Integer.parseInt(todayText);
            // Dividing by DAY_IN_MILLIS and rounding absorbs days that are not exactly 24 hours; a
            // 23-hour day across a daylight-saving change gives 0.958, which rounds to 1. An end
            // string that fails to parse lands in the catch and leaves the slot's label unchanged.
            int date = (int) Math.round((sdate.parse(endDateStr).getTime() - sdate.parse(todayText).getTime()) / (double) DateUtils.DAY_IN_MILLIS);

            // D-15 이내로 디데이 표시
            if (date > 0 && date <= 15) {
                // Only 1 to 15 days left shows a label, so an end date five days away reads "D -
                // 5". An end date of today gives 0 and a past date gives a negative number; both
                // hide the label, as does 16 or more.
                String dday = String.valueOf(date);
                if (pos == 0) {
                    ddayLayout0.setVisibility(View.VISIBLE);
                    ddayText0.setText("D - " + dday);
                }
                else if (pos == 1) {
                    ddayLayout1.setVisibility(View.VISIBLE);
                    ddayText1.setText("D - " + dday);
                }
                else if (pos == 2) {
                    ddayLayout2.setVisibility(View.VISIBLE);
                    ddayText2.setText("D - " + dday);
                }
            }
            // 디데이 표시하지 않기
            else {
                // A pos outside 0 to 2 matches no branch, so neither the visible case nor this
                // hidden case touches any view.
                if (pos == 0) ddayLayout0.setVisibility(View.GONE);
                else if (pos == 1) ddayLayout1.setVisibility(View.GONE);
                else if (pos == 2) ddayLayout2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }
}
