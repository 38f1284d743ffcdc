/*
 * Exercises the profile tab and the screens reached from it under Robolectric. Each test registers
 * a person on the test server with a nickname and two earned trophies, signs the device in and
 * builds `MainActivity` through `home`. That helper keeps the controller in `homeScreen` so
 * `leaveHome` can tear it down after the test. Taps go through `click`, which idles the main
 * looper so posted work runs; `dialog` finds the newest shown `DialogFragment`, and `profile`
 * reads the device user's `Profile` from Realm.
 */
package com.peltavio.android.app.yesno.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.peltavio.android.app.yesno.AppTest;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.helper.FacebookHelper;
import com.peltavio.android.app.yesno.helper.TwitterHelper;
import com.peltavio.android.app.yesno.model.Profile;
import com.peltavio.android.app.yesno.ui.HtmlActivity;
import com.peltavio.android.app.yesno.ui.main.MainActivity;
import com.peltavio.android.app.yesno.ui.main.TrophiesActivity;
import com.peltavio.android.app.yesno.util.AccountUtils;

import com.rengwuxian.materialedittext.MaterialEditText;

import io.realm.Realm;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

public class ProfileTest extends AppTest {

    /**
     * Set by `home` and cleared by `leaveHome`; it stays null for tests that never open the home
     * screen.
     */
    private static ActivityController<MainActivity> homeScreen;

    /** The home screen stops, so its lists stop listening to Realm before the next test. */
    @After
    public void leaveHome() {
        if (homeScreen != null) homeScreen.pause().stop().destroy();
        homeScreen = null;
    }

    /** The profile tab shows nickname, score and trophies; its links open the store. */
    @Test
    public void profileTabShowsTheProfile() {
        MainActivity main = home("+12025550901", "eve");
        View tab = profileTab(main);
        waitFor(() -> "eve".equals(text(tab, R.id.profile_nickname)));
        assertEquals("0 points", text(tab, R.id.profile_score));
        // `home` earns trophies 1 and 4, giving the 2 in this count; the score is 0 as nothing was
        // answered.
        assertEquals("2 of 9 trophies", text(tab, R.id.profile_trophies_count));

        click(tab, R.id.playstore);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store link ends with the app's package id.
        assertTrue(intent.getDataString().endsWith("id=com.peltavio.android.app.yesno"));
    }

    /** Edit profile from the sheet; a free username and new names are saved. */
    @Test
    public void editProfileSavesNewUsernameAndNames() {
        MainActivity main = home("+12025550911", "fay");
        EditProfileActivity edit = openEdit(main);
        assertEquals("fay", field(edit, R.id.profile_username).getText().toString());

        field(edit, R.id.profile_username).setText("faye");
        field(edit, R.id.profile_first_name).setText("Faye");
        check(edit);
        // The available case shows as helper text, not as an error.
        assertEquals("This username is available", field(edit, R.id.profile_username).getHelperText());
        click(edit, R.id.done);

        assertTrue(edit.isFinishing());
        assertEquals("faye", profile().getNickname());
        // The local `Profile` changes at once, while the server's copy is polled.
        waitFor(() -> "faye".equals(server.profile("+12025550911").get("nickname").getAsString()));
        assertEquals("Faye", server.profile("+12025550911").get("firstname").getAsString());
    }

    @Test
    public void takenUsernameKeepsDoneDisabled() {
        person("+12025550922", "gus");
        MainActivity main = home("+12025550921", "gil");
        EditProfileActivity edit = openEdit(main);

        field(edit, R.id.profile_username).setText("gus");
        check(edit);
        assertEquals("This username is taken", field(edit, R.id.profile_username).getError().toString());
        assertFalse(edit.findViewById(R.id.done).isEnabled());

        field(edit, R.id.profile_username).setText("gil"); // back to my own name
        // Done is enabled right after typing the own name, with no check delay run.
        assertTrue(edit.findViewById(R.id.done).isEnabled());
    }

