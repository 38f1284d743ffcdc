/*
 * Implements the loads by sending requests through the YesNoAPI Retrofit interface and answering
 * from the enqueue callback; the write methods do nothing. Each load maps the HTTP outcome onto
 * the callbacks. A successful response hands over the body's result. A non-2xx response reports an
 * error, logs through Timber and reports a ServerException to Crashlytics. A transport failure
 * reports an error and only logs. Every load except loadQuestion first checks
 * NetworkUtils.isOnline and answers without a request when offline.
 */
package com.peltavio.android.app.yesno.repository.questions;

import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.GetCommentsRequest;
import com.peltavio.android.app.yesno.io.request.GetQuestionRequest;
import com.peltavio.android.app.yesno.io.request.GetQuestionsRequest;
import com.peltavio.android.app.yesno.io.response.GetCommentsResponse;
import com.peltavio.android.app.yesno.io.response.GetQuestionResponse;
import com.peltavio.android.app.yesno.io.response.GetQuestionsResponse;
import com.peltavio.android.app.yesno.model.Category;
import com.peltavio.android.app.yesno.model.Comment;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class RemoteDataSource implements QuestionsDataSource {

	/**
	 * Holds the Retrofit service; it is set once in the constructor and every request goes through
	 * it.
	 */
	private YesNoAPI api;

	public RemoteDataSource(YesNoAPI api) {
		this.api = api;
	}

	/**
	 * Nothing to release; the API object is not closed here.
	 */
	@Override
	public void close() {
	}

	@Override
	public void loadQuestion(final long questionId, final LoadQuestionCallbacks callbacks) {
		// No connectivity check precedes this request, so offline outcomes come back through the
		// HTTP callbacks.
		api.getQuestion(new GetQuestionRequest(questionId)).enqueue(new Callback<GetQuestionResponse>() {
			@Override
			public void onResponse(Call<GetQuestionResponse> call, Response<GetQuestionResponse> response) {
				if (response.isSuccessful()) {
					Timber.v("Loaded question from remote %d ", questionId);
					// isComplete is always true from the network. body() must be non-null for a
					// successful response, since result is read from it without a check.
					callbacks.onQuestionLoaded(response.body().result, true);
				} else {
					// The error is reported before logging, and the same code 2131296526 is used
					// for transport failures below.
					callbacks.onError(2131296526);
					String error = String.format("Server error! Question ID: %d\nError: %s", questionId, NetworkUtils.getErrorBody(response));
					Timber.e(error);
					Crashlytics.logException(new ServerException(error));
				}
			}

			@Override
			public void onFailure(Call<GetQuestionResponse> call, Throwable t) {
				Timber.e("Network error! Question ID: %d\nError: %s", questionId, t.getLocalizedMessage());
				callbacks.onError(2131296526);
			}
		});
	}

	@Override
	public void loadComments(final long questionId, final int offset, final Comment.Sort sort, final boolean save, final LoadCommentsCallbacks callbacks) {
		// Offline answers with onCommentsFinished alone, with no list and no error.
		if (!NetworkUtils.isOnline()) {
			callbacks.onCommentsFinished();
			return;
		}

		api.getComments(new GetCommentsRequest(questionId, offset)).enqueue(new Callback<GetCommentsResponse>() {
			@Override
			public void onResponse(Call<GetCommentsResponse> call, Response<GetCommentsResponse> response) {
				if (response.isSuccessful()) {
					Timber.v("Retrieved %d comments from server for question %d", response.body().result.size(), questionId);
					// Success delivers the list without onCommentsFinished; the repository's
					// wrapper sends that after saving.
					callbacks.onCommentsLoaded(response.body().result);
				} else {
					String error = String.format("Server error! Question ID: %d, Offset: %d\nError: %s", questionId, offset,
							NetworkUtils.getErrorBody(response));
					Timber.e(error);
					Crashlytics.logException(new ServerException(error));

					// Both failure paths send an empty list before the error. The codes differ:
					// 2131296514 for a server error and 2131296530 for a transport failure.
					callbacks.onCommentsLoaded(new ArrayList<Comment>());
					callbacks.onError(2131296514);
				}
			}

			@Override
			public void onFailure(Call<GetCommentsResponse> call, Throwable t) {
				Timber.e("Network error! Question ID: %d, Offset: %d\nError: %s", questionId, offset, t.getLocalizedMessage());
				callbacks.onCommentsLoaded(new ArrayList<Comment>());
				callbacks.onError(2131296530);
			}
		});
	}

	@Override
	public void loadQuestionsByLocation(final Question.Type type, final long lastQuestionId, final Integer locationId, final Question.LocalType localType, final LoadQuestionsCallbacks callbacks) {
		// Offline reports only onError, with no onQuestionsLoaded call.
		if (!NetworkUtils.isOnline()) {
			callbacks.onError(2131296523);
			return;
		}

		GetQuestionsRequest request;
		// Location mode needs both locationId and localType; if either is null, the request is
		// built from type and lastQuestionId instead. Example: locationId 7 with a localType sends
		// (7, localType.name()) and leaves out type and lastQuestionId.
		if (locationId == null || localType == null) {
			request = new GetQuestionsRequest(type, lastQuestionId);
		} else {
			request = new GetQuestionsRequest(locationId.intValue(), localType.name());
		}

		api.getQuestions(request).enqueue(new Callback<GetQuestionsResponse>() {
			@Override
			public void onResponse(Call<GetQuestionsResponse> call, Response<GetQuestionsResponse> response) {
				if (response.isSuccessful()) {
					Timber.v("Retrieved %d %s %s questions from server", response.body().result.questions.size(), type.name(),
							localType != null ? localType.name() : "");
					// Here the count is the number of questions received, sent before the list
					// itself.
					callbacks.onCountReceived(response.body().result.questions.size());
					callbacks.onQuestionsLoaded(response.body().result.questions);
				} else {
					// onQuestionsLoaded(null) comes before onError, so the repository's wrappers
					// turn the null into onComplete before the error arrives.
					callbacks.onQuestionsLoaded(null);
					callbacks.onError(2131296530);

					String error = String.format("Server error! Location ID: %d, Type: %s, Local type: %s, Last question ID: %d\nError: %s",
							locationId, type, localType, lastQuestionId, NetworkUtils.getErrorBody(response));
					Timber.e(error);
					Crashlytics.logException(new ServerException(error));
				}
			}

			@Override
			public void onFailure(Call<GetQuestionsResponse> call, Throwable t) {
				Timber.e("Network error! Location ID: %d, Type: %s, Local type: %s, Last question ID: %d\nError: %s", locationId, type, localType, lastQuestionId,
						t.getLocalizedMessage());
				// A transport failure follows the same null-then-error order with code 2131296530.
				callbacks.onQuestionsLoaded(null);
				callbacks.onError(2131296530);
			}
		});
	}

	@Override
	public void loadQuestions(final Question.Type type, final long lastQuestionId, final int limit, final LoadQuestionsCallbacks callbacks) {
		// Same offline rule as the location load.
		if (!NetworkUtils.isOnline()) {
			callbacks.onError(2131296523);
			return;
		}

		Timber.v("Getting new data-set of %s questions with size of %d ", type.name(), limit);
		// Sends type, lastQuestionId and limit; success delivers the list without any
		// onCountReceived call.
		api.getQuestions(new GetQuestionsRequest(type, lastQuestionId, limit)).enqueue(new Callback<GetQuestionsResponse>() {
			@Override
			public void onResponse(Call<GetQuestionsResponse> call, Response<GetQuestionsResponse> response) {
				if (response.isSuccessful()) {
					Timber.v("Retrieved %d %s dataset of questions from server", response.body().result.questions.size(), type.name());
					callbacks.onQuestionsLoaded(response.body().result.questions);
				} else {
					callbacks.onQuestionsLoaded(null);
					callbacks.onError(2131296530);

					String error = String.format("Server error! Type: %s, Last question ID: %d, Limit: %d\nError: %s", type, lastQuestionId, limit,
							NetworkUtils.getErrorBody(response));
					Timber.e(error);
					Crashlytics.logException(new ServerException(error));
				}
			}

			@Override
			public void onFailure(Call<GetQuestionsResponse> call, Throwable t) {
				Timber.e("Network error! Type: %s, Last question ID: %d, Limit: %d\nError: %s", type, lastQuestionId, limit, t.getLocalizedMessage());
				callbacks.onQuestionsLoaded(null);
				callbacks.onError(2131296530);
			}
		});
	}

	@Override
	public void loadLocalQuestions(final Integer locationId, final Question.LocalType localType, final int limit, final LoadQuestionsCallbacks callbacks) {
		if (!NetworkUtils.isOnline()) {
			callbacks.onError(2131296523);
			return;
		}

		Timber.v("Getting new dataset of %s questions with size of %d ", localType.name(), limit);
		// Both locationId and localType must be non-null, since intValue() and name() are called
		// on them directly.
		api.getQuestions(new GetQuestionsRequest(locationId.intValue(), localType.name(), limit)).enqueue(new Callback<GetQuestionsResponse>() {
			@Override
			public void onResponse(Call<GetQuestionsResponse> call, Response<GetQuestionsResponse> response) {
				if (response.isSuccessful()) {
					Timber.v("Retrieved %d local %s dataset of questions from server", response.body().result.questions.size(),
							localType.name());
					// The count is the shortfall against the limit: limit 20 with 15 questions
					// returned gives 5; a server returning more than the limit makes it negative.
					callbacks.onCountReceived(limit - response.body().result.questions.size());
					callbacks.onQuestionsLoaded(response.body().result.questions);
				} else {
					callbacks.onQuestionsLoaded(null);
					callbacks.onError(2131296530);

					String error = String.format("Server error! Location ID: %d, Type: %s, Limit: %d\nError: %s", locationId, localType, limit,
							NetworkUtils.getErrorBody(response));
					Timber.e(error);
					Crashlytics.logException(new ServerException(error));
				}
			}

			@Override
			public void onFailure(Call<GetQuestionsResponse> call, Throwable t) {
				Timber.e("Network error! Location ID: %d, Type: %s, Limit: %d\nError: %s", locationId, localType, limit, t.getLocalizedMessage());
				callbacks.onQuestionsLoaded(null);
				callbacks.onError(2131296530);
			}
		});
	}

	/**
	 * This and the methods below return without doing anything, so persistence lives in the local
	 * source.
	 */
	@Override
	public void saveQuestion(Question question, SaveQuestionCallbacks callbacks) {
		// Not supported
	}

	@Override
	public void saveQuestionWithCategories(Question question, List<Category> categories, SaveQuestionCallbacks callbacks) {
		// Not supported
	}

	@Override public void storeQuestions(Question.Type type, List<Question> questions) {
		/* empty */
	}

	@Override
	public void saveLinkPreview(long questionId, String linkTitle, String linkImageUrl, String linkThumbnailUrl) {
		// Not supported
	}

	@Override
	public void saveComment(Comment comment) {
		// Not supported
	}

	@Override
	public void saveComments(List<Comment> comments) {
		// Not supported
	}

	@Override
	public void saveMyAnswer(long questionId, String answer) {
		// Not supported
	}

	@Override
	public void removeQuestion(long localQuestionId) {
		// Not supported
	}

	@Override public void readQuestion(long questionId, ReadQuestionCallbacks callbacks) {
		// Not supported
	}
}
