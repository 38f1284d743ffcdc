/*
 * Sends a search query with an optional boxed location id. The initializer fixes type to explore,
 * and the constructor does not change it.
 */
package com.peltavio.android.app.yesno.io.request;

import com.google.gson.annotations.SerializedName;

public class SearchRequest {

    @SerializedName(value = "type")
    public String type = "explore";

    @SerializedName(value = "query")
    public String query;

    @SerializedName(value = "location_id")
    public Integer locationId;

    public SearchRequest(String query, Integer locationId) {
        this.query = query;
        this.locationId = locationId;
    }

}
