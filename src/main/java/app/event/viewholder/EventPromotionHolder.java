/*
 * Binds a block of up to four promotion buttons and opens the promotion behind whichever button is
 * tapped. onBindView takes the promotion list out of the bound RecyclerData, stores it in
 * eventList and posts a message to handler. onClick later reads eventList at the index that
 * matches the tapped button. The view fields, activity and handler are public and are not assigned
 * anywhere in this class, so whoever creates the holder must fill them before the first bind or
 * click.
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

/**
 * The holder is its own click listener, but onClick only acts on the ids promoBtn1 to promoBtn4. A
 * click from any other view matches no case and does nothing.
 */
public final class EventPromotionHolder extends BaseViewHolder implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * This is the context passed to every a_2 call and the activity that starts each detail
     * intent. If it is still null when a button is tapped, that click throws before anything is
     * shown.
     */
    public Activity activity;
    public ImageView promoImg1;
    public ImageView promoImg2;
    public ImageView promoImg3;
    public ImageView promoImg4;

    /**
     * The button numbers map to list indices: promoBtn1 reads eventList entry 0, and so on up to
     * promoBtn4, which reads entry 3.
     */
    public ImageButton promoBtn1;
    public ImageButton promoBtn2;
    public ImageButton promoBtn3;
    public ImageButton promoBtn4;
    public TextView promoStatus1;
    public TextView promoStatus2;
    public TextView promoStatus3;
    public TextView promoStatus4;
    public TextView promoTitle1;
    public TextView promoTitle2;
    public TextView promoTitle3;
    public TextView promoDate1;
    public TextView promoDate2;
    public TextView promoDate3;
    public TextView promoTitle4;
    public TextView promoTitle5;
    public TextView promoTitle6;
    public TextView promoDate4;
    public TextView promoDate5;
    public TextView promoDate6;
    public RelativeLayout rltPromotion1;
    public RelativeLayout rltPromotion2;
    public RelativeLayout rltPromotion3;
    public RelativeLayout rltPromotion4;
    public RelativeLayout rltPromotion5;
    public RelativeLayout rltPromotion6;
    public RelativeLayout rltPromotion7;
    public RelativeLayout rltPromotion8;
    public RelativeLayout rltPromotion9;
    public RelativeLayout frmPromotion1;
    public RelativeLayout frmPromotion2;
    public RelativeLayout rltPromotion;
    /**
     * This is a raw List, so each element is cast to EventMainPrmnInf on every access. It is
     * replaced on each bind, so a click always uses the list from the most recent onBindView.
     */
    public List eventList;
    /**
     * onBindView sends to this handler on every bind without checking it, so it must be set before
     * the holder is first bound.
     */
    public Handler handler;

    /**
     * The constructor only hands the row view to BaseViewHolder. No views are looked up and no
     * listeners are attached here.
     */
    public EventPromotionHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onBindView(Object data, Context context, int position) {
        // The bound data must be a RecyclerData, or this cast throws ClassCastException.
        RecyclerData mainData = (RecyclerData) data;

        // eventList is assigned before the message is sent, so the handler already sees the new
        // list when it processes message 100.
        eventList = mainData.getEventMainPrmnInf();

        Message msg = new Message();
        msg.what = 100;
        // sendMessage only queues the message. The handler runs it later on its own looper, not
        // inside this bind call.
        handler.sendMessage(msg);

        mainData.getListType();
    }

    // Each promotion button opens the promotion at its own index in eventList
    @Override
    public void onClick(View v) {
        // The four cases are identical except for the list index, so a change to one branch has to
        // be copied into the other three.
        switch (v.getId()) {
            case R.id.promoBtn1:
                // An ended promotion (PrmnEndYn "Y") is checked first. In that case only a_2.t is
                // called with label_end_prmn, nothing is launched, and the other flags of the item
                // are never read.
                if (((EventMainPrmnInf) eventList.get(0)).getPrmnEndYn().equals("Y")) {
                    a_2.t(activity, R.string.label_end_prmn, activity, Toast.LENGTH_SHORT);
                } else {
                    // An attachment flag of "Y" or an empty string both take the detail-screen
                    // route. Any other value falls through to the link-code check. Each compared
                    // getter is dereferenced with equals, so a null value throws
                    // NullPointerException.
                    if (((EventMainPrmnInf) eventList.get(0)).getEvntDtlApnFileUseYn().equals("Y") || ((EventMainPrmnInf) eventList.get(0)).getEvntDtlApnFileUseYn().equals("")) {
                        Intent intent = new Intent(activity, ActivityEventDetail.class);
                        // a_2.n receives the title resource, the intent and the key wvTitle, and
                        // returns a StringBuilder. urlEventDetail is appended to it, and a_2.y
                        // then gets that builder together with the item and the key wvLoadUrl.
                        StringBuilder wvLoadUrl = a_2.n(activity, R.string.webview_title, intent, "wvTitle").append(CommonConstant.urlEventDetail);
                        a_2.y((EventMainPrmnInf) eventList.get(0), wvLoadUrl, intent, "wvLoadUrl");
                        // The same pattern is used for the content and image extras: a_2.o
                        // receives the item and the key wvCtt, and urlEventDownloadFile is
                        // appended to the builder it returns before a_2.C gets it with the key
                        // wvImgFileMngNo.
                        StringBuilder wvCtt = a_2.o((EventMainPrmnInf) eventList.get(0), intent, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                        a_2.C((EventMainPrmnInf) eventList.get(0), wvCtt, intent, "wvImgFileMngNo");
                        activity.startActivity(intent);
                    } else {
                        // With link code "03" the promotion still opens in ActivityEventDetail.
                        // The difference is that wvLoadUrl is the item's own EvntDtlBtnUrl, passed
                        // unchanged, instead of a URL built from urlEventDetail.
                        if (((EventMainPrmnInf) eventList.get(0)).getInaotUrlDvCd().equals("03")) {
                            Intent intent = new Intent(activity, ActivityEventDetail.class);
                            a_2.u(activity, R.string.webview_title, intent, "wvTitle");
                            intent.putExtra("wvLoadUrl", ((EventMainPrmnInf) eventList.get(0)).getEvntDtlBtnUrl());
                            StringBuilder wvCtt = a_2.o((EventMainPrmnInf) eventList.get(0), intent, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                            a_2.C((EventMainPrmnInf) eventList.get(0), wvCtt, intent, "wvImgFileMngNo");
                            activity.startActivity(intent);
                        } else if (((EventMainPrmnInf) eventList.get(0)).getInaotUrlDvCd().equals("04")) {
                            // Uri.parse does not validate its input. A malformed URL only fails
                            // once something tries to open it.
                            Uri link = Uri.parse(((EventMainPrmnInf) eventList.get(0)).getEvntDtlBtnUrl());
                            a_2.A(Intent.ACTION_VIEW, link, activity);
                        }
                    }
                }
                break;
            // This case works the same way as promoBtn1 but reads index 1. If the list holds only
            // one entry, get(1) throws IndexOutOfBoundsException.
            case R.id.promoBtn2:
                if (((EventMainPrmnInf) eventList.get(1)).getPrmnEndYn().equals("Y")) {
                    a_2.t(activity, R.string.label_end_prmn, activity, Toast.LENGTH_SHORT);
                } else {
                    if (((EventMainPrmnInf) eventList.get(1)).getEvntDtlApnFileUseYn().equals("Y") || ((EventMainPrmnInf) eventList.get(1)).getEvntDtlApnFileUseYn().equals("")) {
                        Intent intent = new Intent(activity, ActivityEventDetail.class);
                        StringBuilder wvLoadUrl = a_2.n(activity, R.string.webview_title, intent, "wvTitle").append(CommonConstant.urlEventDetail);
                        a_2.y((EventMainPrmnInf) eventList.get(1), wvLoadUrl, intent, "wvLoadUrl");
                        StringBuilder wvCtt = a_2.o((EventMainPrmnInf) eventList.get(1), intent, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                        a_2.C((EventMainPrmnInf) eventList.get(1), wvCtt, intent, "wvImgFileMngNo");
                        activity.startActivity(intent);
                    } else {
                        if (((EventMainPrmnInf) eventList.get(1)).getInaotUrlDvCd().equals("03")) {
                            Intent intent = new Intent(activity, ActivityEventDetail.class);
                            a_2.u(activity, R.string.webview_title, intent, "wvTitle");
                            intent.putExtra("wvLoadUrl", ((EventMainPrmnInf) eventList.get(1)).getEvntDtlBtnUrl());
                            StringBuilder wvCtt = a_2.o((EventMainPrmnInf) eventList.get(1), intent, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                            a_2.C((EventMainPrmnInf) eventList.get(1), wvCtt, intent, "wvImgFileMngNo");
                            activity.startActivity(intent);
                        } else if (((EventMainPrmnInf) eventList.get(1)).getInaotUrlDvCd().equals("04")) {
                            Uri link = Uri.parse(((EventMainPrmnInf) eventList.get(1)).getEvntDtlBtnUrl());
                            a_2.A(Intent.ACTION_VIEW, link, activity);
                        }
                    }
                }
                break;
            // This case works the same way as promoBtn1 but reads index 2. For example, a
            // two-entry list makes this get(2) throw IndexOutOfBoundsException.
            case R.id.promoBtn3:
                if (((EventMainPrmnInf) eventList.get(2)).getPrmnEndYn().equals("Y")) {
                    a_2.t(activity, R.string.label_end_prmn, activity, Toast.LENGTH_SHORT);
                } else {
                    if (((EventMainPrmnInf) eventList.get(2)).getEvntDtlApnFileUseYn().equals("Y") || ((EventMainPrmnInf) eventList.get(2)).getEvntDtlApnFileUseYn().equals("")) {
                        Intent intent = new Intent(activity, ActivityEventDetail.class);
                        StringBuilder wvLoadUrl = a_2.n(activity, R.string.webview_title, intent, "wvTitle").append(CommonConstant.urlEventDetail);
                        a_2.y((EventMainPrmnInf) eventList.get(2), wvLoadUrl, intent, "wvLoadUrl");
                        StringBuilder wvCtt = a_2.o((EventMainPrmnInf) eventList.get(2), intent, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                        a_2.C((EventMainPrmnInf) eventList.get(2), wvCtt, intent, "wvImgFileMngNo");
                        activity.startActivity(intent);
                    } else {
                        if (((EventMainPrmnInf) eventList.get(2)).getInaotUrlDvCd().equals("03")) {
                            Intent intent = new Intent(activity, ActivityEventDetail.class);
                            a_2.u(activity, R.string.webview_title, intent, "wvTitle");
                            intent.putExtra("wvLoadUrl", ((EventMainPrmnInf) eventList.get(2)).getEvntDtlBtnUrl());
                            StringBuilder wvCtt = a_2.o((EventMainPrmnInf) eventList.get(2), intent, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                            a_2.C((EventMainPrmnInf) eventList.get(2), wvCtt, intent, "wvImgFileMngNo");
                            activity.startActivity(intent);
                        } else if (((EventMainPrmnInf) eventList.get(2)).getInaotUrlDvCd().equals("04")) {
                            Uri link = Uri.parse(((EventMainPrmnInf) eventList.get(2)).getEvntDtlBtnUrl());
                            a_2.A(Intent.ACTION_VIEW, link, activity);
                        }
                    }
                }
                break;
            // This case works the same way as promoBtn1 but reads index 3. The list needs at least
            // four entries before this button can be tapped.
            case R.id.promoBtn4:
                if (((EventMainPrmnInf) eventList.get(3)).getPrmnEndYn().equals("Y")) {
                    a_2.t(activity, R.string.label_end_prmn, activity, Toast.LENGTH_SHORT);
                } else {
                    if (((EventMainPrmnInf) eventList.get(3)).getEvntDtlApnFileUseYn().equals("Y") || ((EventMainPrmnInf) eventList.get(3)).getEvntDtlApnFileUseYn().equals("")) {
                        Intent intent = new Intent(activity, ActivityEventDetail.class);
                        StringBuilder wvLoadUrl = a_2.n(activity, R.string.webview_title, intent, "wvTitle").append(CommonConstant.urlEventDetail);
                        a_2.y((EventMainPrmnInf) eventList.get(3), wvLoadUrl, intent, "wvLoadUrl");
                        StringBuilder wvCtt = a_2.o((EventMainPrmnInf) eventList.get(3), intent, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                        a_2.C((EventMainPrmnInf) eventList.get(3), wvCtt, intent, "wvImgFileMngNo");
                        activity.startActivity(intent);
                    } else {
                        if (((EventMainPrmnInf) eventList.get(3)).getInaotUrlDvCd().equals("03")) {
                            Intent intent = new Intent(activity, ActivityEventDetail.class);
                            a_2.u(activity, R.string.webview_title, intent, "wvTitle");
                            intent.putExtra("wvLoadUrl", ((EventMainPrmnInf) eventList.get(3)).getEvntDtlBtnUrl());
                            StringBuilder wvCtt = a_2.o((EventMainPrmnInf) eventList.get(3), intent, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                            a_2.C((EventMainPrmnInf) eventList.get(3), wvCtt, intent, "wvImgFileMngNo");
                            activity.startActivity(intent);
                        } else if (((EventMainPrmnInf) eventList.get(3)).getInaotUrlDvCd().equals("04")) {
                            Uri link = Uri.parse(((EventMainPrmnInf) eventList.get(3)).getEvntDtlBtnUrl());
                            a_2.A(Intent.ACTION_VIEW, link, activity);
                        }
                    }
                }
                break;
        }
    }
}
