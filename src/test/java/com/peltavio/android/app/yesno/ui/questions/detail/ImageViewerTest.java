/*
 * Checks two image viewers. The first is the question photo viewer, opened from the detail screen,
 * where an answer can also be given. The second is the general image viewer, started without an
 * address. Both tests find the started activity with next, from the activity that launched it.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import static com.peltavio.android.app.yesno.ui.questions.detail.AnswerTest.question;
import static com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailTest.friend;
import static com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailTest.ME;
import static com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailTest.ask;
import static com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.peltavio.android.app.yesno.AppTest;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.ui.ImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ImageViewerTest extends AppTest {

    /** The photo of a friend's question, opened from its detail and answered there. */
    @Test
    public void questionPhotoOpensFromTheDetailAndTakesAnAnswer() throws Exception {
        long me = signIn(ME, true);
        String photo = server.url() + "files/q.png";
        long id = ask(friend(), "{\"text\":\"Nice hat\",\"photo\":\"" + photo + "\",\"recipients\":[\"" + me + "\"]}");
        QuestionDetailActivity detail = open(id, false);
        // The photo can be clicked only once the image view in the question's header is enabled.
        waitFor(() -> detail.findViewById(R.id.recycler).findViewById(R.id.image).isEnabled());

        detail.findViewById(R.id.recycler).findViewById(R.id.image).performClick();
        QuestionImageActivity viewer = next(detail, QuestionImageActivity.class);
        // The viewer shows the text as written, without the question mark the detail's title adds;
        // shows searches its whole window.
        waitFor(() -> CommentsTest.shows(viewer.getWindow().getDecorView(), "Nice hat"));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.voteUp).getVisibility());

        viewer.findViewById(R.id.voteUp).performClick();
        // The answer is stored locally at once, as on the detail screen, and the count shows up
        // only afterwards.
        assertEquals("yes", question(id).getMyAnswer());
        waitFor(() -> viewer.findViewById(R.id.yesCount).getVisibility() == View.VISIBLE);
        // The only answer is mine, so the count reads one.
        assertEquals("Yes: 1", ((TextView) viewer.findViewById(R.id.yesCount)).getText().toString());
    }

    /** A message image without an address: the viewer says so and closes. */
    @Test
    public void imageWithoutAddressClosesTheViewer() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // With a null address the viewer is expected to finish at once and show the not-available
        // message.
        ImageActivity.start(host, null);
        ImageActivity viewer = next(host, ImageActivity.class);
        assertTrue(viewer.isFinishing());
        assertEquals(viewer.getString(R.string.image_not_available), ShadowToast.getTextOfLatestToast());
    }
}
