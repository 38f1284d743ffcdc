/*
 * Declares the question and comment operations shared by the repository and its sources; loads
 * answer asynchronously through the nested callback interfaces, while plain writes return nothing.
 * Four of the five callback interfaces inherit onError(int) from ErrorCallbacks. The two Simple
 * abstract classes turn every hook into a no-op, so anonymous handlers override only the events
 * they use. Extending Closeable lets the owner release each source through close().
 */
package com.peltavio.android.app.yesno.repository.questions;

import com.peltavio.android.app.yesno.model.Category;
import com.peltavio.android.app.yesno.model.Comment;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.repository.ErrorCallbacks;

import java.io.Closeable;
import java.util.List;

public interface QuestionsDataSource extends Closeable {

	// Load callbacks
	interface LoadQuestionCallbacks extends ErrorCallbacks {
		/**
		 * isComplete is set by the source: the remote source always passes true, and the
		 * repository's first delivery passes whether the question already has responses.
		 */
		void onQuestionLoaded(Question question, boolean isComplete);

		void onQuestionNotFound();
	}

	interface LoadQuestionsCallbacks extends ErrorCallbacks {
		void onQuestionsLoaded(List<Question> questions);

		void onComplete();

		/**
		 * The meaning of the count depends on the sender: the remote location load passes the
		 * number of questions received, while the local-questions load passes the limit minus that
		 * number.
		 */
		void onCountReceived(int missingQuestionsCount);
	}

	interface LoadCommentsCallbacks extends ErrorCallbacks {
		void onCommentsLoaded(List<Comment> comments);

		void onCommentsFinished();
	}

	interface SaveQuestionCallbacks extends ErrorCallbacks {
		void onQuestionSaved(Question question, boolean success);
	}

	/**
	 * Has no error hook; only the success flag carries the outcome.
	 */
	interface ReadQuestionCallbacks {
		void onQuestionRead(boolean success);
	}

	// Simple callback abstract classes

	abstract class SimpleLoadQuestionsCallbacks implements LoadQuestionsCallbacks {
		/**
		 * An onError left unoverridden here swallows the error, so handlers built on this class
		 * must override it to see failures.
		 */
		@Override
		public void onQuestionsLoaded(List<Question> questions) {
			/* empty */
		}

		@Override
		public void onComplete() {
			/* empty */
		}

		@Override
		public void onError(int errorCode) {
			/* empty */
		}

		@Override
		public void onCountReceived(int missingQuestionsCount) {
			/* empty */
		}
	}

	abstract class SimpleLoadQuestionCallbacks implements LoadQuestionCallbacks {
		@Override
		public void onQuestionLoaded(Question question, boolean isComplete) {
			/* empty */
		}

		@Override
		public void onQuestionNotFound() {
			/* empty */
		}

		@Override
		public void onError(int errorCode) {
			/* empty */
		}
	}

	// Methods
	void loadQuestion(long questionId, LoadQuestionCallbacks callback);

	void loadLocalQuestions(Integer locationId, Question.LocalType localType, int limit, LoadQuestionsCallbacks callbacks);

	void saveQuestion(Question question, SaveQuestionCallbacks callbacks);

	void saveQuestionWithCategories(Question question, List<Category> categories, SaveQuestionCallbacks callbacks);

	void storeQuestions(Question.Type type, List<Question> questions);

	void saveLinkPreview(long questionId, String linkTitle, String linkImageUrl, String linkThumbnailUrl);

	void saveComment(Comment comment);

	void saveComments(List<Comment> comments);

	void saveMyAnswer(long questionId, String answer);

	void loadComments(long questionId, int offset, Comment.Sort sort, boolean storeComments,
	                  LoadCommentsCallbacks callback);

	void removeQuestion(long localQuestionId);

	void readQuestion(long questionId, ReadQuestionCallbacks callbacks);

	void loadQuestionsByLocation(Question.Type type, long lastQuestionId, Integer locationId, Question.LocalType localType,
	                             LoadQuestionsCallbacks callbacks);

	void loadQuestions(Question.Type type, long lastQuestionId, int limit, LoadQuestionsCallbacks callbacks);
}
