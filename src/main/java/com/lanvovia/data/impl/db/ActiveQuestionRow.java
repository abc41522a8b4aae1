/*
 * Room entity that marks a question as active, with pos giving its order among the active rows.
 * Its id is both the primary key and a foreign key to Question's id, so each question has at most
 * one row, and deleting a question deletes its row through CASCADE.
 */
package com.lanvovia.data.impl.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.lanvovia.domain.questions.Question;

@Entity(tableName = "ActiveQuestionRow",
        foreignKeys = @ForeignKey(entity = Question.class,
                                  parentColumns = "id",
                                  childColumns = "id",
                                  onDelete = ForeignKey.CASCADE))
public class ActiveQuestionRow {

    @PrimaryKey
    @NonNull
    private String id;

    private long pos;

    public ActiveQuestionRow(@NonNull String id, long pos) {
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
