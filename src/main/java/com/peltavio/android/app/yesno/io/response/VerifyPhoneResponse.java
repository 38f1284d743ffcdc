/*
 * Exposes the result only through a getter, and here result is a string, not a boolean.
 */
package com.peltavio.android.app.yesno.io.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class VerifyPhoneResponse extends BaseResponse {

    @SerializedName(value = "result")
    private String result;

    public String getResult() {
        return result;
    }

}
