/*
 * Unlike the flat result lists elsewhere, the question list sits one level down under
 * result.questions, so callers must go through Result.
 */
package com.peltavio.android.app.yesno.io.response;

import com.google.gson.annotations.SerializedName;
import com.peltavio.android.app.yesno.model.Question;

import java.util.List;

@SuppressWarnings("unused")
public class GetQuestionsResponse extends BaseResponse {

    @SerializedName(value = "result")
    public Result result;

    public class Result {
        @SerializedName(value = "questions")
        public List<Question> questions;
    }

}
