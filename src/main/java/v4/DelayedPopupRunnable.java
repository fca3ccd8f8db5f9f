package v4;

import com.torbelio.cashbeecharge.popup.PopupDialogBottomArray;

import app.keypad.HoldTouchListener;

/**
 * Posted on the banner area of a PopupDialogBottomArray: once that area is laid out, gives the
 * banner pager its height and the popups' pages, lets a touch hold the pager (HoldTouchListener
 * kind 2) and starts the banner timer when there is more than one banner.
 */
public final class DelayedPopupRunnable implements Runnable {
    public final PopupDialogBottomArray popup;

    public DelayedPopupRunnable(PopupDialogBottomArray popup) {
        this.popup = popup;
    }

    @Override
    public final void run() {
        popup.viewPager.setHeight(popup.bannerLayout.getMeasuredHeight());
        popup.viewPager.setAdapter(new BannerAdapter(popup, popup, popup.popupList));
        popup.viewPager.setOnTouchListener(new HoldTouchListener(this, 2));
        if (popup.popupList.size() > 1) {
            popup.startBannerTimer();
        }
    }
}
