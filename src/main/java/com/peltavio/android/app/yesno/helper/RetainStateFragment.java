/*
 * A retained fragment, at most one per FragmentManager and added without a view container, that
 * keeps Closeable objects keyed by class across configuration changes and closes them in
 * onDestroy.
 */
package com.peltavio.android.app.yesno.helper;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.util.ArrayMap;

import java.io.Closeable;
import java.io.IOException;

public class RetainStateFragment extends Fragment {

    /**
     * One object per runtime class; putting another object of the same class replaces the entry.
     */
    private final ArrayMap<Class<?>, Closeable> closeables = new ArrayMap<>();

    /**
     * Fragment tag identifier
     */
    private static final String TAG = "retain_state_fragment";

    /**
     * Fragments committed but not yet created, so a lookup before the commit runs finds them.
     */
    private static final ArrayMap<FragmentManager, RetainStateFragment> pending = new ArrayMap<>();

    /**
     * commit runs later, so findFragmentByTag misses a fragment just added; the pending map
     * returns it instead, so a second call adds no duplicate.
     */
    public static RetainStateFragment getOrCreate(FragmentManager fm) {
        RetainStateFragment f = (RetainStateFragment) fm.findFragmentByTag(TAG);
        if (f == null) {
            f = pending.get(fm);
        }
        if (f == null) {
            f = new RetainStateFragment();
            pending.put(fm, f);
            fm.beginTransaction().add(f, TAG).commit();
        }
        return f;
    }

    public static <T extends Closeable> void putCloseable(FragmentManager fm, T obj) {
        RetainStateFragment f = getOrCreate(fm);
        f.closeables.put(obj.getClass(), obj);
    }

    /**
     * Looks up by the exact class given and returns null when absent; creates the fragment if
     * needed.
     */
    public static <T> T getCloseable(FragmentManager fm, Class<T> cls) {
        RetainStateFragment f = getOrCreate(fm);
        return (T) f.closeables.get(cls);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Once created, the fragment is found by its tag, so the pending entry is dropped.
        pending.remove(getFragmentManager());
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A close that throws is printed, and the remaining objects are still closed.
        for (Closeable closeable : closeables.values()) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
