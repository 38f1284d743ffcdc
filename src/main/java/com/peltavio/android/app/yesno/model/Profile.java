/*
 * A user's profile stored in Realm under id and mapped from JSON by Gson. It holds names,
 * nickname, score, photo, gender, birth date, unread question and answer counts, and a list of
 * Trophy objects. copyFrom refreshes an existing record from another instance through the setters,
 * field by field. thumbnailUrl carries no SerializedName, so Gson reads it under its own field
 * name. getUserId returns the primary key.
 */
package com.peltavio.android.app.yesno.model;

import com.google.gson.annotations.SerializedName;
import com.peltavio.android.app.yesno.model.trophy.Trophy;

import io.realm.ProfileRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Profile extends RealmObject implements ProfileRealmProxyInterface {

    /**
     * No setter exists for id in this class; it is read back through getUserId.
     */
    @PrimaryKey
    @SerializedName("id")
    public long id;

    @SerializedName("firstname")
    public String firstName;

    @SerializedName("lastname")
    public String lastName;

    @SerializedName("nickname")
    public String nickname;

    /**
     * A plain int with no bounds check; setScore stores any value it is given.
     */
    @SerializedName("score")
    public int score;

    @SerializedName("photo")
    public String photo;

    public String thumbnailUrl;

    @SerializedName("gender")
    public String gender;

    @SerializedName("birth_date")
    public Date birthDate;

    /**
     * Both unread counts are stored exactly as received and are not derived from any question data
     * here.
     */
    @SerializedName("unread_questions")
    public int unreadQuestions;

    @SerializedName("unread_answers")
    public int unreadAnswers;

    @SerializedName("trophies")
    public RealmList<Trophy> trophies;

    /**
     * Copies both names, nickname, score, photo, gender, birthDate and both unread counts. id,
     * thumbnailUrl and trophies keep their current values.
     */
    public void copyFrom(Profile p) {
        // Writes go through the receiver's setters, so the record identified by the receiver's own
        // id is the one that changes.
        setFirstName(p.getFirstName());
        setLastName(p.getLastName());
        setNickname(p.getNickname());
        setScore(p.getScore());
        setPhoto(p.getPhoto());
        setGender(p.getGender());
        setBirthDate(p.getBirthDate());
        setUnreadQuestions(p.getUnreadQuestions());
        setUnreadAnswers(p.getUnreadAnswers());
    }

    /**
     * Despite its name, this returns the profile's primary key id, the same value Gson reads from
     * the id key.
     */
    @Override
    public long getUserId() {
        return id;
    }

    @Override
    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Raw RealmList; getTrophies() returns the same list typed.
     */
    public void setTrophies(RealmList trophies) {
        this.trophies = trophies;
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
    public String getFirstName() {
        return firstName;
    }

    @Override
    public void setUnreadQuestions(int unreadQuestions) {
        this.unreadQuestions = unreadQuestions;
    }

    @Override
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String getLastName() {
        return lastName;
    }

    @Override
    public void setUnreadAnswers(int unreadAnswers) {
        this.unreadAnswers = unreadAnswers;
    }

    @Override
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public int getScore() {
        return score;
    }

    /**
     * Of the fields without a SerializedName annotation, this is the only one with a setter here.
     */
    @Override
    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public String getPhoto() {
        return photo;
    }

    @Override
    public void setGender(String gender) {
        this.gender = gender;
    }

    @Override
    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    @Override
    public String getGender() {
        return gender;
    }

    @Override
    public Date getBirthDate() {
        return birthDate;
    }

    @Override
    public int getUnreadQuestions() {
        return unreadQuestions;
    }

    @Override
    public int getUnreadAnswers() {
        return unreadAnswers;
    }

    @Override
    public RealmList<Trophy> getTrophies() {
        return trophies;
    }
}
