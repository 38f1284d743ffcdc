/*
 * Carries a single question id, serialized by Gson under the JSON key id.
 */
package com.peltavio.android.app.yesno.io.request;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class GetQuestionRequest {

    @SerializedName(value = "id")
    public long id;

    public GetQuestionRequest(long id) {
        this.id = id;
    }

}
