/*
 * Binds a row of promotion entries to a recycler item and routes taps on its first three rows to
 * the matching promotion. onBindView casts the bound object to RecyclerData, keeps that object's
 * promotion list in eventItems and then posts a message with what 100 to handler. onClick later
 * reads entries 0 to 2 of that list, so a row has to be bound before any tap on it. For a tapped
 * entry, an end flag of "Y" shows a toast. Otherwise the entry's attachment flag and URL type code
 * pick one of three targets: the in-app detail screen built from the promotion number, the same
 * screen loading the entry's button URL, or an outside ACTION_VIEW intent. activity and handler
 * are public fields that are never assigned here, so whoever creates the holder must fill them
 * before binding or clicking.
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

import java.util.List;

/**
 * RecyclerView row holder that is also its own click listener. onBindView writes eventItems and
 * onClick reads it, so the two methods share that field and must run in that order for a given
 * row.
 */
public final class EventPromotionViewHolder extends BaseViewHolder implements View.OnClickListener {

    /**
     * All four TYPE_ constants equal 0, so a holder built with any of them takes the TYPE_DEFAULT
     * branch in both switches. The branches for 1 and 2 are reached only by passing those literal
     * values to the constructor.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_PRIMARY = 0;
    public static final int TYPE_SECONDARY = 0;
    public static final int TYPE_TERTIARY;

    static {
        // TYPE_TERTIARY is assigned in a static block rather than by an initializer, so it is not
        // a constant expression. Unlike the three constants above, it cannot be used as a switch
        // case label.
        TYPE_TERTIARY = 0;
    }

    /**
     * Fixed at construction and switched on by both onBindView and onClick. 0 selects the first
     * case and 1 and 2 select their own cases; any other value, such as 7 or -1, lands in default.
     */
    public final int viewType;
    /**
     * Null until the first onBindView; after that it holds the list taken from RecyclerData.
     * onClick indexes it at 0, 1 or 2, so a tap on the third row needs at least three entries, or
     * get(2) throws IndexOutOfBoundsException.
     */
    public List<EventMainPrmnInf> eventItems;

    /**
     * None of these public view references is assigned in this class; the creator sets them after
     * inflating itemView.
     */
    public RelativeLayout contentLayout;
    public RelativeLayout itemLayout;

    public TextView titleText;
    public TextView firstDateText;
    public TextView secondDateText;
    public TextView thirdDateText;
    public TextView fourthDateText;
    public TextView fifthDateText;
    public TextView sixthDateText;

    public ImageView promoImage;
    public ImageView iconImage;


    /**
     * The Context for every Intent, Toast and getString in onClick, and the object that starts
     * each screen. It is not assigned here, so it has to be set before the first tap, or the click
     * throws NullPointerException.
     */
    public Activity activity;
    public ImageButton shareButton;
    public ImageButton callButton;
    public ImageButton closeButton;
    public ImageView badgeImage;

    /**
     * Receives the message posted at the end of each onBindView. It is not assigned here, so it
     * must be non-null before binding.
     */
    public Handler handler;

    /**
     * onClick matches only the ids of the first three rows. A click from a view with any other id,
     * including the fourth to seventh rows, falls out of the inner switch and does nothing. This
     * class does not register itself as any view's click listener, so that has to be done
     * elsewhere for onClick to run.
     */
    public RelativeLayout firstRowLayout;
    public RelativeLayout secondRowLayout;
    public RelativeLayout thirdRowLayout;
    public RelativeLayout fourthRowLayout;
    public RelativeLayout fifthRowLayout;
    public RelativeLayout sixthRowLayout;
    public RelativeLayout seventhRowLayout;

    public TextView firstTitleText;
    public TextView secondTitleText;
    public TextView thirdTitleText;
    public TextView fourthTitleText;
    public TextView fifthTitleText;

    /**
     * The constructor assigns only viewType; the view fields, activity and handler are left for
     * the creator to set.
     */
    public EventPromotionViewHolder(View itemView, int viewType) {
        super(itemView);
        this.viewType = viewType;
    }

