package io.realm;

import com.peltavio.android.app.yesno.model.User;

/**
 * Getter and setter pairs for Response proxies.
 */
public interface ResponseRealmProxyInterface {
    public String getAnswer();
    public void setAnswer(String value);
    public User getProfile();
    public void setProfile(User value);
}
