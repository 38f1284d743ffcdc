/*
 * Carries one user id under the JSON key user_id for Gson serialization.
 */
package com.peltavio.android.app.yesno.io.request;

import com.google.gson.annotations.SerializedName;

public class UnfollowUserRequest {

    @SerializedName(value = "user_id")
    public long userId;

    public UnfollowUserRequest(long userId) {
        this.userId = userId;
    }

}
