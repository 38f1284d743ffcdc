package com.peltavio.android.app.yesno.io.request;

import com.google.gson.annotations.SerializedName;

/**
 * Only the fields a constructor sets are sent; the others stay null and are left out of the JSON.
 */
@SuppressWarnings("unused")
public class UpdateProfileRequest {
    /**
     * 1 when the registration is completed with this update.
     */
    @SerializedName(value = "complete_profile")
    public Integer completeProfile;
    @SerializedName(value = "username")
    public String username;
    @SerializedName(value = "firstname")
    public String firstName;
    @SerializedName(value = "lastname")
    public String lastName;
    @SerializedName(value = "birth_date")
    public String birthDate;
    @SerializedName(value = "gender")
    public String gender;
    @SerializedName(value = "photo")
    public String photo;

    public UpdateProfileRequest(String photo) {
        this.photo = photo;
    }

    public UpdateProfileRequest(String username, String firstName, String lastName) {
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public UpdateProfileRequest(int completeProfile, String username, String firstName, String lastName, String birthDate, String gender) {
        this.completeProfile = completeProfile;
        this.username = username;
        this.firstName = firstName;
        this.lastName = lastName;
        this.birthDate = birthDate;
        this.gender = gender;
    }
}
