/*
 * Holds ITrophy entries and picks one Trophy to stand for the group: the last earned one in
 * insertion order, or the first entry if none has been earned. The group's image follows that
 * chosen trophy.
 */
package com.peltavio.android.app.yesno.model.trophy;

import java.util.ArrayList;
import java.util.List;

/**
 * Several trophies shown as one entry. The group has no id of its own, so getId always returns
 * -2.
 */
public class TrophyGroup implements ITrophy {
    public List<ITrophy> trophies = new ArrayList<>();

    public void addTrophy(ITrophy trophy) {
        trophies.add(trophy);
    }

    @Override
    public Trophy getTrophy() {
        if (trophies.size() == 0) {
            return null;
        }

        // The first entry must be a Trophy, otherwise this cast throws ClassCastException.
        Trophy result = (Trophy) trophies.get(0);
        // Later earned trophies replace earlier ones, so for A earned, B not earned and C earned,
        // the result is C.
        for (ITrophy trophy : trophies) {
            if (trophy instanceof Trophy && ((Trophy) trophy).getEarnedAt() != null) {
                result = (Trophy) trophy;
            }
        }

        return result;
    }

    @Override
    public long getId() {
        return -2;
    }

    @Override
    public int getImageResId() {
        Trophy trophy = getTrophy();
        if (trophy != null) {
            return trophy.getImageResId();
        } else {
            // An empty group falls back to the same fixed resource id that unearned trophies use.
            return 2130903090;
        }
    }

    @Override
    public boolean isGroup() {
        return true;
    }

}
