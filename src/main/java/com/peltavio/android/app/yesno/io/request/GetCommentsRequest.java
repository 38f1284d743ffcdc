/*
 * Asks for a page of one question's comments. The field initializers default sort to desc and
 * limit to 30, and the constructor sets only the question id and offset.
 */
package com.peltavio.android.app.yesno.io.request;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class GetCommentsRequest {
    @SerializedName(value = "question_id")
    public long questionId;

    @SerializedName(value = "sort")
    public String sort = "desc";

    @SerializedName(value = "offset")
    public int offset;

    @SerializedName(value = "limit")
    public int limit = 30;

    public GetCommentsRequest(long questionId, int offset) {
        this.questionId = questionId;
        this.offset = offset;
    }
}
