/*
 * Wipes data left by the older app: four preference files, the tables and triggers of its SQLite
 * database, and the private files listed in its cache preferences. clearAppData runs these steps
 * in order. The cache files must go before the cache preferences are cleared, since the file names
 * are read from those preferences.
 */
package com.peltavio.android.app.yesno.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import timber.log.Timber;

/**
 * Erases data from an older version of the app
 *
 */

public class OldAppHelper {

    public static void clearAppData(Context context) {
        String[] preferences = new String[] {"auth_preferences", "contact_preferences", "device_preferences", "social_preferences"};

        // Clear Preferences
        Timber.d("Clearing preferences....");
        // Each named file is cleared even if it held nothing; apply writes the change
        // asynchronously.
        for(String preference : preferences) {
            SharedPreferences preferenceManager = context.getSharedPreferences(preference, Context.MODE_PRIVATE);
            preferenceManager.edit().clear().apply();
        }
        Timber.d("Preferences cleared");


        // Clear DB
        Timber.d("Clearing old database...");
        new DBTools(context).clearOldTables();
        Timber.d("Old database cleared");

        // Clear Cache
        Timber.d("Clearing old cache files...");
        clearOldCacheFiles(context);
        Timber.d("Old cache files cleared");

        Timber.d("Clearing cache preferences...");
        CacheUtils.clearCachePreferences(context);
        Timber.d("Cache preferences cleare");
    }

    private static void clearOldCacheFiles(Context context) {
        List<String> usedKeys = CacheUtils.getUsedKeys(context);

        // A key leaves the stored set only when its file was deleted; failed keys stay until
        // clearCachePreferences wipes the whole preferences file.
        for (String id : usedKeys) {
            boolean removed = deleteCacheFile(context, id);
            if (removed) {
                CacheUtils.removeUsedKey(context, id);
                Timber.i("Data with key %s has been removed", id);
            } else {
                Timber.d("Error occurred when trying to remove data with key %s", id);
            }
        }
    }

    private static boolean deleteCacheFile(Context context, String id) {
        // Context.deleteFile removes a file in the app's private files directory and returns false
        // when nothing was deleted, including when the file never existed.
        return context.deleteFile(id);
    }

    private static class CacheUtils {
        private static String cachePrefsName = "cache_preferences";
        private static String usedKeysName = "used_cache_keys";

        static List<String> getUsedKeys(Context context) {
            SharedPreferences p = getCachePreferences(context);
            Set<String> set = p.getStringSet(usedKeysName, new HashSet<String>());

            return new ArrayList<>(set);
        }

        /**
         * The set is written back only when the key was present.
         */
        static void removeUsedKey(Context context, String key) {
            SharedPreferences p = getCachePreferences(context);

            final Set<String> set = p.getStringSet(usedKeysName, new HashSet<String>());
            if (set.contains(key)) {
                set.remove(key);
                getCachePreferences(context).edit()
                        .putStringSet(usedKeysName, set).apply();
            }
        }

        static void clearCachePreferences(Context context) {
            getCachePreferences(context).edit().clear().apply();
        }

        private static SharedPreferences getCachePreferences(Context context) {
            return context.getSharedPreferences(cachePrefsName, Context.MODE_PRIVATE);
        }
    }

    /**
     * Opens the old database by name at version 2. onCreate and onUpgrade do nothing, so opening
     * only yields a handle for clearOldTables, creating an empty database if none exists.
     */
    private static class DBTools extends SQLiteOpenHelper {
        private static final int DATABASE_VERSION = 2;
        private static final String DATABASE_NAME = "yes_no_messenger_db";

        DBTools(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // On upgrade do nothing
        }

        public void clearOldTables() {
            SQLiteDatabase database = getWritableDatabase();

            // IF EXISTS lets every drop succeed on an empty or already cleared database.
            database.execSQL("DROP TABLE IF EXISTS questions");
            database.execSQL("DROP TABLE IF EXISTS users");
            database.execSQL("DROP TABLE IF EXISTS question_types");
            database.execSQL("DROP TRIGGER IF EXISTS delete_types");
            database.execSQL("DROP TRIGGER IF EXISTS questions_after_delete_type");
        }
    }
}
