/*
 * Drives the question detail screen's yes and no buttons and checks two outcomes: an answer stored
 * and sent, and an answer taken back when the server refuses it. Each test signs me in, has a
 * friend ask me a question and opens its detail. It then waits for the buttons before clicking.
 * The local Realm copy is read through question and the server's record through answerOnServer.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import static com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailTest.friend;
import static com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailTest.ME;
import static com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailTest.ask;
import static com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailTest.open;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.google.gson.JsonObject;
import com.peltavio.android.app.yesno.AppTest;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.model.Question;

import io.realm.Realm;

import org.junit.Test;

public class AnswerTest extends AppTest {

    /** A friend's question to me, answered yes on its detail: shown at once, then sent. */
    @Test
    public void yesOnTheDetailIsStoredAndSent() throws Exception {
        long me = signIn(ME, true);
        long id = ask(friend(), "{\"text\":\"Pizza tonight\",\"recipients\":[\"" + me + "\"]}");
        QuestionDetailActivity detail = open(id, false);
        waitFor(() -> detail.findViewById(R.id.btns).getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.yes_btn).performClick();
        // Checked right after the click, before any wait, because the answer is stored locally
        // first; only the last wait shows it reached the server.
        assertEquals("yes", question(id).getMyAnswer());
        waitFor(() -> detail.findViewById(R.id.btns).getVisibility() == View.GONE);
        waitFor(() -> "yes".equals(answerOnServer(id)));
    }

    /** The question is gone from the server when the answer arrives: the answer is taken back. */
    @Test
    public void refusedAnswerIsRolledBack() throws Exception {
        long me = signIn(ME, true);
        String friend = friend();
        long id = ask(friend, "{\"text\":\"Pizza tonight\",\"recipients\":[\"" + me + "\"]}");
        QuestionDetailActivity detail = open(id, false);
        waitFor(() -> detail.findViewById(R.id.btns).getVisibility() == View.VISIBLE);
        // Deleting the asker's account after the detail has loaded leaves the screen on a question
        // the server no longer has.
        call(friend, "deleteAccount", "{}");

        detail.findViewById(R.id.no_btn).performClick();
        assertEquals("no", question(id).getMyAnswer());
        // The answer is first kept as "no" and then cleared once the server refuses it; the no
        // count back at 0 and the buttons shown again complete the rollback.
        waitFor(() -> question(id).getMyAnswer() == null);
        assertEquals(0, question(id).getNoCount());
        waitFor(() -> detail.findViewById(R.id.btns).getVisibility() == View.VISIBLE);
    }

    static Question question(long id) {
        // Realm's findFirst gives null when no row has this id, which StatsTest checks before
        // reading responses.
        return Realm.getDefaultInstance().where(Question.class).equalTo("id", id).findFirst();
    }

    private static String answerOnServer(long id) {
        // Returns the answer of the first response of the question with this id, or null while it
        // has none, which keeps the waiting condition false.
        for (JsonObject q : server.questions()) {
            if (q.get("id").getAsLong() == id && q.getAsJsonArray("responses").size() > 0) {
                return q.getAsJsonArray("responses").get(0).getAsJsonObject().get("answer").getAsString();
            }
        }
        return null;
    }
}
