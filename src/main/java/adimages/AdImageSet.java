package adimages;

import app.ad.model.AdItem;

import java.util.ArrayList;

/**
 * The creative images of one ad item by size (the "mobile" object of an ad item: mImg250_250,
 * mImg728_90, mImg320_100, mImg300_250, mImg320_480) and the product image as default. Blank
 * values ("", "null" or null) mean the size is missing.
 */
public final class AdImageSet {

    /** Number of image slots imagesFor hands out. */
    public final int size;

    public String image250x250Url;
    public String image728x90Url;
    public String image320x100Url;
    public String image300x250Url;
    public String image320x480Url;
    public String defaultImageUrl;

    public AdImageSet(int size) {
        this.size = size;
    }

    /**
     * The images for one ad type in the order they are tried, always size entries long, blank
     * entries as "". The creatives that fit the slot come first; the last two entries are the
     * square thumbnail and the product image, which are shown with the ad's text instead of
     * filling the slot alone.
     */
    public ArrayList<String> imagesFor(String adType) {
        String[] creatives;
        if ("BANNER_300x250".equals(adType)) {
            creatives = new String[]{this.image300x250Url};
        } else if ("BANNER_320x100".equals(adType)) {
            creatives = new String[]{this.image320x100Url, this.image728x90Url};
        } else if ("INTERSTITIAL".equals(adType) || "ENDING".equals(adType) || "NATIVE_AD".equals(adType)) {
            creatives = new String[]{this.image320x480Url, this.image300x250Url};
        } else {
            creatives = new String[]{this.image728x90Url, this.image320x100Url};
        }
        ArrayList<String> images = new ArrayList<>();
        for (int i = 0; i < creatives.length && images.size() < this.size - 2; i++) {
            images.add(orEmpty(creatives[i]));
        }
        while (images.size() < this.size - 2) {
            images.add("");
        }
        images.add(orEmpty(this.image250x250Url));
        images.add(orEmpty(this.defaultImageUrl));
        return images;
    }

    private static String orEmpty(String url) {
        return AdItem.isBlank(url) ? "" : url;
    }
}
