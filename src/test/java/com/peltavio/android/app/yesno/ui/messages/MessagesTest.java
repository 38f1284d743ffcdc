package com.peltavio.android.app.yesno.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltavio.android.app.yesno.AppTest;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.ui.main.MainActivity;
import com.peltavio.android.app.yesno.ui.messages.create.CreateThreadActivity;
import com.peltavio.android.app.yesno.ui.messages.detail.MessagesActivity;
import com.peltavio.android.app.yesno.ui.messages.feed.MessagesFeedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MessagesTest extends AppTest {

    /** From the home menu: the opened thread is active, the one another person opened is pending. */
    @Test
    public void threadListsShowActiveAndPendingThreads() throws IOException {
        long me = signIn("+12025550601", true);
        String ann = other("+12025550602", "msg_ann");
        other("+12025550603", "msg_bob");
        send(ann, openThread(ann, me), "hello there");
        String mine = server.signIn("+12025550601");
        send(mine, openThread(mine, server.profile("+12025550603").get("id").getAsLong()), "hi bob");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).create().get();
        shadowOf(main).clickMenuItem(R.id.action_messages);
        MessagesFeedActivity feed = next(main, MessagesFeedActivity.class);
        waitFor(() -> texts(tab(feed, 0)).contains("hi bob") && texts(tab(feed, 1)).contains("hello there"));

        assertTrue(texts(tab(feed, 0)).contains("msg_bob"));
        assertFalse(texts(tab(feed, 0)).contains("hello there"));
        assertTrue(texts(tab(feed, 1)).contains("msg_ann"));
    }

    /** The add button lists the followed people; a search finds others; picking one opens a thread with them. */
    @Test
    public void newThreadWithAFollowedOrFoundPerson() throws IOException {
        signIn("+12025550611", true);
        other("+12025550612", "msg_cat");
        other("+12025550613", "msg_dan");
        long cat = server.profile("+12025550612").get("id").getAsLong();
        call(server.signIn("+12025550611"), "followUser", "{\"user_id\":" + cat + "}");

        MessagesFeedActivity feed = Robolectric.buildActivity(MessagesFeedActivity.class).setup().get();
        feed.findViewById(R.id.add).performClick();
        CreateThreadActivity create = next(feed, CreateThreadActivity.class);
        waitFor(() -> texts(create.findViewById(R.id.container)).contains("msg_cat"));

        MenuItem search = ((Toolbar) create.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        MenuItemCompat.expandActionView(search);
        ((SearchView) MenuItemCompat.getActionView(search)).setQuery("msg_da", true);
        waitFor(() -> texts(create.findViewById(R.id.container)).contains("msg_dan"));
        assertFalse(texts(create.findViewById(R.id.container)).contains("msg_cat"));

        RecyclerView list = (RecyclerView) create.findViewById(R.id.recyclerview);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(create.isFinishing());
        MessagesActivity messages = next(create, MessagesActivity.class);
        waitFor(() -> messages.findViewById(R.id.text).isEnabled());
        assertTrue(texts(messages.findViewById(R.id.toolbar)).contains("msg_dan"));
    }

    /** A thread from the pending list: the newest page, older ones on scrolling, and a link's preview. */
    @Test
    public void openedThreadLoadsPagesAndLinkPreviews() throws Exception {
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        site.createContext("/", exchange -> {
            byte[] page = "<html><head><title>Lake trip</title><meta name=description content=Photos></head></html>".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        site.start();
        long me = signIn("+12025550621", true);
        String eve = other("+12025550622", "msg_eve");
        long thread = openThread(eve, me);
        for (int i = 1; i <= 55; i++) send(eve, thread, "m" + i);
        call(eve, "sendMessage", "{\"thread_id\":" + thread + ",\"text\":\"http://127.0.0.1:"
                + site.getAddress().getPort() + "/trip\",\"contains_url\":true}");

        MessagesFeedActivity feed = Robolectric.buildActivity(MessagesFeedActivity.class).setup().get();
        waitFor(() -> texts(tab(feed, 1)).contains("msg_eve"));
        ((RecyclerView) tab(feed, 1).findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView.performClick();
        MessagesActivity messages = next(feed, MessagesActivity.class);
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 50 && texts(list).contains("Lake trip"));
        assertTrue(messages.findViewById(R.id.pending_container).isShown());

        list.scrollToPosition(49);
        waitFor(() -> list.getAdapter().getItemCount() == 56);
        site.stop(0);
    }

    private static View tab(MessagesFeedActivity feed, int position) {
        Fragment pager = feed.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return pager.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    /** The texts a person sees under the view. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static void send(String token, long thread, String text) throws IOException {
        call(token, "sendMessage", "{\"thread_id\":" + thread + ",\"text\":\"" + text + "\"}");
    }

    /** Signs another person in on the server with a nickname; returns their session. */
    private static String other(String phone, String nickname) throws IOException {
        String token = server.signIn(phone);
        call(token, "updateProfile", "{\"username\":\"" + nickname + "\",\"complete_profile\":1}");
        return token;
    }

    private static long openThread(String token, long recipient) throws IOException {
        return call(token, "getThread", "{\"recipient_id\":" + recipient + "}").getAsJsonObject("result").get("id").getAsLong();
    }

    private static JsonObject call(String token, String method, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + method).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("API-UUID", token);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new JsonParser().parse(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
