package app.ads;

import media.AdMedia;

import com.google.firebase.iid.AdEventListener;

/**
 * Default adapter in which every method is a no-op, so each subclass overrides only what its ad
 * network supports.
 */
public class AdBase {

    public AdMedia callback;
    public String name;

    public final String unitId;

    public final boolean hasSecondary;
    public int adType;

    public AdBase(String unitId) {
        this.unitId = unitId;
        this.hasSecondary = false;
        this.callback = null;
    }

    /**
     * The second id is stored in name and marks hasSecondary; callback keeps its default of null.
     */
    public AdBase(String unitId, String unitId2) {
        this.unitId = unitId;
        this.hasSecondary = true;
        this.name = unitId2;
    }

    public void setListener(AdEventListener listener) {
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isReady() {
        return false;
    }

    public void destroy() {
    }

    public Object getView2() {
        return null;
    }

    public void requestAd(String url) {

    }
}
