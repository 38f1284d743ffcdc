/*
 * Shows a question's response statistics as a chart plus gender and age breakdowns. It acts as the
 * view for a question presenter supplied through BasePresenterActivity. The question id travels as
 * an intent extra from start into createPresentersModule. Each showQuestion call rebuilds Stats
 * from the question's responses and pushes them to all three stat widgets, while the comment and
 * scroll callbacks do nothing.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import butterknife.BindView;

import com.wang.avi.AVLoadingIndicatorView;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.di.module.PresentersModule;
import com.peltavio.android.app.yesno.di.subcomponent.PresentersComponent;
import com.peltavio.android.app.yesno.model.Comment;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.model.Stats;
import com.peltavio.android.app.yesno.ui.base.BasePresenterActivity;
import com.peltavio.android.app.yesno.ui.questions.detail.stats.StatsAgeUI;
import com.peltavio.android.app.yesno.ui.questions.detail.stats.StatsChartUI;
import com.peltavio.android.app.yesno.ui.questions.detail.stats.StatsGenderUI;
import com.peltavio.android.app.yesno.util.MessageUtils;
import com.peltavio.android.app.yesno.util.NetworkUtils;

import java.util.List;

public class QuestionStatsActivity extends BasePresenterActivity<QuestionContract.Presenter> implements
        QuestionContract.View {

    @BindView(R.id.loading) AVLoadingIndicatorView mLoading;

    private StatsChartUI chartUi;
    private StatsGenderUI genderUi;
    private StatsAgeUI ageUi;

    public static void start(Context context, long questionId) {
        Intent intent = new Intent(context, QuestionStatsActivity.class);
        // This extra key must match the one read in createPresentersModule, where a missing extra
        // yields -1.
        intent.putExtra("arg_question_id", questionId);
        context.startActivity(intent);
    }

    // BasePresenterActivity implementation

    @Override protected PresentersModule createPresentersModule() {
        return new PresentersModule(
                getSupportFragmentManager(), getIntent().getLongExtra("arg_question_id", -1L));
    }

    @Override protected void injectPresenters(PresentersComponent component) {
        component.inject(this);
    }

    // Lifecycle

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The three stat UIs are built against the activity's content root. showStats uses all
        // three, so it must not run before onCreate has built them.
        final ViewGroup container = (ViewGroup) findViewById(android.R.id.content);
        genderUi = new StatsGenderUI.Builder(this, container).build();
        ageUi = new StatsAgeUI.Builder(this, container).build();
        chartUi = new StatsChartUI.Builder(this, container).build();
    }

    @Override protected int getLayoutId() {
        return 2130968612;
    }

    // QuestionContract.View interface

    @Override public void showQuestion(Question question, boolean loaded) {

        // The loading indicator is hidden only once the presenter reports a finished load, so
        // intermediate redraws leave it running.
        if (loaded) {
            mLoading.hide();
        }

        if (question != null) {

            // Show question stats
            showStats(Stats.fromResponses(question.getResponses()));

            // Show question text
            setTitleText(question.getText());

            // Warns when the yes and no counts show answers but no response records are held and
            // the device is offline. For example, yes 3, no 2, zero responses and offline together
            // show the message.
            if (question.getResponses().isEmpty() && question.getYesCount() + question.getNoCount() != 0 && !NetworkUtils.isOnline()) {
                showMessage(2131296533);
            }

        } else {
            // Without a question, stats are built from null and the same message id is shown.
            showStats(Stats.fromResponses(null));
            showMessage(2131296533);
        }
    }

    @Override public void showComments(List<Comment> comments, SparseBooleanArray answers, boolean hasComments, boolean updated) {
    }

    @Override public void showMessage(int messageId) {
        MessageUtils.showMessage(this, messageId);
    }

    @Override public void scrollToTop() {
    }

    //region Private methods

    private void showStats(Stats stats) {
        chartUi.showStats(stats);
        genderUi.showStats(stats);
        ageUi.showStats(stats);
    }

    //endregion
}
