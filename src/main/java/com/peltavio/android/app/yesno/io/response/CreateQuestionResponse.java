/*
 * Maps result to a nested object with the new question's id and a share link, read from the
 * lowercase key sharelink.
 */
package com.peltavio.android.app.yesno.io.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class CreateQuestionResponse extends BaseResponse {

    @SerializedName(value = "result")
    public QuestionInfo result;

    public class QuestionInfo {

        @SerializedName(value = "id")
        public long id;

        @SerializedName(value = "sharelink")
        public String shareLink;
    }
}
