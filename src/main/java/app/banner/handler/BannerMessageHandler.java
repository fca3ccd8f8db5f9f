/*
 * Dispatches Android Handler messages for one target object, using a kind code fixed at
 * construction to pick a routine that reads message.what and message.obj. Most kinds walk a view
 * holder's list of EventMainPrmnInf rows and fill fixed view slots per index: end state, date
 * range, content, reward amount, a "D - n" countdown badge computed by daysBetween, and a Glide
 * image load from a file number appended to a download base address. Kind 3 turns a JSON array
 * string into the activity's event list and then renders it. Kinds 1, 16 and 17 toggle progress
 * bars. Kinds 0, 14 and 15 drive a Glide frame loader or a play-services connection map through
 * the reflection helpers, and any other kind steps through a popup queue. The boolean result tells
 * the Handler whether the message was consumed.
 */
package app.banner.handler;

import static app.reflect.ReflectionSupport.*;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.zzo;
import com.google.android.gms.common.stats.ConnectionTracker;
import com.torbelio.cashbeecharge.activity.ActivityUseGuide;
import com.torbelio.cashbeecharge.event.ActivityEvent;
import com.torbelio.cashbeecharge.model.EventMainPrmnInf;
import com.torbelio.cashbeecharge.notice.ActivityNotiList;
import com.torbelio.cashbeecharge.notice.ActivityTimeLine;
import com.torbelio.cashbeecharge.popup.PopupHelper;
import com.torbelio.cashbeecharge.popup.PopupModel;
import com.torbelio.cashbeecharge.util.CommonConstant;

import app.itemlist.EventBannerHolder;
import app.zalbenix.config.Utility;
import app.event.viewholder.EventCountdownViewHolder;
import app.event.viewholder.EventLinkViewHolder;
import app.event.viewholder.EventPromoViewHolder;
import app.event.viewholder.EventPromoViewHolder2;
import app.event.viewholder.EventPromotionHolder;
import app.event.viewholder.EventPromotionViewHolder;
import app.glide.options.AppRequestOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * As a Handler.Callback it sees each message before the Handler's own handleMessage, and that
 * method runs only when this callback returns false. Both fields are final, so one instance serves
 * a single routine and a single target for its whole life.
 */
public final class BannerMessageHandler implements Handler.Callback {
    /**
     * Selects the switch branch. The values 0 to 17 have their own cases, and every other value,
     * negatives included, takes the popup branch at the end.
     */
    public final int kind;
    /**
     * Held as Object and cast again inside each branch to the type that branch needs. A kind
     * paired with a target of another type therefore fails with ClassCastException the first time
     * that branch casts it, not at construction. Kinds 0, 14 and 15 never cast it directly and
     * pass it to the reflection helpers instead.
     */
    public final Object target;

