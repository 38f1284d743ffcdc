package com.peltavio.android.app.yesno.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.UserRealmProxyInterface;

import java.io.Serializable;
import java.util.Date;

/**
 * User stored by Realm and read from JSON by Gson. The SerializedName keys give the JSON field
 * names. Each one-letter override reads or writes exactly one field.
 */
public class User extends RealmObject implements UserRealmProxyInterface, Serializable {

    public enum Type {
        following, follower, invite
    }

    public enum Gender {
        male, female
    }

    @SerializedName("id")
    public long id;

    @SerializedName("firstname")
    public String firstName;

    @SerializedName("lastname")
    public String lastName;

    @SerializedName("nickname")
    public String nickname;

    @SerializedName("score")
    public int score;

    @SerializedName("photo")
    public String photo;

    @SerializedName("gender")
    public String gender;

    @SerializedName("birth_date")
    public Date birthDate;

    @SerializedName("i_follow")
    public boolean following;

    @SerializedName("new_question")
    public int newQuestion;

    @SerializedName("is_follower")
    public boolean follower;

    /**
     * First and last name joined by a single space. A null part appears as "null".
     */
    public String getFullName() {
        return c() + " " + d();
    }

    /**
     * Copies every profile field except id, following, newQuestion and follower, which keep their
     * current values. The setters are chosen by argument type: a(int) sets score, a(String) sets
     * first name, a(Date) sets birth date.
     */
    public void copyFromProfile(Profile profile) {
        a(profile.getFirstName());
        b(profile.getLastName());
        c(profile.getNickname());
        a(profile.getScore());
        d(profile.getPhoto());
        e(profile.getGender());
        a(profile.getBirthDate());
    }

    /**
     * Overloads of a differ only by parameter type. Changing an argument's type changes which
     * field is written.
     */
    @Override
    public void a(int score) {
        this.score = score;
    }

    @Override
    public void a(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void a(Date birthDate) {
        this.birthDate = birthDate;
    }

    @Override
    public void a(boolean following) {
        this.following = following;
    }

    @Override
    public long b() {
        return this.id;
    }

    @Override
    public void b(int newQuestion) {
        this.newQuestion = newQuestion;
    }

    @Override
    public void b(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void b(boolean follower) {
        this.follower = follower;
    }

    @Override
    public String c() {
        return this.firstName;
    }

    @Override
    public void c(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String d() {
        return this.lastName;
    }

    @Override
    public void d(String photo) {
        this.photo = photo;
    }

    @Override
    public String e() {
        return this.nickname;
    }

    @Override
    public void e(String gender) {
        this.gender = gender;
    }

    @Override
    public int f() {
        return this.score;
    }

    @Override
    public String g() {
        return this.photo;
    }

    @Override
    public String h() {
        return this.gender;
    }

    @Override
    public Date i() {
        return this.birthDate;
    }

    @Override
    public boolean j() {
        return this.following;
    }

    @Override
    public int k() {
        return this.newQuestion;
    }

    @Override
    public boolean l() {
        return this.follower;
    }


}
