/*
 * Exercises comments on the question detail screen and on the full comments list it opens.
 * Comments come in through the API as another user. The detail's list and the full list are
 * searched for the exact text with shows, and the stored Comment rows are read through comment to
 * check the status a posted comment ends in. The tall-screen setting keeps the header and the
 * comment rows laid out together, since shows only sees views that exist.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import static com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailTest.friend;
import static com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailTest.ME;
import static com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailTest.ask;
import static com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailTest.open;
import static com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.peltavio.android.app.yesno.AppTest;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.model.Comment;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A tall screen, so that the question's header and its comments fit in the list. */
@Config(qualifiers = "h1600dp")
public class CommentsTest extends AppTest {

    /** A friend commented on my question: the detail lists it, mine is added and sent, "view more" lists both. */
    @Test
    public void commentsAreListedAddedAndViewedInFull() throws Exception {
        signIn(ME, true);
        long id = ask(server.signIn(ME), "{\"text\":\"Beach & hills\"}");
        call(friend(), "createComment", "{\"question_id\":" + id + ",\"text\":\"Hills & lakes\"}");
        QuestionDetailActivity detail = open(id, false);
        waitFor(() -> shows(detail.findViewById(R.id.recycler), "Hills & lakes")); // as written, not HTML-escaped
        // The title is the question's text with a question mark added.
        assertEquals("Beach & hills?", text(detail, R.id.title));

        ((EditText) detail.findViewById(R.id.comment_text)).setText("Beach!");
        detail.findViewById(R.id.add_comment_btn).performClick();
        waitFor(() -> shows(detail.findViewById(R.id.recycler), "Beach!"));
        // The new comment is shown first and only counts as sent once its stored status turns
        // active.
        waitFor(() -> Comment.Status.active.name().equals(comment("Beach!").getStatus()));
        // An id above the question's is taken as the sign that the stored comment carries an id
        // from the server.
        assertTrue(comment("Beach!").getCommentId() > id);

        detail.findViewById(R.id.button).performClick();
        CommentsActivity all = next(detail, CommentsActivity.class);
        waitFor(() -> shows(all.findViewById(R.id.recyclerview), "Hills & lakes") && shows(all.findViewById(R.id.recyclerview), "Beach!"));
    }

    /** More comments than one page of the server: the full list shows the first page, then the next on scrolling. */
    @Test
    public void fullListPagesOnScrolling() throws Exception {
        signIn(ME, true);
        String friend = friend(); // before the question: the server's ids restart, and an earlier test's comments screen stays open on its question
        long id = ask(server.signIn(ME), "{\"text\":\"Beach or hills\"}");
        for (int i = 1; i <= 35; i++) call(friend, "createComment", "{\"question_id\":" + id + ",\"text\":\"Hills " + i + "\"}");
        QuestionDetailActivity detail = open(id, false);
        RecyclerView recycler = (RecyclerView) detail.findViewById(R.id.recycler);
        // With 35 comments on the server, the detail's list settles at 12 items, not all of them.
        waitFor(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == 12);
        recycler.scrollToPosition(11);
        // R.id.button is looked up only after scrolling to the last item, and the test waits for
        // it, since it exists once the end of the list is laid out.
        waitFor(() -> detail.findViewById(R.id.button) != null);
        detail.findViewById(R.id.button).performClick();
        RecyclerView list = (RecyclerView) next(detail, CommentsActivity.class).findViewById(R.id.recyclerview);
        // The full list shows a first page of 30 of the 35, and scrolling to its last item loads
        // the other 5.
        waitFor(() -> list.getAdapter().getItemCount() == 30);

        list.scrollToPosition(29);
        waitFor(() -> list.getAdapter().getItemCount() == 35);
        list.scrollToPosition(34);
        // The first comment written sits at the bottom, at position 34, so it can be found only
        // after scrolling there.
        waitFor(() -> shows(list, "Hills 1"));
    }

    /** The question is gone from the server: the comment stays, marked failed. */
    @Test
    public void refusedCommentIsMarkedFailed() throws Exception {
        signIn(ME, true);
        String friend = friend();
        long id = ask(friend, "{\"text\":\"Beach or hills\"}");
        QuestionDetailActivity detail = open(id, false);
        waitFor(() -> detail.findViewById(R.id.btns).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.yes_btn).performClick();
        // Answering comes first, because the comments section the test waits for appears only
        // after the answer.
        waitFor(() -> detail.findViewById(R.id.comments).getVisibility() == View.VISIBLE);
        call(friend, "deleteAccount", "{}");

        ((EditText) detail.findViewById(R.id.comment_text)).setText("Beach!");
        detail.findViewById(R.id.add_comment_btn).performClick();
        // The refused comment stays in Realm, so comment is not null, and its status moves to
        // failed.
        waitFor(() -> comment("Beach!") != null && Comment.Status.failed.name().equals(comment("Beach!").getStatus()));
    }

    private static Comment comment(String text) {
        // Finds a stored comment by its exact text, or null until one is saved, hence the null
        // check in the failed-comment test.
        return Realm.getDefaultInstance().where(Comment.class).equalTo("text", text).findFirst();
    }

    static boolean shows(View view, String text) {
        // Depth-first search of the view tree: returns true when the view itself or any TextView
        // under it shows exactly this text; a substring doesn't count.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
