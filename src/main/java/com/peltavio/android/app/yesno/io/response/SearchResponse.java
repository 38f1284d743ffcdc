/*
 * Reads result as an object with two separate lists, users and questions, and either list stays
 * null if its key is missing.
 */
package com.peltavio.android.app.yesno.io.response;

import com.google.gson.annotations.SerializedName;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.model.User;

import java.util.List;

@SuppressWarnings("unused")
public class SearchResponse extends BaseResponse {
    @SerializedName(value = "result")
    public Result result;

    public class Result {
        @SerializedName(value = "users")
        public List<User> users;
        @SerializedName(value = "questions")
        public List<Question> questions;
    }
}
