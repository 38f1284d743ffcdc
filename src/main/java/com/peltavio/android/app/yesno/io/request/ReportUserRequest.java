/*
 * Carries a single question id under the JSON key question_id for Gson.
 */
package com.peltavio.android.app.yesno.io.request;

import com.google.gson.annotations.SerializedName;

public class ReportUserRequest {

    @SerializedName(value = "question_id")
    public long questionId;

    public ReportUserRequest(long questionId) {
        this.questionId = questionId;
    }

}
