package com.peltavio.android.app.yesno.repository;

import com.peltavio.android.app.yesno.repository.profile.ProfileDataSource;

/**
 * Unlocks trophies of the signed-in profile in the local store. Trophy ids are their 1-based
 * positions in the trophy list.
 */
public class TrophyRepository {

    private final ProfileDataSource localSource;

    public TrophyRepository(ProfileDataSource localSource) {
        this.localSource = localSource;
    }

    /**
     * Adds the trophy at the given 1-based index to the profile's earned trophies, once.
     */
    public void unlockTrophy(int index) {
        localSource.addTrophy(index);
    }

}