    @Override
    public final void onBindView(Object vo, Context context, int pos) {
        RecyclerData recyclerData;
        Message message;
        // The four cases store the same list and send the same message. Cases 2 and default call
        // getListType after sending rather than before.
        switch (viewType) {
            case TYPE_DEFAULT:
                recyclerData = (RecyclerData) vo;
                // This assignment keeps the reference the getter returns. Binding the holder to
                // another row replaces it, so onClick acts on the list of the most recently bound
                // row.
                eventItems = recyclerData.getEventMainPrmnInf();

                recyclerData.getListType();


                // A new Message with what 100 goes to handler on every bind, so binding the same
                // row twice posts two messages.
                message = new Message();
                message.what = 100;
                // If handler was never set, this throws NullPointerException after eventItems has
                // already been replaced.
                handler.sendMessage(message);
                break;

            // View type 1 repeats the steps of the 0 case: cast, store the list, call getListType
            // and post what 100.
            case 1:
                recyclerData = (RecyclerData) vo;
                eventItems = recyclerData.getEventMainPrmnInf();
                recyclerData.getListType();
                message = new Message();
                message.what = 100;
                handler.sendMessage(message);

                break;

            // View type 2 posts the message before calling getListType; the list is still stored
            // before the post.
            case 2:
                recyclerData = (RecyclerData) vo;
                eventItems = recyclerData.getEventMainPrmnInf();
                message = new Message();
                message.what = 100;
                handler.sendMessage(message);
                recyclerData.getListType();
                break;

            // Any viewType other than 0, 1 or 2 ends here with the same cast, store and post as
            // case 2.
            default:
                recyclerData = (RecyclerData) vo;
                eventItems = recyclerData.getEventMainPrmnInf();
                message = new Message();
                message.what = 100;
                handler.sendMessage(message);

                recyclerData.getListType();
                break;
        }

    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        // All four viewType cases contain the same row handling, so changing one row's behavior
        // means repeating the change in each case to keep the types consistent.
        switch (viewType) {
            case TYPE_DEFAULT:

                // Row ids map to list positions: firstRowLayout to index 0, secondRowLayout to 1
                // and thirdRowLayout to 2.
                switch (v.getId()) {
                    case R.id.firstRowLayout:
                        // An ended promotion stops here: only the toast is shown and no screen
                        // opens, whatever the other flags hold.
                        if (eventItems.get(0).getPrmnEndYn().equals("Y")) // 종료된 프로모션
                            Toast.makeText(activity, R.string.event_imposible_prmn, Toast.LENGTH_SHORT).show();

                        else {

                            // The attachment flag is checked before the URL type code. An entry
                            // with flag "Y" and code "04" therefore still opens the in-app detail
                            // page rather than an outside view. An empty flag counts the same as
                            // "Y".
                            if ((eventItems.get(0).getEvntDtlApnFileUseYn().equals("Y") || eventItems.get(0).getEvntDtlApnFileUseYn().equals(""))) {
                                // Explicit intent to ActivityEventDetail; the values travel under
                                // the extra keys wvTitle, wvLoadUrl, wvCtt and wvImgFileMngNo.
                                intent = new Intent(activity, ActivityEventDetail.class);

                                // In every in-app branch the title comes from the string resource
                                // wv_event_title, never from the promotion entry.
                                intent.putExtra("wvTitle", activity.getString(R.string.wv_event_title));
                                // The promotion number is joined to urlEventDetail by string
                                // concatenation. A number of "P1" gives urlEventDetail followed
                                // by "P1". A null number does not fail here; it gives the prefix
                                // followed by the text "null".
                                intent.putExtra("wvLoadUrl", CommonConstant.urlEventDetail + eventItems.get(0).getPrmnNo());
                                // wvCtt takes getPrmnCtt directly, with no URL prefix added.
                                intent.putExtra("wvCtt", eventItems.get(0).getPrmnCtt());
                                // urlEventDownloadFile is put in front of the management number in both
                                // in-app branches. As with the load URL, a null number becomes the
                                // text "null" instead of throwing.
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(0).getPrmnImgFilemngNo4());
                                // startActivity runs at most once per click, and the holder
                                // records nothing about which promotion was opened.
                                activity.startActivity(intent);
                            } else if (eventItems.get(0).getInaotUrlDvCd().equals("03")) {
                                // Reached only when the attachment flag is neither "Y" nor "".
                                // Code "03" opens the same in-app screen but loads
                                // getEvntDtlBtnUrl as is, without the urlEventDetail prefix. Code
                                // "04", checked next, hands that URL to ACTION_VIEW so another app
                                // opens it.
                                intent = new Intent(activity, ActivityEventDetail.class);
                                intent.putExtra("wvTitle", activity.getString(R.string.wv_event_title));
                                // Example: attachment flag "N", code "03" and button URL U give
                                // wvLoadUrl equal to U exactly. The first branch would instead
                                // have built urlEventDetail followed by the promotion number.
                                intent.putExtra("wvLoadUrl", eventItems.get(0).getEvntDtlBtnUrl());
                                intent.putExtra("wvCtt", eventItems.get(0).getPrmnCtt());
                                // The image extra still uses urlEventDownloadFile plus the fourth
                                // image file number, so both in-app branches pass the same image
                                // value for a given entry.
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(0).getPrmnImgFilemngNo4());
                                activity.startActivity(intent);
                            } else if (eventItems.get(0).getInaotUrlDvCd().equals("04"))
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eventItems.get(0).getEvntDtlBtnUrl())));
                        }
                        // With attachment flag "N" and any code other than "03" or "04", such as
                        // "05", no branch matches and the click ends here with no feedback. For
                        // "04", startActivity throws ActivityNotFoundException if no installed app
                        // handles the parsed URI.
                        break;
                    // Second row, index 1, follows the same rules as the first row. A list with
                    // only one entry throws IndexOutOfBoundsException at this get.
                    case R.id.secondRowLayout:
                        // Example: an entry 1 with end flag "N" and attachment flag "" skips the
                        // toast and takes the in-app branch below, just as "Y" would.
                        if (eventItems.get(1).getPrmnEndYn().equals("Y")) // 종료된 프로모션
                            Toast.makeText(activity, R.string.event_imposible_prmn, Toast.LENGTH_SHORT).show();
                        else {
                            if ((eventItems.get(1).getEvntDtlApnFileUseYn().equals("Y") || eventItems.get(1).getEvntDtlApnFileUseYn().equals(""))) {
                                intent = new Intent(activity, ActivityEventDetail.class);

                                intent.putExtra("wvTitle", activity.getString(R.string.wv_event_title));
                                intent.putExtra("wvLoadUrl", CommonConstant.urlEventDetail + eventItems.get(1).getPrmnNo());
                                intent.putExtra("wvCtt", eventItems.get(1).getPrmnCtt());
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(1).getPrmnImgFilemngNo4());
                                activity.startActivity(intent);
                            } else if (eventItems.get(1).getInaotUrlDvCd().equals("03")) {
                                intent = new Intent(activity, ActivityEventDetail.class);
                                intent.putExtra("wvTitle", activity.getString(R.string.wv_event_title));
                                intent.putExtra("wvLoadUrl", eventItems.get(1).getEvntDtlBtnUrl());
                                intent.putExtra("wvCtt", eventItems.get(1).getPrmnCtt());
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(1).getPrmnImgFilemngNo4());
                                activity.startActivity(intent);

                            } else if (eventItems.get(1).getInaotUrlDvCd().equals("04"))
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eventItems.get(1).getEvntDtlBtnUrl())));


                        }
                        break;
                    // Third row, index 2: eventItems needs at least three entries, and with
                    // exactly three this is the last valid position.
                    case R.id.thirdRowLayout:
                        if (eventItems.get(2).getPrmnEndYn().equals("Y")) // 종료된 프로모션
                            Toast.makeText(activity, R.string.event_imposible_prmn, Toast.LENGTH_SHORT).show();
                        else {
                            // The match is exact, so "y" or " Y" do not count as "Y" and fall
                            // through to the URL type code checks.
                            if ((eventItems.get(2).getEvntDtlApnFileUseYn().equals("Y") || eventItems.get(2).getEvntDtlApnFileUseYn().equals(""))) {
                                intent = new Intent(activity, ActivityEventDetail.class);

                                intent.putExtra("wvTitle", activity.getString(R.string.wv_event_title));
                                intent.putExtra("wvLoadUrl", CommonConstant.urlEventDetail + eventItems.get(2).getPrmnNo());
                                intent.putExtra("wvCtt", eventItems.get(2).getPrmnCtt());
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(2).getPrmnImgFilemngNo4());
                                activity.startActivity(intent);
                            } else if (eventItems.get(2).getInaotUrlDvCd().equals("03")) {
                                intent = new Intent(activity, ActivityEventDetail.class);
                                intent.putExtra("wvTitle", activity.getString(R.string.wv_event_title));
                                intent.putExtra("wvLoadUrl", eventItems.get(2).getEvntDtlBtnUrl());
                                intent.putExtra("wvCtt", eventItems.get(2).getPrmnCtt());
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(2).getPrmnImgFilemngNo4());
                                activity.startActivity(intent);

                            } else if (eventItems.get(2).getInaotUrlDvCd().equals("04"))
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eventItems.get(2).getEvntDtlBtnUrl())));

                        }
                        break;
                }

                // Ends the viewType 0 case. The row switch above has no default, so unknown ids
                // reach this break without acting.
                break;


            // View type 1 handles rows exactly as the 0 case does, mapping row ids to indices 0 to
            // 2.
            case 1:

                switch (v.getId()) {
                    case R.id.firstRowLayout:
                        // As in every case, the end flag is read first, so an ended promotion
                        // never reaches the attachment or URL checks.
                        if (eventItems.get(0).getPrmnEndYn().equals("Y")) // 종료된 프로모션
                            Toast.makeText(activity, R.string.event_imposible_prmn, Toast.LENGTH_SHORT).show();

                        else {

                            if ((eventItems.get(0).getEvntDtlApnFileUseYn().equals("Y") || eventItems.get(0).getEvntDtlApnFileUseYn().equals(""))) {
                                intent = new Intent(activity, ActivityEventDetail.class);

                                intent.putExtra("wvTitle", activity.getString(R.string.wv_event_title));
                                intent.putExtra("wvLoadUrl", CommonConstant.urlEventDetail + eventItems.get(0).getPrmnNo());
                                intent.putExtra("wvCtt", eventItems.get(0).getPrmnCtt());
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(0).getPrmnImgFilemngNo4());
                                activity.startActivity(intent);
                            } else if (eventItems.get(0).getInaotUrlDvCd().equals("03")) {
                                intent = new Intent(activity, ActivityEventDetail.class);
                                intent.putExtra("wvTitle", activity.getString(R.string.wv_event_title));
                                intent.putExtra("wvLoadUrl", eventItems.get(0).getEvntDtlBtnUrl());
                                intent.putExtra("wvCtt", eventItems.get(0).getPrmnCtt());
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(0).getPrmnImgFilemngNo4());
                                activity.startActivity(intent);
                            } else if (eventItems.get(0).getInaotUrlDvCd().equals("04"))
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eventItems.get(0).getEvntDtlBtnUrl())));
                        }
                        break;
                    case R.id.secondRowLayout:
                        if (eventItems.get(1).getPrmnEndYn().equals("Y")) // 종료된 프로모션
                            Toast.makeText(activity, R.string.event_imposible_prmn, Toast.LENGTH_SHORT).show();
                        else {
                            if ((eventItems.get(1).getEvntDtlApnFileUseYn().equals("Y") || eventItems.get(1).getEvntDtlApnFileUseYn().equals(""))) {
                                intent = new Intent(activity, ActivityEventDetail.class);

                                intent.putExtra("wvTitle", activity.getString(R.string.wv_event_title));
                                intent.putExtra("wvLoadUrl", CommonConstant.urlEventDetail + eventItems.get(1).getPrmnNo());
                                intent.putExtra("wvCtt", eventItems.get(1).getPrmnCtt());
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(1).getPrmnImgFilemngNo4());
                                activity.startActivity(intent);
                            } else if (eventItems.get(1).getInaotUrlDvCd().equals("03")) {
                                intent = new Intent(activity, ActivityEventDetail.class);
                                intent.putExtra("wvTitle", activity.getString(R.string.wv_event_title));
                                intent.putExtra("wvLoadUrl", eventItems.get(1).getEvntDtlBtnUrl());
                                intent.putExtra("wvCtt", eventItems.get(1).getPrmnCtt());
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(1).getPrmnImgFilemngNo4());
                                activity.startActivity(intent);

                            } else if (eventItems.get(1).getInaotUrlDvCd().equals("04"))
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eventItems.get(1).getEvntDtlBtnUrl())));


                        }
                        break;
                    // Each condition calls eventItems.get(2) again, so every check reads the entry
                    // from the list currently held in eventItems.
                    case R.id.thirdRowLayout:
                        if (eventItems.get(2).getPrmnEndYn().equals("Y")) // 종료된 프로모션
                            Toast.makeText(activity, R.string.event_imposible_prmn, Toast.LENGTH_SHORT).show();
                        else {
                            if ((eventItems.get(2).getEvntDtlApnFileUseYn().equals("Y") || eventItems.get(2).getEvntDtlApnFileUseYn().equals(""))) {
                                intent = new Intent(activity, ActivityEventDetail.class);

                                intent.putExtra("wvTitle", activity.getString(R.string.wv_event_title));
                                intent.putExtra("wvLoadUrl", CommonConstant.urlEventDetail + eventItems.get(2).getPrmnNo());
                                intent.putExtra("wvCtt", eventItems.get(2).getPrmnCtt());
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(2).getPrmnImgFilemngNo4());
                                activity.startActivity(intent);
                            } else if (eventItems.get(2).getInaotUrlDvCd().equals("03")) {
                                intent = new Intent(activity, ActivityEventDetail.class);
                                intent.putExtra("wvTitle", activity.getString(R.string.wv_event_title));
                                intent.putExtra("wvLoadUrl", eventItems.get(2).getEvntDtlBtnUrl());
                                intent.putExtra("wvCtt", eventItems.get(2).getPrmnCtt());
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(2).getPrmnImgFilemngNo4());
                                activity.startActivity(intent);

                            } else if (eventItems.get(2).getInaotUrlDvCd().equals("04"))
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eventItems.get(2).getEvntDtlBtnUrl())));

                        }
                        break;
                }


                break;


            // View type 2 repeats the same row handling a third time.
            case 2:

                switch (v.getId()) {
                    case R.id.firstRowLayout:
                        if (eventItems.get(0).getPrmnEndYn().equals("Y")) // 종료된 프로모션
                            Toast.makeText(activity, R.string.event_imposible_prmn, Toast.LENGTH_SHORT).show();

                        else {

                            // Example: entry 0 with end flag "N" and attachment flag "" opens
                            // ActivityEventDetail, with wvImgFileMngNo set to urlEventDownloadFile
                            // followed by the entry's fourth image file management number.
                            if ((eventItems.get(0).getEvntDtlApnFileUseYn().equals("Y") || eventItems.get(0).getEvntDtlApnFileUseYn().equals(""))) {
                                intent = new Intent(activity, ActivityEventDetail.class);

                                intent.putExtra("wvTitle", activity.getString(R.string.wv_event_title));
                                intent.putExtra("wvLoadUrl", CommonConstant.urlEventDetail + eventItems.get(0).getPrmnNo());
                                intent.putExtra("wvCtt", eventItems.get(0).getPrmnCtt());
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(0).getPrmnImgFilemngNo4());
                                activity.startActivity(intent);


                            } else if (eventItems.get(0).getInaotUrlDvCd().equals("03")) {
                                intent = new Intent(activity, ActivityEventDetail.class);
                                intent.putExtra("wvTitle", activity.getString(R.string.wv_event_title));
                                intent.putExtra("wvLoadUrl", eventItems.get(0).getEvntDtlBtnUrl());
                                intent.putExtra("wvCtt", eventItems.get(0).getPrmnCtt());
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(0).getPrmnImgFilemngNo4());
                                activity.startActivity(intent);
                            } else if (eventItems.get(0).getInaotUrlDvCd().equals("04"))
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eventItems.get(0).getEvntDtlBtnUrl())));
                        }
                        break;
                    case R.id.secondRowLayout:
                        if (eventItems.get(1).getPrmnEndYn().equals("Y")) // 종료된 프로모션
                            Toast.makeText(activity, R.string.event_imposible_prmn, Toast.LENGTH_SHORT).show();
                        else {
                            if ((eventItems.get(1).getEvntDtlApnFileUseYn().equals("Y") || eventItems.get(1).getEvntDtlApnFileUseYn().equals(""))) {
                                intent = new Intent(activity, ActivityEventDetail.class);

                                intent.putExtra("wvTitle", activity.getString(R.string.wv_event_title));
                                intent.putExtra("wvLoadUrl", CommonConstant.urlEventDetail + eventItems.get(1).getPrmnNo());
                                intent.putExtra("wvCtt", eventItems.get(1).getPrmnCtt());
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(1).getPrmnImgFilemngNo4());
                                activity.startActivity(intent);

                            } else if (eventItems.get(1).getInaotUrlDvCd().equals("03")) {
                                intent = new Intent(activity, ActivityEventDetail.class);
                                intent.putExtra("wvTitle", activity.getString(R.string.wv_event_title));
                                intent.putExtra("wvLoadUrl", eventItems.get(1).getEvntDtlBtnUrl());
                                intent.putExtra("wvCtt", eventItems.get(1).getPrmnCtt());
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(1).getPrmnImgFilemngNo4());
                                activity.startActivity(intent);

                            } else if (eventItems.get(1).getInaotUrlDvCd().equals("04"))
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eventItems.get(1).getEvntDtlBtnUrl())));


                        }
                        break;
                    // If the bound list has fewer than three entries, a tap on the third row
                    // throws here before any flag is read.
                    case R.id.thirdRowLayout:
                        if (eventItems.get(2).getPrmnEndYn().equals("Y")) // 종료된 프로모션
                            Toast.makeText(activity, R.string.event_imposible_prmn, Toast.LENGTH_SHORT).show();
                        else {
                            if ((eventItems.get(2).getEvntDtlApnFileUseYn().equals("Y") || eventItems.get(2).getEvntDtlApnFileUseYn().equals(""))) {
                                intent = new Intent(activity, ActivityEventDetail.class);

                                intent.putExtra("wvTitle", activity.getString(R.string.wv_event_title));
                                intent.putExtra("wvLoadUrl", CommonConstant.urlEventDetail + eventItems.get(2).getPrmnNo());
                                intent.putExtra("wvCtt", eventItems.get(2).getPrmnCtt());
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(2).getPrmnImgFilemngNo4());
                                activity.startActivity(intent);
                            } else if (eventItems.get(2).getInaotUrlDvCd().equals("03")) {
                                intent = new Intent(activity, ActivityEventDetail.class);
                                intent.putExtra("wvTitle", activity.getString(R.string.wv_event_title));
                                intent.putExtra("wvLoadUrl", eventItems.get(2).getEvntDtlBtnUrl());
                                intent.putExtra("wvCtt", eventItems.get(2).getPrmnCtt());
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(2).getPrmnImgFilemngNo4());
                                activity.startActivity(intent);

                            } else if (eventItems.get(2).getInaotUrlDvCd().equals("04"))
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eventItems.get(2).getEvntDtlBtnUrl())));

                        }
                        break;
                }


                break;


            // Any viewType other than 0, 1 or 2, including values that no TYPE_ constant names,
            // handles clicks here exactly as the other cases do.
            default:

                switch (v.getId()) {
                    case R.id.firstRowLayout:
                        // Same order as the other cases: end flag, then attachment flag, then URL
                        // type code "03" or "04".
                        if (eventItems.get(0).getPrmnEndYn().equals("Y")) // 종료된 프로모션
                            Toast.makeText(activity, R.string.event_imposible_prmn, Toast.LENGTH_SHORT).show();

                        else {

                            if ((eventItems.get(0).getEvntDtlApnFileUseYn().equals("Y") || eventItems.get(0).getEvntDtlApnFileUseYn().equals(""))) {
                                intent = new Intent(activity, ActivityEventDetail.class);

                                intent.putExtra("wvTitle", activity.getString(R.string.wv_event_title));
                                intent.putExtra("wvLoadUrl", CommonConstant.urlEventDetail + eventItems.get(0).getPrmnNo());
                                intent.putExtra("wvCtt", eventItems.get(0).getPrmnCtt());
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(0).getPrmnImgFilemngNo4());
                                activity.startActivity(intent);


                            } else if (eventItems.get(0).getInaotUrlDvCd().equals("03")) {
                                intent = new Intent(activity, ActivityEventDetail.class);
                                intent.putExtra("wvTitle", activity.getString(R.string.wv_event_title));
                                intent.putExtra("wvLoadUrl", eventItems.get(0).getEvntDtlBtnUrl());
                                intent.putExtra("wvCtt", eventItems.get(0).getPrmnCtt());
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(0).getPrmnImgFilemngNo4());
                                activity.startActivity(intent);
                            } else if (eventItems.get(0).getInaotUrlDvCd().equals("04"))
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eventItems.get(0).getEvntDtlBtnUrl())));
                        }
                        break;
                    case R.id.secondRowLayout:
                        if (eventItems.get(1).getPrmnEndYn().equals("Y")) // 종료된 프로모션
                            Toast.makeText(activity, R.string.event_imposible_prmn, Toast.LENGTH_SHORT).show();
                        else {
                            if ((eventItems.get(1).getEvntDtlApnFileUseYn().equals("Y") || eventItems.get(1).getEvntDtlApnFileUseYn().equals(""))) {
                                intent = new Intent(activity, ActivityEventDetail.class);

                                intent.putExtra("wvTitle", activity.getString(R.string.wv_event_title));
                                intent.putExtra("wvLoadUrl", CommonConstant.urlEventDetail + eventItems.get(1).getPrmnNo());
                                intent.putExtra("wvCtt", eventItems.get(1).getPrmnCtt());
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(1).getPrmnImgFilemngNo4());
                                activity.startActivity(intent);

                            } else if (eventItems.get(1).getInaotUrlDvCd().equals("03")) {
                                intent = new Intent(activity, ActivityEventDetail.class);
                                intent.putExtra("wvTitle", activity.getString(R.string.wv_event_title));
                                intent.putExtra("wvLoadUrl", eventItems.get(1).getEvntDtlBtnUrl());
                                intent.putExtra("wvCtt", eventItems.get(1).getPrmnCtt());
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(1).getPrmnImgFilemngNo4());
                                activity.startActivity(intent);

                            } else if (eventItems.get(1).getInaotUrlDvCd().equals("04"))
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eventItems.get(1).getEvntDtlBtnUrl())));


                        }
                        break;
                    case R.id.thirdRowLayout:
                        if (eventItems.get(2).getPrmnEndYn().equals("Y")) // 종료된 프로모션
                            Toast.makeText(activity, R.string.event_imposible_prmn, Toast.LENGTH_SHORT).show();
                        else {
                            if ((eventItems.get(2).getEvntDtlApnFileUseYn().equals("Y") || eventItems.get(2).getEvntDtlApnFileUseYn().equals(""))) {
                                intent = new Intent(activity, ActivityEventDetail.class);

                                intent.putExtra("wvTitle", activity.getString(R.string.wv_event_title));
                                intent.putExtra("wvLoadUrl", CommonConstant.urlEventDetail + eventItems.get(2).getPrmnNo());
                                intent.putExtra("wvCtt", eventItems.get(2).getPrmnCtt());
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(2).getPrmnImgFilemngNo4());
                                activity.startActivity(intent);
                            } else if (eventItems.get(2).getInaotUrlDvCd().equals("03")) {
                                intent = new Intent(activity, ActivityEventDetail.class);
                                // The extra parentheses around the resource id do not change the
                                // call; the title is the same wv_event_title string.
                                intent.putExtra("wvTitle", activity.getString((R.string.wv_event_title)));
                                intent.putExtra("wvLoadUrl", eventItems.get(2).getEvntDtlBtnUrl());
                                intent.putExtra("wvCtt", eventItems.get(2).getPrmnCtt());
                                intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + eventItems.get(2).getPrmnImgFilemngNo4());
                                activity.startActivity(intent);

                            } else if (eventItems.get(2).getInaotUrlDvCd().equals("04"))
                                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(eventItems.get(2).getEvntDtlBtnUrl())));

                        }
                        // Last row of the default case. As elsewhere, code "04" leaves the app
                        // through ACTION_VIEW, and an unmatched code does nothing.
                        break;
                }


                // Closes the default case. onClick assigns no fields in any branch, so a click
                // acts only through a toast or startActivity.
                break;

        }

    }


}
