package io.realm;

import com.peltavio.android.app.yesno.model.trophy.Trophy;

import java.util.Date;

/**
 * Accessors for a profile. id and trophies have getters only. trophies is returned as a RealmList
 * rather than set through a setter, unlike every other field here.
 */
public interface ProfileRealmProxyInterface {
    public long getId();
    public void setAge(int i);
    public void setFirstName(String s);
    public void setCreatedAt(Date date);
    public String getLastName();
    public void setPoints(int i);
    public void setLastName(String s);
    public String getEmail();
    public void setLevel(int i);
    public void setEmail(String s);
    public String getAvatarUrl();
    public void setAvatarUrl(String s);
    public int getAge();
    public void setBio(String s);
    public String getBio();
    public void setCity(String s);
    public String getCity();
    public String getCountry();
    public Date getCreatedAt();
    public int getPoints();
    public int getLevel();
    public RealmList<Trophy> getTrophies();
}
