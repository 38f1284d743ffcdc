/*
 * Realm-backed cache of trending hash tags for the explore screen. A load starts an asynchronous
 * Realm query and reports to its callbacks when the query's listener fires. A save runs in an
 * asynchronous transaction and, on success, starts a fresh load, so callbacks see the whole stored
 * table rather than only the saved list. The Realm instance is owned here and closed by close().
 */
package com.peltavio.android.app.yesno.repository.explore;

import com.peltavio.android.app.yesno.model.HashTag;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.List;

import timber.log.Timber;

class LocalDataSource implements ExploreDataSource {
    private Realm realm;
    /**
     * Holds the most recent asynchronous query; each load replaces it.
     */
    private RealmResults<HashTag> hashTagResults;

    LocalDataSource(Realm realm) {
        this.realm = realm;
    }

    @Override
    public void searchExplore(String query, Integer locationId, ExploreDataCallbacks callbacks) {

    }

    @Override
    public void loadTrendingHashTags(final HashTagsCallbacks callbacks) {
        Timber.d("Getting hashtags from local");

        hashTagResults = realm.where(HashTag.class).findAllAsync();
        hashTagResults.addChangeListener(new RealmChangeListener<RealmResults<HashTag>>() {
            @Override
            public void onChange(RealmResults<HashTag> element) {
                Timber.d("Found %d hashtags in local database", element.size());

                // Callbacks receive the live results of this load, not a separate list.
                callbacks.onHashTagsLoaded(element);

                // Deliver the results once, then stop listening
                element.removeChangeListener(this);
            }
        });
    }

    @Override
    public void saveHashTags(final List<HashTag> hashTags, final ExploreDataSource.HashTagsCallbacks callbacks) {
        // The transaction body works with the Realm instance it is handed, which shadows the
        // field. On success, the tags are read back through a new load.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.insertOrUpdate(hashTags);
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                reloadHashTags(callbacks);
            }
        });
    }

    void reloadHashTags(HashTagsCallbacks callbacks) {
        loadTrendingHashTags(callbacks);
    }

    @Override
    public void close() {
        // Skips a null or already closed Realm, so calling close twice is harmless.
        if (realm != null && !realm.isClosed()) {
            Timber.w("Explore local - closing realm instance");

            realm.close();
        }
    }
}
