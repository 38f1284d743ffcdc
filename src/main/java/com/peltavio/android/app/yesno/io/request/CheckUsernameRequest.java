/*
 * Wraps one username string in a Gson-serialized body under the JSON key username.
 */
package com.peltavio.android.app.yesno.io.request;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class CheckUsernameRequest {
    @SerializedName(value = "username")
    public String username;

    public CheckUsernameRequest(String username) {
        this.username = username;
    }
}
