/*
 * Holds one static helper, with no state of its own, that looks up the system notification service
 * from any Context and cancels what the app has posted.
 */
package com.velbevan.games.notificationpro.util;

import android.app.NotificationManager;
import android.content.Context;

public class NotificationUtils {

    /**
     * Removes this app's notifications from the notification area.
     */
    public static void clearNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // cancelAll reaches only this app's notifications; those of other apps stay.
        notificationManager.cancelAll();
    }
}
