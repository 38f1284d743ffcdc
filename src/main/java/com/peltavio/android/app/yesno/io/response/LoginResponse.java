/*
 * Keeps the result object private behind accessors that tolerate its absence: when result is null,
 * both flags read false and the id reads -1.
 */
package com.peltavio.android.app.yesno.io.response;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class LoginResponse extends BaseResponse {

    @SerializedName(value = "result")
    private Result result;

    public boolean isNewRegistration() {
        return result != null && result.newRegistration;
    }

    public boolean isIncompleteProfile() {
        return result != null && result.incompleteProfile;
    }

    /**
     * -1 marks a missing result; a return of 0 means result was present but had no id key.
     */
    public int getId() {
        return result != null ? result.id : -1;
    }

    private class Result {
        @SerializedName(value = "id")
        private int id;
        @SerializedName(value = "new_registration")
        private boolean newRegistration;
        @SerializedName(value = "incomplete_profile")
        private boolean incompleteProfile;
    }
}
