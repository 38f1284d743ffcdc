/*
 * Carries one trophy id, sent under the JSON key trophy_id when Gson serializes it.
 */
package com.peltavio.android.app.yesno.io.request;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class EarnTrophyRequest {

    @SerializedName(value = "trophy_id")
    public long trophyId;

    public EarnTrophyRequest(long trophyId) {
        this.trophyId = trophyId;
    }

}