    /** A photo from the camera is uploaded and becomes the profile photo; the nickname stays. */
    @Test
    public void profilePhotoIsUploaded() throws Exception {
        MainActivity main = home("+12025550931", "hal");
        // These bytes are uploaded as written and compared byte for byte with what the server
        // stored.
        byte[] jpeg = {(byte) 0xff, (byte) 0xd8, 1, 2, 3};
        pickPhoto(main, jpeg);

        waitFor(() -> profile().getPhoto() != null);
        String url = profile().getPhoto();
        // Uploads are served under `files/` on the server's base url; what follows it is the
        // stored file's key.
        assertTrue(url.startsWith(server.url() + "files/"));
        assertEquals(url, server.profile("+12025550931").get("photo").getAsString());
        assertTrue(java.util.Arrays.equals(jpeg, server.file(url.substring((server.url() + "files/").length()))));
        // After a good upload, the local thumbnail path that `pickPhoto` set is cleared.
        assertNull(profile().getThumbnailUrl());
        assertEquals("hal", profile().getNickname());
    }

    /** The upload fails (the picked file is gone): the thumbnail is cleared, the photo stays. */
    @Test
    public void failedPhotoUploadClearsTheThumbnail() throws Exception {
        MainActivity main = home("+12025550941", "ian");
        // With null bytes no file is written, so the upload finds nothing to send.
        pickPhoto(main, null);
        waitFor(() -> profile().getThumbnailUrl() == null);
        assertNull(profile().getPhoto());
        // The server's photo field stays JSON null.
        assertTrue(server.profile("+12025550941").get("photo").isJsonNull());
    }

    /** Trophies in groups; a group shows its levels, an unearned trophy no description; a rotation keeps the dialog. */
    @Test
    public void trophiesShowGroupsAndEarnedTrophies() {
        MainActivity main = home("+12025550951", "jon");
        View tab = profileTab(main);
        waitFor(() -> "2 of 9 trophies".equals(text(tab, R.id.profile_trophies_count)));
        click(tab, R.id.profile_trophies);
        // The trophies intent is built into its own controller so the screen can be recreated
        // below.
        ActivityController<TrophiesActivity> controller = Robolectric.buildActivity(TrophiesActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        TrophiesActivity trophies = controller.get();
        GridView grid = (GridView) trophies.findViewById(R.id.grid);
        assertEquals(5, grid.getAdapter().getCount());

        // The item click passes a null view, so the listener must rely on the position alone.
        grid.performItemClick(null, 0, 0);
        View dialog = dialog(trophies);
        assertEquals("Curious", text(dialog, R.id.name));
        assertEquals("Ask your first question", text(dialog, R.id.description));
        assertEquals(3, ((GridView) dialog.findViewById(R.id.grid)).getAdapter().getCount());
        grid.performItemClick(null, 2, 0);
        dialog = dialog(trophies);
        assertEquals("Social", text(dialog, R.id.name));
        // Position 2 is not earned: its description is empty, yet the icon still shows.
        assertEquals("", text(dialog, R.id.description));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.icon).getVisibility());

