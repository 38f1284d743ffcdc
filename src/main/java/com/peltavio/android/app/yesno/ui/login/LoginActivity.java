package com.peltavio.android.app.yesno.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.ui.base.BaseActivity;
import com.peltavio.android.app.yesno.ui.main.MainActivity;
import com.peltavio.android.app.yesno.ui.register.RegisterActivity;

/**
 * Signs a person in by phone number ({@link PhoneFragment}) and SMS code ({@link CodeFragment}),
 * then opens registration for a new or incomplete profile, else the home screen.
 */
public class LoginActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Starts login as the only screen left, so back does not return to the deleted account.
     */
    public static void startAfterLogout(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, new PhoneFragment())
                    .commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    void showCode(String phoneNumber, long userId, boolean registrationNeeded) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_container, CodeFragment.newInstance(phoneNumber, userId, registrationNeeded))
                .addToBackStack(null)
                .commit();
    }

    void onLoggedIn(boolean registrationNeeded) {
        if (registrationNeeded) {
            RegisterActivity.start(this);
        } else {
            MainActivity.start(this);
        }
        finish();
    }
}
