/*
 * Reads result directly as a list of Location models, with the inherited timestamp.
 */
package com.peltavio.android.app.yesno.io.response;

import com.google.gson.annotations.SerializedName;
import com.peltavio.android.app.yesno.model.Location;

import java.util.List;

@SuppressWarnings("unused")
public class GetLocationsResponse extends BaseResponse {

    @SerializedName(value = "result")
    public List<Location> result;
}
