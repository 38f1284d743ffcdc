package io.realm;

import com.peltavio.android.app.yesno.model.User;

/**
 * Getter and setter pairs for Response proxies. a(String) and a(User) overload one name, so a null
 * argument needs a cast, as in (User) null.
 */
public interface ResponseRealmProxyInterface {
    public String a();
    public void a(String value);
    public User b();
    public void a(User value);
}
