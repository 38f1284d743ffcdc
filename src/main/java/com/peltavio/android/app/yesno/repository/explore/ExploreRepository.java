/*
 * Puts a Realm-backed local source and a network source behind the explore contract. Searches go
 * only to the network, and only when NetworkUtils reports a connection. A trending load can call
 * the same callbacks twice: once with the cached rows, and again with the stored rows after a
 * non-empty server result has been saved. Closing closes both sources, remote first.
 */
package com.peltavio.android.app.yesno.repository.explore;

import com.peltavio.android.app.yesno.R;
import com.peltavio.android.app.yesno.model.HashTag;
import com.peltavio.android.app.yesno.util.NetworkUtils;

import java.util.List;

public class ExploreRepository implements ExploreDataSource {
    private final ExploreDataSource localDataSource;
    private final ExploreDataSource remoteDataSource;

    public ExploreRepository(LocalDataSource localDataSource, RemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
        this.localDataSource = localDataSource;
    }

    @Override
    public void searchExplore(String query, Integer locationId, ExploreDataCallbacks callbacks) {
        // When offline, the request fails at once with the no-connection message and never reaches
        // the remote source.
        if (!NetworkUtils.isOnline()) {
            callbacks.onError(R.string.no_connection);

            return;
        }

        remoteDataSource.searchExplore(query, locationId, callbacks);
    }

    @Override
    public void loadTrendingHashTags(HashTagsCallbacks callbacks) {
        // Cached hash tags first, then fresh ones from the server are stored and reloaded
        localDataSource.loadTrendingHashTags(callbacks);

        remoteDataSource.loadTrendingHashTags(new HashTagsCallbacks() {
            @Override
            public void onHashTagsLoaded(List<HashTag> hashTags) {
                // A null or empty server list is passed on as null and leaves the cache alone; a
                // non-empty list comes back through a second local load once it has been saved.
                if (hashTags == null || hashTags.isEmpty())
                    callbacks.onHashTagsLoaded(null);
                else
                    saveHashTags(hashTags, callbacks);
            }

            @Override
            public void onError(int messageId) {
                callbacks.onError(messageId);
            }
        });
    }

    @Override
    public void saveHashTags(List<HashTag> hashTags, ExploreDataSource.HashTagsCallbacks callbacks) {
        localDataSource.saveHashTags(hashTags, callbacks);
    }

    @Override
    public void close() {
        remoteDataSource.close();
        localDataSource.close();
    }
}
