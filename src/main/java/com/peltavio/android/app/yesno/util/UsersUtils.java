package com.peltavio.android.app.yesno.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.LongSparseArray;

import com.peltavio.android.app.yesno.App;

import java.util.HashSet;
import java.util.Set;

/**
 * The ids of the users last asked, kept in "users_preferences" so the next question starts with
 * them selected.
 */
public class UsersUtils {

    public static LongSparseArray<Boolean> getSavedUserIds() {
        final LongSparseArray<Boolean> userIds = new LongSparseArray<>();

        for (String userId : getUsersPreferences().getStringSet("key_saved_user_ids", new HashSet<>())) {
            userIds.put(Long.parseLong(userId), true);
        }
        return userIds;
    }

    /**
     * Replaces the saved ids with the keys of the given array.
     */
    public static void saveUserIds(LongSparseArray<Boolean> userIds) {
        final Set<String> ids = new HashSet<>();

        for (int i = 0; i < userIds.size(); i++) {
            ids.add(String.valueOf(userIds.keyAt(i)));
        }
        getUsersPreferences().edit().putStringSet("key_saved_user_ids", ids).apply();
    }

    private static SharedPreferences getUsersPreferences() {
        return App.getAppContext().getSharedPreferences("users_preferences", Context.MODE_PRIVATE);
    }
}
