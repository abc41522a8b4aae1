/*
 * Entity holding one question id and a long pos, which orders the DAO's last-id lookups. The
 * CASCADE foreign key on id deletes this row when its Question row is deleted.
 */
package com.lanvovia.data.impl.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.lanvovia.domain.questions.Question;

@Entity(foreignKeys = {
        @ForeignKey(
                entity = Question.class,
                parentColumns = "id",
                childColumns = "id",
                onDelete = ForeignKey.CASCADE
        )
})
public class PastQuestionRow {

    @PrimaryKey
    @NonNull
    private String id;

    // Only ordering relies on pos: a higher pos marks a later entry.
    private long pos;

    public PastQuestionRow(@NonNull String id, long pos) {
        this.id = id;
        this.pos = pos;
    }

    public String getId() {
        return id;
    }

    public long getPos() {
        return pos;
    }
}
