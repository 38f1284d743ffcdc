/*
 * Maps the JSON object result to a nested Result that holds a single long id.
 */
package com.peltavio.android.app.yesno.io.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class CreateCommentResponse extends BaseResponse {

    @SerializedName(value = "result")
    public Result result;

    public class Result {
        @SerializedName(value = "id")
        public long id;
    }
}
