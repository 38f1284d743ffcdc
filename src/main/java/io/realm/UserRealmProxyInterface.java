package io.realm;

import java.util.Date;

/**
 * Accessors for a user. id has a getter only; it is given once when the row is created.
 */
public interface UserRealmProxyInterface {
    public void setScore(int score);
    public void setFirstName(String firstName);
    public void setBirthDate(Date birthDate);
    public void setFollowing(boolean following);
    public long getId();
    public void setNewQuestion(int newQuestion);
    public void setLastName(String lastName);
    public void setFollower(boolean follower);
    public String getFirstName();
    public void setNickname(String nickname);
    public String getLastName();
    public void setPhoto(String photo);
    public String getNickname();
    public void setGender(String gender);
    public int getScore();
    public String getPhoto();
    public String getGender();
    public Date getBirthDate();
    public boolean isFollowing();
    public int getNewQuestion();
    public boolean isFollower();
}
