/*
 * Represents one row of the reminders table: one reminder per user and question, keyed by the pair
 * (userId, questionId). The created and finished values are stored as longs, written through the
 * constructor and read through getters.
 */
package com.lanvovia.data.impl.db;

import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

@Entity(tableName = "reminders", primaryKeys = {"userId", "questionId"})
public class ReminderItem {

    @NonNull
    private String userId;
    @NonNull
    private String questionId;
    private long created;
    private long finished;

    // The arguments come in the order questionId then userId, which is opposite to the field
    // order. Callers must pass them in this order.
    public ReminderItem(@NonNull String questionId, @NonNull String userId, long created, long finished) {
        this.userId = userId;
        this.questionId = questionId;
        this.created = created;
        this.finished = finished;
    }

    public String getUserId() {
        return userId;
    }

    public long getCreated() {
        return created;
    }

    public long getFinished() {
        return finished;
    }

    public String getQuestionId() {
        return questionId;
    }

}
