/*
 * Links a user to a challenge as one Room row whose primary key is the pair of user_id and
 * challenge_id, so each pair can appear only once in user_challenges while either id alone may
 * repeat.
 */
package com.lanvovia.domain.challenge;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

@Entity(tableName = "user_challenges", primaryKeys = {"user_id", "challenge_id"})
public class UserChallenge {

    @NonNull
    @ColumnInfo(name = "user_id")
    private String userId;

    @NonNull
    @ColumnInfo(name = "challenge_id")
    private String challengeId;

    public UserChallenge(String uid, String cid) {
        this.userId = uid;
        this.challengeId = cid;
    }

    public String getUserId() {
        return userId;
    }

    public String getChallengeId() {
        return challengeId;
    }
}
