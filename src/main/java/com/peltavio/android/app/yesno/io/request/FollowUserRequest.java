/*
 * Carries one user id under the JSON key user_id for Gson serialization.
 */
package com.peltavio.android.app.yesno.io.request;

import com.google.gson.annotations.SerializedName;

public class FollowUserRequest {

    @SerializedName(value = "user_id")
    public long userId;

    public FollowUserRequest(long userId) {
        this.userId = userId;
    }

}
