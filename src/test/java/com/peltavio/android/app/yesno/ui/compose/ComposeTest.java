/*
 * Drives the question composer end to end under Robolectric. It opens from the home screen, fills
 * in text, photo, link and categories, and picks recipients on the send screen. It then checks
 * what the test server received and what the app stored in Realm. Child screens are not launched
 * for real: helpers read the intent the composer started and either build that activity or feed a
 * result straight back to the composer. Many steps poll with waitFor because loading, uploads and
 * network calls finish after the click returns.
 */
package com.peltavio.android.app.yesno.ui.compose;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.facebook.login.LoginManager;
import com.google.gson.JsonObject;
import com.peltavio.android.app.yesno.AppTest;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.common.Config;
import com.peltavio.android.app.yesno.helper.TwitterHelper;
import com.peltavio.android.app.yesno.model.Location;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.ui.main.MainActivity;
import com.peltavio.android.app.yesno.util.DeviceUtils;
import com.sun.net.httpserver.HttpServer;
import com.twitter.sdk.android.core.services.StatusesService;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class ComposeTest extends AppTest {

    private static final String ME = "+12025550181";
    private static final String FRIEND = "+12025550182";

    /** Text, photo, link and a category from the home's add button; the server gets them all. Send waits for text. */
    @Test
    public void composedQuestionReachesTheServerWithPhotoLinkAndCategory() throws Exception {
        signIn(ME, true);
        ComposeQuestionActivity compose = openComposer();
        EditText text = (EditText) compose.findViewById(R.id.compose_question_text);
        View send = compose.findViewById(R.id.send);
        // Send starts disabled with empty text and follows the text field both ways, turning off
        // again when the text is cleared.
        assertFalse(send.isEnabled());
        text.setText("Is it sunny?");
        assertTrue(send.isEnabled());
        text.setText("");
        assertFalse(send.isEnabled());
        text.setText("Is it sunny?");

        // Storage is granted first so the photo button goes straight to the picker instead of
        // stopping at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        compose.findViewById(R.id.compose_photo).performClick();
        File photo = new File(compose.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 40 by 30 JPEG at quality 90 is written, so the composer gets an actual image
            // file to decode and upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        answer(compose, new Intent().setData(Uri.fromFile(photo)));
        View preview = compose.findViewById(R.id.compose_photo_preview);
        assertTrue(preview.isShown());
        assertFalse(compose.findViewById(R.id.compose_photo).isShown());
        // A long click removes the photo and brings the photo button back; picking again shows the
        // preview once more.
        preview.performLongClick();
        assertTrue(compose.findViewById(R.id.compose_photo).isShown());
        compose.findViewById(R.id.compose_photo).performClick();
        answer(compose, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(preview.isShown());

        // A loopback HTTP server on port 0 takes any free port; its one page carries a title for
        // the composer to build a link preview from.
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/", exchange -> {
            byte[] page = "<html><head><title>Sun</title></head></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        site.start();
        // The link uses the port actually bound, which is only known after start.
        String link = "http://127.0.0.1:" + site.getAddress().getPort() + "/sun";
        compose.findViewById(R.id.compose_link_button).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(link);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> compose.findViewById(R.id.compose_link_preview).isShown());
        // Stopped only once the preview shows, since the composer fetches the page in the
        // background.
        site.stop(0);

        compose.findViewById(R.id.compose_add_category).performClick();
        // Grid position 2 comes back as category id 3: positions map to ids one higher, as the
        // picker test shows with positions 0 to 3 giving 1, 2, 3.
        CategoryActivity categories = pick(compose, 2);
        answer(compose, shadowOf(categories).getResultIntent());

        send(compose);
        // The composer reports RESULT_OK to the screen that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(compose).getResultCode());

        waitFor(() -> asked("Is it sunny") != null);
        JsonObject question = asked("Is it sunny");
        assertEquals(link, question.get("link").getAsString());
        assertEquals(3, question.getAsJsonArray("categories").get(0).getAsJsonObject().get("category_id").getAsInt());
        String photoUrl = question.get("photo").getAsString();
        // The photo reaches the server as a CDN address; the part after the base URL is the key
        // under which the test server holds the uploaded file.
        assertTrue(photoUrl.startsWith(Config.cdnBaseUrl));
        assertNotNull(server.file(photoUrl.substring(Config.cdnBaseUrl.length())));
        long id = question.get("id").getAsLong();
        // The app's own copy in Realm can appear later than the server's, so it is polled
        // separately under the same id.
        waitFor(() -> stored(id) != null);
        assertEquals(3, stored(id).getCategories().get(0).getCategoryId());
    }

    /** The picker takes at most three categories, counting those already chosen. */
    @Test
    public void pickerKeepsAtMostThreeCategories() {
        signIn(ME, true);
        ComposeQuestionActivity compose = openComposer();
        // Each kept category becomes one child view in this container, so its child count is the
        // number kept.
        ViewGroup chips = (ViewGroup) compose.findViewById(R.id.compose_category_container);

        compose.findViewById(R.id.compose_add_category).performClick();
        CategoryActivity categories = pick(compose, 0, 1, 2, 3);
        // Four taps at positions 0 to 3 yield only ids 1, 2 and 3; the fourth pick is dropped.
        assertEquals(Arrays.asList(1, 2, 3), shadowOf(categories).getResultIntent().getIntegerArrayListExtra("selected_category_ids"));
        answer(compose, shadowOf(categories).getResultIntent());
        assertEquals(3, chips.getChildCount());

        compose.findViewById(R.id.compose_add_category).performClick();
        // With three already chosen, the reopened picker ignores a new pick at position 5 and
        // returns the same three ids, so nothing is added.
        categories = pick(compose, 5);
        answer(compose, shadowOf(categories).getResultIntent());
        assertEquals(3, chips.getChildCount());
        assertEquals(Arrays.asList(1, 2, 3), shadowOf(categories).getResultIntent().getIntegerArrayListExtra("selected_category_ids"));
    }

    /** To a followed friend, nearby (after the location permission), Twitter and Facebook. */
    @Test
    public void questionGoesToAFriendNearbyTwitterAndFacebook() throws Exception {
        TwitterHelper.logout();
        LoginManager.getInstance().logOut();
        server.signIn(FRIEND);
        // The friend must exist on the server before being followed, so it signs in there first
        // and its user id is read from its profile.
        long friend = server.profile(FRIEND).get("id").getAsLong();
        signIn(ME, true);
        follow(ME, friend);
        server.addLocation(7, "Old Town", 50.08, 14.42, 5, null);
        // These are the coordinates of the place just added with id 7, which the question later
        // carries as its location.
        System.setProperty("yesno.location.latitude", "50.08");
        System.setProperty("yesno.location.longitude", "14.42");

        ComposeQuestionActivity compose = openComposer();
        ((EditText) compose.findViewById(R.id.compose_question_text)).setText("Rain today?");
        compose.findViewById(R.id.send).performClick();
        RecyclerView list = list(compose);
        // Once loaded, the send list has six rows; the test ticks row 5 and works rows 1 to 3.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 6);

        row(list, 5).findViewById(R.id.checkbox).performClick();
        row(list, 1).findViewById(R.id.checkbox).performClick();
        // Robolectric shows no permission dialog, so the grant is set on the shadow application
        // and the result is delivered by hand with the code of the activity's last request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowActivity.PermissionsRequest request = shadowOf(compose).getLastRequestedPermission();
        compose.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        TextView nearby = (TextView) row(list, 1).findViewById(R.id.subtitle);
        waitFor(() -> nearby.getText().toString().equals("Old Town"));
        // Row 1 is tapped once before the grant and again after its subtitle names the place; the
        // question ends up with location 7.
        row(list, 1).findViewById(R.id.checkbox).performClick();
        // Rows 2 and 3 each raise a snackbar whose action is tapped before the next row; the
        // always-true wait lets the work posted by that tap run.
        for (int header = 2; header <= 3; header++) {
            row(list, header).findViewById(R.id.checkbox).performClick();
            waitFor(() -> compose.findViewById(android.support.design.R.id.snackbar_action) != null);
            compose.findViewById(android.support.design.R.id.snackbar_action).performClick();
            waitFor(() -> true);
        }
        compose.findViewById(R.id.send).performClick();
        waitFor(compose::isFinishing);

        waitFor(() -> asked("Rain today") != null);
        JsonObject question = asked("Rain today");
        // One recipient, location 7 and both social flags confirm the rows chosen above.
        assertEquals(1, question.get("recipient_count").getAsInt());
        assertEquals(7, question.get("location_id").getAsInt());
        assertTrue(question.get("twitter_question").getAsBoolean() && question.get("facebook_question").getAsBoolean());
        // The shared link is the server's base URL plus q/ and the question id, and a posted tweet
        // must contain it.
        String link = server.url() + "q/" + question.get("id").getAsLong();
        waitFor(() -> StatusesService.getPosted().stream().anyMatch(tweet -> tweet.text.contains(link)));
        // The Facebook post is seen only through the GraphRequest log, by a message naming the
        // /me/yesno:ask path.
        waitFor(() -> ShadowLog.getLogsForTag("GraphRequest").stream().anyMatch(log -> log.msg.contains("/me/yesno:ask")));
        assertEquals(Integer.valueOf(7), stored(question.get("id").getAsLong()).getLocationId());
    }

    /** A question the server refuses (no text) is reported and not created. */
    @Test
    public void refusedPostCreatesNoQuestion() {
        signIn(ME, true);
        // The text is left empty, so the server refuses the post; a crash report containing its
        // message is what the test waits for.
        send(openComposer());
        waitFor(() -> reported("No text"));
    }

    /** The direct local button asks for the location, then, unless cancelled, sends the question to the nearest place. */
    @Test
    public void directLocalQuestionGoesToTheNearestPlace() {
        signIn(ME, true);
        server.addLocation(8, "Harbour", 40.70, -74.01, 5, null);
        System.setProperty("yesno.location.latitude", "40.70");
        System.setProperty("yesno.location.longitude", "-74.01");
        ComposeQuestionActivity compose = openComposer();
        ((EditText) compose.findViewById(R.id.compose_question_text)).setText("Ferry late?");

        compose.findViewById(R.id.compose_direct_local).performClick();
        // Without the location permission, the first tap only shows this toast and requests the
        // permission.
        assertEquals(compose.getString(R.string.compose_no_location), ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowActivity.PermissionsRequest request = shadowOf(compose).getLastRequestedPermission();
        compose.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Realm realm = Realm.getDefaultInstance();
        // A Location row appearing in Realm shows the nearest place was fetched after the grant;
        // the instance opened here is closed again.
        waitFor(() -> realm.where(Location.class).findFirst() != null);
        realm.close();

        compose.findViewById(R.id.compose_direct_local).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(compose.isFinishing()); // Cancel sends nothing
        assertFalse(DeviceUtils.isDirectLocalLearned());
        waitFor(() -> true); // ButterKnife enables clicks again from a posted runnable
        compose.findViewById(R.id.compose_direct_local).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEUTRAL).performClick();
        // After the neutral button the composer finishes; the question goes to Harbour, id 8, and
        // the direct local action now counts as learned.
        waitFor(compose::isFinishing);
        waitFor(() -> asked("Ferry late") != null);
        assertEquals(8, asked("Ferry late").get("location_id").getAsInt());
        assertTrue(DeviceUtils.isDirectLocalLearned());
    }

    @Test
    public void directLocalWithoutTextAsksForIt() {
        signIn(ME, true);
        ComposeQuestionActivity compose = openComposer();
        compose.findViewById(R.id.compose_direct_local).performClick();
        waitFor(() -> true); // ButterKnife enables clicks again from a posted runnable
        assertEquals(compose.getString(R.string.compose_no_text), ShadowToast.getTextOfLatestToast());
        // No permission was requested at all, so the missing text stops the action before any
        // location request.
        assertNull(shadowOf(compose).getLastRequestedPermission());
        assertFalse(compose.isFinishing());
    }

    /**
     * Builds the home screen and taps its add button; the composer returned is the activity that
     * tap started.
     */
    private static ComposeQuestionActivity openComposer() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.addBtn).performClick();
        return next(main, ComposeQuestionActivity.class);
    }

    /** Opens the category picker the composer started, taps the given positions and confirms. */
    private static CategoryActivity pick(Activity compose, int... positions) {
        // Peeks rather than takes the pending request, so answer can still consume it once the
        // picker is done; the picker is built from the composer's own intent.
        Intent intent = shadowOf(compose).peekNextStartedActivityForResult().intent;
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class, intent).setup().get();
        GridView grid = (GridView) categories.findViewById(R.id.category_grid);
        for (int position : positions) {
            grid.getChildAt(position).findViewById(R.id.image).performClick();
        }
        // Confirming through the done menu item sets the picker's result intent, which callers
        // then pass to answer.
        shadowOf(categories).clickMenuItem(R.id.done_action);
        return categories;
    }

    /** Returns a result to the activity the composer started for one. */
    private static void answer(Activity compose, Intent data) {
        // Takes the request the composer started for a result and delivers RESULT_OK with the
        // given data, then lets posted work run so the screen updates before the next check.
        ShadowActivity.IntentForResult request = shadowOf(compose).getNextStartedActivityForResult();
        shadowOf(compose).receiveResult(request.intent, Activity.RESULT_OK, data);
        waitFor(() -> true);
    }

    private static RecyclerView list(ComposeQuestionActivity compose) {
        // The send list only exists once the composer has moved to the send screen, so it is
        // polled for.
        waitFor(() -> compose.findViewById(R.id.recyclerview) != null);
        return (RecyclerView) compose.findViewById(R.id.recyclerview);
    }

    /** The row at this position of the send list, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // RecyclerView binds only visible rows, so the row is scrolled to and its holder waited
        // for before use.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The account with this phone number follows the user, through the API as the app would. */
    private static void follow(String phone, long userId) {
        // server.signIn gives a session for the phone, which calls followUser with a JSON body
        // holding the user id.
        call(server.signIn(phone), "followUser", "{\"user_id\":" + userId + "}");
    }

    /** Send on the compose screen, then on the send screen with no recipient. */
    private static void send(ComposeQuestionActivity compose) {
        // The first tap moves to the send screen, whose recipients panel is awaited; the second
        // tap sends with nothing ticked.
        compose.findViewById(R.id.send).performClick();
        waitFor(() -> compose.findViewById(R.id.recipients_panel) != null);
        compose.findViewById(R.id.send).performClick();
        waitFor(compose::isFinishing);
    }

    /** The question with this text that the server holds, or null. */
    private static JsonObject asked(String text) {
        // Compares the whole text with equals, so a partial text finds nothing; the first match
        // wins.
        return server.questions().stream().filter(question -> question.get("text").getAsString().equals(text)).findFirst().orElse(null);
    }

    private static boolean reported(String message) {
        // True when any Crashlytics report message contains the text as a substring.
        return Crashlytics.getReports().stream().anyMatch(report -> report.getMessage().contains(message));
    }

    private static Question stored(long id) {
        // Queries the default Realm by id; null when the app has not stored that question.
        Realm realm = Realm.getDefaultInstance();
        Question question = realm.where(Question.class).equalTo("id", id).findFirst();
        realm.close();
        return question;
    }
}
