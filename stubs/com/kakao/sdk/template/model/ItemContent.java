// Stand-in for com.kakao.sdk.template.model.ItemContent of the Kakao SDK (not available here): the
// optional item block of a feed message (profile, title image and a list of items with a sum).
package com.kakao.sdk.template.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Writes the item block as JSON, leaving out null fields; unlike the Kakao SDK's template, which
 * sends the items list, this stub never writes items.
 */
public final class ItemContent {
    private final String profileText;
    private final String profileImageUrl;
    private final String titleImageUrl;
    private final String titleImageText;
    private final String titleImageCategory;
    private final List<?> items;
    private final String sum;
    private final String sumOp;

    public ItemContent(String profileText, String profileImageUrl, String titleImageUrl, String titleImageText,
                       String titleImageCategory, List<?> items, String sum, String sumOp) {
        this.profileText = profileText;
        this.profileImageUrl = profileImageUrl;
        this.titleImageUrl = titleImageUrl;
        this.titleImageText = titleImageText;
        this.titleImageCategory = titleImageCategory;
        this.items = items;
        this.sum = sum;
        this.sumOp = sumOp;
    }

    public String getProfileText() {
        return profileText;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("profile_text", profileText);
            json.putOpt("profile_image_url", profileImageUrl);
            json.putOpt("title_image_url", titleImageUrl);
            json.putOpt("title_image_text", titleImageText);
            json.putOpt("title_image_category", titleImageCategory);
            json.putOpt("sum", sum);
            json.putOpt("sum_op", sumOp);
        } catch (JSONException e) {
            // strings never fail
        }
        return json;
    }
}
