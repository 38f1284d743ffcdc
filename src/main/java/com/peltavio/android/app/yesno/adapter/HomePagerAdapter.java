/*
 * Supplies the five fragments of the home pager, one per position: the local, inbox and friends
 * pagers from PagerFragment.newInstance, plus an explore fragment and a profile fragment.
 */
package com.peltavio.android.app.yesno.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.peltavio.android.app.yesno.ui.PagerFragment;
import com.peltavio.android.app.yesno.ui.explore.ExploreFragment;
import com.peltavio.android.app.yesno.ui.profile.ProfileFragment;

public class HomePagerAdapter extends FragmentPagerAdapter {


    public HomePagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);

    }

    @Override
    public int getCount() {
        // Must match the cases in getItem; a count above 5 would hand the pager a null fragment.
        return 5;
    }


    @Override
    public Fragment getItem(int position) {
        // Stays null for any position outside 0 to 4.
        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = PagerFragment.newInstance(PagerFragment.PagerType.LOCAL);
                break;
            case 1:
                fragment = new ExploreFragment();
                break;
            case 2:
                fragment = PagerFragment.newInstance(PagerFragment.PagerType.INBOX);
                break;
            case 3:
                fragment = PagerFragment.newInstance(PagerFragment.PagerType.FRIENDS);
                break;
            case 4:
                fragment = new ProfileFragment();
                break;
        }

        return fragment;
    }


}
