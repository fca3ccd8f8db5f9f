/*
 * Binds a RecyclerData row's promotion list and routes taps on two views to the first or second
 * promotion in that list. onBindView stores the list in promotionInfoList and posts a message with
 * what = 100 to handler. onClick later reads that list, so a bind must come before any tap. For
 * the tapped item, an ended promotion leads to a_2.t. A file-use flag of "Y" or empty opens
 * ActivityEventDetail with a detail URL, code "03" opens it with the item's button URL, and code
 * "04" passes that URL to a_2.A.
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

import com.torbelio.cashbeecharge.event.ActivityEventDetail;
import com.torbelio.cashbeecharge.model.EventMainPrmnInf;
import com.torbelio.cashbeecharge.model.RecyclerData;
import com.torbelio.cashbeecharge.util.CommonConstant;
import com.torbelio.cashbeecharge.viewholder.BaseViewHolder;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import java.util.List;

/**
 * One holder serves both modes, with viewType chosen at construction. The activity and handler
 * fields must be set before binding or clicking, since both are dereferenced without a null check.
 */
public final class EventPromoViewHolder2 extends BaseViewHolder implements View.OnClickListener{
    public static final int MODE_MAIN = 0;
    /**
     * MODE_ALT is assigned 0 in the static block, so both mode constants hold the same value.
     */
    public static final int MODE_ALT;
    public Activity activity;
    public RelativeLayout layoutPrimary;
    public RelativeLayout layoutSecondary;
    public RelativeLayout layoutTertiary;
    public RelativeLayout layoutQuaternary;
    public RelativeLayout layoutQuinary;
    public RelativeLayout layoutSenary;
    public TextView titleText;
    public TextView subtitleText;
    public Handler handler;
    public TextView labelFirst;
    public TextView labelSecond;
    public TextView labelThird;
    public TextView labelFourth;
    public TextView labelFifth;
    public TextView labelSixth;
    public ImageView imageThumbnail;
    public ImageView imageBanner;
    public ImageButton buttonPrimary;
    public ImageButton buttonSecondary;
    /**
     * Raw List whose elements onClick casts to EventMainPrmnInf. Index 0 backs the first view and
     * index 1 backs the second.
     */
    public List promotionInfoList;
    /**
     * Final, so a holder never changes branch after construction. The value 0 takes the first case
     * and any other value takes the default.
     */
    public final int viewType;

    static {
        MODE_ALT = 0;
    }

    /**
     * The int argument becomes viewType and is the only thing that decides which switch branch
     * runs in onBindView and onClick.
     */
    public EventPromoViewHolder2(View view, int i) {
        super(view);
        this.viewType = i;
    }

    /**
     * Both branches do the same work: they replace promotionInfoList with the row's list and
     * notify handler. The position argument is not used.
     */
    @Override
    public final void onBindView(Object obj, Context context, int i) {
        switch (this.viewType) {
            case 0:
                RecyclerData recyclerData = (RecyclerData) obj;
                // This overwrites any list from an earlier bind, so a recycled holder always
                // reacts to the row it last showed.
                this.promotionInfoList = recyclerData.getEventMainPrmnInf();
                recyclerData.getListType();
                // Only what = 100 is set, and no payload goes with it. Whatever the handler does
                // on receipt must read state such as promotionInfoList that this method has
                // already stored.
                Message message = new Message();
                message.what = 100;
                // Throws NullPointerException if handler is still null when a row is bound.
                this.handler.sendMessage(message);
                return;
            default:
                RecyclerData recyclerData2 = (RecyclerData) obj;
                this.promotionInfoList = recyclerData2.getEventMainPrmnInf();
                recyclerData2.getListType();
                Message message2 = new Message();
                message2.what = 100;
                this.handler.sendMessage(message2);
                return;
        }
    }

