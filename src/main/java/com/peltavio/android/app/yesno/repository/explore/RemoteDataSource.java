/*
 * Fetches explore search results and trending hash tags from the YesNoAPI service through
 * asynchronous Retrofit calls. Only one search is in flight at a time: each new search cancels the
 * previous one, and close() cancels the current one. Responses that succeed with a body are passed
 * to the callbacks, while server errors are logged to Timber and to Crashlytics as a
 * ServerException. Trending calls are not tracked, so close() does not cancel them.
 */
package com.peltavio.android.app.yesno.repository.explore;

import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.SearchRequest;
import com.peltavio.android.app.yesno.io.request.TrendingRequest;
import com.peltavio.android.app.yesno.io.response.SearchResponse;
import com.peltavio.android.app.yesno.io.response.TrendingResponse;
import com.peltavio.android.app.yesno.model.HashTag;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.util.NetworkUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

class RemoteDataSource implements ExploreDataSource {
    private YesNoAPI api;
    /**
     * Latest search call, kept so a newer search or close() can cancel it; null before any search
     * and after a cancel.
     */
    private Call<SearchResponse> searchCall;

    public RemoteDataSource(YesNoAPI api) {
        this.api = api;
    }

    @Override
    public void searchExplore(final String query, final Integer locationId, final ExploreDataCallbacks callbacks) {
        // Cancelling first means a slow earlier query cannot deliver results after a newer one has
        // started.
        cancelSearch();

        SearchRequest request = new SearchRequest(query, locationId);

        searchCall = api.search(request);
        searchCall.enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                if (response.isSuccessful() && response.body() != null) {

                    SearchResponse searchResponse = response.body();
                    List<Question> questions = searchResponse.result.questions;

                    // A null question list passes through unchanged; otherwise every question is
                    // stamped with the local_questions type name before delivery.
                    if (questions != null) {
                        for (Question question : questions) {
                            question.setType(Question.Type.local_questions.name());
                        }
                    }

                    callbacks.onExploreDataLoaded(searchResponse.result.users, questions);
                    Timber.v("Explore call finished");
                } else {
                    // For query "cats" and location 5, the message reads "Server error! Query:
                    // cats, Location ID: 5", then a newline and the error body; a null location
                    // prints as null.
                    String message = String.format("Server error! Query: %s, Location ID: %d\nError: %s", query, locationId, NetworkUtils.getErrorBody(response));

                    Timber.e(message);
                    Crashlytics.logException(new ServerException(message));
                    callbacks.onError(R.string.error_server);
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                // A cancelled search lands here too, but it is only logged, so a replaced or
                // closed search never reaches the callbacks.
                if (call.isCanceled())
                    Timber.w("Call for explore -> %s canceled!", query);
                else {
                    Timber.e("Network error! Query: %s, Location ID: %d\nError: %s", query, locationId, t.getLocalizedMessage());
                    callbacks.onError(R.string.search_network_error);
                }
            }
        });
    }

    @Override
    public void loadTrendingHashTags(final HashTagsCallbacks callbacks) {
        TrendingRequest request = new TrendingRequest();
        Call<TrendingResponse> call = api.trending(request);

        call.enqueue(new Callback<TrendingResponse>() {
            @Override
            public void onResponse(Call<TrendingResponse> call, Response<TrendingResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    List<HashTag> hashTags = response.body().result.tags;
                    Timber.v("Found %d trending hash tags on remote", hashTags != null ? hashTags.size() : 0);

                    // Empty lists are turned into null, so callers check a single case for no
                    // tags.
                    if (hashTags == null || hashTags.isEmpty())
                        hashTags = null;

                    callbacks.onHashTagsLoaded(hashTags);
                } else {
                    String message = String.format("Server error! Error: %s", NetworkUtils.getErrorBody(response));

                    Timber.e(message);
                    Crashlytics.logException(new ServerException(message));
                }
            }

            @Override
            public void onFailure(Call<TrendingResponse> call, Throwable t) {
                Timber.e("Network error! Error: %s", t.getLocalizedMessage());
            }
        });
    }

    @Override
    public void saveHashTags(List<HashTag> hashTags, HashTagsCallbacks callbacks) {

    }

    @Override
    public void close() {
        cancelSearch();
    }

    /**
     * Only enqueued calls report as executed. Cancelling and then clearing the field makes a
     * second call here a no-op.
     */
    private void cancelSearch() {
        if (searchCall != null && searchCall.isExecuted()) {
            searchCall.cancel();
            searchCall = null;
        }
    }
}
