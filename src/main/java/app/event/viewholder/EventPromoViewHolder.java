/*
 * Binds a single promotion row, and on a tap of action_button0 records the tap and opens the
 * event. onBindView stores the promotion list and posts message 100 to the handler supplied by the
 * owner, and onClick reads entry 0 of that list. Unlike the countdown and link holders, the click
 * also saves a preference flag and, for a promotion that has not ended, logs a Firebase Analytics
 * event. The detail intents it builds also carry prmnNo and clickType, and the "03" path adds
 * inaotUrlDvCd.
 */
package app.event.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.event.ActivityEventDetail;
import com.torbelio.cashbeecharge.model.EventMainPrmnInf;
import com.torbelio.cashbeecharge.model.RecyclerData;
import com.torbelio.cashbeecharge.util.CommonConstant;
import com.torbelio.cashbeecharge.viewholder.BaseViewHolder;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;
import app.zalbenix.config.Utility;

import java.util.List;

public final class EventPromoViewHolder extends BaseViewHolder implements View.OnClickListener {
    public final static int ZERO = 0;

    public RelativeLayout layoutMain, layoutEnd;
    public ImageView thumbnail;
    public TextView titleView, periodView, statusView;
    public ImageButton actionButton;
    public Handler handler;
    public Activity activity;
    public List<EventMainPrmnInf> prmnList;

    public EventPromoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(Object data, Context context, int position) {
        // The list is assigned before the message goes out, so handler-side code sees this row's
        // promotion.
        prmnList = ((RecyclerData) data).getEventMainPrmnInf();

        Message msg = new Message();
        msg.what = 100;
        // The handler is dereferenced here, so it must be assigned before the first bind or a
        // NullPointerException is thrown.
        handler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_button0:
                // The flag is saved under the promotion number before the end check, so even a tap
                // on an ended promotion stores true.
                Utility.savePreferenceBoolean(activity, prmnList.get(ZERO).getPrmnNo(), true);
                // 종료 이벤트
                if (prmnList.get(ZERO).getPrmnEndYn().equals("Y")) {
                    a_2.t(activity, R.string.toast_event_expired_msg, activity, Toast.LENGTH_SHORT);
                }
                else {
                    // Firebase 애널리틱스
                    FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(activity.getBaseContext());
                    Bundle bundle = new Bundle();
                    // The event name and the bundle's "ActivityEvent" value are both "E_C_" plus
                    // the promotion number; promotion 123 gives "E_C_123".
                    String pNo = "E_C_"+prmnList.get(ZERO).getPrmnNo();
                    bundle.putString("ActivityEvent", pNo);
                    // The event is logged before any screen opens, so it is recorded even when the
                    // URL code later matches neither "03" nor "04".
                    firebaseAnalytics.logEvent(pNo, bundle);
                    new StringBuilder("Firebase Analytics - ").append(pNo);

                    // A flag of "Y" or an empty string takes the built-URL path; any other value
                    // falls through to the URL code check.
                    if (prmnList.get(ZERO).getEvntDtlApnFileUseYn().equals("Y") || prmnList.get(ZERO).getEvntDtlApnFileUseYn().equals("")) {
                        //WebView
                        Intent intent = new Intent(activity, ActivityEventDetail.class);
                        StringBuilder loadUrl = a_2.n(activity, R.string.event_detail_title, intent, "wvTitle").append(CommonConstant.urlEventDetail);
                        a_2.y(prmnList.get(ZERO), loadUrl, intent, "wvLoadUrl");
                        StringBuilder imgFileMngNo = a_2.o(prmnList.get(ZERO), intent, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                        a_2.C(prmnList.get(ZERO), imgFileMngNo, intent, "wvImgFileMngNo");
                        // These extras are added after the a_2 calls, so ActivityEventDetail also
                        // receives the promotion number and the fixed click type "Event".
                        intent.putExtra("prmnNo", prmnList.get(ZERO).getPrmnNo());
                        intent.putExtra("clickType", "Event");
                        activity.startActivity(intent);

                    }else {

                            // Code "03" opens the in-app detail screen with the raw button URL.
                            // Code "04" hands the URL to a_2.A with ACTION_VIEW. Any other code
                            // opens nothing, although the preference write and the analytics log
                            // have already happened.
                            if (prmnList.get(ZERO).getInaotUrlDvCd().equals("03")) {
                                Intent intent = new Intent(activity, ActivityEventDetail.class);
                                a_2.u(activity, R.string.event_detail_title, intent, "wvTitle");
                                intent.putExtra("wvLoadUrl", prmnList.get(ZERO).getEvntDtlBtnUrl());
                                StringBuilder imgFileMngNo = a_2.o(prmnList.get(ZERO), intent, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                                a_2.C(prmnList.get(ZERO), imgFileMngNo, intent, "wvImgFileMngNo");
                                intent.putExtra("prmnNo", prmnList.get(ZERO).getPrmnNo());
                                intent.putExtra("clickType", "Event");
                                // Only this in-app branch passes the URL code along, and here its
                                // value is always "03".
                                intent.putExtra("inaotUrlDvCd", prmnList.get(ZERO).getInaotUrlDvCd());
                                activity.startActivity(intent);
                            }

                            else if(prmnList.get(ZERO).getInaotUrlDvCd().equals("04")){

                                //out of App
                                a_2.A(Intent.ACTION_VIEW, Uri.parse(prmnList.get(ZERO).getEvntDtlBtnUrl()), activity);

                            }

                    }
                }
                break;
        }
    }
}
