package com.peltavio.android.app.yesno.ui.questions.feed.local;

import com.peltavio.android.app.yesno.model.Answer;
import com.peltavio.android.app.yesno.model.Location;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.ui.base.BasePresenter;
import com.peltavio.android.app.yesno.ui.questions.feed.QuestionsFeedContract;

/**
 * Required operations for MVP-Presenter implementation
 * - QuestionsPresenter for logic implemented by upper layers
 */

public interface LocalFeedContract {

    /**
     * View for Questions functionality.
     * Extends {@link QuestionsFeedContract.View}
     */
    interface View extends QuestionsFeedContract.View {

        void showLocationRequest();

        void showLocation(Location location);

    }

    /**
     * Presenter for the local questions feed.
     * Extends {@link com.peltavio.android.app.yesno.ui.base.BasePresenter}
     * - Provides {@link Question} objects and handles {@link Answer}s
     */
    abstract class QuestionsPresenter extends BasePresenter<View> {

        /**
         * Feed type sent to the repository together with the LocalType passed to each call.
         */
        Question.Type type;

        QuestionsPresenter(Question.Type type) {
            this.type = type;
        }

        /**
         * Page 0 is the first page. Implementations remember the page and type for later reloads.
         */
        abstract void loadQuestionsPage(long page, Question.LocalType localType);

        abstract void reloadQuestions(Question.LocalType localType);

        /**
         * Implementations use the int as a row limit. The fragment passes its current item count
         * plus 10.
         */
        abstract void loadMoreQuestions(Question.LocalType localType, int limit);

        abstract void answerQuestion(Question question, Answer.Type answer);

        /**
         * Shows the current location if one is held and still in range; otherwise asks the view to
         * request one.
         */
        abstract void updateLocation();

    }
}
