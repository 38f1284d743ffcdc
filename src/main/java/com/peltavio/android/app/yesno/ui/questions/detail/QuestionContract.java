/*
 * Defines the two sides of the question screen. Presenter is a base type whose operations are
 * package-private abstract methods, so only classes in this package can implement them. View holds
 * the callbacks that push a question, comments, messages and scroll requests back to the UI.
 */
package com.peltavio.android.app.yesno.ui.questions.detail;

import android.util.SparseBooleanArray;

import com.peltavio.android.app.yesno.model.Answer;
import com.peltavio.android.app.yesno.model.Comment;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.ui.base.BasePresenter;

import java.util.List;

public interface QuestionContract {

    abstract class Presenter extends BasePresenter<QuestionContract.View> {

        abstract void loadQuestion();

        /**
         * CommentsFragment passes the number of comments it already holds as offset, and 0 for the
         * first page.
         */
        abstract void loadComments(int offset, Comment.Sort sort, boolean invalidate);

        abstract void postComment(String comment);

        abstract void submitAnswer(Answer.Type answer);

        abstract void saveLinkInfo(String title, String imageUrl, String thumbnailUrl);

        abstract void markQuestionRead();

        abstract void reloadQuestion();

        abstract void reportQuestion();

    }

    interface View {

        void showQuestion(Question question, boolean finished);

        /**
         * yesAnswers maps author id to true or false for author colours. Null leaves colours
         * unchanged.
         */
        void showComments(List<Comment> comments, SparseBooleanArray yesAnswers, boolean canAddMore, boolean refresh);

        void showMessage(int resId);

        void scrollToTop();

    }

}
