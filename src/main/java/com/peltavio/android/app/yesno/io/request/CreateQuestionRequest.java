/*
 * Gathers what is needed to post a question: text, optional photo and link, two sharing flags,
 * recipients, a location given as an id or as coordinates, and category ids, each mapped to a JSON
 * key by Gson.
 */
package com.peltavio.android.app.yesno.io.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreateQuestionRequest {

    @SerializedName(value = "text")
    public String text;

    @SerializedName(value = "photo")
    public String photo;

    @SerializedName(value = "link")
    public String link;

    /**
     * This field and the boxed ones below can hold null, unlike primitives, so callers may leave
     * any of them unset.
     */
    @SerializedName(value = "twitter_question")
    public Boolean twitterQuestion;

    @SerializedName(value = "facebook_question")
    public Boolean facebookQuestion;

    @SerializedName(value = "recipients")
    public List<String> recipients;

    @SerializedName(value = "location_id")
    public Integer locationId;

    @SerializedName(value = "latitude")
    public Double latitude;

    @SerializedName(value = "longitude")
    public Double longitude;

    /**
     * A list of ids goes out under the singular key category_id.
     */
    @SerializedName(value = "category_id")
    public List<Integer> categoryIds;

    /**
     * The parameter order differs from the field order: photo and link come after recipients, so
     * positional calls must follow this signature.
     */
    public CreateQuestionRequest(String text, Boolean twitterQuestion, Boolean facebookQuestion, List<String> recipients, String photo, String link, Integer locationId, Double latitude, Double longitude, List<Integer> categoryIds) {
        this.text = text;
        this.twitterQuestion = twitterQuestion;
        this.facebookQuestion = facebookQuestion;
        this.recipients = recipients;
        this.photo = photo;
        this.link = link;
        this.locationId = locationId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.categoryIds = categoryIds;
    }

}
