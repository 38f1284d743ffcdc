/*
 * Defines the contract between the question feed screen and its presenter. The view shows
 * questions, messages, counts and loading states. The presenter is fixed to one question type when
 * constructed and loads pages, refreshes and submits answers.
 */
package com.peltavio.android.app.yesno.ui.questions.feed;

import com.peltavio.android.app.yesno.model.Answer;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.ui.base.BasePresenter;

import java.util.List;

public interface QuestionsFeedContract {
    interface View {
        void showQuestions(List<Question> questions);
        void showMessage(int message);
        void showReceivedCount(int count);
        void setRefreshing(boolean refreshing);
        void setLoadingVisible(boolean loadingVisible);
    }

    abstract class QuestionsPresenter extends BasePresenter<QuestionsFeedContract.View> {
        /**
         * Package-private, and set only by the constructor.
         */
        Question.Type questionType;

        QuestionsPresenter(Question.Type questionType) {
            this.questionType = questionType;
        }

        abstract void loadQuestions(long page, boolean silent);
        abstract void answerQuestion(Question question, Answer.Type answer);
        abstract void loadMore();
        abstract void refresh();
    }
}