    /**
     * Dispatches on the tapped view's id. A tap on any other view does nothing.
     */
    @Override
    public final void onClick(View view) {
        // The default branch repeats this one.
        switch (this.viewType) {
            case 0:
                int id = view.getId();
                Activity activity = this.activity;
                // First promotion item
                if (id == 2131362860) {
                    // The ended check comes first, so an ended promotion never reaches the detail
                    // screen even when its other fields would qualify. The list must hold at least
                    // one item, because get(0) runs with no size check. Each flag must be
                    // non-null, since equals is called on it.
                    if (((EventMainPrmnInf) this.promotionInfoList.get(0)).getPrmnEndYn().equals("Y")) {
                        a_2.t(activity, 2132017368, activity, 0);
                        return;
                    } else if (((EventMainPrmnInf) this.promotionInfoList.get(0)).getEvntDtlApnFileUseYn().equals("Y") || ((EventMainPrmnInf) this.promotionInfoList.get(0)).getEvntDtlApnFileUseYn().equals("")) {
                        // This branch wins over the URL-code checks. An item with flag "Y" and
                        // code "04", for example, opens ActivityEventDetail instead of reaching
                        // a_2.A.
                        Intent intent = new Intent(activity, ActivityEventDetail.class);
                        // In this path, wvLoadUrl is CommonConstant.urlEventDetail followed by a value from the
                        // item, not the raw button URL used for code "03".
                        StringBuilder sb = a_2.n(activity, 2132017369, intent, "wvTitle").append(CommonConstant.urlEventDetail);
                        a_2.y((EventMainPrmnInf) this.promotionInfoList.get(0), sb, intent, "wvLoadUrl");
                        // The builder returned by a_2.o gets CommonConstant.urlEventDownloadFile
                        // appended and is then handed to a_2.C with the item and the key
                        // wvImgFileMngNo.
                        StringBuilder sb2 = a_2.o((EventMainPrmnInf) this.promotionInfoList.get(0), intent, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                        a_2.C((EventMainPrmnInf) this.promotionInfoList.get(0), sb2, intent, "wvImgFileMngNo");
                        activity.startActivity(intent);
                        return;
                    } else if (((EventMainPrmnInf) this.promotionInfoList.get(0)).getInaotUrlDvCd().equals("03")) {
                        // Reached only when the file-use flag is neither "Y" nor empty, for
                        // example "N" with code "03".
                        Intent intent2 = new Intent(activity, ActivityEventDetail.class);
                        a_2.u(activity, 2132017369, intent2, "wvTitle");
                        // Put as stored, with no prefix. This is unlike the flag branch above,
                        // which starts from CommonConstant.urlEventDetail.
                        intent2.putExtra("wvLoadUrl", ((EventMainPrmnInf) this.promotionInfoList.get(0)).getEvntDtlBtnUrl());
                        StringBuilder sb3 = a_2.o((EventMainPrmnInf) this.promotionInfoList.get(0), intent2, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                        a_2.C((EventMainPrmnInf) this.promotionInfoList.get(0), sb3, intent2, "wvImgFileMngNo");
                        activity.startActivity(intent2);
                        return;
                    } else if (((EventMainPrmnInf) this.promotionInfoList.get(0)).getInaotUrlDvCd().equals("04")) {
                        // Uri.parse does not validate the string. A malformed URL still yields a
                        // Uri, and any failure would come when a_2.A uses it.
                        a_2.A("android.intent.action.VIEW", Uri.parse(((EventMainPrmnInf) this.promotionInfoList.get(0)).getEvntDtlBtnUrl()), activity);
                        return;
                    } else {
                        // Any other code, or a flag that matches nothing above, ends the tap
                        // silently.
                        return;
                    }
                // Second promotion item
                } else if (id == 2131362871) {
                    // With exactly one item, the second view gets the same a_2.t call and message
                    // as an ended promotion instead of an out-of-range get(1). For example, a list
                    // of size 1 returns here, while size 2 goes on to read index 1. An empty list
                    // is not covered by this check.
                    if (this.promotionInfoList.size() == 1) {
                        a_2.t(activity, 2132017368, activity, 0);
                        return;
                    } else if (((EventMainPrmnInf) this.promotionInfoList.get(1)).getPrmnEndYn().equals("Y")) {
                        a_2.t(activity, 2132017368, activity, 0);
                        return;
                    } else if (((EventMainPrmnInf) this.promotionInfoList.get(1)).getEvntDtlApnFileUseYn().equals("Y") || ((EventMainPrmnInf) this.promotionInfoList.get(1)).getEvntDtlApnFileUseYn().equals("")) {
                        // Same chain as the first item, but every lookup uses index 1.
                        Intent intent3 = new Intent(activity, ActivityEventDetail.class);
                        StringBuilder sb4 = a_2.n(activity, 2132017369, intent3, "wvTitle").append(CommonConstant.urlEventDetail);
                        a_2.y((EventMainPrmnInf) this.promotionInfoList.get(1), sb4, intent3, "wvLoadUrl");
                        StringBuilder sb5 = a_2.o((EventMainPrmnInf) this.promotionInfoList.get(1), intent3, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                        a_2.C((EventMainPrmnInf) this.promotionInfoList.get(1), sb5, intent3, "wvImgFileMngNo");
                        activity.startActivity(intent3);
                        return;
                    } else if (((EventMainPrmnInf) this.promotionInfoList.get(1)).getInaotUrlDvCd().equals("03")) {
                        // The second item's code "03" path puts its own button URL as wvLoadUrl.
                        Intent intent4 = new Intent(activity, ActivityEventDetail.class);
                        a_2.u(activity, 2132017369, intent4, "wvTitle");
                        intent4.putExtra("wvLoadUrl", ((EventMainPrmnInf) this.promotionInfoList.get(1)).getEvntDtlBtnUrl());
                        StringBuilder sb6 = a_2.o((EventMainPrmnInf) this.promotionInfoList.get(1), intent4, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                        a_2.C((EventMainPrmnInf) this.promotionInfoList.get(1), sb6, intent4, "wvImgFileMngNo");
                        activity.startActivity(intent4);
                        return;
                    } else if (((EventMainPrmnInf) this.promotionInfoList.get(1)).getInaotUrlDvCd().equals("04")) {
                        // The second item's code "04" path, with the VIEW action and the parsed
                        // URL.
                        a_2.A("android.intent.action.VIEW", Uri.parse(((EventMainPrmnInf) this.promotionInfoList.get(1)).getEvntDtlBtnUrl()), activity);
                        return;
                    } else {
                        return;
                    }
                } else {
                    // Ids other than the two checked leave this branch without reading the list.
                    return;
                }
            // Runs for every viewType other than 0.
            default:
                int id2 = view.getId();
                Activity activity2 = this.activity;
                // First promotion item
                if (id2 == 2131362860) {
                    // The first item's ended check again requires a non-empty list.
                    if (((EventMainPrmnInf) this.promotionInfoList.get(0)).getPrmnEndYn().equals("Y")) {
                        a_2.t(activity2, 2132017368, activity2, 0);
                        return;
                    } else if (((EventMainPrmnInf) this.promotionInfoList.get(0)).getEvntDtlApnFileUseYn().equals("Y") || ((EventMainPrmnInf) this.promotionInfoList.get(0)).getEvntDtlApnFileUseYn().equals("")) {
                        // Built exactly as in the first branch, so a change to the extras must be
                        // made in both places.
                        Intent intent5 = new Intent(activity2, ActivityEventDetail.class);
                        StringBuilder sb7 = a_2.n(activity2, 2132017369, intent5, "wvTitle").append(CommonConstant.urlEventDetail);
                        a_2.y((EventMainPrmnInf) this.promotionInfoList.get(0), sb7, intent5, "wvLoadUrl");
                        StringBuilder sb8 = a_2.o((EventMainPrmnInf) this.promotionInfoList.get(0), intent5, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                        a_2.C((EventMainPrmnInf) this.promotionInfoList.get(0), sb8, intent5, "wvImgFileMngNo");
                        activity2.startActivity(intent5);
                        return;
                    } else if (((EventMainPrmnInf) this.promotionInfoList.get(0)).getInaotUrlDvCd().equals("03")) {
                        // Code "03" for the first item in this branch.
                        Intent intent6 = new Intent(activity2, ActivityEventDetail.class);
                        a_2.u(activity2, 2132017369, intent6, "wvTitle");
                        intent6.putExtra("wvLoadUrl", ((EventMainPrmnInf) this.promotionInfoList.get(0)).getEvntDtlBtnUrl());
                        StringBuilder sb9 = a_2.o((EventMainPrmnInf) this.promotionInfoList.get(0), intent6, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                        a_2.C((EventMainPrmnInf) this.promotionInfoList.get(0), sb9, intent6, "wvImgFileMngNo");
                        activity2.startActivity(intent6);
                        return;
                    } else if (((EventMainPrmnInf) this.promotionInfoList.get(0)).getInaotUrlDvCd().equals("04")) {
                        // Code "04" for the first item in this branch.
                        a_2.A("android.intent.action.VIEW", Uri.parse(((EventMainPrmnInf) this.promotionInfoList.get(0)).getEvntDtlBtnUrl()), activity2);
                        return;
                    } else {
                        return;
                    }
                // Second promotion item
                } else if (id2 == 2131362871) {
                    // The size guard is repeated here. Without it, a one-item list would throw
                    // IndexOutOfBoundsException at get(1).
                    if (this.promotionInfoList.size() == 1) {
                        a_2.t(activity2, 2132017368, activity2, 0);
                        return;
                    } else if (((EventMainPrmnInf) this.promotionInfoList.get(1)).getPrmnEndYn().equals("Y")) {
                        a_2.t(activity2, 2132017368, activity2, 0);
                        return;
                    } else if (((EventMainPrmnInf) this.promotionInfoList.get(1)).getEvntDtlApnFileUseYn().equals("Y") || ((EventMainPrmnInf) this.promotionInfoList.get(1)).getEvntDtlApnFileUseYn().equals("")) {
                        // Extras for the second item built from index 1, matching the first
                        // branch.
                        Intent intent7 = new Intent(activity2, ActivityEventDetail.class);
                        StringBuilder sb10 = a_2.n(activity2, 2132017369, intent7, "wvTitle").append(CommonConstant.urlEventDetail);
                        a_2.y((EventMainPrmnInf) this.promotionInfoList.get(1), sb10, intent7, "wvLoadUrl");
                        StringBuilder sb11 = a_2.o((EventMainPrmnInf) this.promotionInfoList.get(1), intent7, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                        a_2.C((EventMainPrmnInf) this.promotionInfoList.get(1), sb11, intent7, "wvImgFileMngNo");
                        activity2.startActivity(intent7);
                        return;
                    } else if (((EventMainPrmnInf) this.promotionInfoList.get(1)).getInaotUrlDvCd().equals("03")) {
                        // Code "03" for the second item.
                        Intent intent8 = new Intent(activity2, ActivityEventDetail.class);
                        a_2.u(activity2, 2132017369, intent8, "wvTitle");
                        intent8.putExtra("wvLoadUrl", ((EventMainPrmnInf) this.promotionInfoList.get(1)).getEvntDtlBtnUrl());
                        StringBuilder sb12 = a_2.o((EventMainPrmnInf) this.promotionInfoList.get(1), intent8, "wvCtt").append(CommonConstant.urlEventDownloadFile);
                        a_2.C((EventMainPrmnInf) this.promotionInfoList.get(1), sb12, intent8, "wvImgFileMngNo");
                        activity2.startActivity(intent8);
                        return;
                    } else if (((EventMainPrmnInf) this.promotionInfoList.get(1)).getInaotUrlDvCd().equals("04")) {
                        // Code "04" for the second item.
                        a_2.A("android.intent.action.VIEW", Uri.parse(((EventMainPrmnInf) this.promotionInfoList.get(1)).getEvntDtlBtnUrl()), activity2);
                        return;
                    } else {
                        return;
                    }
                } else {
                    // An unmatched id ends the tap here as well.
                    return;
                }
        }
    }

}
