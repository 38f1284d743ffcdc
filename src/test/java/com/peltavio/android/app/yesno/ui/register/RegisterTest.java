/*
 * Drives the registration screens under Robolectric against the test server held by AppTest, then
 * reads the result back from that server or from AccountUtils. Step one takes first name, last
 * name and username, and enables Next only once the username is accepted. Step two takes gender
 * and birthday. fillBasic fills step one and advances the main looper, so delayed work from the
 * text changes runs before a test waits on Next.
 */
package com.peltavio.android.app.yesno.ui.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.peltavio.android.app.yesno.AppTest;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.ui.main.MainActivity;
import com.peltavio.android.app.yesno.util.AccountUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class RegisterTest extends AppTest {

    private static final String PHONE = "+12025550171";

    /** From the launcher, username checked with the server, names, gender, birthday. */
    @Test
    public void unregisteredAccountRegistersAndLandsOnHome() {
        signIn(PHONE, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // For an account signed in but not registered (signIn with false), MainActivity finishes
        // itself at once; the test expects RegisterActivity to be the next screen.
        assertTrue(main.isFinishing());
        RegisterActivity register = next(main, RegisterActivity.class);

        fillBasic(register, "janedoe");
        waitFor(() -> register.findViewById(R.id.register_next).isEnabled());
        register.findViewById(R.id.register_next).performClick();
        waitFor(() -> register.findViewById(R.id.register_male) != null);

        register.findViewById(R.id.register_male).performClick();
        register.findViewById(R.id.register_birth_date).performClick();
        // Runs the click's posted work so the date picker fragment is added before it is looked up
        // by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) register.getFragmentManager().findFragmentByTag("Datepickerdialog");
        // Months here count from 0, so 4 is May: the stored birth date checked below starts with
        // 1990-05-21.
        picker.onDayOfMonthSelected(1990, 4, 21);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        register.findViewById(R.id.register_done).performClick();
        waitFor(AccountUtils::isRegisterProceed);

        next(register, MainActivity.class);
        // The profile is read from the server, so this checks what registration sent, not only
        // what the screens showed; the username comes back under the key nickname.
        JsonObject profile = server.profile(PHONE);
        assertEquals("janedoe", profile.get("nickname").getAsString());
        assertEquals("Jane", profile.get("firstname").getAsString());
        assertEquals("Doe", profile.get("lastname").getAsString());
        assertEquals("male", profile.get("gender").getAsString());
        // Only the date prefix is compared, since the stored value may carry more after it.
        assertTrue(profile.get("birth_date").getAsString().startsWith("1990-05-21"));
    }

    /** A name another account holds on the server is marked taken; Next is disabled from the edit on. */
    @Test
    public void takenUsernameKeepsNextDisabled() throws Exception {
        // A second account takes the username through updateProfile before this account signs in,
        // so the check below finds that name held.
        call(server.signIn("+12025550172"), "updateProfile", "{\"username\":\"taken\"}");

        signIn(PHONE, false);
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        fillBasic(register, "janedoe");
        waitFor(() -> register.findViewById(R.id.register_next).isEnabled());
        EditText username = (EditText) register.findViewById(R.id.register_username);
        username.setText("taken");
        // Next is disabled as soon as the text changes, before any answer about the new name
        // arrives.
        assertFalse(register.findViewById(R.id.register_next).isEnabled());
        // Moves the looper clock 300 ms ahead so work the edit posted with a delay runs, then
        // waits for the error that marks the name taken.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> username.getError() != null);

        assertEquals(register.getString(R.string.register_username_taken), username.getError().toString());
        assertFalse(register.findViewById(R.id.register_next).isEnabled());
    }

    /** Back on the second step after a rotation returns to the first step, and the account stays. */
    @Test
    public void backAfterRotationReturnsToTheFirstStep() {
        signIn(PHONE, false);
        ActivityController<RegisterActivity> controller = Robolectric.buildActivity(RegisterActivity.class).setup();
        fillBasic(controller.get(), "janedoe");
        waitFor(() -> controller.get().findViewById(R.id.register_next).isEnabled());
        controller.get().findViewById(R.id.register_next).performClick();
        waitFor(() -> controller.get().findViewById(R.id.register_male) != null);

        // Recreates the activity as a rotation would; the second step must come back from saved
        // state for the back press to have a step to undo.
        controller.recreate();
        controller.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Back returned to step one instead of finishing, and the signed-in phone number was not
        // cleared.
        assertFalse(controller.get().isFinishing());
        assertNotNull(controller.get().findViewById(R.id.register_username));
        assertEquals(PHONE, AccountUtils.getPhoneNumber());
    }

    private static void fillBasic(RegisterActivity register, String username) {
        ((EditText) register.findViewById(R.id.register_first_name)).setText("Jane");
        ((EditText) register.findViewById(R.id.register_last_name)).setText("Doe");
        ((EditText) register.findViewById(R.id.register_username)).setText(username);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }
}
