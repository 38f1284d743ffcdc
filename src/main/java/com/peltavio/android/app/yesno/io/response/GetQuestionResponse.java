/*
 * Reads result as a single Question model alongside the inherited timestamp.
 */
package com.peltavio.android.app.yesno.io.response;

import com.google.gson.annotations.SerializedName;
import com.peltavio.android.app.yesno.model.Question;

@SuppressWarnings("unused")
public class GetQuestionResponse extends BaseResponse {

    @SerializedName(value = "result")
    public Question result;

}
