/*
 * Declares the Room queries for the reminders table. Rows can be inserted one at a time or as a
 * list, deleted by user and question or all at once, and read back either for one user or for
 * every user.
 */
package com.lanvovia.data.impl.db;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.OnConflictStrategy;
import android.arch.persistence.room.Query;

import java.util.List;

@Dao
public interface ReminderDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<ReminderItem> answers);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(ReminderItem reminderItem);

    @Query("DELETE FROM reminders WHERE questionId = :questionId and userId = :userId")
    void deleteReminder(String questionId, String userId);

    @Query("DELETE FROM reminders")
    void deleteAllReminders();

    @Query("SELECT * FROM reminders WHERE userId = :userId")
    List<ReminderItem> getRemindersByUser(String userId);

    /**
     * Despite the name, this takes no user filter and returns every reminder row for all users.
     */
    @Query("SELECT * FROM reminders")
    List<ReminderItem> getRemindersByUser();

}
