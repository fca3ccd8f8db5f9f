package media;

/**
 * What an ad adapter (app.ads.AdBase.callback) has loaded. kind tells what data holds; kind 2 is
 * the ad server's whole JSON answer, which the interstitial dialog binds from.
 */
public final class AdMedia {

    public final int kind;

    /** The loaded ad as text; null or empty while nothing is loaded. */
    public String data;

    public AdMedia(int kind) {
        this.kind = kind;
    }
}
