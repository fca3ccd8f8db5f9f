/*
 * Binds a row holding a single linked promotion and sends a tap on action_button0 to the matching
 * event screen. onBindView stores the row's promotion list and posts message 100 to the handler
 * supplied by the owner, which does the view filling. onClick later reads only entry 0 of that
 * same list. The public views, handler and activity must be assigned by the creating code before
 * the first bind, because none of them is set here.
 */
package app.event.viewholder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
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

import java.util.List;

public final class EventLinkViewHolder extends BaseViewHolder implements View.OnClickListener {
    public final static int ZERO = 0;

    public RelativeLayout layoutMain, layoutDetail;
    public RelativeLayout layoutEnd;
    public ImageView thumbnail;
    public TextView titleView, descView, periodView, statusView;
    public ImageButton actionButton;
    public Handler handler;
    public Activity activity;
    /**
     * Set on each bind and read on each click, so a tap acts on the list from the most recent
     * bind.
     */
    public List<EventMainPrmnInf> prmnList;

    public EventLinkViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(Object data, Context context, int position) {
        // The list is assigned before the message is posted, so the handler side already sees this
        // row's entries.
        prmnList = ((RecyclerData) data).getEventMainPrmnInf();

        Message msg = new Message();
        msg.what = 100;
        // The handler is dereferenced here, so binding before it is assigned throws
        // NullPointerException.
        handler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        // Only action_button0 is handled. A click from any other view id matches no case and does
        // nothing.
        switch (v.getId()) {
            case R.id.action_button0:
                // 종료 이벤트
                if (prmnList.get(ZERO).getPrmnEndYn().equals("Y")) {
                    a_2.t(activity, R.string.toast_event_expired_msg, activity, Toast.LENGTH_SHORT);
                }
                else {
                    // A flag of "Y" or an empty string takes the built-URL path; any other value
                    // falls through to the URL code check.
                    if (prmnList.get(ZERO).getEvntDtlApnFileUseYn().equals("Y") || prmnList.get(ZERO).getEvntDtlApnFileUseYn().equals("")) {
                        //WebView
                        Intent intent = new Intent(activity, ActivityEventDetail.class);
                        // The builder returned by a_2.n gets CommonConstant.urlEventDetail
                        // appended before a_2.y receives it with entry 0 and the "wvLoadUrl" key.
                        StringBuilder loadUrl = a_2.n(activity, R.string.event_detail_title, intent, "wvTitle").append(CommonConstant.urlEventDetail);
                        a_2.y(prmnList.get(ZERO), loadUrl, intent, "wvLoadUrl");
                        StringBuilder imgFileMngNo = a_2.o(prmnList.get(ZERO), intent, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                        a_2.C(prmnList.get(ZERO), imgFileMngNo, intent, "wvImgFileMngNo");
                        activity.startActivity(intent);

                    } else {


                        // Code "03" opens ActivityEventDetail with the raw button URL as
                        // wvLoadUrl. Code "04" goes to a_2.A with ACTION_VIEW. Any other code does
                        // nothing.
                        if (prmnList.get(ZERO).getInaotUrlDvCd().equals("03")) {
                            Intent intent = new Intent(activity, ActivityEventDetail.class);
                            a_2.u(activity, R.string.event_detail_title, intent, "wvTitle");
                            intent.putExtra("wvLoadUrl", prmnList.get(ZERO).getEvntDtlBtnUrl());
                            StringBuilder imgFileMngNo = a_2.o(prmnList.get(ZERO), intent, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                            a_2.C(prmnList.get(ZERO), imgFileMngNo, intent, "wvImgFileMngNo");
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
