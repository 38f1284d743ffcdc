/*
 * One person's answer to a question, stored in Realm without a primary key and mapped by Gson from
 * the JSON keys answer and profile. Question holds these records in its responses list.
 */
package com.peltavio.android.app.yesno.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.ResponseRealmProxyInterface;

public class Response extends RealmObject implements ResponseRealmProxyInterface {

    @SerializedName("answer")
    public String answer;

    @SerializedName("profile")
    public User profile;

    @Override
    public String getAnswer() {
        return answer;
    }

    @Override
    public void setProfile(User profile) {
        this.profile = profile;
    }

    @Override
    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @Override
    public User getProfile() {
        return profile;
    }
}
