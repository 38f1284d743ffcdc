/*
 * Combines a local cache source and a network source behind the same interface. The main loads
 * answer from the local source first and then ask the remote one, whose results are written back
 * through the local writes rather than handed to the caller. Every write and read-marking call
 * goes only to the local source. The two private fetch helpers carry the remote half, and their
 * flags decide whether fresh data is re-read or completion is signalled. NetworkUtils.isOnline is
 * checked at each decision, so one call can take different paths as connectivity changes.
 */
package com.peltavio.android.app.yesno.repository.questions;

import com.peltavio.android.app.yesno.model.Category;
import com.peltavio.android.app.yesno.model.Comment;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.util.NetworkUtils;
import com.peltavio.android.app.yesno.util.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class QuestionsRepository implements QuestionsDataSource {

	private final QuestionsDataSource localSource;

	private final QuestionsDataSource remoteSource;

	/**
	 * Takes the remote source first and the local one second, matching the factory's argument
	 * order.
	 */
	QuestionsRepository(RemoteDataSource remoteDataSource, LocalDataSource localDataSource) {
		this.localSource = localDataSource;
		this.remoteSource = remoteDataSource;
	}

	/**
	 * Closes local before remote; an IOException from the local close propagates before the remote
	 * source is closed.
	 */
	@Override
	public void close()
			throws IOException {
		localSource.close();
		remoteSource.close();
	}

	@Override
	public void loadQuestion(final long questionId, final LoadQuestionCallbacks callbacks) {
		// Trace for an uncached question while online: local yields null, the remote fetch saves
		// the question and calls loadQuestion again, which now finds it locally, delivers it with
		// isComplete set by its responses, and starts a second remote fetch with skipLoad true
		// that only refreshes the cache.
		localSource.loadQuestion(questionId, new SimpleLoadQuestionCallbacks() {
			@Override
			public void onQuestionLoaded(Question question, boolean isComplete) {
				if (question != null) {
					final boolean hasResponses = question.getResponses() != null && !question.getResponses().isEmpty();
					// When online, the refreshed copy only updates the cache and the caller keeps
					// the copy delivered here; offline, the same object is delivered again with
					// isComplete true.
					callbacks.onQuestionLoaded(question, hasResponses);
					if (NetworkUtils.isOnline()) {
						Timber.d("Question is not fully loaded or deprecated. Calling remote...");
						fetchQuestionFromRemote(questionId, callbacks, true);
					} else {
						Timber.w("Unable to update question from remote due to lack of network. Returning incomplete question...");
						callbacks.onQuestionLoaded(question, true);
					}
				} else if (!NetworkUtils.isOnline()) {
					onError(2131296523);
				} else {
					Timber.v("Question is not available in local repository, calling remote...");
					fetchQuestionFromRemote(questionId, callbacks, false);
				}
			}

			@Override
			public void onError(int errorCode) {
				callbacks.onError(errorCode);
			}
		});
	}

	@Override
	public void loadComments(final long questionId, final int offset, final Comment.Sort sort, final boolean save,
	                         final LoadCommentsCallbacks callbacks) {
		// Local and remote loads start back to back; only the local source hands comments to the
		// caller's callbacks directly.
		localSource.loadComments(questionId, offset, sort, save, callbacks);

		remoteSource.loadComments(questionId, offset, sort, save, new LoadCommentsCallbacks() {
			@Override
			public void onCommentsLoaded(List<Comment> comments) {
				// Remote comments are never forwarded to onCommentsLoaded: they are saved locally
				// when save is true and the list is non-empty, and the caller hears only
				// onCommentsFinished. A remote server error arrives as an empty list then an
				// error, so the caller sees onCommentsFinished followed by onError.
				if (!comments.isEmpty() && save) saveComments(comments);
				callbacks.onCommentsFinished();
			}

			@Override
			public void onError(int errorCode) {
				callbacks.onError(errorCode);
			}

			@Override
			public void onCommentsFinished() {
				callbacks.onCommentsFinished();
			}
		});
	}

	@Override
	public void loadQuestionsByLocation(final Question.Type type, final long lastQuestionId, final Integer locationId, final Question.LocalType localType,
	                                    final LoadQuestionsCallbacks callbacks) {
		// Only onQuestionsLoaded is overridden, so local errors and counts are dropped by the
		// no-op base class.
		localSource.loadQuestionsByLocation(type, lastQuestionId, locationId, localType, new SimpleLoadQuestionsCallbacks() {
			@Override
			public void onQuestionsLoaded(List<Question> questions) {
				callbacks.onQuestionsLoaded(questions);

				// Completion is signalled now when the cache had something or no network is
				// reachable. Otherwise it waits for the remote path, which calls onComplete only
				// on an empty result or an error because reload is false. With cached results and
				// a failing remote request, the caller therefore receives onComplete twice.
				if (!Utils.isNullOrEmpty(questions) || !NetworkUtils.isOnline()) {
					callbacks.onComplete();
				}

				if (NetworkUtils.isOnline()) {
					fetchQuestionsFromRemote(type, lastQuestionId, locationId, localType, callbacks, false);
				}
			}
		});
	}

	@Override
	public void loadQuestions(final Question.Type type, final long lastQuestionId, final int limit, final LoadQuestionsCallbacks callbacks) {
		// Skips the local source. Non-empty results are stored under the type and are not
		// passed to the callbacks.
		remoteSource.loadQuestions(type, lastQuestionId, limit, new SimpleLoadQuestionsCallbacks() {
			@Override
			public void onError(int errorCode) {
				// Trace for a server error: the remote source sends onQuestionsLoaded(null) then
				// onError, which reaches the caller as onComplete, onError, onComplete; offline it
				// is just onError, onComplete.
				callbacks.onError(errorCode);
				callbacks.onComplete();
			}

			@Override
			public void onQuestionsLoaded(List<Question> questions) {
				if (questions == null || questions.isEmpty()) {
					callbacks.onComplete();
				} else {
					storeQuestions(type, questions);
				}
			}
		});
	}

	/**
	 * Skips the cache read; reload true makes onComplete follow a non-empty remote result as well.
	 */
	public void reloadQuestionsByLocation(Question.Type type, long lastQuestionId, Integer locationId, Question.LocalType localType, LoadQuestionsCallbacks callbacks) {
		fetchQuestionsFromRemote(type, lastQuestionId, locationId, localType, callbacks, true);
	}

	/**
	 * With skipLoad true, a found question is only saved locally, so the callbacks hear only
	 * onQuestionNotFound or onError.
	 */
	public void reloadQuestion(long questionId, LoadQuestionCallbacks callbacks) {
		fetchQuestionFromRemote(questionId, callbacks, true);
	}

	/**
	 * Writes go only to the local source; the remote source implements them as no-ops.
	 */
	@Override
	public void saveQuestion(Question question, SaveQuestionCallbacks callbacks) {
		localSource.saveQuestion(question, callbacks);
	}

	@Override
	public void saveQuestionWithCategories(Question question, List<Category> categories, SaveQuestionCallbacks callbacks) {
		localSource.saveQuestionWithCategories(question, categories, callbacks);
	}

	@Override
	public void storeQuestions(Question.Type type, List<Question> questions) {
		localSource.storeQuestions(type, questions);
	}

	@Override
	public void saveLinkPreview(long questionId, String linkTitle, String linkImageUrl, String linkThumbnailUrl) {
		localSource.saveLinkPreview(questionId, linkTitle, linkImageUrl, linkThumbnailUrl);
	}

	@Override
	public void saveComment(Comment comment) {
		localSource.saveComment(comment);
	}

	@Override
	public void saveComments(List<Comment> comments) {
		localSource.saveComments(comments);
	}

	@Override
	public void saveMyAnswer(long questionId, String answer) {
		localSource.saveMyAnswer(questionId, answer);
	}

	@Override
	public void removeQuestion(long localQuestionId) {
		localSource.removeQuestion(localQuestionId);
	}

	@Override public void readQuestion(long questionId, ReadQuestionCallbacks callbacks) {
		localSource.readQuestion(questionId, callbacks);
	}

	/**
	 * Fetches local questions from the remote source and stores them in the local
	 * cache as {@link Question.Type#local_questions}.
	 */
	@Override
	public void loadLocalQuestions(final Integer locationId, final Question.LocalType localType, final int limit,
	                               final LoadQuestionsCallbacks callbacks) {
		// localType must be non-null, since name() is called on it before the remote request.
		Timber.d("Getting new dataset of %s questions with size of %d ", localType.name(), limit);

		remoteSource.loadLocalQuestions(locationId, localType, limit, new SimpleLoadQuestionsCallbacks() {
			@Override
			public void onQuestionsLoaded(List<Question> localQuestions) {
				// A failed remote request first arrives as null, so an empty list is stored under
				// local_questions and onComplete fires before onError and a second onComplete.
				// onCountReceived is not overridden, so the missing count never reaches the
				// caller.
				if (localQuestions == null) localQuestions = new ArrayList<>();
				storeQuestions(Question.Type.local_questions, localQuestions);
				callbacks.onComplete();
			}

			@Override
			public void onError(int errorCode) {
				callbacks.onError(errorCode);
				callbacks.onComplete();
			}
		});
	}

	/**
	 * skipLoad false saves the remote question and re-reads it through loadQuestion, so the caller
	 * gets the cached form; true stops after the save.
	 */
	private void fetchQuestionFromRemote(final long questionId, final LoadQuestionCallbacks callbacks,
	                                     final boolean skipLoad) {
		remoteSource.loadQuestion(questionId, new SimpleLoadQuestionCallbacks() {
			@Override
			public void onQuestionLoaded(Question question, boolean isComplete) {
				if (question != null) {
					Timber.d("Saving question %d", questionId);

					// Passes null callbacks, so the local saveQuestion must accept a null handler.
					saveQuestion(question, null);
					if (!skipLoad) loadQuestion(questionId, callbacks);
				} else {
					callbacks.onQuestionNotFound();
				}
			}

			@Override
			public void onError(int errorCode) {
				callbacks.onError(errorCode);
			}
		});
	}

	/**
	 * reload decides whether a non-empty result ends with onComplete; empty results and errors
	 * always do. The count from onCountReceived is dropped by the no-op base class.
	 */
	private void fetchQuestionsFromRemote(final Question.Type type, long lastQuestionId, Integer locationId, Question.LocalType localType,
	                                      final LoadQuestionsCallbacks callbacks, final boolean reload) {
		remoteSource.loadQuestionsByLocation(type, lastQuestionId, locationId, localType, new SimpleLoadQuestionsCallbacks() {
			@Override
			public void onError(int errorCode) {
				callbacks.onError(errorCode);
				callbacks.onComplete();
			}

			@Override
			public void onQuestionsLoaded(List<Question> questions) {
				if (questions == null || questions.isEmpty()) {
					callbacks.onComplete();
				} else {
					storeQuestions(type, questions);
					if (reload) callbacks.onComplete();
				}
			}
		});
	}
}
