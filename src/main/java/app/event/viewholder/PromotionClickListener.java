/*
 * Routes clicks to one of six behaviours, picked by the int kind fixed at construction. The target
 * and payload objects are cast differently for each kind, so the caller must pair them with the
 * kind or the click throws ClassCastException. Kind 0 opens a promotion much like
 * EventPromotionHolder does. Kind 1 forwards to an item listener, kinds 2 and 3 pass the press to
 * a keypad, and kind 4 and the default branch handle popup banner links.
 */
package app.event.viewholder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.keypad.KeypadLayout;
import app.keypad.SecureKeypad2;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.event.ActivityEventDetail;
import com.torbelio.cashbeecharge.fragment.cardinfo.cardgift.OnItemClickListener;
import com.torbelio.cashbeecharge.model.EventMainPrmnInf;
import com.torbelio.cashbeecharge.model.LinkType;
import com.torbelio.cashbeecharge.model.RewardType;
import com.torbelio.cashbeecharge.popup.PopupDialogBottomArray;
import com.torbelio.cashbeecharge.popup.PopupDialogFinish;
import com.torbelio.cashbeecharge.popup.PopupModel;
import com.torbelio.cashbeecharge.util.CommonConstant;

import v4.BannerAdapter;
import callbacks.IntegerCallbackFactory;
import app.coupon.ui.CouponListViewHolder;
import app.zalbenix.childdiscount.CallbackDispatcher;
import app.zalbenix.config.Utility;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

public final class PromotionClickListener implements View.OnClickListener {

