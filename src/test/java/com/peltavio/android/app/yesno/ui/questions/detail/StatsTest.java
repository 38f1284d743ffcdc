/*
 * Checks the statistics screen opened from my question's detail. Three other users answer: two
 * have a gender and age set on their profiles and one has neither. The screen's counts,
 * percentages and pie slices are then read back. Worked through: 2 yes and 1 no give 67% yes, and
 * the single answer aged 25 to 34 is 33% of 3.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import static com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailTest.friend;
import static com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailTest.ME;
import static com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailTest.ask;
import static com.peltavio.android.app.yesno.ui.questions.detail.QuestionDetailTest.open;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.peltavio.android.app.yesno.AppTest;
import com.peltavio.android.app.yesno.R;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

public class StatsTest extends AppTest {

    /** A man of about 30 and someone unknown answer yes, a woman of about 20 no: the stats split them by gender and age. */
    @Test
    public void statsSplitTheAnswersByGenderAndAge() throws Exception {
        signIn(ME, true);
        long id = ask(server.signIn(ME), "{\"text\":\"Coffee after six\"}");
        answer(friend(), id, "male", 30, "yes");
        answer(server.signIn("+12025550163"), id, "female", 20, "no");
        call(server.signIn("+12025550164"), "answerQuestion", "{\"question_id\":" + id + ",\"text\":\"yes\"}");
        QuestionDetailActivity detail = open(id, false);
        // The stats open only once all 3 responses are in the local copy of the question.
        waitFor(() -> AnswerTest.question(id) != null && AnswerTest.question(id).getResponses().size() == 3);

        detail.findViewById(R.id.showStatistics).performClick();
        QuestionStatsActivity stats = next(detail, QuestionStatsActivity.class);
        waitFor(() -> "2 votes".equals(text(stats, R.id.stats_yes_count)));
        PieDataSet slices = ((PieChart) stats.findViewById(R.id.pie_chart)).getData().getDataSet();
        Map<Integer, Float> votesByColor = new HashMap<>();
        // The first two slices are keyed by colour, so the check holds whatever order the chart
        // puts them in.
        for (int i = 0; i < 2; i++) votesByColor.put(slices.getColors()[i], slices.getEntries().get(i).getValue());
        assertEquals(2f, votesByColor.get(stats.getColor(R.color.yes)), 0f);
        assertEquals(1f, votesByColor.get(stats.getColor(R.color.no)), 0f);

        assertEquals("67%", text(stats, R.id.stats_yes_percentage));
        assertEquals("1 yes", text(stats, R.id.men_votes_yes));
        assertEquals("1 no", text(stats, R.id.women_votes_no));
        assertEquals("33%", text(stats, R.id.percentage_age2534));
        assertEquals("1 no", text(stats, R.id.age1524_no_count));
    }

    private static void answer(String session, long id, String gender, int age, String answer) throws Exception {
        // The birth year is age + 1 years back, on June 1. For age 30 the user is 30 until June 1
        // and 31 after, so the age given is a lower bound. 30 and 31 both fall in 25 to 34, and 20
        // and 21 both fall in 15 to 24.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - age - 1;
        call(session, "updateProfile", "{\"gender\":\"" + gender + "\",\"birth_date\":\"" + year + "-06-01\"}");
        call(session, "answerQuestion", "{\"question_id\":" + id + ",\"text\":\"" + answer + "\"}");
    }

    private static String text(Activity activity, int id) {
        // Unlike QuestionDetailTest.text, this looks in the whole activity and has no null check.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
