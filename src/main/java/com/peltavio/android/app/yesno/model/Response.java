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
    public String a() {
        return answer;
    }

    @Override
    public void a(User profile) {
        this.profile = profile;
    }

    /**
     * a(String) sets answer and a(User) sets profile; the call picks one by argument type.
     */
    @Override
    public void a(String answer) {
        this.answer = answer;
    }

    @Override
    public User b() {
        return profile;
    }
}
