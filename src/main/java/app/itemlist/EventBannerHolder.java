/*
 * Binds an event banner row and handles taps on its action button. onBindView takes the row's
 * event list from RecyclerData, stores it in events and posts message code 100 to handler. onClick
 * reads only the first event in that list. Depending on its end flag, it either calls a_2.t or
 * builds an Intent carrying web-view extras and starts it from activity. handler and activity are
 * public fields that nothing in this class assigns, so they must be set before the first bind and
 * the first click.
 */
package app.itemlist;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.model.EventMainPrmnInf;
import com.torbelio.cashbeecharge.model.RecyclerData;
import com.torbelio.cashbeecharge.util.CommonConstant;
import com.torbelio.cashbeecharge.viewholder.BaseViewHolder;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import java.util.List;

/**
 * 이벤트 배너 행을 렌더링하는 ViewHolder.
 */
public final class EventBannerHolder extends BaseViewHolder
        implements View.OnClickListener {

    public static final int INITIAL_INDEX;

    public ImageButton actionButton;
    public ImageView thumbnail;
    public List events;
    public Activity activity;
    public TextView dateText;
    public RelativeLayout rowLayout;
    public RelativeLayout contentLayout;
    public TextView titleText;
    public TextView amountText;
    public RelativeLayout bannerLayout;
    public Handler handler;

    static {
        INITIAL_INDEX = 0;
    }

    /**
     * @param itemView row 의 root view
     */
    public EventBannerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(Object data, Context context, int position) {
        RecyclerData recyclerData = (RecyclerData) data;
        // The list is replaced on every bind, so onClick always acts on the list this recycled
        // holder received last.
        this.events = recyclerData.getEventMainPrmnInf();

        // 레이아웃 갱신은 handler 쪽에서 처리
        Message msg = new Message();
        msg.what = 100;
        // handler must already be non-null at this point, because the constructor does not set it.
        this.handler.sendMessage(msg);
    }

    @Override
    public void onClick(View v) {
        // Only the button with id imgbtn_value3_p reacts, and any other clicked view returns
        // without action.
        if (v.getId() != R.id.imgbtn_value3_p) return;
        // The list must hold at least one entry, and only the first one decides. The check is
        // case-sensitive, so "N", "y" or any other value takes the else branch, and a null flag
        // throws.
        if (((EventMainPrmnInf) events.get(0))
                .getPrmnEndYn().equals("Y")) {
            a_2.t(
                    activity,
                    2132017368,
                    activity,
                    0);
        } else {
            // The intent is addressed by its action string alone and collects four string extras:
            // wvTitle, wvLoadUrl, wvCtt and wvImgFileMngNo.
            Intent intent = new Intent();
            intent.setAction("com.torbelio.cashbeecharge.action.ZALBENIX_COMMON_WEBVIEW");
            StringBuilder url = a_2.n(
                    activity,
                    2132017369,
                    intent,
                    "wvTitle");
            // The event-detail base URL is appended to the builder that a_2.n returned, before
            // a_2.y receives the same builder.
            url.append(CommonConstant.urlEventDetail);
            a_2.y(
                    (EventMainPrmnInf) events.get(0),
                    url,
                    intent,
                    "wvLoadUrl");
            StringBuilder content = a_2.o(
                    (EventMainPrmnInf) events.get(0),
                    intent,
                    "wvCtt");
            // The image extra is the download-file base URL followed directly by
            // getPrmnImgFilemngNo() of the first event, with no separator added here.
            content.append(CommonConstant.urlEventDownloadFile).append(
                    ((EventMainPrmnInf) events.get(0)).getPrmnImgFilemngNo());
            intent.putExtra(
                    "wvImgFileMngNo",
                    content.toString());
            // activity must have been assigned before the first click, because it starts the
            // intent.
            activity.startActivity(intent);
        }
    }
}
