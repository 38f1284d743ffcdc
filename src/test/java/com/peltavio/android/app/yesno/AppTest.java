package com.peltavio.android.app.yesno;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltavio.android.app.yesno.server.ApiServer;
import com.peltavio.android.app.yesno.ui.messages.detail.MessagesActivity;
import com.peltavio.android.app.yesno.util.AccountUtils;

import io.realm.Realm;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/**
 * Base of the job tests: the API stand-in server runs on 127.0.0.1 at a free port, and the app
 * (booted by Robolectric from its manifest) is pointed at it before it starts. The app reads that
 * address once per run, so every Robolectric test of the app extends this class.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("yesno.api.url", server.url());
        }
    }

    /**
     * Realm keeps its data for the whole run, like a file on a device, and the server its accounts:
     * each test starts with both empty and with no thread open, as a new install would.
     */
    @After
    public void clearState() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> r.deleteAll());
        realm.close();
        server.reset();
        MessagesActivity.openThreadId = -1;
    }

    /** Signs the phone number in on the server and stores the account as the login screens do. */
    protected static long signIn(String phone, boolean registered) {
        String token = server.signIn(phone);
        JsonObject profile = server.profile(phone);
        long userId = profile.get("id").getAsLong();
        AccountUtils.setPhoneNumber(phone);
        AccountUtils.setUserId(userId);
        AccountUtils.addAccountWithToken(AccountManager.get(RuntimeEnvironment.getApplication()),
                new Account(phone, "com.peltavio.android.app.yesno"), token);
        AccountUtils.setRegisterProceed(registered);
        return userId;
    }

    /** A request to the API stand-in as the app of the person with this session makes it; the answer. */
    protected static JsonObject call(String session, String method, String json) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + method).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("API-UUID", session);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            return new JsonParser().parse(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds; the app's calls answer on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("condition not met in time");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one started, as the system would. */
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
