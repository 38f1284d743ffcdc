/*
 * A trophy stored by Realm and read by Gson. It is identified by trophyId and counts as earned
 * once completedAt is set. That earned state decides the image: getImageResId returns the stored
 * image only after completion.
 */
package com.peltavio.android.app.yesno.model.trophy;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.TrophyRealmProxyInterface;

import java.util.Date;

public class Trophy extends RealmObject implements ITrophy, TrophyRealmProxyInterface {
    @PrimaryKey
    @SerializedName("trophy_id")
    public long trophyId;

    /**
     * Exposed through getEarnedAt and setEarnedAt; null means the trophy has not been earned yet.
     */
    @SerializedName("completed_at")
    public Date completedAt;

    public String name;

    public String description;

    public int imageResId;

    /**
     * completedAt is left null, so a trophy built here reports the default image until setEarnedAt
     * is given a date.
     */
    public static Trophy create(long trophyId, String name, String description, int imageResId) {
        Trophy trophy = new Trophy();
        trophy.setTrophyId(trophyId);
        trophy.name = name;
        trophy.description = description;
        trophy.imageResId = imageResId;
        return trophy;
    }

    @Override
    public long getId() {
        return getTrophyId();
    }

    @Override
    public int getImageResId() {
        if (getEarnedAt() != null) {
            return imageResId;
        } else {
            // default image until the trophy is completed
            return 2130903090;
        }
    }

    @Override
    public boolean isGroup() {
        return false;
    }

    @Override
    public Trophy getTrophy() {
        // Returns itself, so callers can ask a single trophy or a group for a Trophy in the same
        // way.
        return this;
    }

    public void setTrophyId(long trophyId) {
        this.trophyId = trophyId;
    }

    @Override
    public void setEarnedAt(Date completedAt) {
        this.completedAt = completedAt;
    }

    @Override
    public long getTrophyId() {
        return trophyId;
    }

    @Override
    public Date getEarnedAt() {
        return completedAt;
    }
}
