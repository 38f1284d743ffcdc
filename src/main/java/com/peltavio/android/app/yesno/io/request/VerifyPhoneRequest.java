/*
 * Pairs a verification code, held as an int, with the phone string; the constructor takes the code
 * before the phone.
 */
package com.peltavio.android.app.yesno.io.request;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class VerifyPhoneRequest {

    @SerializedName(value = "code")
    public int code;

    @SerializedName(value = "phone")
    public String phone;

    public VerifyPhoneRequest(int code, String phone) {
        this.code = code;
        this.phone = phone;
    }
}
