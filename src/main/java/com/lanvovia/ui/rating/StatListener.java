/*
 * Callback that opens a user's statistics from the user's id, full name and avatar URL.
 */
package com.lanvovia.ui.rating;

public interface StatListener {

    void openStatistics(String userId, String fullName, String avatarURl);
}