        // After recreation the restored dialog still shows the same trophy.
        controller.recreate();
        assertEquals("Social", text(dialog(controller.get()), R.id.name));
    }

    /** The information dialog opens the terms page and the support mail. */
    @Test
    public void informationOpensTermsAndSupport() {
        MainActivity main = home("+12025550961", "kim");
        click(profileTab(main), R.id.info);
        click(dialog(main), R.id.terms);
        HtmlActivity html = next(main, HtmlActivity.class);
        WebView page = (WebView) html.findViewById(R.id.webview);
        assertEquals("file:///android_asset/terms.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("Terms of use", ((TextView) html.findViewById(R.id.title)).getText().toString());

        click(profileTab(main), R.id.info);
        click(dialog(main), R.id.support);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The support action wraps the send intent in a chooser; the inner intent is in
        // `EXTRA_INTENT`.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("support@helpdesk.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    /** The share sheet connects and disconnects Facebook and Twitter. */
    @Test
    public void socialSheetConnectsAndDisconnects() {
        MainActivity main = home("+12025550971", "lee");
        click(profileTab(main), R.id.share);
        View sheet = dialog(main);
        View facebook = sheet.findViewById(R.id.facebook_switch);
        View twitter = sheet.findViewById(R.id.twitter_switch);

        facebook.performClick();
        twitter.performClick();
        // Connecting both shows at once, while disconnecting Facebook is polled below.
        assertTrue(FacebookHelper.isLoggedIn() && ((android.widget.Checkable) facebook).isChecked());
        assertTrue(TwitterHelper.isLoggedIn() && ((android.widget.Checkable) twitter).isChecked());

        facebook.performClick();
        twitter.performClick();
        waitFor(() -> !FacebookHelper.isLoggedIn());
        assertFalse(TwitterHelper.isLoggedIn());
    }

    /** Signs in a registered person with a name and two trophies and opens the home screen. */
    private static MainActivity home(String phone, String nickname) {
        String token = person(phone, nickname);
        // Trophies 1 and 4 are the two earned ones the trophy count relies on.
        call(token, "earnTrophy", "{\"trophy_id\":1}");
        call(token, "earnTrophy", "{\"trophy_id\":4}");
        signIn(phone, true);
        MainActivity main = (homeScreen = Robolectric.buildActivity(MainActivity.class).setup()).get();
        // The `Profile` row arrives in Realm asynchronously after sign-in.
        waitFor(() -> profile() != null);
        return main;
    }

    private static String person(String phone, String nickname) {
        String token = server.signIn(phone);
        // First and last names are set so the edit screen has names to show.
        call(token, "updateProfile", "{\"username\":\"" + nickname + "\",\"firstname\":\"A\",\"lastname\":\"B\"}");
        return token;
    }

    private static View profileTab(MainActivity main) {
        ((com.aurelhubert.ahbottomnavigation.AHBottomNavigation) main.findViewById(R.id.bottomNavigation)).setCurrentItem(4);
        // With the profile tab selected, its fragment is looked up by type among the activity's
        // fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProfileFragment) return f.getView();
        }
        throw new AssertionError("no profile tab");
    }

    /** A tap; the looper then runs what the tap posted (ButterKnife re-enables clicks that way). */
    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        // Searching the decor view finds ids anywhere in the activity's window.
        click(activity.getWindow().getDecorView(), id);
    }

    private static EditProfileActivity openEdit(MainActivity main) {
        click(profileTab(main), R.id.profile_name);
        // Tapping the name opens a sheet whose edit entry starts `EditProfileActivity`.
        click(dialog(main), R.id.menu_edit_profile);
        return next(main, EditProfileActivity.class);
    }

    /** Lets the username check's delay pass and waits for its answer. */
    private static void check(EditProfileActivity edit) {
        // Advancing the looper 300 ms passes the check's delay; the spinner hiding marks the
        // answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> edit.findViewById(R.id.profile_username_progress).getVisibility() != View.VISIBLE);
    }

    /** Clicks the photo; the camera writes the bytes (none: no file) and returns. */
    private static void pickPhoto(MainActivity main, byte[] bytes) throws Exception {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(profileTab(main), R.id.profile_photo);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser's first initial intent is the camera intent, whose output Uri names the file
        // to fill.
        Intent camera = (Intent) chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        File file = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        if (bytes != null) Files.write(file.toPath(), bytes);
        // The result answers the chooser with no data, so the app reads the camera's file.
        shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, null);
        // Before upload, the picked file's path is shown as the thumbnail.
        assertEquals(file.getPath(), profile().getThumbnailUrl());
    }

    private static View dialog(android.support.v4.app.FragmentActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Scanning from the end returns the most recently added fragment that holds a live dialog.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof DialogFragment && ((DialogFragment) fragments.get(i)).getDialog() != null) {
                return ((DialogFragment) fragments.get(i)).getDialog().getWindow().getDecorView();
            }
        }
        throw new AssertionError("no dialog");
    }

    private static Profile profile() {
        Realm realm = Realm.getDefaultInstance();
        try {
            // Matching the signed-in user's id skips other people's stored profiles.
            return realm.where(Profile.class).equalTo("id", AccountUtils.getUserId()).findFirst();
        } finally {
            realm.close();
        }
    }

    private static MaterialEditText field(Activity activity, int id) {
        return (MaterialEditText) activity.findViewById(id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
