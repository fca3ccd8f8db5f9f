// Stand-in for com.kakao.sdk.template.model.Content of the Kakao SDK (not available here): the main
// block of a feed message, a title, an image with its size, a description and the link it opens.
package com.kakao.sdk.template.model;

import org.json.JSONException;
import org.json.JSONObject;

public final class Content {
    private final String title;
    private final String imageUrl;
    private final Integer imageWidth;
    private final Integer imageHeight;
    private final String description;
    private final Link link;

    public Content(String title, String imageUrl, Integer imageWidth, Integer imageHeight, String description, Link link) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.description = description;
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public String getDescription() {
        return description;
    }

    public Link getLink() {
        return link;
    }

    JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("title", title);
            json.putOpt("image_url", imageUrl);
            json.putOpt("image_width", imageWidth);
            json.putOpt("image_height", imageHeight);
            json.putOpt("description", description);
            json.put("link", link != null ? link.toJson() : new JSONObject());
        } catch (JSONException e) {
            // only non-finite numbers fail, and sizes are whole numbers
        }
        return json;
    }
}
