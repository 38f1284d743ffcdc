/*
 * Fetches user lists and search results from the YesNo API through Retrofit and hands them to
 * caller callbacks once each request completes. loadUsers picks the followings or followers
 * endpoint by type and tags each returned user with the matching flag, so the local cache can
 * later filter on it. searchUsers keeps its in-flight call in a field so that starting a new
 * search cancels the previous one, and a cancelled search reports nothing. Failures pass a null
 * result followed by a message resource id, and server errors are also logged to Crashlytics.
 */
package com.peltavio.android.app.yesno.repository.users;

import com.crashlytics.android.Crashlytics;
import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.exceptions.ServerException;
import com.peltavio.android.app.yesno.io.YesNoAPI;
import com.peltavio.android.app.yesno.io.request.GetFollowersRequest;
import com.peltavio.android.app.yesno.io.request.GetFollowingsRequest;
import com.peltavio.android.app.yesno.io.request.SearchUsersRequest;
import com.peltavio.android.app.yesno.io.response.GetUsersResponse;
import com.peltavio.android.app.yesno.io.response.SearchUsersResponse;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Remote data source for any remote Users related content.
 * <p>
 * Data source implements {@link UsersDataSource} interface which enforces {@link RemoteDataSource}
 * to meet requirements for accessing Remote Users data.
 */
public class RemoteDataSource implements UsersDataSource {

    /**
     * The most recent search request; it is replaced on every searchUsers call after the previous
     * one is cancelled.
     */
    private Call<SearchUsersResponse> searchCall;

    private YesNoAPI api;

    public RemoteDataSource(YesNoAPI api) {
        this.api = api;
    }

    @Override
    public void loadUser(long id, LoadUserCallbacks callbacks) {

    }

    @Override
    public void loadUsers(User.Type type, LoadUsersCallbacks callbacks) {
        // Stays null for any type other than following or follower, in which case no request is
        // sent and no callback fires.
        Call<GetUsersResponse> call = null;
        if (type.equals(User.Type.following)) {
            call = api.getFollowings(new GetFollowingsRequest());
        } else if (type.equals(User.Type.follower)) {
            call = api.getFollowers(new GetFollowersRequest());
        }
        if (call != null) {
            call.enqueue(new Callback<GetUsersResponse>() {
                @Override
                public void onResponse(Call<GetUsersResponse> call, Response<GetUsersResponse> response) {
                    if (response.isSuccessful()) {
                        List<User> list = new ArrayList<>();
                        // Setting these flags is what lets LocalDataSource's follower and
                        // following queries return these users after they are saved.
                        if (type.equals(User.Type.following)) {
                            for (User user : response.body().result) {
                                user.setFollowing(true);
                                list.add(user);
                            }
                        } else if (type.equals(User.Type.follower)) {
                            for (User user : response.body().result) {
                                user.setFollower(true);
                                list.add(user);
                            }
                        }
                        callbacks.onUsersLoaded(list);
                    } else {
                        // On a server error the callback receives null first and then the error
                        // message id, in that order.
                        callbacks.onUsersLoaded(null);
                        callbacks.onError(R.string.general_network_error);
                        String error = String.format("Server error! Type: %s\nError: %s",
                                type, NetworkUtils.getErrorBody(response));
                        Timber.e(error);
                        Crashlytics.logException(new ServerException(error));
                    }
                }

                @Override
                public void onFailure(Call<GetUsersResponse> call, Throwable t) {
                    // Network failures are logged locally only, not sent to Crashlytics.
                    Timber.e("Network error! Type: %s\nError: %s", type, t.getLocalizedMessage());
                    callbacks.onUsersLoaded(null);
                    callbacks.onError(R.string.general_network_error);
                }
            });
        }
    }

    @Override
    public void saveUsers(User.Type type, List<User> users) {

    }

    @Override
    public void searchUsers(final String query, final SearchUsersCallbacks callbacks) {
        // Cancelling first keeps only the newest query's results; the old call then ends in
        // onFailure with isCanceled() returning true.
        cancelSearch();
        Timber.v("Running search for users with query: %s", query);
        searchCall = api.searchUsers(new SearchUsersRequest(query));
        searchCall.enqueue(new Callback<SearchUsersResponse>() {
            @Override
            public void onResponse(Call<SearchUsersResponse> call, Response<SearchUsersResponse> response) {
                if (response.isSuccessful()) {
                    Timber.v("Found %d users", response.body().result.size());
                    callbacks.onUsersFound(response.body().result);
                } else {
                    callbacks.onUsersFound(null);
                    callbacks.onError(R.string.general_network_error);
                    String error = String.format("Server error! Query: %s\nError: %s",
                            query, NetworkUtils.getErrorBody(response));
                    Timber.e(error);
                    Crashlytics.logException(new ServerException(error));
                }
            }

            @Override
            public void onFailure(Call<SearchUsersResponse> call, Throwable t) {
                // A cancelled search has been superseded by a newer one, so no callback fires for
                // it.
                if (call.isCanceled()) {
                    Timber.w("Call for search users: %s canceled!", query);
                } else {
                    Timber.e("Network error! Query: %s\nError: %s", query, t.getLocalizedMessage());
                    callbacks.onUsersFound(null);
                    callbacks.onError(R.string.search_network_error);
                }
            }
        });
    }

    @Override
    public void follow(long id) {

    }

    @Override
    public void unfollow(long id) {

    }

    @Override
    public void saveFollowedUser(User user) {

    }

    private void cancelSearch() {
        // isExecuted() is true once the call has been enqueued; clearing the field keeps the same
        // call from being cancelled again.
        if (searchCall != null && searchCall.isExecuted()) {
            searchCall.cancel();
            searchCall = null;
        }
    }

    @Override
    public void close() {

    }
}
