/*
 * Carries a latitude and a longitude as primitive doubles under matching JSON keys; the only
 * constructor requires both values.
 */
package com.peltavio.android.app.yesno.io.request;

import com.google.gson.annotations.SerializedName;

public class GetLocationsRequest {

    @SerializedName(value = "latitude")
    public double latitude;
    @SerializedName(value = "longitude")
    public double longitude;

    public GetLocationsRequest(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

}
