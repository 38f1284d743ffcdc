package io.realm;

import com.peltavio.android.app.yesno.model.Category;
import com.peltavio.android.app.yesno.model.Response;
import com.peltavio.android.app.yesno.model.User;

import java.util.Date;

/**
 * Accessor contract for Question proxies. Setters share the names a to e and differ only by
 * parameter type. a(User), a(Integer) and a(Date) all accept null, so a bare null argument is
 * ambiguous and must be cast to choose the overload.
 */
public interface QuestionRealmProxyInterface {
    public boolean A();
    public String B();
    public String C();
    public String D();
    public void a(int value);
    public void a(User value);
    public void a(Integer value);
    public void a(Date value);
    public void a(boolean value);
    public void b(int value);
    public void b(String value);
    public void b(boolean value);
    public void c(int value);
    public void c(String value);
    public void c(boolean value);
    public void d(int value);
    public void d(String value);
    public void d(boolean value);
    public void e(int value);
    public void e(String value);
    public void e(boolean value);
    public long f();
    public void f(String value);
    public String g();
    public void g(String value);
    public Date h();
    public void h(String value);
    public String i();
    public void i(String value);
    public String j();
    public void j(String value);
    /**
     * Both k() and z() return RealmList collections rather than single values.
     */
    public RealmList<Response> k();
    public String l();
    public String m();
    public Integer n();
    public User o();
    public boolean p();
    public boolean q();
    public boolean r();
    public boolean s();
    public int t();
    public int u();
    public int v();
    public int w();
    public int x();
    public String y();
    public RealmList<Category> z();
}
