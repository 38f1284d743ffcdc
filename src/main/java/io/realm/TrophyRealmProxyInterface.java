/*
 * Accessors for a Trophy's id, trophy id and earnedAt date.
 */
package io.realm;

import java.util.Date;

public interface TrophyRealmProxyInterface {
    long getId();
    long getTrophyId();
    Date getEarnedAt();
    void setEarnedAt(Date earnedAt);
}
