/*
 * Groups three theme attribute resource ids into one static array.
 */
package ads.popup;

import com.torbelio.cashbeecharge.R;

public abstract class AttrIds {

    public static final int[] attrIds = {R.attr.adBoxBackground, R.attr.adLogoHeight, R.attr.adWidth};

}
