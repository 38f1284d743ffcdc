/*
 * Reads result directly as a list of User models, with the inherited timestamp.
 */
package com.peltavio.android.app.yesno.io.response;

import com.google.gson.annotations.SerializedName;
import com.peltavio.android.app.yesno.model.User;

import java.util.List;

public class GetUsersResponse extends BaseResponse {
    @SerializedName(value = "result")
    public List<User> result;
}
