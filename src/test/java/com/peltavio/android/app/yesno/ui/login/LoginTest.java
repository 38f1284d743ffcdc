/*
 * Walks through phone login against the test server. The launcher sends a signed-out user to
 * login, and a phone number leads to the SMS code step. The code read from the server either signs
 * in and opens registration or, when wrong, shows an error and keeps the user on that step.
 */
package com.peltavio.android.app.yesno.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.EditText;

import com.peltavio.android.app.yesno.AppTest;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.ui.main.MainActivity;
import com.peltavio.android.app.yesno.ui.register.RegisterActivity;
import com.peltavio.android.app.yesno.util.AccountUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    private static final String PHONE = "+12025550147";

    /** From the launcher: phone number, SMS code, then registration for a new account. */
    @Test
    public void newNumberLogsInByCodeAndGoesOnToRegistration() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no account, the home screen finishes at once and starts login.
        assertTrue(main.isFinishing());
        LoginActivity login = next(main, LoginActivity.class);

        // The number is typed without the +1 prefix, yet the stored phone is +12025550147, so the
        // app adds the country code.
        typePhone(login, "202 555 0147");
        waitFor(() -> login.findViewById(R.id.edittext_code) != null);
        enterCode(login, String.valueOf(server.smsCode(PHONE)));
        waitFor(login::isFinishing);

        next(login, RegisterActivity.class);
        assertTrue(AccountUtils.isLoggedIn());
        assertFalse(AccountUtils.isRegisterProceed());
        // A new number is logged in but its registration is not done, which is why login hands
        // over to RegisterActivity.
        assertEquals(PHONE, AccountUtils.getPhoneNumber());
        assertEquals(server.profile(PHONE).get("id").getAsLong(), AccountUtils.getUserId());
    }

    @Test
    public void wrongCodeKeepsThePersonOnTheCodeStep() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        typePhone(login, "202 555 0147");
        waitFor(() -> login.findViewById(R.id.edittext_code) != null);

        // Adding 1 modulo 10000 gives a code that differs from the real one while staying within
        // four digits; for example, 9999 becomes 0.
        enterCode(login, String.valueOf((server.smsCode(PHONE) + 1) % 10000));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(login.getString(R.string.login_code_error), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(AccountUtils.isLoggedIn());
    }

    private static void typePhone(LoginActivity login, String number) {
        EditText field = (EditText) login.findViewById(R.id.edittext_number);
        // The typed number must already have enabled the next button before it is tapped.
        field.append(number);
        Button next = (Button) login.findViewById(R.id.button);
        assertTrue(next.isEnabled());
        next.performClick();
    }

    private static void enterCode(LoginActivity login, String code) {
        ((EditText) login.findViewById(R.id.edittext_code)).setText(code);
        login.findViewById(R.id.button).performClick();
    }
}
