/*
 * Declares accessors for a user profile whose user id has a getter only. Names, nickname, photo,
 * thumbnail URL, gender, birth date, score and the two unread counters each have a getter and
 * setter. The trophies are returned as a RealmList, with no setter.
 */
package io.realm;

import com.peltavio.android.app.yesno.model.trophy.Trophy;

import java.util.Date;

public interface ProfileRealmProxyInterface {
    public long getUserId();
    public void setScore(int score);
    public void setFirstName(String firstName);
    public void setBirthDate(Date birthDate);
    public String getFirstName();
    public void setUnreadQuestions(int unreadQuestions);
    public void setLastName(String lastName);
    public String getLastName();
    public void setUnreadAnswers(int unreadAnswers);
    public void setNickname(String nickname);
    public String getNickname();
    public void setPhoto(String photo);
    public int getScore();
    public void setThumbnailUrl(String thumbnailUrl);
    public String getPhoto();
    public void setGender(String gender);
    public String getThumbnailUrl();
    public String getGender();
    public Date getBirthDate();
    public int getUnreadQuestions();
    public int getUnreadAnswers();
    public RealmList<Trophy> getTrophies();
}
