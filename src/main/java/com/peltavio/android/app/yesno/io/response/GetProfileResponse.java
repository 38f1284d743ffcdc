/*
 * Reads result as a single Profile model alongside the inherited timestamp.
 */
package com.peltavio.android.app.yesno.io.response;

import com.google.gson.annotations.SerializedName;
import com.peltavio.android.app.yesno.model.Profile;

@SuppressWarnings("unused")
public class GetProfileResponse extends BaseResponse {

    @SerializedName(value = "result")
    public Profile result;

}
