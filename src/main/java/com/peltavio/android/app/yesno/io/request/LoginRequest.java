/*
 * Carries a phone number string under the JSON key phone for Gson serialization.
 */
package com.peltavio.android.app.yesno.io.request;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class LoginRequest {

    @SerializedName(value = "phone")
    public String phone;

    public LoginRequest(String phone) {
        this.phone = phone;
    }

}
