/*
 * Covers the signed-in home screen: landing with the server's profile, the profile sheet's log out
 * and delete account, and what happens when the stored API token goes stale. Each test signs in
 * first; home waits until the profile component is set or a toast appears. The token test follows
 * the whole chain. It starts at the developer setting, goes through a refused call and
 * AccountManager's authenticator, and ends at a fresh login whose token works again.
 */
package com.peltavio.android.app.yesno.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.IAccountAuthenticator;
import android.accounts.IAccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.AppTest;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.auth.AuthenticatorService;
import com.peltavio.android.app.yesno.model.Profile;
import com.peltavio.android.app.yesno.ui.DeleteAccountActivity;
import com.peltavio.android.app.yesno.ui.DeveloperSettingsActivity;
import com.peltavio.android.app.yesno.ui.compose.ComposeQuestionActivity;
import com.peltavio.android.app.yesno.ui.login.LoginActivity;
import com.peltavio.android.app.yesno.ui.profile.ProfileFragment;
import com.peltavio.android.app.yesno.util.AccountUtils;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class HomeTest extends AppTest {

    private static final String PHONE = "+12025550161";

    /** A registered account lands on home, its profile comes from the server, tabs and add work. */
    @Test
    public void registeredAccountLandsOnHomeWithItsProfile() {
        long userId = signIn(PHONE, true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(main.isFinishing());

        // The profile component is set only after the profile loads, so it is polled; its user id
        // must match the one signIn returned.
        waitFor(() -> App.get(main).getProfileComponent() != null);
        assertEquals(userId, App.get(main).getProfileComponent().getProfile().getUserId());
        Realm realm = Realm.getDefaultInstance();
        // The profile is also stored in Realm under the same id.
        assertTrue(realm.where(Profile.class).equalTo("id", userId).findFirst() != null);
        realm.close();

        ((AHBottomNavigation) main.findViewById(R.id.bottomNavigation)).setCurrentItem(4);
        // Bottom navigation item 4 selects pager page 4.
        assertEquals(4, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());

        main.findViewById(R.id.addBtn).performClick();
        waitFor(() -> true); // ButterKnife enables clicks again from a posted runnable
        // Only the started intent is checked; the composer itself is not built.
        Intent compose = shadowOf(main).getNextStartedActivity();
        assertEquals(ComposeQuestionActivity.class.getName(), compose.getComponent().getClassName());
    }

    /** Profile tab, the sheet's log out: the account is gone and login opens. */
    @Test
    public void logOutFromTheProfileSheet() {
        signIn(PHONE, true);
        MainActivity main = home();
        // Tapping the profile name opens the sheet, found as the first DialogFragment among the
        // home's fragments.
        profileFragment(main).getView().findViewById(R.id.profile_name).performClick();
        waitFor(() -> sheet(main) != null);
        sheet(main).getDialog().findViewById(R.id.menu_logout).performClick();

        assertTrue(main.isFinishing());
        next(main, LoginActivity.class);
        assertFalse(AccountUtils.isLoggedIn());
        // Logging out removes the system account and clears the profile component as well as the
        // app's login state.
        assertEquals(0, AccountManager.get(main).getAccounts().length);
        assertNull(App.get(main).getProfileComponent());
    }

    /** The sheet's delete account, the account's own number typed: deleted on the server, back to login. */
    @Test
    public void deleteAccountWithItsOwnNumber() {
        signIn(PHONE, true);
        MainActivity main = home();
        profileFragment(main).getView().findViewById(R.id.profile_name).performClick();
        waitFor(() -> sheet(main) != null);
        sheet(main).getDialog().findViewById(R.id.menu_delete_account).performClick();
        DeleteAccountActivity delete = next(main, DeleteAccountActivity.class);

        ((EditText) delete.findViewById(R.id.edittext_number)).append("202 555 0161");
        // The number typed without +1 matches the signed-in phone, which lets delete go through.
        delete.findViewById(R.id.delete_account).performClick();
        waitFor(delete::isFinishing);

        next(delete, LoginActivity.class);
        // The server no longer has a profile for the number.
        assertNull(server.profile(PHONE));
        assertFalse(AccountUtils.isLoggedIn());
    }

    @Test
    public void anotherNumberKeepsDeleteDisabled() {
        signIn(PHONE, true);
        DeleteAccountActivity delete = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        ((EditText) delete.findViewById(R.id.edittext_number)).append("202 555 0162");
        // A number that is not the account's own leaves the delete button disabled.
        assertFalse(delete.findViewById(R.id.delete_account).isEnabled());
    }

    /** The developer setting makes the token stale; the next call gets 403 and the
     *  stale token is invalidated, so AccountManager asks the authenticator, which sends the person to log in. */
    @Test
    public void invalidatedTokenIsRefusedAndDroppedUntilTheNextLogin() throws Exception {
        signIn(PHONE, true);
        MainActivity main = home();
        String before = AccountUtils.getApiUiid();
        // The profile tab is selected before the developer menu item is clicked.
        profileFragment(main);
        shadowOf(main).clickMenuItem(R.id.developer);
        DeveloperSettingsActivity settings = next(main, DeveloperSettingsActivity.class);
        // The first developer setting invalidates the token and confirms with a toast.
        settings.getListView().performItemClick(null, 0, 0);

        assertEquals("Token invalidated!", ShadowToast.getTextOfLatestToast());
        String stale = AccountUtils.getApiUiid();
        assertNotEquals(before, stale);
        Account account = AccountUtils.getAccount();
        AccountManager accounts = AccountManager.get(main);
        // The new stale token is also the auth token AccountManager holds for the account.
        assertEquals(stale, accounts.peekAuthToken(account, account.type));

        // A fresh home screen calls the API with the stale token; the refusal removes it from
        // AccountManager, which is polled for.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> accounts.peekAuthToken(account, account.type) == null);

        // With no token left, AccountManager asks the bound authenticator, which answers with the login screen.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.ACCOUNT_MANAGER);
        IBinder binder = Robolectric.setupService(AuthenticatorService.class)
                .onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT));
        // A one-element array lets the anonymous callback hand back its Bundle; the result is read
        // right after the call, so the authenticator must answer before getAuthToken returns.
        Bundle[] result = new Bundle[1];
        IAccountAuthenticator.Stub.asInterface(binder).getAuthToken(new IAccountAuthenticatorResponse.Stub() {
            @Override public void onResult(Bundle value) { result[0] = value; }
            @Override public void onRequestContinued() { }
            @Override public void onError(int code, String message) { }
        }, account, account.type, null);
        Intent login = result[0].getParcelable(AccountManager.KEY_INTENT);
        // The login intent carries the authenticator response, so the login can report its outcome
        // back to AccountManager.
        assertTrue(login.hasExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) again.findViewById(R.id.edittext_number)).append("202 555 0161");
        again.findViewById(R.id.button).performClick();
        waitFor(() -> again.findViewById(R.id.edittext_code) != null);
        ((EditText) again.findViewById(R.id.edittext_code)).setText(String.valueOf(server.smsCode(PHONE)));
        again.findViewById(R.id.button).performClick();
        waitFor(again::isFinishing);
        assertNotEquals(stale, AccountUtils.getApiUiid());
        // The new token is accepted: getProfile called with it returns a result field.
        assertTrue(call(AccountUtils.getApiUiid(), "getProfile", "{}").has("result"));
    }

    private MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Either the profile component or a toast ends the wait, so a failed profile load does not
        // hang the test.
        waitFor(() -> App.get(main).getProfileComponent() != null || ShadowToast.getTextOfLatestToast() != null);
        return main;
    }

    /**
     * Selects the profile tab and returns its fragment, failing with an AssertionError when none
     * is attached.
     */
    private static ProfileFragment profileFragment(MainActivity main) {
        ((AHBottomNavigation) main.findViewById(R.id.bottomNavigation)).setCurrentItem(4);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment) return (ProfileFragment) f;
        }
        throw new AssertionError("no profile tab");
    }

    /**
     * Returns the first attached DialogFragment, which these tests use as the profile sheet, or
     * null while none is shown.
     */
    private static DialogFragment sheet(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) return (DialogFragment) f;
        }
        return null;
    }
}
