/*
 * Links a question id to a position in search_screen_questions. The foreign key on id ties each
 * row to a Question, and deleting that question removes this row through the cascade.
 */
package com.lanvovia.data.impl.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.ForeignKey;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import com.lanvovia.domain.questions.Question;

@Entity(tableName = "search_screen_questions", foreignKeys = @ForeignKey(entity = Question.class, parentColumns = "id", childColumns = "id", onDelete = ForeignKey.CASCADE))
public class SearchQuestion {

    @PrimaryKey
    @NonNull
    private String id;
    /**
     * pos is the ordering key: SearchQuestionDao treats the row with the largest pos as the last
     * one.
     */
    private long pos;

    public SearchQuestion(@NonNull String id, long pos) {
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
