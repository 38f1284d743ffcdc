/*
 * Carries an answer's text and the id of the question it belongs to, sent by Gson under snake_case
 * JSON keys.
 */
package com.peltavio.android.app.yesno.io.request;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class AnswerRequest {

    @SerializedName(value = "question_id")
    public long questionId;

    @SerializedName(value = "text")
    public String text;

    public AnswerRequest(long questionId, String text) {
        this.questionId = questionId;
        this.text = text;
    }
}
