/*
 * Reads the JSON value result as a boolean next to the inherited timestamp.
 */
package com.peltavio.android.app.yesno.io.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class CheckUsernameResponse extends BaseResponse {

    @SerializedName(value = "result")
    public boolean result;

}
