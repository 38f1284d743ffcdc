package com.peltavio.android.app.yesno.util;

import io.realm.RealmResults;

public class RealmUtils {

    /**
     * Null-safe check that the given results are present, not empty and pass the Realm state check.
     *
     * @param realmResults RealmResults instance, may be null
     */

    public static boolean hasResults(RealmResults realmResults) {
        // Returns false for null or empty results before the final check is reached.
        return realmResults != null && !realmResults.isEmpty() && realmResults.isValid();
    }
}
