/*
 * Holds a comment's text and its target question id for Gson; the constructor takes the id first,
 * not in field order.
 */
package com.peltavio.android.app.yesno.io.request;

import com.google.gson.annotations.SerializedName;

public class CreateCommentRequest {

    @SerializedName(value = "text")
    public String text;

    @SerializedName(value = "question_id")
    public long questionId;

    public CreateCommentRequest(long questionId, String text) {
        this.text = text;
        this.questionId = questionId;
    }

}
