/*
 * Drives the messaging screens under Robolectric against the inherited test server. Each test
 * signs the device user in and uses `call` and server helpers to create other people, threads and
 * messages on the server side. It then builds the feed, create-thread or thread activity and
 * checks the views, the Realm copies and the server's records. Loading is asynchronous, so every
 * check is preceded by `waitFor` polling. Helpers at the end read Realm by message text or thread
 * id, collect visible texts from a view tree, and open a thread from the pending tab or directly
 * as a person's card does.
 */
package com.peltavio.android.app.yesno.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.peltavio.android.app.yesno.App;
import com.peltavio.android.app.yesno.AppTest;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.common.Config;
import com.peltavio.android.app.yesno.job.GetMessageJob;
import com.peltavio.android.app.yesno.model.Message;
import com.peltavio.android.app.yesno.model.MessageThread;
import com.peltavio.android.app.yesno.ui.main.MainActivity;
import com.peltavio.android.app.yesno.ui.messages.create.CreateThreadActivity;
import com.peltavio.android.app.yesno.ui.messages.detail.MessagesActivity;
import com.peltavio.android.app.yesno.ui.messages.feed.MessagesFeedActivity;
import com.peltavio.android.app.yesno.util.AccountUtils;
import com.peltavio.android.app.yesno.util.DateTimeUtils;
import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MessagesTest extends AppTest {

    /** From the home menu: the opened thread is active, the one another person opened is pending. */
    @Test
    public void threadListsShowActiveAndPendingThreads() {
        // The long `signIn` returns serves as the device user's id: it is the recipient passed to
        // `openThread` below.
        long me = signIn("+12025550601", true);
        String ann = other("+12025550602", "msg_ann");
        other("+12025550603", "msg_bob");
        // Ann opens a thread to the device user and writes in it; the device user did not open it,
        // so it is expected in the pending tab at index 1.
        send(ann, openThread(ann, me), "hello there");
        // A second server session for the device user's own phone lets the test act as that user,
        // so the thread with Bob is opened by the device user and belongs in the active tab at
        // index 0.
        String mine = server.signIn("+12025550601");
        send(mine, openThread(mine, server.profile("+12025550603").get("id").getAsLong()), "hi bob");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_messages);
        MessagesFeedActivity feed = next(main, MessagesFeedActivity.class);
        // Both tabs fill asynchronously; waiting for a message text in each tab makes sure both
        // lists have loaded before the negative check below, which would pass on an empty tab.
        waitFor(() -> texts(tab(feed, 0)).contains("hi bob") && texts(tab(feed, 1)).contains("hello there"));

        assertTrue(texts(tab(feed, 0)).contains("msg_bob"));
        // The expected date is built with the same relative formatter from the Realm copy's
        // creation time, so it matches whatever wording that formatter gives.
        assertTrue(texts(tab(feed, 0)).contains(DateTimeUtils.formatRelativeDate(feed, stored("hi bob").getCreated())));
        assertFalse(texts(tab(feed, 0)).contains("hello there"));
        assertTrue(texts(tab(feed, 1)).contains("msg_ann"));
    }

    /** The add button lists the followed people; a search finds others; picking one opens a thread with them. */
    @Test
    public void newThreadWithAFollowedOrFoundPerson() {
        signIn("+12025550611", true);
        other("+12025550612", "msg_cat");
        other("+12025550613", "msg_dan");
        // Only Cat is followed, so the first list should show Cat and not Dan; Dan can only be
        // reached through search.
        long cat = server.profile("+12025550612").get("id").getAsLong();
        call(server.signIn("+12025550611"), "followUser", "{\"user_id\":" + cat + "}");

        MessagesFeedActivity feed = Robolectric.buildActivity(MessagesFeedActivity.class).setup().get();
        feed.findViewById(R.id.add).performClick();
        CreateThreadActivity create = next(feed, CreateThreadActivity.class);
        waitFor(() -> texts(create.findViewById(R.id.container)).contains("msg_cat"));

        MenuItem search = ((Toolbar) create.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_search);
        // The `SearchView` is used only after its action view is expanded; `setQuery` with submit
        // true runs the search at once.
        MenuItemCompat.expandActionView(search);
        ((SearchView) MenuItemCompat.getActionView(search)).setQuery("msg_da", true);
        waitFor(() -> texts(create.findViewById(R.id.container)).contains("msg_dan"));
        // Search results replace the followed list, so Cat no longer shows.
        assertFalse(texts(create.findViewById(R.id.container)).contains("msg_cat"));

        RecyclerView list = (RecyclerView) create.findViewById(R.id.recyclerview);
        // Position 0 is expected to hold Dan, the person the query matched.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Picking a person finishes the chooser as the thread screen starts.
        assertTrue(create.isFinishing());
        MessagesActivity messages = next(create, MessagesActivity.class);
        // The composer becomes enabled once the thread is ready; these tests use that as the
        // signal that a thread screen is usable.
        waitFor(() -> composer(messages).isEnabled());
        assertTrue(texts(messages.findViewById(R.id.toolbar)).contains("msg_dan"));
    }

    /** A thread from the pending list: the newest page, older ones on scrolling, and a link's preview. */
    @Test
    public void openedThreadLoadsPagesAndLinkPreviews() throws Exception {
        // A local page on a loopback port picked by the system (port 0) serves a title and
        // description for the link preview to show.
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
        // 55 plain messages plus the link message make 56. With 50 on the first page, the newest
        // link is on it and the other 6 arrive on scrolling.
        for (int i = 1; i <= 55; i++) send(eve, thread, "m" + i);
        // `contains_url` marks the message as a link, so the client fetches a preview of that
        // address.
        call(eve, "sendMessage", "{\"thread_id\":" + thread + ",\"text\":\"http://127.0.0.1:"
                + site.getAddress().getPort() + "/trip\",\"contains_url\":true}");

        MessagesFeedActivity feed = Robolectric.buildActivity(MessagesFeedActivity.class).setup().get();
        waitFor(() -> texts(tab(feed, 1)).contains("msg_eve"));
        ((RecyclerView) tab(feed, 1).findViewById(R.id.recyclerview)).findViewHolderForAdapterPosition(0).itemView.performClick();
        MessagesActivity messages = next(feed, MessagesActivity.class);
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.recyclerview);
        // Both the first page size and the fetched preview title must be present before going on.
        waitFor(() -> list.getAdapter().getItemCount() == 50 && texts(list).contains("Lake trip"));
        assertTrue(messages.findViewById(R.id.pending_container).isShown());

        // Scrolling to index 49, the last loaded item, triggers the next page, which brings the
        // count to 56.
        list.scrollToPosition(49);
        waitFor(() -> list.getAdapter().getItemCount() == 56);
        site.stop(0);
    }

    /** From the person's card: a reply in a thread they opened accepts it, and the server keeps the text. */
    @Test
    public void replyInAPendingThreadAcceptsItAndIsSent() {
        long me = signIn("+12025550631", true);
        String fay = other("+12025550632", "msg_fay");
        send(fay, openThread(fay, me), "are you there");

        // The thread is opened the way the card does, but it is still pending because Fay opened
        // it.
        MessagesActivity messages = byUser("+12025550632", "msg_fay");
        assertTrue(messages.findViewById(R.id.pending_container).isShown());
        type(messages, "yes, here");
        // `status` is null until the Realm copy exists, which the equals check tolerates; the
        // value turns to sent once the server takes the message.
        waitFor(() -> Message.Status.sent.name().equals(status("yes, here")));

        // After sending, the Realm copy is expected to carry a positive id.
        assertTrue(stored("yes, here").getId() > 0);
        assertTrue(server.messages().stream().anyMatch(m -> m.get("text").getAsString().equals("yes, here")));
        // Seen from Fay's session, the reply made the thread active; the next line checks the same
        // in the local store.
        assertEquals("active", call(fay, "getThreads", "{\"status\":\"active\"}").getAsJsonObject("result")
                .getAsJsonArray("threads").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals(MessageThread.Status.active.name(), thread().getStatus());
    }

    /** A message fetched by its id is stored as its thread's last one, the unknown thread fetched first. */
    @Test
    public void fetchedMessageIsStoredWithItsThread() {
        long me = signIn("+12025550681", true);
        String ivy = other("+12025550682", "msg_ivy");
        long thread = openThread(ivy, me);
        // The message exists only on the server, so the device knows neither it nor its thread.
        long message = call(ivy, "sendMessage", "{\"thread_id\":" + thread + ",\"text\":\"see you\"}").getAsJsonObject("result").get("id").getAsLong();

        // The job is queued straight on the app's job manager, with no screen involved.
        App.get(RuntimeEnvironment.getApplication()).getAppComponent().getJobManager().addJobInBackground(new GetMessageJob(message, thread));
        // `thread(thread)` is null until the job has stored the thread, so both checks are needed
        // before reading the last message.
        waitFor(() -> thread(thread) != null && thread(thread).getLastMessage() != null);
        assertEquals("see you", thread(thread).getLastMessage().getText());
    }

    /** A photo from the camera goes up to the file store and is sent as its address. */
    @Test
    public void photoIsUploadedAndSentAsItsAddress() throws IOException {
        signIn("+12025550661", true);
        other("+12025550662", "msg_jon");
        // A real 1600x1200 JPEG at quality 90 is written as the camera's output.
        takePhoto(byUser("+12025550662", "msg_jon"), out -> Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888)
                .compress(Bitmap.CompressFormat.JPEG, 90, out));

        waitFor(() -> thread().getLastMessage() != null && Message.Status.sent.name().equals(thread().getLastMessage().getStatus()));
        Message sent = thread().getLastMessage();
        // The sent text is the upload's address under `Config.cdnBaseUrl`; removing that prefix
        // gives the key the server stored the file under.
        assertTrue(sent.getText().startsWith(Config.cdnBaseUrl));
        assertEquals(sent.getText(), sent.getAttachment().getUrl());
        assertTrue(server.file(sent.getText().substring(Config.cdnBaseUrl.length())).length > 0);
        assertTrue(server.messages().stream().anyMatch(m -> m.get("text").getAsString().equals(sent.getText())));
    }

    /** A file that is no picture cannot be resized: nothing goes up and the message is left failed. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unreadablePhotoLeavesAFailedMessage() throws IOException {
        // Robolectric's native graphics mode is on, so decoding these non-image bytes really
        // fails.
        signIn("+12025550671", true);
        other("+12025550672", "msg_kim");
        // An equal message count afterwards shows nothing reached the server.
        int messagesBefore = server.messages().size();
        takePhoto(byUser("+12025550672", "msg_kim"), out -> out.write("no picture".getBytes(StandardCharsets.UTF_8)));

        waitFor(() -> thread().getLastMessage() != null && Message.Status.failed.name().equals(thread().getLastMessage().getStatus()));
        assertEquals(messagesBefore, server.messages().size());
    }

    /** Grants storage, taps the attachment button and answers the camera with a file the given writer fills. */
    private static void takePhoto(MessagesActivity messages, Writer camera) throws IOException {
        // Storage permission is granted first so the attachment tap goes on to start the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        messages.findViewById(R.id.attachment).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(messages).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The capture intent's output Uri names the file the activity reads back; its folders may
        // not exist yet, hence `mkdirs`.
        File photo = new File(((Uri) capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(photo)) {
            camera.write(out);
        }
        // Answering the capture intent with `RESULT_OK` and no data stands for the camera
        // finishing, since the photo is in the output file.
        shadowOf(messages).receiveResult(capture.intent, Activity.RESULT_OK, null);
    }

    /**
     * A write callback that may throw `IOException`, which the `java.util.function` types do not
     * allow.
     */
    private interface Writer {
        void write(OutputStream out) throws IOException;
    }

    /** A send the server refuses leaves a failed message: a tap sends it again, a long press deletes it. */
    @Test
    public void failedMessageIsRetriedOrDeleted() {
        signIn("+12025550641", true);
        String gus = other("+12025550642", "msg_gus");
        MessagesActivity messages = byUser("+12025550642", "msg_gus");
        // JSON body naming the local thread's server id, reused by every reject and accept call
        // below.
        String thread = "{\"thread_id\":" + thread().getThreadId() + "}";
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.recyclerview);

        // While Gus has rejected the thread, the server refuses the send, leaving the message
        // failed.
        call(gus, "rejectThread", thread);
        type(messages, "first try");
        waitFor(() -> Message.Status.failed.name().equals(status("first try")));
        call(gus, "acceptThread", thread);
        // Position 0 holds the failed message; with the thread accepted again, a tap sends it
        // anew.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> Message.Status.sent.name().equals(status("first try")));
        assertTrue(server.messages().stream().anyMatch(m -> m.get("text").getAsString().equals("first try")));

        call(gus, "rejectThread", thread);
        type(messages, "second try");
        waitFor(() -> Message.Status.failed.name().equals(status("second try")));
        // Position 0 now holds "second try", the newest message; a long press deletes it.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        waitFor(() -> stored("second try") == null);
        // Only the sent "first try" remains in the list.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** Opened from the pending list: accept makes the thread active; reject closes it and drops it. */
    @Test
    public void pendingThreadIsAcceptedOrRejected() {
        long me = signIn("+12025550651", true);
        String hal = other("+12025550652", "msg_hal");
        String ida = other("+12025550653", "msg_ida");
        long accepted = openThread(hal, me);
        long rejected = openThread(ida, me);
        send(hal, accepted, "coffee?");
        send(ida, rejected, "buy my course");

        // Both threads are pending for the device user; each is opened from the pending tab by its
        // nickname.
        MessagesActivity first = fromPendingList("msg_hal");
        first.findViewById(R.id.accept).performClick();
        waitFor(() -> "active".equals(threadStatus(accepted)));
        assertFalse(first.findViewById(R.id.pending_container).isShown());
        assertEquals(MessageThread.Status.active.name(), thread(accepted).getStatus());

        MessagesActivity second = fromPendingList("msg_ida");
        second.findViewById(R.id.reject).performClick();
        assertTrue(second.isFinishing());
        // Reject finishes the screen at once; the server status is then polled, and afterwards the
        // local thread is expected to be gone.
        waitFor(() -> "rejected".equals(threadStatus(rejected)));
        assertNull(thread(rejected));
    }

    private MessagesActivity fromPendingList(String nickname) {
        MessagesFeedActivity feed = Robolectric.buildActivity(MessagesFeedActivity.class).setup().get();
        waitFor(() -> texts(tab(feed, 1)).contains(nickname));
        RecyclerView list = (RecyclerView) tab(feed, 1).findViewById(R.id.recyclerview);
        // Rows are matched by nickname rather than position; only attached children are searched,
        // so the row must be laid out.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(nickname)) list.getChildAt(i).performClick();
        }
        MessagesActivity messages = next(feed, MessagesActivity.class);
        waitFor(() -> composer(messages).isEnabled());
        return messages;
    }

    /** The thread as the signed-in person's server session sees it. */
    private static String threadStatus(long thread) {
        // A new server session for the device user's phone, read from `AccountUtils`.
        String token = server.signIn(AccountUtils.getPhoneNumber());
        return call(token, "getThread", "{\"thread_id\":" + thread + "}").getAsJsonObject("result").get("status").getAsString();
    }

    /** Opens the thread with the person as their card's message button does. */
    private static MessagesActivity byUser(String phone, String nickname) {
        long id = server.profile(phone).get("id").getAsLong();
        MessagesActivity messages = Robolectric.buildActivity(MessagesActivity.class, MessagesActivity.createIntent(
                RuntimeEnvironment.getApplication(), nickname, id, false, true)).setup().get();
        waitFor(() -> composer(messages).isEnabled());
        return messages;
    }

    private static void type(MessagesActivity messages, String text) {
        composer(messages).setText(text);
        messages.findViewById(R.id.send).performClick();
    }

    private static EditText composer(MessagesActivity messages) {
        // The text field is found through the send button's parent, so both must share one
        // container.
        return (EditText) ((View) messages.findViewById(R.id.send).getParent()).findViewById(R.id.text);
    }

    private static Message stored(String text) {
        // The first Realm message with exactly this text, or null.
        return Realm.getDefaultInstance().where(Message.class).equalTo("text", text).findFirst();
    }

    private static String status(String text) {
        Message message = stored(text);
        return message != null ? message.getStatus() : null;
    }

    private static MessageThread thread() {
        // Any first thread; callers have only one local thread.
        return Realm.getDefaultInstance().where(MessageThread.class).findFirst();
    }

    private static MessageThread thread(long id) {
        return Realm.getDefaultInstance().where(MessageThread.class).equalTo("id", id).findFirst();
    }

    private static View tab(MessagesFeedActivity feed, int position) {
        Fragment pager = feed.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The pager's pages carry the tag `android:switcher:<pager id>:<position>`, so this looks
        // up the page fragment at that position and returns its view.
        return pager.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    /** The texts a person sees under the view. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only shown TextViews count, so hidden text never satisfies a contains check. The walk
        // goes depth first and adds a view's own text before its children's.
        if (view instanceof TextView && view.isShown()) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    private static void send(String token, long thread, String text) {
        // The text goes into the JSON unescaped, so it must not hold quotes or backslashes.
        call(token, "sendMessage", "{\"thread_id\":" + thread + ",\"text\":\"" + text + "\"}");
    }

    /** Signs another person in on the server with a nickname; returns their session. */
    private static String other(String phone, String nickname) {
        String token = server.signIn(phone);
        call(token, "updateProfile", "{\"username\":\"" + nickname + "\",\"complete_profile\":1}");
        return token;
    }

    private static long openThread(String token, long recipient) {
        // `getThread` with a recipient returns the thread with that person; its id is read from
        // `result.id`.
        return call(token, "getThread", "{\"recipient_id\":" + recipient + "}").getAsJsonObject("result").get("id").getAsLong();
    }
}
