/*
 * Flattens a User into the arguments of Avo.updateProfile: the birthday formatted as yyyy-MM-dd,
 * flags for whether email, wallet and avatar are present, the first and last names, the
 * per-challenge notification settings and the event-result notification flag. A null user does
 * nothing.
 */
package com.lanvovia.logs;

import com.lanvovia.domain.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AvoUtil {
    public static void updateProfile(User user){
        if(user == null)
            return;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // A missing birthday is passed on as null instead of being formatted.
        String date = user.getBirthday() != null ? df.format(user.getBirthday()) : null;
        List<Object> notifications = new ArrayList<>();
        // Each settings entry becomes its own single-key map, so {c1:true, c2:false} yields a
        // two-element list [{c1:true}, {c2:false}], while missing settings give an empty list.
        if(user.getSettings() != null && user.getSettings().getEventChallengeNotifications() != null)
            for(Map.Entry<String, Boolean> obj : user.getSettings().getEventChallengeNotifications().entrySet()) {
                Map<String, Boolean> mp = new HashMap<>();
                mp.put(obj.getKey(), obj.getValue());
                notifications.add(mp);
            }

        // Without settings, result notifications are reported as false.
        Avo.updateProfile(date, user.getEmail() != null, user.getWalletId() != null,
                user.getFirstName(), user.getLastName(), user.getAvatar() != null, notifications, user.getSettings() != null ?
                        user.getSettings().isEventResultNotificationsEnabled() : false);
    }
}
