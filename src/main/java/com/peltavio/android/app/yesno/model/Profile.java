package com.peltavio.android.app.yesno.model;

import com.google.gson.annotations.SerializedName;
import com.peltavio.android.app.yesno.model.trophy.Trophy;

import io.realm.ProfileRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Date;

public class Profile extends RealmObject implements ProfileRealmProxyInterface {

    @SerializedName("id")
    public long userId;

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

    public String thumbnailUrl;

    @SerializedName("gender")
    public String gender;

    @SerializedName("birth_date")
    public Date birthDate;

    @SerializedName("unread_questions")
    public int unreadQuestions;

    @SerializedName("unread_answers")
    public int unreadAnswers;

    @SerializedName("trophies")
    public RealmList<Trophy> trophies;

    /**
     * Copies both names, nickname, score, photo, gender, birthDate and both unread counts. userId,
     * thumbnailUrl and trophies keep their current values.
     */
    public void copyFrom(Profile p) {
        a(p.b());
        b(p.c());
        c(p.d());
        a(p.e());
        d(p.f());
        f(p.h());
        a(p.i());
        b(p.j());
        c(p.k());
    }

    @Override
    public long a() {
        return userId;
    }

    /**
     * a(int) sets score, a(String) firstName and a(Date) birthDate; the overloads differ only by
     * argument type, so unread counts go through b(int) and c(int).
     */
    @Override
    public void a(int score) {
        this.score = score;
    }

    /**
     * Raw RealmList; l() returns the same list without an element type.
     */
    public void setTrophies(RealmList trophies) {
        this.trophies = trophies;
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
    public String b() {
        return firstName;
    }

    @Override
    public void b(int unreadQuestions) {
        this.unreadQuestions = unreadQuestions;
    }

    @Override
    public void b(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String c() {
        return lastName;
    }

    @Override
    public void c(int unreadAnswers) {
        this.unreadAnswers = unreadAnswers;
    }

    @Override
    public void c(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String d() {
        return nickname;
    }

    @Override
    public void d(String photo) {
        this.photo = photo;
    }

    @Override
    public int e() {
        return score;
    }

    @Override
    public void e(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public String f() {
        return photo;
    }

    @Override
    public void f(String gender) {
        this.gender = gender;
    }

    @Override
    public String g() {
        return thumbnailUrl;
    }

    @Override
    public String h() {
        return gender;
    }

    @Override
    public Date i() {
        return birthDate;
    }

    @Override
    public int j() {
        return unreadQuestions;
    }

    @Override
    public int k() {
        return unreadAnswers;
    }

    @Override
    public RealmList l() {
        return trophies;
    }
}
