package com.peltavio.android.app.yesno.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.UserRealmProxyInterface;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;
import java.util.Date;

/**
 * User stored by Realm and read from JSON by Gson. The SerializedName keys give the JSON field
 * names. Each accessor override reads or writes exactly one field.
 */
public class User extends RealmObject implements UserRealmProxyInterface, Serializable {

    public enum Type {
        following, follower, invite
    }

    public enum Gender {
        male, female
    }

    @PrimaryKey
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
        return getFirstName() + " " + getLastName();
    }

    /**
     * Copies every profile field except id, following, newQuestion and follower, which keep their
     * current values.
     */
    public void copyFromProfile(Profile profile) {
        setFirstName(profile.getFirstName());
        setLastName(profile.getLastName());
        setNickname(profile.getNickname());
        setScore(profile.getScore());
        setPhoto(profile.getPhoto());
        setGender(profile.getGender());
        setBirthDate(profile.getBirthDate());
    }

    @Override
    public void setScore(int score) {
        this.score = score;
    }

    @Override
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    @Override
    public void setFollowing(boolean following) {
        this.following = following;
    }

    @Override
    public long getId() {
        return this.id;
    }

    @Override
    public void setNewQuestion(int newQuestion) {
        this.newQuestion = newQuestion;
    }

    @Override
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void setFollower(boolean follower) {
        this.follower = follower;
    }

    @Override
    public String getFirstName() {
        return this.firstName;
    }

    @Override
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String getLastName() {
        return this.lastName;
    }

    @Override
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public String getNickname() {
        return this.nickname;
    }

    @Override
    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public int getScore() {
        return this.score;
    }

    @Override
    public String getPhoto() {
        return this.photo;
    }

    @Override
    public String getGender() {
        return this.gender;
    }

    @Override
    public Date getBirthDate() {
        return this.birthDate;
    }

    @Override
    public boolean isFollowing() {
        return this.following;
    }

    @Override
    public int getNewQuestion() {
        return this.newQuestion;
    }

    @Override
    public boolean isFollower() {
        return this.follower;
    }

    public String getUsername() {
        return getNickname();
    }

    public String getSubTitle() {
        return getNickname();
    }

    public String getPhotoUrl() {
        return getPhoto();
    }

    public void setFollowed(boolean following) {
        setFollowing(following);
    }

}
