/*
 * Declares the explore contract shared by the repository and its local and remote sources: search
 * over users and questions by query and optional location, loading and saving trending hash tags,
 * and close. Results and failures arrive through callbacks rather than return values.
 */
package com.peltavio.android.app.yesno.repository.explore;

import com.peltavio.android.app.yesno.model.HashTag;
import com.peltavio.android.app.yesno.model.Question;
import com.peltavio.android.app.yesno.model.User;
import com.peltavio.android.app.yesno.repository.ErrorCallbacks;

import java.io.Closeable;
import java.util.List;

public interface ExploreDataSource extends Closeable {
    void searchExplore(String query, Integer locationId, ExploreDataCallbacks callbacks);

    void loadTrendingHashTags(HashTagsCallbacks callbacks);

    void saveHashTags(List<HashTag> hashTags, HashTagsCallbacks callbacks);

    @Override
    void close();

    interface ExploreDataCallbacks extends ErrorCallbacks {
        void onExploreDataLoaded(List<User> users, List<Question> questions);
    }

    interface HashTagsCallbacks extends ErrorCallbacks {
        void onHashTagsLoaded(List<HashTag> hashTags);
    }

}
