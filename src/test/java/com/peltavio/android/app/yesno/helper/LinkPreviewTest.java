/*
 * Tests link previews against a small page served on loopback by the JDK's HttpServer. The page at
 * /tea.html returns a title, an og:image, an apple-touch-icon and a description meta, and every
 * other path gives a 404 with no body. Each test puts the link into a question or a message from
 * OTHER and opens the screen that shows it. It then polls Realm until the resolved fields, or the
 * failure, appear. The server starts before each test and stops after it.
 */
package com.peltavio.android.app.yesno.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.onesignal.OneSignal;
import com.peltavio.android.app.yesno.AppTest;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.model.MessageAttachment;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.ui.messages.detail.MessagesActivity;
import com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailActivity;
import com.sun.net.httpserver.HttpServer;

import io.realm.Realm;
import io.realm.RealmModel;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** Link previews of questions (LinkResolver) and messages (MessageAttachmentHelper) from a page on this machine. */
public class LinkPreviewTest extends AppTest {

    /**
     * Phone numbers used as the sign-in identities of the receiver, ME, and the sender, OTHER.
     */
    private static final String ME = "+12025550111", OTHER = "+12025550112";
    private HttpServer site;
    private String page, missing;

    @Before
    public void servePage() throws Exception {
        // Port 0 lets the system pick a free port, so `base` must read the port the server
        // actually got.
        site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String base = "http://127.0.0.1:" + site.getAddress().getPort() + "/";
        byte[] html = ("<html><head><title>Tea time</title><meta property='og:image' content='" + base + "tea.png'>"
                + "<link rel='apple-touch-icon' href='" + base + "icon.png'>"
                + "<meta name='description' content='All about tea'></head><body>Tea</body></html>").getBytes(StandardCharsets.UTF_8);
        site.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/tea.html");
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // A length of -1 sends the 404 with no body. The 200 declares the byte length of the
            // UTF-8 page.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? html.length : -1);
            if (found) exchange.getResponseBody().write(html);
            exchange.close();
        });
        site.start();
        page = base + "tea.html";
        missing = base + "gone.html";
    }

    @After
    public void stopSite() {
        // Stopping with no delay frees the port before the next test starts a new server.
        site.stop(0);
    }

    /** The question's page gives the preview its title, image and icon, shown and kept in Realm. */
    @Test
    public void questionLinkShowsAndKeepsItsPagePreview() {
        long id = ask(page);
        Activity detail = openQuestion(id);
        // The question's share text becomes the page title once the link is resolved.
        waitFor(() -> find(Question.class, id) != null && "Tea time".equals(find(Question.class, id).getShareText()));
        assertEquals("Tea time", ((TextView) detail.findViewById(R.id.linkTitle)).getText().toString());
        // `getShareTitle` holds the og:image URL, and `getShareLink` holds the apple-touch-icon
        // URL.
        assertEquals(page.replace("tea.html", "tea.png"), find(Question.class, id).getShareTitle());
        assertEquals(page.replace("tea.html", "icon.png"), find(Question.class, id).getShareLink());
    }

    /** A message's link is resolved into an attachment with title, image and description, shown in the thread. */
    @Test
    public void messageLinkBecomesAPreviewAttachment() throws Exception {
        long message = messageIntoOpenThread("see " + page);
        // The attachment is found by its message id; see `attachment`.
        waitFor(() -> attachment(message) != null);
        MessageAttachment attachment = attachment(message);
        // The attachment's URL is the link alone, without the "see " in front of it in the message
        // text.
        assertEquals(page, attachment.getUrl());
        assertEquals("Tea time", attachment.getTitle());
        assertEquals("All about tea", attachment.getDescription());
        assertEquals(page.replace("tea.html", "tea.png"), attachment.getImageUrl());
    }

    /** A page that does not resolve leaves the question without preview and the message's attachment unresolved. */
    @Test
    public void pageThatDoesNotResolveGivesNoPreview() throws Exception {
        long id = ask(missing);
        Activity detail = openQuestion(id);
        // The loading view stops showing once the lookup ends, even when it fails.
        waitFor(() -> detail.findViewById(R.id.imageLoading).getVisibility() != View.VISIBLE);
        assertNull(find(Question.class, id).getShareText());

        long message = messageIntoOpenThread(missing);
        waitFor(() -> attachment(message) != null);
        // A failed page still creates an attachment row, but it is not resolved and has no title.
        assertFalse(attachment(message).isResolved());
        assertNull(attachment(message).getTitle());
    }

    /**
     * Signs ME in and has OTHER ask ME a question carrying `link`, then returns the question id.
     */
    private long ask(String link) {
        long me = signIn(ME, true);
        return call(server.signIn(OTHER), "createQuestion", "{text:'Tea?',link:'" + link + "',recipients:[" + me + "]}")
                .getAsJsonObject("result").get("id").getAsLong();
    }

    private static Activity openQuestion(long id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class);
        return Robolectric.buildActivity(QuestionDetailActivity.class, intent.putExtra("arg_question_id", id)).setup().get();
    }

    /** OTHER sends ME a message; it arrives by push and ME opens its thread. */
    private long messageIntoOpenThread(String text) throws Exception {
        long me = signIn(ME, true);
        String token = server.signIn(OTHER);
        long thread = call(token, "getThread", "{recipient_id:" + me + "}").getAsJsonObject("result").get("id").getAsLong();
        long id = call(token, "sendMessage", "{thread_id:" + thread + ",contains_url:true,text:'" + text + "'}").getAsJsonObject("result").get("id").getAsLong();
        // The push carries `contains_url:true`, like the message sent to the server.
        OneSignal.deliver(new JSONObject("{category:'NewMessageNotification',message:{id:" + id + ",thread_id:" + thread
                + ",text:'" + text + "',author_nickname:'Bo',created:'2024-05-01 10:00:00',user_id:" + server.profile(OTHER).get("id") + ",contains_url:true}}"));
        // The message must be stored before the thread opens.
        waitFor(() -> find(com.peltavio.android.app.yesno.model.Message.class, id) != null);
        Robolectric.buildActivity(MessagesActivity.class,
                MessagesActivity.createIntent(RuntimeEnvironment.getApplication(), "Bo", thread, true, false)).setup();
        return id;
    }

    private static MessageAttachment attachment(long messageId) {
        Realm realm = Realm.getDefaultInstance();
        MessageAttachment found = realm.where(MessageAttachment.class).equalTo("messageId", messageId).findFirst();
        realm.close();
        return found;
    }

    private static <T extends RealmModel> T find(Class<T> type, long id) {
        Realm realm = Realm.getDefaultInstance();
        T found = realm.where(type).equalTo("id", id).findFirst();
        realm.close();
        return found;
    }
}