    /**
     * Stores both values without checking them. A null target is accepted here and fails only when
     * a branch first dereferences or casts it.
     */
    public BannerMessageHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Returns true only where a branch says so: kinds 0 and 14 for what 1, kind 15 for what 0 and
     * 1, and the popup branch whenever its list exists. Kind 3 returns false explicitly, and every
     * branch that leaves through break reaches the final false. In those cases the Handler's own
     * handleMessage also runs for the message.
     */
    @Override
    public final boolean handleMessage(Message message) {
        // kind never changes after construction, so every message sent to this instance takes the
        // same branch, and only message.what and message.obj vary from call to call.
        switch (kind) {
            case 0: {
                // This branch and kind 14 share the same target type but read different what codes
                // and payload types.
                // target is Glide's package-private GifFrameLoader, message.obj its DelayTarget.
                Object loader = target;
                // hasResult carries the consumed flag out of the if/else, so the branch has one
                // return. It is true only when what is 1.
                boolean hasResult;
                if (message.what == 1) {
                    // The payload goes unchanged to onFrameReady through the invoke helper, and
                    // the message then counts as consumed.
                    invoke(loader, "onFrameReady", message.obj);
                    hasResult = true;
                } else {
                    if (message.what == 2) {
                        // For what 2 the payload must be a Glide Target, otherwise the cast
                        // throws. Clearing it through the loader's requestManager releases
                        // whatever that target currently holds.
                        Target result = (Target) message.obj;
                        ((RequestManager) field(loader, "requestManager")).clear(result);
                    }
                    // Every code other than 1 reaches this point, including what 2 after its
                    // clear. Those messages report false and are passed on to the Handler.
                    hasResult = false;
                }
                return hasResult;
            }
            // what 100 shows the guide's progress bar and what 200 hides it. Any other code does
            // nothing, and the branch returns false in every case.
            case 1:
                if (message.what == 100) {
                    ((ActivityUseGuide) target).showProgressBar();
                } else if (message.what == 200) {
                    ((ActivityUseGuide) target).dismissProgressBar();
                }
                break;
            case 2: {
                // Only what 100 triggers a bind. The loop visits holder.events in list order and
                // fills views for each entry, then the branch falls through to return false.
                if (message.what == 100) {
                    EventBannerHolder holder = (EventBannerHolder) target;
                    for (int i = 0; i < holder.events.size(); i++) {
                        // Each element is cast to EventMainPrmnInf as it is read, so a list
                        // holding another type fails with ClassCastException at that index.
                        EventMainPrmnInf inf = (EventMainPrmnInf) holder.events.get(i);
                        // rowLayout is read before the slot choice because the badge block below
                        // writes to it directly. ddayContainer is the copy that is hidden only
                        // when the end date is missing.
                        View ddayLayout = holder.rowLayout;
                        View contentLayout;
                        View endLayout;
                        View itemLayout;
                        ImageView bannerImage;
                        TextView contentText;
                        TextView rewardText;
                        View ddayContainer;
                        if (i == 0) {
                            contentLayout = holder.contentLayout;
                            endLayout = holder.bannerLayout;
                            itemLayout = holder.actionButton;
                            bannerImage = holder.thumbnail;
                            contentText = holder.titleText;
                            rewardText = holder.amountText;
                            ddayContainer = ddayLayout;
                        } else {
                            contentLayout = null;
                            endLayout = null;
                            itemLayout = null;
                            bannerImage = null;
                            contentText = null;
                            rewardText = null;
                            ddayContainer = null;
                        }
                        // The end-state block runs only when an end date is present. A prmnEndYn
                        // of "Y" shows the end layout and hides the action view. Any other value
                        // hides the end layout and routes clicks on the action view to the holder,
                        // which is passed as the OnClickListener.
                        if (!TextUtils.isEmpty(inf.getPrmnEndDt())) {
                            if ("Y".equals(inf.getPrmnEndYn())) {
                                endLayout.setVisibility(View.VISIBLE);
                                itemLayout.setVisibility(View.GONE);
                            } else {
                                endLayout.setVisibility(View.GONE);
                                itemLayout.setOnClickListener(holder);
                            }
                        }
                        // Content is written only when it is non-empty. An empty or null value
                        // leaves contentLayout and its text as they were, rather than hiding them.
                        if (!TextUtils.isEmpty(inf.getPrmnCtt())) {
                            contentLayout.setVisibility(View.VISIBLE);
                            contentText.setText(inf.getPrmnCtt());
                        }

                        // This kind has no "0" test, so any non-empty amount, including "0", is
                        // shown as text. Only an empty or null amount hides the reward view.
                        if (!TextUtils.isEmpty(inf.getRwdAmt())) {
                            rewardText.setText(inf.getRwdAmt());
                        } else {
                            rewardText.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(inf.getPrmnEndDt())) {
                            String str = inf.getPrmnEndDt();
                            Date today = new Date();
                            // The pattern has no separators, so both sides are yyyyMMdd strings
                            // that daysBetween parses back.
                            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                            // Passing today through the same pattern drops the time of day, so
                            // both strings parse to local midnight and their difference is a whole
                            // number of days, apart from a daylight-saving hour that daysBetween
                            // rounds away.
                            String date = df.format(today);
                            // days left, counted in calendar days between the two dates
                            int dday = daysBetween(str, date, df);
                            // The badge appears only for 1 to 15 inclusive. Day 20 with today on
                            // day 12 gives 8 and shows "D - 8", and the count stays a real day
                            // count across month and year ends. A zero or negative result,
                            // meaning today or already past, hides it.
                            if (dday > 0 && dday <= 15) {
                                String end = String.valueOf(dday);
                                ddayLayout.setVisibility(View.VISIBLE);
                                holder.dateText.setText("D - " + end);
                            } else {
                                ddayLayout.setVisibility(View.GONE);
                            }
                        } else {
                            // Without an end date no day count is attempted, and the badge
                            // container is hidden instead.
                            ddayContainer.setVisibility(View.GONE);
                        }

                        // The file number is read back from the list at the same index, which is
                        // the same element as inf. The text "null" is rejected along with empty
                        // text because org.json's getString returns a JSON null as that
                        // four-letter string.
                        String uri = ((EventMainPrmnInf) holder.events.get(i)).getPrmnImgFilemngNo();
                        if (!TextUtils.isEmpty(uri) && !uri.equals("null")) {
                            // The stored value is a file number, not an address. The full address
                            // is the download base from CommonConstant followed directly by that
                            // number, with no separator added here.
                            uri = CommonConstant.urlEventDownloadFile + uri;
                            // Glide.with(activity) ties the request to that activity's lifecycle.
                            // DiskCacheStrategy.ALL keeps both the fetched data and the
                            // transformed image on disk, and centerCrop scales the image to fill
                            // bannerImage and crops the overflow.
                            Glide.with(holder.activity)
                                    .load(uri)
                                    .apply(new AppRequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .centerCrop())
                                    .into(bannerImage);
                        }
                    }
                }
                break;
            }
            case 3: {
                // Handles the result of an event-list fetch. what 100 carries the response text in
                // message.obj and either renders the list or shows the empty view. what 999 shows
                // the empty view, and any other code does nothing.
                ActivityEvent event = (ActivityEvent) target;
                if (message.what == 100) {
                    // The progress bar is dismissed before any checks, so it goes away even when
                    // the payload is empty or malformed.
                    event.dismissProgressBar();
                    // message.obj must be a String or null. Any other type fails with
                    // ClassCastException on this cast, which sits outside the JSON catch below.
                    String result = (String) message.obj;
                    try {
                        // Null or empty text goes straight to the empty view, and the branch
                        // returns false without parsing.
                        if (TextUtils.isEmpty(result)) {
                            event.showEmptyView();
                            return false;
                        }
                        ((RecyclerView) event.binding.recyclerView).setVisibility(View.VISIBLE);
                        ((RelativeLayout) event.binding.relativeLayout).setVisibility(View.GONE);

                        // Parsing starts only after the list views have been switched on, so an
                        // empty array "[]" or malformed text reaches showEmptyView with the
                        // recycler view already set visible.
                        JSONArray jArr = new JSONArray(result);
                        if (jArr.length() == 0) {
                            event.showEmptyView();
                            return false;
                        }
                        // An existing eventList is cleared and reused, so the activity keeps the
                        // same list object across responses. A new list is created only when none
                        // exists yet.
                        if (event.eventList == null) {
                            event.eventList = new ArrayList<>();
                        } else {
                            event.eventList.clear();
                        }

                        // Every required key is read with getString, which throws JSONException
                        // when the key is missing. That exception leaves the loop with the earlier
                        // rows already added, skips renderList, and shows the empty view. Since
                        // getString does not return null, every string getter on rows built here
                        // is non-null.
                        for (int i = 0; i < jArr.length(); i++) {
                            EventMainPrmnInf inf = new EventMainPrmnInf();
                            JSONObject row = jArr.getJSONObject(i);
                            inf.setPrmnNo(row.getString("prmnNo"));
                            inf.setEvntTypMobCd(row.getString("evntTypMobCd"));
                            inf.setPrmnNm(row.getString("prmnNm"));
                            inf.setPrmnCtt(row.getString("prmnCtt"));
                            inf.setPrmnStrtDt(row.getString("prmnStrtDt"));
                            inf.setPrmnEndDt(row.getString("prmnEndDt"));
                            inf.setPrmnEndYn(row.getString("prmnEndYn"));
                            inf.setPrmnImgFilemngNo(row.getString("prmnImgFileMngNo"));
                            inf.setPrmnImgFilemngNo1(row.getString("prmnImgFileMngNo1"));
                            inf.setPrmnImgFilemngNo2(row.getString("prmnImgFileMngNo2"));
                            inf.setPrmnImgFilemngNo3(row.getString("prmnImgFileMngNo3"));
                            inf.setPrmnImgFilemngNo4(row.getString("prmnImgFileMngNo4"));

                            // event banner
                            inf.setPrmnBannerImgFilemngNo(row.getString("prmnImgFileMngNo3"));

                            inf.setRwdAmt(row.getString("rwdAmt"));

                            // optional detail fields
                            try {
                                // One catch covers all three optional reads. A missing key stops
                                // at that field, so the fields before it keep their values and the
                                // fields after it stay unset, and the row is still added below.
                                inf.setEvntDtlApnFileUseYn(row.getString("evntDtlApnFileUseYn"));
                                inf.setInaotUrlDvCd(row.getString("inaotUrlDvCd"));
                                inf.setEvntDtlBtnUrl(row.getString("evntDtlBtnUrl"));
                            } catch (Exception e) {
                            }
                            event.eventList.add(inf);
                        }
                        // renderList runs once, after all rows are built. The branch then returns
                        // false directly instead of reaching the break.
                        event.renderList();
                        return false;
                    } catch (JSONException e) {
                        // Every JSON failure ends here, including an array element that is not an
                        // object, since getJSONObject throws for those. The branch then breaks and
                        // returns false.
                        event.showEmptyView();
                    }
                } else if (message.what == 999) {
                    // Unlike what 100, what 999 shows the empty view without dismissing the
                    // progress bar.
                    event.showEmptyView();
                }
                break;
            }
            case 4: {
                if (message.what == 100) {
                    // Binds each entry of prmnList into an EventPromoViewHolder. It sets the end
                    // state, date range, name, reward visibility and the image from numbered slot
                    // 3, and has no day count.
                    EventPromoViewHolder holder = (EventPromoViewHolder) target;
                    for (int i = 0; i < holder.prmnList.size(); i++) {
                        EventMainPrmnInf inf = (EventMainPrmnInf) holder.prmnList.get(i);
                        View layoutMain;
                        View actionButton;
                        ImageView thumbnail;
                        TextView periodView;
                        View titleView;
                        View layoutEnd;
                        TextView statusView;
                        if (i == 0) {
                            layoutMain = holder.layoutMain;
                            actionButton = holder.actionButton;
                            thumbnail = holder.thumbnail;
                            periodView = holder.periodView;
                            titleView = holder.titleView;
                            layoutEnd = holder.layoutEnd;
                            statusView = holder.statusView;
                        } else {
                            layoutMain = null;
                            actionButton = null;
                            thumbnail = null;
                            periodView = null;
                            titleView = null;
                            layoutEnd = null;
                            statusView = null;
                        }

                        if (!TextUtils.isEmpty(inf.getPrmnEndDt())) {
                            if (inf.getPrmnEndDt().equals("Y")) {
                                layoutMain.setVisibility(View.VISIBLE);
                                actionButton.setVisibility(View.GONE);
                            } else {
                                layoutMain.setVisibility(View.GONE);
                                actionButton.setVisibility(View.GONE);
                                thumbnail.setOnClickListener(holder);
                            }
                        }

                        // This line needs prmnEndYn to be non-null, which holds for rows built by
                        // kind 3. "Y" hides the status text. Any other value shows the start and
                        // end dates, formatted by Utility.formatDateRange, in statusView.
                        if (inf.getPrmnEndYn().equals("Y")) {
                            statusView.setVisibility(View.GONE);
                        } else {
                            statusView.setText(Utility.formatDateRange(inf.getPrmnStrtDt(), inf.getPrmnEndDt()));
                            statusView.setVisibility(View.VISIBLE);
                        }

                        // The promotion name is written into periodView only when it is non-empty.
                        // Otherwise the previous text stays.
                        if (!TextUtils.isEmpty(inf.getPrmnNm())) {
                            periodView.setText(inf.getPrmnNm());
                        }

                        if ("0".equals(inf.getRwdAmt())) {
                            titleView.setVisibility(View.GONE);
                        } else {
                            titleView.setVisibility(View.GONE);
                        }

                        // layoutEnd is hidden on every pass, whatever the row contains.
                        layoutEnd.setVisibility(View.GONE);

                        // This kind loads image number 3. Glide shows the placeholder until the
                        // load finishes.
                        String uri = inf.getPrmnImgFilemngNo3();
                        if (!TextUtils.isEmpty(uri) && !uri.equals("null")) {
                            uri = CommonConstant.urlEventDownloadFile + uri;
                            Glide.with(holder.activity)
                                    .load(uri)
                                    .apply(new AppRequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .centerCrop()
                                            .placeholder(2131231081))
                                    .into(thumbnail);
                        }
                    }
                }
                break;
            }
            case 5: {
                if (message.what == 100) {
                    // Binds each entry of prmnList into an EventLinkViewHolder. The image comes
                    // from the banner file number rather than a numbered slot, and the day count
                    // shows a badge in layoutDetail.
                    EventLinkViewHolder holder = (EventLinkViewHolder) target;
                    for (int i = 0; i < holder.prmnList.size(); i++) {
                        EventMainPrmnInf inf = (EventMainPrmnInf) holder.prmnList.get(i);
                        // layoutDetail is read outside the slot choice because the badge block
                        // shows and hides it directly. detailContainer is the copy that is hidden
                        // when there is no end date.
                        View layoutDetail = holder.layoutDetail;
                        View layoutEnd;
                        View layoutMain;
                        View actionButton;
                        ImageView thumbnail;
                        TextView statusView;
                        TextView periodView;
                        TextView descView;
                        View detailContainer;
                        if (i == 0) {
                            layoutEnd = holder.layoutEnd;
                            layoutMain = holder.layoutMain;
                            actionButton = holder.actionButton;
                            thumbnail = holder.thumbnail;
                            statusView = holder.statusView;
                            periodView = holder.periodView;
                            descView = holder.descView;
                            detailContainer = layoutDetail;
                        } else {
                            detailContainer = null;
                            layoutEnd = null;
                            layoutMain = null;
                            actionButton = null;
                            thumbnail = null;
                            statusView = null;
                            periodView = null;
                            descView = null;
                        }

                        if (!TextUtils.isEmpty(inf.getPrmnEndDt())) {
                            if (inf.getPrmnEndDt().equals("Y")) {
                                layoutMain.setVisibility(View.VISIBLE);
                                actionButton.setVisibility(View.GONE);
                            } else {
                                layoutMain.setVisibility(View.GONE);
                                actionButton.setVisibility(View.GONE);
                                thumbnail.setOnClickListener(holder);
                            }
                        }

                        // Same rule as kind 4. "Y" hides the date range, and any other value shows
                        // it in descView.
                        if (inf.getPrmnEndYn().equals("Y")) {
                            descView.setVisibility(View.GONE);
                        } else {
                            descView.setText(Utility.formatDateRange(inf.getPrmnStrtDt(), inf.getPrmnEndDt()));
                            descView.setVisibility(View.VISIBLE);
                        }

                        // Content goes into statusView and reveals layoutEnd. When content is
                        // empty, nothing is hidden and both keep their earlier state.
                        if (!TextUtils.isEmpty(inf.getPrmnCtt())) {
                            layoutEnd.setVisibility(View.VISIBLE);
                            statusView.setText(inf.getPrmnCtt());
                        }

                        // Three-way reward rule shared by most kinds: the literal "0" hides the
                        // amount, any other non-empty value is shown, and empty or null hides it.
                        // Putting "0" first in equals keeps a null amount from throwing before the
                        // isEmpty test.
                        if ("0".equals(inf.getRwdAmt())) {
                            periodView.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(inf.getRwdAmt())) {
                            periodView.setText(inf.getRwdAmt());
                        } else {
                            periodView.setVisibility(View.GONE);
                        }

                        // Same day count as kind 2, with the label written into holder.titleView.
                        // For example, 15 days left shows "D - 15", while 16 days hides
                        // layoutDetail.
                        if (!TextUtils.isEmpty(inf.getPrmnEndDt())) {
                            String str = inf.getPrmnEndDt();
                            Date today = new Date();
                            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                            String date = df.format(today);
                            int dday = daysBetween(str, date, df);
                            if (dday > 0 && dday <= 15) {
                                String end = String.valueOf(dday);
                                layoutDetail.setVisibility(View.VISIBLE);
                                holder.titleView.setText("D - " + end);
                            } else {
                                layoutDetail.setVisibility(View.GONE);
                            }
                        } else {
                            detailContainer.setVisibility(View.GONE);
                        }

                        // For rows built by kind 3, this banner number was copied from
                        // prmnImgFileMngNo3, so it names the same file as numbered image 3.
                        String uri = inf.getPrmnBannerImgFilemngNo();
                        if (!TextUtils.isEmpty(uri) && !uri.equals("null")) {
                            uri = CommonConstant.urlEventDownloadFile + uri;
                            Glide.with(holder.activity)
                                    .load(uri)
                                    .apply(new AppRequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .centerCrop()
                                            .placeholder(2131231083))
                                    .into(thumbnail);
                        }
                    }
                }
                break;
            }

            case 6: {
                if (message.what == 100) {
                    // Binds up to three entries of prmnList into an EventCountdownViewHolder. Each
                    // index has its own fixed set of views, and the day count is left to
                    // holder.procDday.
                    EventCountdownViewHolder holder = (EventCountdownViewHolder) target;
                    for (int k = 0; k < holder.prmnList.size(); k++) {
                        EventMainPrmnInf inf = (EventMainPrmnInf) holder.prmnList.get(k);
                        View detailLayout;
                        View actionButton;
                        TextView contentText;
                        TextView rewardText;
                        View ddayLayout;
                        ImageView imageView;
                        View contentLayout;
                        TextView periodText;

                        // Indices 0, 1 and 2 each make their own badge layout visible before any
                        // row data is read, so the badge is visible even if a later step for that
                        // entry fails.
                        if (k == 0) {
                            holder.badgeLayout0.setVisibility(View.VISIBLE);
                            detailLayout = holder.detailLayout0;
                            actionButton = holder.actionButton0;
                            contentText = holder.titleText;
                            rewardText = holder.dateText;
                            ddayLayout = holder.ddayLayout0;
                            imageView = holder.thumbnail0;
                            contentLayout = holder.detailLayout1;
                            periodText = holder.periodText0;
                        } else if (k == 1) {
                            holder.badgeLayout1.setVisibility(View.VISIBLE);
                            detailLayout = holder.detailLayout2;
                            actionButton = holder.actionButton1;
                            contentText = holder.nameText1;
                            rewardText = holder.nameText0;
                            ddayLayout = holder.ddayLayout1;
                            imageView = holder.thumbnail1;
                            contentLayout = holder.detailLayout3;
                            periodText = holder.periodText2;
                        } else if (k == 2) {
                            holder.badgeLayout2.setVisibility(View.VISIBLE);
                            detailLayout = holder.stateLayout0;
                            actionButton = holder.actionButton2;
                            contentText = holder.periodText1;
                            rewardText = holder.nameText2;
                            ddayLayout = holder.ddayLayout2;
                            imageView = holder.thumbnail2;
                            contentLayout = holder.stateLayout1;
                            periodText = holder.stateText0;
                        } else {
                            detailLayout = null;
                            actionButton = null;
                            contentText = null;
                            rewardText = null;
                            ddayLayout = null;
                            imageView = null;
                            contentLayout = null;
                            periodText = null;
                        }

                        // The whole bind for one entry sits in a try that swallows every
                        // exception. A failure skips the remaining steps for that entry only, and
                        // the loop moves on to the next index.
                        try {

                            if (!TextUtils.isEmpty(inf.getPrmnEndDt())) {
                                if (inf.getPrmnEndDt().equals("Y")) {
                                    detailLayout.setVisibility(View.VISIBLE);
                                    actionButton.setVisibility(View.GONE);
                                } else {
                                    detailLayout.setVisibility(View.GONE);
                                    actionButton.setVisibility(View.GONE);
                                    imageView.setOnClickListener(holder);
                                }
                            }

                            // prmnEndYn "Y" hides the period text. Any other value shows the
                            // formatted start and end dates.
                            if (inf.getPrmnEndYn().equals("Y")) {
                                periodText.setVisibility(View.GONE);
                            } else {
                                periodText.setText(Utility.formatDateRange(inf.getPrmnStrtDt(), inf.getPrmnEndDt()));
                                periodText.setVisibility(View.VISIBLE);
                            }

                            if (!TextUtils.isEmpty(inf.getPrmnCtt())) {
                                contentLayout.setVisibility(View.VISIBLE);
                                contentText.setText(inf.getPrmnCtt());
                            }

                            // Same three-way reward rule as kind 5, applied to the text chosen for
                            // this index.
                            if ("0".equals(inf.getRwdAmt())) {
                                rewardText.setVisibility(View.GONE);
                            } else if (!TextUtils.isEmpty(inf.getRwdAmt())) {
                                rewardText.setText(inf.getRwdAmt());
                            } else {
                                rewardText.setVisibility(View.GONE);
                            }

                            // This kind does not use daysBetween. It hands the index and the raw
                            // end date to holder.procDday, and a missing end date hides that
                            // index's ddayLayout here.
                            if (!TextUtils.isEmpty(inf.getPrmnEndDt())) {
                                holder.procDday(k, inf.getPrmnEndDt());
                            } else {
                                ddayLayout.setVisibility(View.GONE);
                            }

                            // This kind loads image number 3 into the image chosen for the index,
                            // and clicks on that image were routed to the holder above.
                            String uri = inf.getPrmnImgFilemngNo3();
                            if (!TextUtils.isEmpty(uri) && !uri.equals("null")) {
                                uri = CommonConstant.urlEventDownloadFile + uri;
                                Glide.with(holder.activity)
                                        .load(uri)
                                        .apply(new AppRequestOptions()
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .centerCrop()
                                                .placeholder(2131231083))
                                        .into(imageView);
                            }
                        } catch (Exception e) {
                        }
                    }
                }
                break;
            }
            case 7: {
                if (message.what == 100) {
                    // Binds up to two entries of promotionInfoList into an EventPromoViewHolder2.
                    // Kind 8 uses the same holder with the end and content layouts swapped and
                    // image number 2 instead of 3.
                    EventPromoViewHolder2 holder = (EventPromoViewHolder2) target;
                    for (int i = 0; i < holder.promotionInfoList.size(); i++) {
                        EventMainPrmnInf inf = (EventMainPrmnInf) holder.promotionInfoList.get(i);
                        // These three layouts are read outside the slot choice because the
                        // end-state and badge blocks write to them directly by index.
                        View layoutQuaternary = holder.layoutQuaternary;
                        View layoutQuinary = holder.layoutQuinary;
                        View layoutPrimary = holder.layoutPrimary;
                        View endLayout;
                        View actionButton;
                        ImageView imageView;
                        TextView contentText;
                        TextView rewardText;
                        View contentLayout;
                        TextView periodText;
                        View ddayLayout;

                        // Index 0 uses the Primary, Secondary and Tertiary layouts, and index 1
                        // uses the Quaternary, Quinary and Senary ones. For each index, ddayLayout
                        // is the same view that the badge block later toggles.
                        if (i == 0) {
                            endLayout = holder.layoutTertiary;
                            actionButton = holder.buttonPrimary;
                            imageView = holder.imageThumbnail;
                            contentText = holder.labelSecond;
                            rewardText = holder.labelThird;
                            contentLayout = holder.layoutSecondary;
                            periodText = holder.titleText;
                            ddayLayout = layoutPrimary;
                        } else if (i == 1) {
                            endLayout = holder.layoutSenary;
                            actionButton = holder.buttonSecondary;
                            imageView = holder.imageBanner;
                            contentText = holder.labelFifth;
                            rewardText = holder.labelSixth;
                            periodText = holder.subtitleText;
                            ddayLayout = layoutQuinary;
                            contentLayout = layoutQuaternary;
                        } else {
                            contentText = null;
                            rewardText = null;
                            endLayout = null;
                            periodText = null;
                            contentLayout = null;
                            actionButton = null;
                            imageView = null;
                            ddayLayout = null;
                        }

                        if (!TextUtils.isEmpty(inf.getPrmnEndDt())) {
                            if (inf.getPrmnEndDt().equals("Y")) {
                                endLayout.setVisibility(View.VISIBLE);
                                actionButton.setVisibility(View.GONE);
                            } else {
                                endLayout.setVisibility(View.GONE);
                                actionButton.setVisibility(View.GONE);
                                imageView.setOnClickListener(holder);
                                // Only this kind also reveals layoutQuaternary when the entry is
                                // not ended, for either index. For index 1 that is the same view
                                // as contentLayout.
                                layoutQuaternary.setVisibility(View.VISIBLE);
                            }
                        }

                        if (inf.getPrmnEndYn().equals("Y")) {
                            periodText.setVisibility(View.GONE);
                        } else {
                            periodText.setText(Utility.formatDateRange(inf.getPrmnStrtDt(), inf.getPrmnEndDt()));
                            periodText.setVisibility(View.VISIBLE);
                        }

                        // When content is empty, contentLayout is left as it was, whereas kind 8
                        // hides it.
                        if (!TextUtils.isEmpty(inf.getPrmnCtt())) {
                            contentLayout.setVisibility(View.VISIBLE);
                            contentText.setText(inf.getPrmnCtt());
                        }

                        if ("0".equals(inf.getRwdAmt())) {
                            rewardText.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(inf.getRwdAmt())) {
                            rewardText.setText(inf.getRwdAmt());
                        } else {
                            rewardText.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(inf.getPrmnEndDt())) {
                            String str = inf.getPrmnEndDt();
                            Date today = new Date();
                            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                            String date = df.format(today);
                            // An in-range count goes to labelFirst for index 0 and to labelFourth
                            // for index 1. For example, 2 days left on index 1 shows "D - 2" in
                            // labelFourth inside layoutQuinary.
                            int dday = daysBetween(str, date, df);
                            if (dday > 0 && dday <= 15) {
                                String end = String.valueOf(dday);
                                if (i == 0) {
                                    layoutPrimary.setVisibility(View.VISIBLE);
                                    holder.labelFirst.setText("D - " + end);
                                } else if (i == 1) {
                                    layoutQuinary.setVisibility(View.VISIBLE);
                                    holder.labelFourth.setText("D - " + end);
                                }

                            } else {
                                // Out of range, index 0 hides layoutPrimary and any other index
                                // hides layoutQuinary.
                                if (i == 0) {
                                    layoutPrimary.setVisibility(View.GONE);
                                } else {
                                    layoutQuinary.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            ddayLayout.setVisibility(View.GONE);
                        }

                        // This kind loads image number 3 for both indices.
                        String uri = inf.getPrmnImgFilemngNo3();
                        if (!TextUtils.isEmpty(uri) && !uri.equals("null")) {
                            uri = CommonConstant.urlEventDownloadFile + uri;
                            Glide.with(holder.activity)
                                    .load(uri)
                                    .apply(new AppRequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .centerCrop()
                                            .placeholder(2131231083))
                                    .into(imageView);
                        }
                    }
                }
                break;
            }
            case 8: {
                if (message.what == 100) {
                    // Same holder and flow as kind 7. Here index 0 ends into layoutSecondary with
                    // content in layoutTertiary, and index 1 ends into layoutQuaternary with
                    // content in layoutSenary. layoutQuaternary is not forced visible in this
                    // kind.
                    EventPromoViewHolder2 holder = (EventPromoViewHolder2) target;
                    for (int i = 0; i < holder.promotionInfoList.size(); i++) {
                        EventMainPrmnInf inf = (EventMainPrmnInf) holder.promotionInfoList.get(i);
                        View layoutQuinary = holder.layoutQuinary;
                        View layoutPrimary = holder.layoutPrimary;
                        View ddayLayout;
                        View contentLayout;
                        TextView rewardText;
                        TextView contentText;
                        ImageView imageView;
                        View actionButton;
                        TextView periodText;
                        View endLayout;

                        if (i == 0) {
                            endLayout = holder.layoutSecondary;
                            actionButton = holder.buttonPrimary;
                            imageView = holder.imageThumbnail;
                            contentText = holder.labelSecond;
                            rewardText = holder.labelThird;
                            contentLayout = holder.layoutTertiary;
                            periodText = holder.titleText;
                            ddayLayout = layoutPrimary;
                        } else if (i == 1) {
                            endLayout = holder.layoutQuaternary;
                            actionButton = holder.buttonSecondary;
                            imageView = holder.imageBanner;
                            contentText = holder.labelFifth;
                            rewardText = holder.labelSixth;
                            contentLayout = holder.layoutSenary;
                            periodText = holder.subtitleText;
                            ddayLayout = layoutQuinary;
                        } else {
                            contentLayout = null;
                            endLayout = null;
                            periodText = null;
                            actionButton = null;
                            imageView = null;
                            contentText = null;
                            rewardText = null;
                            ddayLayout = null;
                        }

                        if (!TextUtils.isEmpty(inf.getPrmnEndDt())) {
                            if (inf.getPrmnEndDt().equals("Y")) {
                                endLayout.setVisibility(View.VISIBLE);
                                actionButton.setVisibility(View.GONE);
                            } else {
                                endLayout.setVisibility(View.GONE);
                                actionButton.setVisibility(View.GONE);
                                imageView.setOnClickListener(holder);
                            }
                        }

                        if (inf.getPrmnEndYn().equals("Y")) {
                            periodText.setVisibility(View.GONE);
                        } else {
                            periodText.setText(Utility.formatDateRange(inf.getPrmnStrtDt(), inf.getPrmnEndDt()));
                            periodText.setVisibility(View.VISIBLE);
                        }

                        // Content toggles contentLayout both ways, so a row shown by an earlier
                        // bind does not stay visible when the new entry has no content.
                        if (!TextUtils.isEmpty(inf.getPrmnCtt())) {
                            contentLayout.setVisibility(View.VISIBLE);
                            contentText.setText(inf.getPrmnCtt());
                        } else {
                            contentLayout.setVisibility(View.GONE);
                        }

                        if ("0".equals(inf.getRwdAmt())) {
                            rewardText.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(inf.getRwdAmt())) {
                            rewardText.setText(inf.getRwdAmt());
                        } else {
                            rewardText.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(inf.getPrmnEndDt())) {
                            String str = inf.getPrmnEndDt();
                            Date today = new Date();
                            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                            String date = df.format(today);
                            int dday = daysBetween(str, date, df);
                            // An in-range count goes to labelFirst inside layoutPrimary for index
                            // 0 and to labelFourth inside layoutQuinary for index 1. For example,
                            // 7 days left on index 0 shows "D - 7".
                            if (dday > 0 && dday <= 15) {
                                String end = String.valueOf(dday);
                                if (i == 0) {
                                    layoutPrimary.setVisibility(View.VISIBLE);
                                    holder.labelFirst.setText("D - " + end);
                                } else if (i == 1) {
                                    layoutQuinary.setVisibility(View.VISIBLE);
                                    holder.labelFourth.setText("D - " + end);
                                }

                            } else {
                                if (i == 0) {
                                    layoutPrimary.setVisibility(View.GONE);
                                } else {
                                    layoutQuinary.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            ddayLayout.setVisibility(View.GONE);
                        }

                        // This kind loads image number 2 for both indices, with its own
                        // placeholder and centerCrop.
                        String uri = inf.getPrmnImgFilemngNo2();
                        if (!TextUtils.isEmpty(uri) && !uri.equals("null")) {
                            uri = CommonConstant.urlEventDownloadFile + uri;
                            Glide.with(holder.activity)
                                    .load(uri)
                                    .apply(new AppRequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(2131231082)
                                            .centerCrop())
                                    .into(imageView);
                        }
                    }
                }
                break;
            }
            case 9: {
                if (message.what == 100) {
                    // Binds up to three entries of eventItems into an EventPromotionViewHolder.
                    // Kinds 10, 11 and 12 share this holder and slot mapping, and differ in error
                    // handling around the day count, which image number each index loads, and the
                    // placeholder.
                    EventPromotionViewHolder holder = (EventPromotionViewHolder) target;
                    for (int i = 0; i < holder.eventItems.size(); i++) {
                        EventMainPrmnInf inf = (EventMainPrmnInf) holder.eventItems.get(i);
                        // The three badge rows are read up front because the count block names
                        // them per index. fourthRowLayout, fifthRowLayout and sixthRowLayout
                        // belong to indices 0, 1 and 2.
                        View ddayLayout3 = holder.sixthRowLayout;
                        View ddayLayout2 = holder.fifthRowLayout;
                        View ddayLayout1 = holder.fourthRowLayout;
                        View endLayout;
                        TextView periodText;
                        View cttRow;
                        ImageView bannerImage;
                        TextView rewardText;
                        TextView contentText;
                        View actionButton;
                        View ddayLayout;

                        // Index 0 maps to the first, fourth and seventh views and the share
                        // button. Index 1 maps to the second and fifth views, contentLayout and
                        // the call button. Index 2 maps to the third and sixth views, itemLayout,
                        // titleText and the close button.
                        if (i == 0) {
                            endLayout = holder.seventhRowLayout;
                            actionButton = holder.shareButton;
                            contentText = holder.firstTitleText;
                            rewardText = holder.fourthTitleText;
                            bannerImage = holder.promoImage;
                            cttRow = holder.firstRowLayout;
                            periodText = holder.firstDateText;
                            ddayLayout = ddayLayout1;
                        } else if (i == 1) {
                            endLayout = holder.contentLayout;
                            actionButton = holder.callButton;
                            contentText = holder.secondTitleText;
                            rewardText = holder.fifthTitleText;
                            bannerImage = holder.iconImage;
                            cttRow = holder.secondRowLayout;
                            periodText = holder.secondDateText;
                            ddayLayout = ddayLayout2;
                        } else if (i == 2) {
                            endLayout = holder.itemLayout;
                            actionButton = holder.closeButton;
                            contentText = holder.thirdTitleText;
                            rewardText = holder.titleText;
                            bannerImage = holder.badgeImage;
                            cttRow = holder.thirdRowLayout;
                            periodText = holder.thirdDateText;
                            ddayLayout = ddayLayout3;
                        } else {
                            endLayout = null;
                            periodText = null;
                            cttRow = null;
                            ddayLayout = null;
                            actionButton = null;
                            contentText = null;
                            rewardText = null;
                            bannerImage = null;
                        }

                        if (!TextUtils.isEmpty(inf.getPrmnEndDt())) {
                            if (inf.getPrmnEndDt().equals("Y")) {
                                endLayout.setVisibility(View.VISIBLE);
                                actionButton.setVisibility(View.GONE);
                            } else {
                                endLayout.setVisibility(View.GONE);
                                actionButton.setVisibility(View.GONE);
                                bannerImage.setOnClickListener(holder);
                            }
                        }

                        // prmnEndYn "Y" hides the date range. Otherwise the range from
                        // Utility.formatDateRange is shown in firstDateText, secondDateText or
                        // thirdDateText, depending on the index.
                        if (inf.getPrmnEndYn().equals("Y")) {
                            periodText.setVisibility(View.GONE);
                        } else {
                            periodText.setText(Utility.formatDateRange(inf.getPrmnStrtDt(), inf.getPrmnEndDt()));
                            periodText.setVisibility(View.VISIBLE);
                        }

                        // Content toggles cttRow both ways, so empty content hides the row.
                        if (!TextUtils.isEmpty(inf.getPrmnCtt())) {
                            cttRow.setVisibility(View.VISIBLE);
                            contentText.setText(inf.getPrmnCtt());
                        } else {
                            cttRow.setVisibility(View.GONE);
                        }

                        // Same three-way reward rule as kind 5. The reward views are
                        // fourthTitleText, fifthTitleText and titleText.
                        if ("0".equals(inf.getRwdAmt())) {
                            rewardText.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(inf.getRwdAmt())) {
                            rewardText.setText(inf.getRwdAmt());
                        } else {
                            rewardText.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(inf.getPrmnEndDt())) {
                            // Set first so the range check below can hide it again.
                            ddayLayout.setVisibility(View.VISIBLE);
                            String str = inf.getPrmnEndDt();
                            // A non-numeric end date makes daysBetween throw; the catch leaves the
                            // badge visible as set above.
                            try {
                                Date today = new Date();
                                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                                String date = df.format(today);
                                int dday = daysBetween(str, date, df);
                                if (dday > 0 && dday <= 15) {
                                    String end = String.valueOf(dday);
                                    // The label follows the index: fourthDateText, fifthDateText
                                    // or sixthDateText, each inside the row that ddayLayout
                                    // already points at.
                                    if (i == 0) {
                                        ddayLayout1.setVisibility(View.VISIBLE);
                                        holder.fourthDateText.setText("D - " + end);
                                    } else if (i == 1) {
                                        ddayLayout2.setVisibility(View.VISIBLE);
                                        holder.fifthDateText.setText("D - " + end);
                                    } else if (i == 2) {
                                        ddayLayout3.setVisibility(View.VISIBLE);
                                        holder.sixthDateText.setText("D - " + end);
                                    }

                                } else {
                                    // Out of range, the index's row is hidden again, undoing the
                                    // VISIBLE set before the try. For example, 16 days left, or -1
                                    // when the end date was yesterday, both end here.
                                    if (i == 0) {
                                        ddayLayout1.setVisibility(View.GONE);
                                    } else if (i == 1) {
                                        ddayLayout2.setVisibility(View.GONE);
                                    } else if (i == 2) {
                                        ddayLayout3.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            ddayLayout.setVisibility(View.GONE);
                        }

                        // Indices 0 and 1 load image number 4, while index 2 switches to image
                        // number 2. This kind's options add no centerCrop.
                        String uri = inf.getPrmnImgFilemngNo4();
                        if (i == 2) {
                            uri = inf.getPrmnImgFilemngNo2();
                        }
                        if (!TextUtils.isEmpty(uri) && !uri.equals("null")) {
                            uri = CommonConstant.urlEventDownloadFile + uri;
                            Glide.with(holder.activity)
                                    .load(uri)
                                    .apply(new AppRequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(2131231082))
                                    .into(bannerImage);
                        }
                    }
                }
                break;
            }
            case 10: {
                if (message.what == 100) {
                    // Same as kind 9 except that the day count has no try, so a malformed end date
                    // makes the NumberFormatException propagate out of handleMessage. Also, index
                    // 0 rather than index 2 loads image number 2.
                    EventPromotionViewHolder holder = (EventPromotionViewHolder) target;
                    for (int i = 0; i < holder.eventItems.size(); i++) {
                        EventMainPrmnInf inf = (EventMainPrmnInf) holder.eventItems.get(i);
                        View ddayLayout3 = holder.sixthRowLayout;
                        View ddayLayout2 = holder.fifthRowLayout;
                        View ddayLayout1 = holder.fourthRowLayout;
                        View actionButton;
                        View cttRow;
                        TextView contentText;
                        TextView periodText;
                        ImageView bannerImage;
                        View endLayout;
                        TextView rewardText;
                        View ddayLayout;

                        if (i == 0) {
                            endLayout = holder.seventhRowLayout;
                            actionButton = holder.shareButton;
                            contentText = holder.firstTitleText;
                            rewardText = holder.fourthTitleText;
                            bannerImage = holder.promoImage;
                            cttRow = holder.firstRowLayout;
                            periodText = holder.firstDateText;
                            ddayLayout = ddayLayout1;
                        } else if (i == 1) {
                            endLayout = holder.contentLayout;
                            actionButton = holder.callButton;
                            contentText = holder.secondTitleText;
                            rewardText = holder.fifthTitleText;
                            bannerImage = holder.iconImage;
                            cttRow = holder.secondRowLayout;
                            periodText = holder.secondDateText;
                            ddayLayout = ddayLayout2;
                        } else if (i == 2) {
                            endLayout = holder.itemLayout;
                            actionButton = holder.closeButton;
                            contentText = holder.thirdTitleText;
                            rewardText = holder.titleText;
                            bannerImage = holder.badgeImage;
                            cttRow = holder.thirdRowLayout;
                            periodText = holder.thirdDateText;
                            ddayLayout = ddayLayout3;
                        } else {
                            bannerImage = null;
                            periodText = null;
                            cttRow = null;
                            ddayLayout = null;
                            actionButton = null;
                            contentText = null;
                            endLayout = null;
                            rewardText = null;
                        }

                        if (!TextUtils.isEmpty(inf.getPrmnEndDt())) {
                            if (inf.getPrmnEndDt().equals("Y")) {
                                endLayout.setVisibility(View.VISIBLE);
                                actionButton.setVisibility(View.GONE);
                            } else {
                                endLayout.setVisibility(View.GONE);
                                actionButton.setVisibility(View.GONE);
                                bannerImage.setOnClickListener(holder);
                            }
                        }

                        if (inf.getPrmnEndYn().equals("Y")) {
                            periodText.setVisibility(View.GONE);
                        } else {
                            periodText.setText(Utility.formatDateRange(inf.getPrmnStrtDt(), inf.getPrmnEndDt()));
                            periodText.setVisibility(View.VISIBLE);
                        }

                        if (!TextUtils.isEmpty(inf.getPrmnCtt())) {
                            cttRow.setVisibility(View.VISIBLE);
                            contentText.setText(inf.getPrmnCtt());
                        } else {
                            cttRow.setVisibility(View.GONE);
                        }

                        if ("0".equals(inf.getRwdAmt())) {
                            rewardText.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(inf.getRwdAmt())) {
                            rewardText.setText(inf.getRwdAmt());
                        } else {
                            rewardText.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(inf.getPrmnEndDt())) {
                            // Set before the count so the range check can hide it. With no try
                            // here, a parse failure leaves the row visible and ends the whole
                            // call.
                            ddayLayout.setVisibility(View.VISIBLE);
                            String str = inf.getPrmnEndDt();
                            Date today = new Date();
                            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                            String date = df.format(today);
                            int dday = daysBetween(str, date, df);
                            if (dday > 0 && dday <= 15) {
                                String end = String.valueOf(dday);
                                if (i == 0) {
                                    ddayLayout1.setVisibility(View.VISIBLE);
                                    holder.fourthDateText.setText("D - " + end);
                                } else if (i == 1) {
                                    ddayLayout2.setVisibility(View.VISIBLE);
                                    holder.fifthDateText.setText("D - " + end);
                                } else if (i == 2) {
                                    ddayLayout3.setVisibility(View.VISIBLE);
                                    holder.sixthDateText.setText("D - " + end);
                                }

                            } else {
                                if (i == 0) {
                                    ddayLayout1.setVisibility(View.GONE);
                                } else if (i == 1) {
                                    ddayLayout2.setVisibility(View.GONE);
                                } else if (i == 2) {
                                    ddayLayout3.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            ddayLayout.setVisibility(View.GONE);
                        }

                        // Indices 1 and 2 load image number 4, while index 0 loads image number 2.
                        String uri = inf.getPrmnImgFilemngNo4();
                        if (i == 0) {
                            uri = inf.getPrmnImgFilemngNo2();
                        }
                        if (!TextUtils.isEmpty(uri) && !uri.equals("null")) {
                            uri = CommonConstant.urlEventDownloadFile + uri;
                            Glide.with(holder.activity)
                                    .load(uri)
                                    .apply(new AppRequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(2131231082))
                                    .into(bannerImage);
                        }
                    }
                }
                break;
            }
            case 11: {
                if (message.what == 100) {
                    // Same flow as kind 10, with no try around the count. Index 2 loads image
                    // number 3 instead of number 4, and a different placeholder is used.
                    EventPromotionViewHolder holder = (EventPromotionViewHolder) target;
                    for (int i = 0; i < holder.eventItems.size(); i++) {
                        EventMainPrmnInf inf = (EventMainPrmnInf) holder.eventItems.get(i);
                        View ddayLayout3 = holder.sixthRowLayout;
                        View ddayLayout2 = holder.fifthRowLayout;
                        View ddayLayout1 = holder.fourthRowLayout;
                        View endLayout;
                        TextView periodText;
                        View cttRow;
                        ImageView bannerImage;
                        TextView rewardText;
                        TextView contentText;
                        View actionButton;
                        View ddayLayout;

                        if (i == 0) {
                            endLayout = holder.seventhRowLayout;
                            actionButton = holder.shareButton;
                            contentText = holder.firstTitleText;
                            rewardText = holder.fourthTitleText;
                            bannerImage = holder.promoImage;
                            cttRow = holder.firstRowLayout;
                            periodText = holder.firstDateText;
                            ddayLayout = ddayLayout1;
                        } else if (i == 1) {
                            endLayout = holder.contentLayout;
                            actionButton = holder.callButton;
                            contentText = holder.secondTitleText;
                            rewardText = holder.fifthTitleText;
                            bannerImage = holder.iconImage;
                            cttRow = holder.secondRowLayout;
                            periodText = holder.secondDateText;
                            ddayLayout = ddayLayout2;
                        } else if (i == 2) {
                            endLayout = holder.itemLayout;
                            actionButton = holder.closeButton;
                            contentText = holder.thirdTitleText;
                            rewardText = holder.titleText;
                            bannerImage = holder.badgeImage;
                            cttRow = holder.thirdRowLayout;
                            periodText = holder.thirdDateText;
                            ddayLayout = ddayLayout3;
                        } else {
                            endLayout = null;
                            periodText = null;
                            cttRow = null;
                            ddayLayout = null;
                            actionButton = null;
                            contentText = null;
                            rewardText = null;
                            bannerImage = null;
                        }

                        if (!TextUtils.isEmpty(inf.getPrmnEndDt())) {
                            if (inf.getPrmnEndDt().equals("Y")) {
                                endLayout.setVisibility(View.VISIBLE);
                                actionButton.setVisibility(View.GONE);
                            } else {
                                endLayout.setVisibility(View.GONE);
                                actionButton.setVisibility(View.GONE);
                                bannerImage.setOnClickListener(holder);
                            }
                        }

                        if (inf.getPrmnEndYn().equals("Y")) {
                            periodText.setVisibility(View.GONE);
                        } else {
                            periodText.setText(Utility.formatDateRange(inf.getPrmnStrtDt(), inf.getPrmnEndDt()));
                            periodText.setVisibility(View.VISIBLE);
                        }

                        if (!TextUtils.isEmpty(inf.getPrmnCtt())) {
                            cttRow.setVisibility(View.VISIBLE);
                            contentText.setText(inf.getPrmnCtt());
                        } else {
                            cttRow.setVisibility(View.GONE);
                        }

                        if ("0".equals(inf.getRwdAmt())) {
                            rewardText.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(inf.getRwdAmt())) {
                            rewardText.setText(inf.getRwdAmt());
                        } else {
                            rewardText.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(inf.getPrmnEndDt())) {
                            ddayLayout.setVisibility(View.VISIBLE);
                            String str = inf.getPrmnEndDt();
                            Date today = new Date();
                            SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                            String date = df.format(today);
                            int dday = daysBetween(str, date, df);
                            if (dday > 0 && dday <= 15) {
                                String end = String.valueOf(dday);
                                if (i == 0) {
                                    ddayLayout1.setVisibility(View.VISIBLE);
                                    // Only this kind also makes fourthDateText itself visible for
                                    // index 0, in addition to its row.
                                    TextView ddayText = holder.fourthDateText;
                                    ddayText.setVisibility(View.VISIBLE);
                                    ddayText.setText("D - " + end);
                                } else if (i == 1) {
                                    ddayLayout2.setVisibility(View.VISIBLE);
                                    holder.fifthDateText.setText("D - " + end);
                                } else if (i == 2) {
                                    ddayLayout3.setVisibility(View.VISIBLE);
                                    holder.sixthDateText.setText("D - " + end);
                                }

                            } else {
                                if (i == 0) {
                                    ddayLayout1.setVisibility(View.GONE);
                                } else if (i == 1) {
                                    ddayLayout2.setVisibility(View.GONE);
                                } else if (i == 2) {
                                    ddayLayout3.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            ddayLayout.setVisibility(View.GONE);
                        }

                        // Indices 0 and 1 load image number 4, and index 2 loads image number 3.
                        String uri = inf.getPrmnImgFilemngNo4();
                        if (i == 2) {
                            uri = inf.getPrmnImgFilemngNo3();
                        }
                        if (!TextUtils.isEmpty(uri) && !uri.equals("null")) {
                            uri = CommonConstant.urlEventDownloadFile + uri;
                            Glide.with(holder.activity)
                                    .load(uri)
                                    .apply(new AppRequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(2131231084))
                                    .into(bannerImage);
                        }
                    }
                }
                break;
            }
            case 12: {
                if (message.what == 100) {
                    // Same holder as kinds 9 to 11, but here the presence of content also drives
                    // the badge row, and the count is wrapped in a try as in kind 9.
                    EventPromotionViewHolder holder = (EventPromotionViewHolder) target;
                    for (int i = 0; i < holder.eventItems.size(); i++) {
                        EventMainPrmnInf inf = (EventMainPrmnInf) holder.eventItems.get(i);
                        View ddayLayout3 = holder.sixthRowLayout;
                        View ddayLayout2 = holder.fifthRowLayout;
                        View ddayLayout1 = holder.fourthRowLayout;
                        View endLayout;
                        TextView periodText;
                        View cttRow;
                        ImageView bannerImage;
                        TextView rewardText;
                        TextView contentText;
                        View actionButton;
                        View ddayLayout;

                        if (i == 0) {
                            endLayout = holder.seventhRowLayout;
                            actionButton = holder.shareButton;
                            contentText = holder.firstTitleText;
                            rewardText = holder.fourthTitleText;
                            bannerImage = holder.promoImage;
                            cttRow = holder.firstRowLayout;
                            periodText = holder.firstDateText;
                            ddayLayout = ddayLayout1;
                        } else if (i == 1) {
                            endLayout = holder.contentLayout;
                            actionButton = holder.callButton;
                            contentText = holder.secondTitleText;
                            rewardText = holder.fifthTitleText;
                            bannerImage = holder.iconImage;
                            cttRow = holder.secondRowLayout;
                            periodText = holder.secondDateText;
                            ddayLayout = ddayLayout2;
                        } else if (i == 2) {
                            endLayout = holder.itemLayout;
                            actionButton = holder.closeButton;
                            contentText = holder.thirdTitleText;
                            rewardText = holder.titleText;
                            bannerImage = holder.badgeImage;
                            cttRow = holder.thirdRowLayout;
                            periodText = holder.thirdDateText;
                            ddayLayout = ddayLayout3;
                        } else {
                            endLayout = null;
                            periodText = null;
                            cttRow = null;
                            ddayLayout = null;
                            actionButton = null;
                            contentText = null;
                            rewardText = null;
                            bannerImage = null;
                        }

                        if (!TextUtils.isEmpty(inf.getPrmnEndDt())) {
                            if (inf.getPrmnEndDt().equals("Y")) {
                                endLayout.setVisibility(View.VISIBLE);
                                actionButton.setVisibility(View.GONE);
                            } else {
                                endLayout.setVisibility(View.GONE);
                                actionButton.setVisibility(View.GONE);
                                bannerImage.setOnClickListener(holder);
                            }
                        }

                        if (inf.getPrmnEndYn().equals("Y")) {
                            periodText.setVisibility(View.GONE);
                        } else {
                            periodText.setText(Utility.formatDateRange(inf.getPrmnStrtDt(), inf.getPrmnEndDt()));
                            periodText.setVisibility(View.VISIBLE);
                        }

                        // ddayLayout follows content, shown with content and hidden without it.
                        // The count block below runs afterwards and overrides that whenever an end
                        // date exists and the count succeeds.
                        if (!TextUtils.isEmpty(inf.getPrmnCtt())) {
                            cttRow.setVisibility(View.VISIBLE);
                            ddayLayout.setVisibility(View.VISIBLE);
                            contentText.setText(inf.getPrmnCtt());
                        } else {
                            cttRow.setVisibility(View.GONE);
                            ddayLayout.setVisibility(View.GONE);
                        }

                        if ("0".equals(inf.getRwdAmt())) {
                            rewardText.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(inf.getRwdAmt())) {
                            rewardText.setText(inf.getRwdAmt());
                        } else {
                            rewardText.setVisibility(View.GONE);
                        }

                        // No VISIBLE is forced before the count in this kind, so if daysBetween
                        // throws, the row keeps whatever the content step left.
                        if (!TextUtils.isEmpty(inf.getPrmnEndDt())) {
                            String str = inf.getPrmnEndDt();
                            try {
                                Date today = new Date();
                                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                                String date = df.format(today);
                                int dday = daysBetween(str, date, df);
                                if (dday > 0 && dday <= 15) {
                                    String end = String.valueOf(dday);
                                    if (i == 0) {
                                        ddayLayout1.setVisibility(View.VISIBLE);
                                        holder.fourthDateText.setText("D - " + end);
                                    } else if (i == 1) {
                                        ddayLayout2.setVisibility(View.VISIBLE);
                                        holder.fifthDateText.setText("D - " + end);
                                    } else if (i == 2) {
                                        ddayLayout3.setVisibility(View.VISIBLE);
                                        holder.sixthDateText.setText("D - " + end);
                                    }

                                } else {
                                    if (i == 0) {
                                        ddayLayout1.setVisibility(View.GONE);
                                    } else if (i == 1) {
                                        ddayLayout2.setVisibility(View.GONE);
                                    } else if (i == 2) {
                                        ddayLayout3.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            // A missing end date hides the row, even if the content step just
                            // showed it.
                            ddayLayout.setVisibility(View.GONE);
                        }

                        // Index 0 loads image number 3, and the other indices load image number 4.
                        String uri = inf.getPrmnImgFilemngNo4();
                        if (i == 0) {
                            uri = inf.getPrmnImgFilemngNo3();
                        }
                        if (!TextUtils.isEmpty(uri) && !uri.equals("null")) {
                            uri = CommonConstant.urlEventDownloadFile + uri;
                            Glide.with(holder.activity)
                                    .load(uri)
                                    .apply(new AppRequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                                            .placeholder(2131231083))
                                    .into(bannerImage);
                        }
                    }
                }
                break;
            }
            case 13: {
                if (message.what == 100) {
                    // Binds up to four entries of eventList into an EventPromotionHolder, in the
                    // same step order as kind 9. rltPromotion5 to rltPromotion8 are the badge
                    // rows, and promoStatus1 to promoStatus4 hold their labels.
                    EventPromotionHolder holder = (EventPromotionHolder) target;
                    for (int i = 0; i < holder.eventList.size(); i++) {
                        EventMainPrmnInf inf = (EventMainPrmnInf) holder.eventList.get(i);
                        View ddayLayout4 = holder.rltPromotion8;
                        View ddayLayout3 = holder.rltPromotion7;
                        View ddayLayout2 = holder.rltPromotion6;
                        View ddayLayout1 = holder.rltPromotion5;
                        View endLayout;
                        ImageView bannerImage;
                        View contentRow;
                        TextView periodText;
                        TextView rewardText;
                        TextView contentText;
                        View actionButton;
                        View ddayLayout;

                        // Each of indices 0 to 3 maps to its own button, title, date, image and
                        // content row. The reward text is promoTitle5 or promoTitle6 for indices 0
                        // and 1, but promoDate5 or promoDate6 for indices 2 and 3.
                        if (i == 0) {
                            endLayout = holder.rltPromotion9;
                            actionButton = holder.promoBtn1;
                            contentText = holder.promoTitle1;
                            rewardText = holder.promoTitle5;
                            bannerImage = holder.promoImg1;
                            contentRow = holder.rltPromotion1;
                            periodText = holder.promoDate1;
                            ddayLayout = ddayLayout1;
                        } else if (i == 1) {
                            endLayout = holder.frmPromotion1;
                            actionButton = holder.promoBtn2;
                            contentText = holder.promoTitle2;
                            rewardText = holder.promoTitle6;
                            bannerImage = holder.promoImg2;
                            contentRow = holder.rltPromotion2;
                            periodText = holder.promoDate2;
                            ddayLayout = ddayLayout2;
                        } else if (i == 2) {
                            endLayout = holder.frmPromotion2;
                            actionButton = holder.promoBtn3;
                            contentText = holder.promoTitle3;
                            rewardText = holder.promoDate5;
                            bannerImage = holder.promoImg3;
                            contentRow = holder.rltPromotion3;
                            periodText = holder.promoDate3;
                            ddayLayout = ddayLayout3;
                        } else if (i == 3) {
                            endLayout = holder.rltPromotion;
                            actionButton = holder.promoBtn4;
                            contentText = holder.promoTitle4;
                            rewardText = holder.promoDate6;
                            bannerImage = holder.promoImg4;
                            contentRow = holder.rltPromotion4;
                            periodText = holder.promoDate4;
                            ddayLayout = ddayLayout4;
                        } else {
                            endLayout = null;
                            bannerImage = null;
                            rewardText = null;
                            contentRow = null;
                            periodText = null;
                            ddayLayout = null;
                            actionButton = null;
                            contentText = null;
                        }

                        if (!TextUtils.isEmpty(inf.getPrmnEndDt())) {
                            if (inf.getPrmnEndDt().equals("Y")) {
                                endLayout.setVisibility(View.VISIBLE);
                                actionButton.setVisibility(View.GONE);
                            } else {
                                endLayout.setVisibility(View.GONE);
                                actionButton.setVisibility(View.GONE);
                                bannerImage.setOnClickListener(holder);
                            }
                        }

                        if (inf.getPrmnEndYn().equals("Y")) {
                            periodText.setVisibility(View.GONE);
                        } else {
                            periodText.setText(Utility.formatDateRange(inf.getPrmnStrtDt(), inf.getPrmnEndDt()));
                            periodText.setVisibility(View.VISIBLE);
                        }

                        if (!TextUtils.isEmpty(inf.getPrmnCtt())) {
                            contentRow.setVisibility(View.VISIBLE);
                            contentText.setText(inf.getPrmnCtt());
                        } else {
                            contentRow.setVisibility(View.GONE);
                        }

                        if ("0".equals(inf.getRwdAmt())) {
                            rewardText.setVisibility(View.GONE);
                        } else if (!TextUtils.isEmpty(inf.getRwdAmt())) {
                            rewardText.setText(inf.getRwdAmt());
                        } else {
                            rewardText.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(inf.getPrmnEndDt())) {
                            // Shown first so the try can hide it when the count is out of range.
                            // If the count throws, the empty catch leaves the row visible.
                            ddayLayout.setVisibility(View.VISIBLE);
                            String str = inf.getPrmnEndDt();
                            try {
                                Date today = new Date();
                                SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
                                String date = df.format(today);
                                int dday = daysBetween(str, date, df);
                                if (dday > 0 && dday <= 15) {
                                    String end = String.valueOf(dday);
                                    // The label follows the index, from promoStatus1 up to
                                    // promoStatus4. For example, 5 days left on index 3 shows "D -
                                    // 5" in promoStatus4 inside rltPromotion8.
                                    if (i == 0) {
                                        ddayLayout1.setVisibility(View.VISIBLE);
                                        holder.promoStatus1.setText("D - " + end);
                                    } else if (i == 1) {
                                        ddayLayout2.setVisibility(View.VISIBLE);
                                        holder.promoStatus2.setText("D - " + end);
                                    } else if (i == 2) {
                                        ddayLayout3.setVisibility(View.VISIBLE);
                                        holder.promoStatus3.setText("D - " + end);
                                    } else if (i == 3) {
                                        ddayLayout4.setVisibility(View.VISIBLE);
                                        holder.promoStatus4.setText("D - " + end);
                                    }

                                } else {
                                    if (i == 0) {
                                        ddayLayout1.setVisibility(View.GONE);
                                    } else if (i == 1) {
                                        ddayLayout2.setVisibility(View.GONE);
                                    } else if (i == 2) {
                                        ddayLayout3.setVisibility(View.GONE);
                                    } else if (i == 3) {
                                        ddayLayout4.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            ddayLayout.setVisibility(View.GONE);
                        }


                        // Every index loads image number 4, and this kind applies centerCrop after
                        // the placeholder.
                        String uri = inf.getPrmnImgFilemngNo4();
                        if (!TextUtils.isEmpty(uri) && !uri.equals("null")) {
                            uri = CommonConstant.urlEventDownloadFile + uri;
                            Glide.with(holder.activity).load(uri).apply(new AppRequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(2131231084).centerCrop()).into(bannerImage);
                        }

                    }
                }
                break;
            }
            case 14: {
                // what 1 passes message.obj to onFrameReady and reports the message consumed. what
                // 2 clears that Target through requestManager and, like every other code, leaves
                // through break with false.
                Object loader = target;
                if (message.what == 1) {
                    invoke(loader, "onFrameReady", message.obj);
                    return true;
                }
                if (message.what == 2) {
                    Target frame = (Target) message.obj;
                    ((RequestManager) field(loader, "requestManager")).clear(frame);
                }
                break;
            }
            case 15: {
                // Both recognised codes run under a lock on the supervisor's map, so reading and
                // removing the entry for a key happen as one step. target is play-services'
                // package-private GmsClientSupervisor (zzs), each entry its connection (zzp).
                Object supervisor = target;
                // what 0 removes the connection for one key, but only when the connection's own
                // zzb map is empty. A non-empty zzb leaves everything in place. If zzd is true,
                // the service is unbound first and zzd and zzc are reset to false and 2. With zzd
                // false, the entry is removed without unbinding.
                if (message.what == 0) {
                    synchronized (field(supervisor, "zzb")) {
                        zzo key = (zzo) message.obj;
                        // message.obj must be a zzo, since the supervisor's zzb map is keyed by
                        // it. A key with no entry does nothing apart from the message being
                        // consumed.
                        Object connection = ((HashMap) field(supervisor, "zzb")).get(key);
                        if (connection != null && ((Map) field(connection, "zzb")).isEmpty()) {
                            if ((Boolean) field(connection, "zzd")) {
                                // Before unbinding, queued what 1 messages whose obj is this same
                                // zzf key object are removed from the handler held by the
                                // connection's zza owner. As a result, no pending what 1 for that
                                // key is left in that queue.
                                zzo connectionKey = field(connection, "zzf");
                                ((Handler) field(field(connection, "zza"), "zzd")).removeMessages(1, connectionKey);
                                // unbindService is called on the owner's ConnectionTracker with
                                // the owner's zzc and this connection, which is itself the
                                // ServiceConnection.
                                Object owner = field(connection, "zza");
                                ((ConnectionTracker) field(owner, "zzf")).unbindService(field(owner, "zzc"), (ServiceConnection) connection);
                                // zzd and zzc are written only after the unbind call returns. An
                                // exception from unbind leaves them unchanged, skips the map
                                // removal, and propagates out of the lock.
                                setField(connection, "zzd", false);
                                setField(connection, "zzc", 2);
                            }
                            ((HashMap) field(supervisor, "zzb")).remove(key);
                        }
                    }
                    // what 0 reports the message consumed on every path, including a missing key
                    // and a connection left in place.
                    return true;
                }
                if (message.what == 1) {
                    synchronized (field(supervisor, "zzb")) {
                        zzo key = (zzo) message.obj;
                        Object connection = ((HashMap) field(supervisor, "zzb")).get(key);
                        // what 1 acts only on a connection whose zzc still equals 3. Any other
                        // value, or a missing entry, does nothing, and the message is consumed
                        // either way.
                        if (connection != null && (Integer) field(connection, "zzc") == 3) {
                            String valueOf = String.valueOf(key);
                            // The capacity is the key text's length plus 47, the exact length of
                            // the literal prefix appended next, so the builder holds the whole
                            // message without growing.
                            StringBuilder stringBuilder = new StringBuilder(valueOf.length() + 47);
                            stringBuilder.append("Timeout waiting for ServiceConnection callback ");
                            stringBuilder.append(valueOf);
                            // Passing a new Exception makes Log.e record a stack trace alongside
                            // the message.
                            Log.e("GmsClientSupervisor", stringBuilder.toString(), new Exception());
                            // The component name comes from the first non-null of the connection's
                            // zzg, the key's zza(), and a new ComponentName built from the key's
                            // zzc() with the class name "unknown". Preconditions.checkNotNull
                            // throws NullPointerException when zzc() is null as well. The
                            // connection's onServiceDisconnected is then called directly, still
                            // inside the map lock.
                            ComponentName componentName = field(connection, "zzg");
                            if (componentName == null) {
                                componentName = key.zza();
                            }
                            if (componentName == null) {
                                String str2 = key.zzc();
                                Preconditions.checkNotNull(str2);
                                componentName = new ComponentName(str2, "unknown");
                            }
                            ((ServiceConnection) connection).onServiceDisconnected(componentName);
                        }
                    }
                    return true;
                }
                // Any other what code falls through to return false.
                break;
            }
            case 16:
                // what 100 shows the notice list's progress bar and what 200 hides it. Other codes
                // are ignored, and the branch returns false.
                if (message.what == 100) {
                    ((ActivityNotiList) target).showProgressBar();
                } else if (message.what == 200) {
                    ((ActivityNotiList) target).dismissProgressBar();
                }
                break;
            case 17:
                // Same progress-bar toggle for the timeline screen: 100 shows it, 200 hides it,
                // and the result is false in every case.
                if (message.what == 100) {
                    ((ActivityTimeLine) target).showProgressBar();
                } else if (message.what == 200) {
                    ((ActivityTimeLine) target).dismissProgressBar();
                }
                break;
            default:
                // Steps through the popup queue, one popup per message, for any kind not listed
                // above. A null popupList returns false and leaves popupIndex unchanged. Otherwise
                // popupIndex advances by one whether or not a popup was shown. With two popups and
                // index 0, the first message shows entry 0 and moves to 1, and the second shows
                // entry 1 and moves to 2. Later messages show nothing but keep counting to 3, 4
                // and so on, still returning true.
                if (((PopupHelper) target).popupList == null) {
                    return false;
                }
                // show the next queued popup, if any
                if (((PopupHelper) target).popupIndex < ((PopupHelper) target).popupList.size()) {
                    Utility.logError("test : dismissDialog");
                    Utility.logError("test : dismissDialog2");
                    ((PopupHelper) target).showPopup((PopupModel) ((PopupHelper) target).popupList.get(((PopupHelper) target).popupIndex));
                }
                ((PopupHelper) target).popupIndex++;
                return true;
        }
        // Every break above reaches this line, so those branches report the message unconsumed and
        // the Handler's own handleMessage also sees it.
        return false;
    }

    /**
     * Returns the signed number of whole days from today to endDate, with both strings in df's
     * pattern. Both parse to local midnight; the millisecond difference is divided by
     * DateUtils.DAY_IN_MILLIS (86,400,000) and rounded. Rounding absorbs the 23- or 25-hour day
     * around a daylight-saving change: 82,800,000 ms gives 0.958, which rounds to 1. A past end
     * date gives a negative result. SimpleDateFormat is lenient by default, so a month value of 13
     * rolls into the following year instead of failing.
     */
    private static int daysBetween(String endDate, String today, SimpleDateFormat df) {
        try {
            long diff = df.parse(endDate).getTime() - df.parse(today).getTime();
            return (int) Math.round(diff / (double) DateUtils.DAY_IN_MILLIS);
        } catch (ParseException e) {
            // The checked ParseException is rethrown as the unchecked NumberFormatException
            // carrying the unparsed endDate. Callers therefore need no throws clause, and the
            // catch-all try blocks in kinds 9, 12 and 13 catch it as an Exception.
            throw new NumberFormatException(endDate);
        }
    }
}
