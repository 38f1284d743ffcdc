/*
 * Maps the JSON value result to a primitive boolean, which stays false when the key is absent.
 */
package com.peltavio.android.app.yesno.io.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class BooleanResponse extends BaseResponse {

    @SerializedName(value = "result")
    public boolean result;

}
