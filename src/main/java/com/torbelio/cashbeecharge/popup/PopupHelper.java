/*
 * Picks which banner popups to show on a screen and opens them as dialog activities. Candidates
 * come from PlateApplication.pendingItems and must have a non-empty image URL and extraInfo
 * containing a location code. A per-popup preference keyed by popupId can hold "never" or a day
 * string; either one, when it matches, blocks the popup. The current popupList, popupIndex and
 * finishPoint are sent as extras to PopupDialogBottom, PopupDialogNomal or PopupDialogBottomArray.
 */
package com.torbelio.cashbeecharge.popup;

import app.banner.handler.BannerMessageHandler;

import app.zalbenix.config.Utility;

import format.AmountFormatter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.torbelio.cashbeecharge.PlateApplication;

import java.util.ArrayList;

public final class PopupHelper {
    public final Activity activity;
    /**
     * True only when the helper was built for location "02". It is passed to every dialog as
     * isApplicationFinishPoint and stops message 100 from being sent.
     */
    public final boolean finishPoint;
    /**
     * Null when pendingItems was null or empty; showPopupList replaces it.
     */
    public ArrayList<PopupModel> popupList;
    public int popupIndex = 0;
    public final Handler handler;

    /**
     * The context must be an Activity or the cast throws ClassCastException. A null location
     * throws on equals after the list has been loaded.
     */
    public PopupHelper(Context context, String location) {
        handler = new Handler(new BannerMessageHandler(this, 18));
        this.activity = (Activity) context;
        popupList = loadPopups(location);
        finishPoint = location.equals("02");
    }

    /**
     * Returns null when there are no pending items, and a list that may be empty when items exist
     * but none match.
     */
    public static ArrayList<PopupModel> loadPopups(String location) {
        ArrayList<PopupModel> popups = PlateApplication.pendingItems;
        if (popups != null && popups.size() >= 1) {
            ArrayList<PopupModel> result = new ArrayList();
            for (int i = 0; i < PlateApplication.pendingItems.size(); ++i) {
                String locationCodes = ((PopupModel)PlateApplication.pendingItems.get(i)).extraInfo;
                // contains is a substring test. For example, an extraInfo of "0102" matches both
                // "01" and "02".
                if (!TextUtils.isEmpty(locationCodes) && !TextUtils.isEmpty(((PopupModel)PlateApplication.pendingItems.get(i)).imageUrl) && locationCodes.contains(location)) {
                    result.add((PopupModel) PlateApplication.pendingItems.get(i));
                }
            }
            return result;
        } else {
            return null;
        }
    }

    /**
     * Only popupModel.popupId is read here; the dialog gets the whole popupList and popupIndex.
     * Returns true only when a dialog activity was started.
     */
    public final boolean showPopup(PopupModel popupModel) {
        Utility.logError("test : PopupHelper : show");
        // An empty result means the popup was never dismissed, so it opens right away in the else
        // branch below.
        String popupId = Utility.getPreference(this.activity, popupModel.popupId, "");
        if (!TextUtils.isEmpty(popupId)) {
            if (popupId.equals("never")) {
                if (!finishPoint) {
                    this.handler.sendEmptyMessage(100);
                }

                return false;
            }

            // A stored value equal to today's string hides the popup for the rest of that day; any
            // other stored day lets it show again.
            String today = AmountFormatter.getToday();
            if (today.equals(popupId)) {
                if (!finishPoint) {
                    this.handler.sendEmptyMessage(100);
                }

                return false;
            }

            // Starting an activity from a finishing or destroyed host is skipped, and the method
            // falls through to return false.
            if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
                Intent arrayPopupIntent = new Intent(this.activity, PopupDialogBottom.class);
                arrayPopupIntent.putExtra("popup", this.popupList);
                arrayPopupIntent.putExtra("count", this.popupIndex);
                arrayPopupIntent.putExtra("isApplicationFinishPoint", finishPoint);
                this.activity.startActivity(arrayPopupIntent);
                // Passing zero for both animations makes the dialog appear with no transition.
                this.activity.overridePendingTransition(0, 0);
                return true;
            }
        } else if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            Intent popupDialogBottomIntent = new Intent(this.activity, PopupDialogBottom.class);
            popupDialogBottomIntent.putExtra("popup", this.popupList);
            popupDialogBottomIntent.putExtra("count", this.popupIndex);
            popupDialogBottomIntent.putExtra("isApplicationFinishPoint", finishPoint);
            this.activity.startActivity(popupDialogBottomIntent);
            this.activity.overridePendingTransition(0, 0);
            return true;
        }

        return false;
    }

    /**
     * Rebuilds popupList from pendingItems using the fixed location "01". It keeps only items
     * whose linkOption equals popupType and that are not dismissed for good or for today. Then it
     * resets the index to 0 and opens the dialog for the first item.
     */
    public final void showPopupList(String popupType) {
        ArrayList popupPositionVOs;
        if (PlateApplication.pendingItems != null && PlateApplication.pendingItems.size() >= 1) {
            popupPositionVOs = new ArrayList();
            for (int i = 0; i < PlateApplication.pendingItems.size(); ++i) {
                String locationCodes = ((PopupModel)PlateApplication.pendingItems.get(i)).extraInfo;
                if (!TextUtils.isEmpty(locationCodes) && !TextUtils.isEmpty(((PopupModel)PlateApplication.pendingItems.get(i)).imageUrl)
                        && locationCodes.contains("01")) {
                    // equals is called on linkOption, so an item with a null linkOption throws
                    // here.
                    if (((PopupModel)PlateApplication.pendingItems.get(i)).linkOption.equals(popupType)) {
                        String popupId = Utility.getPreference(this.activity, ((PopupModel)PlateApplication.pendingItems.get(i)).popupId, "");
                        if (!popupId.equals("never")) {
                            String today = AmountFormatter.getToday();
                            if (!today.equals(popupId)) {
                                popupPositionVOs.add((PopupModel) PlateApplication.pendingItems.get(i));
                            }
                        }
                    }
                }
            }
        } else {
            popupPositionVOs = null;
        }
        // Replaces any list built earlier by the constructor, so later dialogs see only this
        // filtered list.
        this.popupList = popupPositionVOs;
        this.popupIndex = 0;
        if (this.popupList != null && this.popupList.size() > 0) {
            PopupModel popup = this.popupList.get(this.popupIndex);
            // Type "02" opens PopupDialogNomal; any other type, including an unknown one, opens
            // PopupDialogBottomArray.
            if (popupType.equals("02"))
            {
                Intent normalIntent = new Intent(this.activity, PopupDialogNomal.class);
                normalIntent.putExtra("popup", this.popupList);
                normalIntent.putExtra("count", this.popupIndex);
                normalIntent.putExtra("isApplicationFinishPoint", finishPoint);
                this.activity.startActivity(normalIntent);
                this.activity.overridePendingTransition(0, 0);
            }  
            else
            {
                Intent arrayIntent = new Intent(this.activity, PopupDialogBottomArray.class);
                arrayIntent.putExtra("popup", this.popupList);
                arrayIntent.putExtra("count", this.popupIndex);
                arrayIntent.putExtra("isApplicationFinishPoint", finishPoint);
                this.activity.startActivity(arrayIntent);
                this.activity.overridePendingTransition(0, 0);
            }
        }

    }
}
