// Stand-in for com.kakao.sdk.template.model.FeedTemplate of the Kakao SDK (not available here): the
// feed message template (main content, optional item content, social counts, buttons and a button
// title).
package com.kakao.sdk.template.model;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public final class FeedTemplate implements DefaultTemplate {
    private final Content content;
    private final ItemContent itemContent;
    private final Object social;
    private final List<?> buttons;
    private final String buttonTitle;

    public FeedTemplate(Content content, ItemContent itemContent, Object social, List<?> buttons, String buttonTitle) {
        this.content = content;
        this.itemContent = itemContent;
        this.social = social;
        this.buttons = buttons;
        this.buttonTitle = buttonTitle;
    }

    public Content getContent() {
        return content;
    }

    public ItemContent getItemContent() {
        return itemContent;
    }

    public String getButtonTitle() {
        return buttonTitle;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("object_type", "feed");
            json.put("content", content.toJson());
            if (itemContent != null) {
                json.put("item_content", itemContent.toJson());
            }
            json.putOpt("button_title", buttonTitle);
        } catch (JSONException e) {
            // only non-finite numbers fail
        }
        return json;
    }
}
