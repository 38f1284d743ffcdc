/*
 * Carries one search query string under the JSON key query for Gson.
 */
package com.peltavio.android.app.yesno.io.request;

import com.google.gson.annotations.SerializedName;

public class SearchUsersRequest {

    @SerializedName(value = "query")
    public String query;

    public SearchUsersRequest(String query) {
        this.query = query;
    }

}
