/*
 * Carries a question id, but under the camelCase key questionId rather than question_id.
 */
package com.peltavio.android.app.yesno.io.request;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class ReadQuestionRequest {
    @SerializedName(value = "questionId")
    public long questionId;

    public ReadQuestionRequest(long questionId) {
        this.questionId = questionId;
    }
}
