/*
 * Wraps a context so that, on API 26 or later, constructing it registers the app's high-importance
 * notification channel. It also lends out a cached NotificationManager and builders bound to that
 * channel.
 */
package com.zaldaria.pomotimer.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.os.Build;

public class OreoNotification extends ContextWrapper {

    private static final String CHANNEL_ID = "com.zaldaria.pomotimer";
    private static final String CHANNEL_NAME = "PomoTimer";
    private NotificationManager notificationManager;

    public OreoNotification(Context con){
        super(con);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            createChannel();
        }
    }

    private void createChannel() {
        // Vibration is on, lights are off, and only a redacted form shows on a secure lock screen.
        // This runs on every construction, and registering an existing channel id does not reset
        // settings the user has changed.
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        notificationChannel.enableLights(false);
        notificationChannel.enableVibration(true);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        getManager().createNotificationChannel(notificationChannel);
    }

    /**
     * Looked up once and reused on later calls.
     */
    public NotificationManager getManager(){
        if(notificationManager == null){
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    /**
     * icon must be the decimal string of a drawable resource id because it is parsed back to an
     * int; a non-numeric string throws NumberFormatException.
     */
    public Notification.Builder getOreoNotification(Uri sound, String icon){
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setSound(sound)
                .setSmallIcon(Integer.parseInt(icon))
                .setOnlyAlertOnce(true)
                .setAutoCancel(false);
    }
}