    /**
     * Kinds 0 to 4 each select a case. Any other value, including a negative one, runs the default
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public PromotionClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0 -> {
                // Kind 0 expects payload EventMainPrmnInf and target EventDialogHost.
                EventMainPrmnInf item = (EventMainPrmnInf) payload;
                EventDialogHost host = (EventDialogHost) target;

                // The ended-promotion toast uses host.context, whereas every intent below is
                // started from host.activity.
                if (item.getPrmnEndYn().equals("Y")) {
                    Toast.makeText(host.context, host.context.getString(R.string.label_end_prmn), Toast.LENGTH_SHORT).show();
                } else {
                    if (item.getEvntDtlApnFileUseYn().equals("Y") || item.getEvntDtlApnFileUseYn().equals("")) {
                        Intent intent = new Intent(host.activity, ActivityEventDetail.class);

                        // The load URL is urlEventDetail followed by PrmnNo; for example, a PrmnNo
                        // of "123" yields urlEventDetail + "123". The builder comes from a_2.n,
                        // which is given the title resource, the intent and the key wvTitle.
                        intent.putExtra("wvLoadUrl", a_2.n(host.activity, R.string.webview_title, intent, "wvTitle")
                                .append(CommonConstant.urlEventDetail).append(item.getPrmnNo()).toString());
                        intent.putExtra("wvCtt", item.getPrmnCtt());
                        // The image extra is urlEventDownloadFile concatenated with
                        // PrmnImgFilemngNo4.
                        intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + item.getPrmnImgFilemngNo4());

                        host.activity.startActivity(intent);
                    } else {
                        // Only link codes "03" and "04" are handled. Any other code leaves this
                        // click without effect.
                        if (item.getInaotUrlDvCd().equals("03")) {

                            Intent intent = new Intent(host.activity, ActivityEventDetail.class);
                            String urlResult = host.activity.getResources().getString(R.string.webview_title);

                            intent.putExtra("wvTitle", urlResult);
                            intent.putExtra("wvLoadUrl", item.getEvntDtlBtnUrl());
                            intent.putExtra("wvCtt", item.getPrmnCtt());
                            intent.putExtra("wvImgFileMngNo", CommonConstant.urlEventDownloadFile + item.getPrmnImgFilemngNo4());

                            host.activity.startActivity(intent);

                        } else if (item.getInaotUrlDvCd().equals("04")) {
                            Uri link = Uri.parse(item.getEvntDtlBtnUrl());
                            // This intent names no activity class, so the system chooses a handler
                            // for the URI. If no app can handle it, startActivity throws
                            // ActivityNotFoundException.
                            Intent intent = new Intent(Intent.ACTION_VIEW, link);

                            host.activity.startActivity(intent);
                        }

                    }
                }
            }
            // kind 1 expects target CouponListViewHolder and payload
            // cardgift.OnItemClickListener.
            case 1 -> {
                CouponListViewHolder holder = (CouponListViewHolder) target;
                // getBindingAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder
                // has no current adapter position. In that case the listener is skipped.
                if (holder.getBindingAdapterPosition() != -1) {
                    OnItemClickListener listener = (OnItemClickListener) payload;
                    listener.onItemClick(view, holder.getBindingAdapterPosition());
                }
            }
            case 2 -> {
                SecureKeypad2 kp = (SecureKeypad2) target;
                int[] primaryKeyCodes = (int[]) payload;

                // Kind 2 expects target SecureKeypad2 and payload int[].
                SecureKeypad2.handleKeyClick(kp, view, primaryKeyCodes);
            }
            case 3 -> {
                KeypadLayout kp = (KeypadLayout) target;
                int[] primaryKeyCodes = (int[]) payload;

                // Kind 3 expects target KeypadLayout and payload int[].
                KeypadLayout.onKeyPressed(kp, view, primaryKeyCodes);
            }
            case 4 -> {
                PopupModel item = (PopupModel) payload;
                BannerAdapter banner = (BannerAdapter) target;
                // Kind 4 expects target BannerAdapter, whose host is a PopupDialogBottomArray.
                // When secondLinkEnabled is not "Y", neither the analytics event nor the link
                // action happens.
                if (item.secondLinkEnabled.equals("Y")) {

                    FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance((PopupDialogBottomArray) banner.host);
                    // The event name uses the popupId of the host's entry at popupIndex, not that
                    // of item. For example, popupId "7" gives "P_B_C_7", and the same string is
                    // stored under the bundle key ActivityEvent.
                    String value = "P_B_C_" + ((PopupModel) ((PopupDialogBottomArray) banner.host).popupList.get(((PopupDialogBottomArray) banner.host).popupIndex)).popupId;
                    Bundle bundle = new Bundle();
                    bundle.putString("ActivityEvent", value);

                    mFirebaseAnalytics.logEvent(value, bundle);

                    // extraLinkUrl is passed twice: once after the converted link type and once as
                    // the last argument.
                    new CallbackDispatcher(new IntegerCallbackFactory(9), 28).performLinkAction((PopupDialogBottomArray) banner.host, LinkType.convertLinkType(item.extraLinkType), item.extraLinkUrl,
                            RewardType.convertRewardType(item.rewardType), item.rewardValue, item.isAllowed(), item.title, item.extraLinkUrl);

                }
            }
            default -> {
                Utility.logError("test : 클릭!!!!");
                // The default branch requires banner.host to be a PopupDialogFinish. Its context
                // is also used for the preference write.
                BannerAdapter banner = (BannerAdapter) target;
                Context mContext = ((PopupDialogFinish) banner.host).getContext();
                PopupModel item = (PopupModel) payload;

                // The flag keyed by extraLinkUrl is saved as true before secondLinkEnabled is
                // checked, so it is stored even when no link action follows.
                Utility.savePreferenceBoolean(mContext, item.extraLinkUrl, true);

                if (item.secondLinkEnabled.equals("Y")) {

                    // This is the same call as in kind 4, but it is made with
                    // IntegerCallbackFactory(10) and is not preceded by any analytics event.
                    new CallbackDispatcher(new IntegerCallbackFactory(10), 28).performLinkAction((PopupDialogFinish) banner.host, LinkType.convertLinkType(item.extraLinkType), item.extraLinkUrl,
                            RewardType.convertRewardType(item.rewardType), item.rewardValue, item.isAllowed(), item.title, item.extraLinkUrl);
                }
            }
        }
    }
}
