/*
 * Drives one ongoing timer notification built from a custom RemoteViews layout with next, refresh,
 * play and pause buttons, tinted with PrefManager colors. The constructor wires the buttons to
 * broadcasts and prepares one builder: a platform builder from OreoNotification on API 26 and up,
 * or a NotificationCompat builder below that. It posts nothing itself. The notification first
 * appears when updateNotification, updateNotificationTime, playPauseNotification or updateColors
 * mutates the shared nView, reattaches it and calls notify under notificationId, which
 * clearNotification later cancels.
 */
package com.zaldaria.pomotimer.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.android.datatransport.Priority;
import com.zaldaria.pomotimer.R;
import com.zaldaria.pomotimer.activity.MainActivity;

import java.util.concurrent.TimeUnit;

public class MyNotification {

    /**
     * Id 1 sends button clicks with BROADCAST_ACTION1 and any other id sends them with
     * BROADCAST_ACTION2, so a receiver can tell the two notifications apart; the ACTION_ID extra
     * names the button.
     */
    public MyNotification(Context con, int notificationId) {
        this.notificationId = notificationId;
        nView = new RemoteViews(con.getPackageName(), R.layout.notification_timer);
        PrefManager prefManager = new PrefManager(con);
        int appColor = prefManager.getAppColor();
        int backgroundColor = prefManager.getBackgroundColor();
        int textColor = prefManager.getTextColor();
        if(this.notificationId == 1) {
            Intent nextIntent = new Intent(BROADCAST_ACTION1).putExtra("ACTION_ID", NEXT_ACTION_ID);
            Intent refreshIntent = new Intent(BROADCAST_ACTION1).putExtra("ACTION_ID", REFRESH_ACTION_ID);
            Intent playIntent = new Intent(BROADCAST_ACTION1).putExtra("ACTION_ID", PLAY_ACTION_ID);
            Intent pauseIntent = new Intent(BROADCAST_ACTION1).putExtra("ACTION_ID", PAUSE_ACTION_ID);

            // Each button gets its own request code (11 to 14) because PendingIntent matching
            // ignores extras. With one shared code, FLAG_UPDATE_CURRENT would fold all four into a
            // single intent carrying the last ACTION_ID set.
            PendingIntent nextClickIntent = PendingIntent.getBroadcast(
                    con, NEXT_ACTION_ID, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            PendingIntent refreshClickIntent = PendingIntent.getBroadcast(
                    con, REFRESH_ACTION_ID, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            PendingIntent playClickIntent = PendingIntent.getBroadcast(
                    con, PLAY_ACTION_ID, playIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            PendingIntent pauseClickIntent = PendingIntent.getBroadcast(
                    con, PAUSE_ACTION_ID, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            nView.setOnClickPendingIntent(R.id.iconNext, nextClickIntent);
            nView.setOnClickPendingIntent(R.id.iconRefresh, refreshClickIntent);
            nView.setOnClickPendingIntent(R.id.iconPause, pauseClickIntent);
            nView.setOnClickPendingIntent(R.id.iconPlay, playClickIntent);
        }else{
            Intent nextIntent = new Intent(BROADCAST_ACTION2).putExtra("ACTION_ID", NEXT_ACTION_ID);
            Intent refreshIntent = new Intent(BROADCAST_ACTION2).putExtra("ACTION_ID", REFRESH_ACTION_ID);
            Intent playIntent = new Intent(BROADCAST_ACTION2).putExtra("ACTION_ID", PLAY_ACTION_ID);
            Intent pauseIntent = new Intent(BROADCAST_ACTION2).putExtra("ACTION_ID", PAUSE_ACTION_ID);

            // Uses the same request codes as the id 1 branch, but the different action string
            // keeps these PendingIntents separate from those.
            PendingIntent nextClickIntent = PendingIntent.getBroadcast(
                    con, NEXT_ACTION_ID, nextIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            PendingIntent refreshClickIntent = PendingIntent.getBroadcast(
                    con, REFRESH_ACTION_ID, refreshIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            PendingIntent playClickIntent = PendingIntent.getBroadcast(
                    con, PLAY_ACTION_ID, playIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            PendingIntent pauseClickIntent = PendingIntent.getBroadcast(
                    con, PAUSE_ACTION_ID, pauseIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            nView.setOnClickPendingIntent(R.id.iconNext, nextClickIntent);
            nView.setOnClickPendingIntent(R.id.iconRefresh, refreshClickIntent);
            nView.setOnClickPendingIntent(R.id.iconPause, pauseClickIntent);
            nView.setOnClickPendingIntent(R.id.iconPlay, playClickIntent);
        }

        // Colors are applied before a builder exists; updateColors repeats the same calls to
        // recolor later.
        nView.setTextColor(R.id.nTitle, textColor);
        nView.setTextColor(R.id.nMessage, textColor);
        nView.setTextColor(R.id.nTime, textColor);
        nView.setTextColor(R.id.nTimeTotal, textColor);
        // setColorFilter is invoked by name on each image view, tinting the background and the
        // four icons.
        nView.setInt(R.id.bgView, "setColorFilter", backgroundColor);
        nView.setInt(R.id.iconRefresh, "setColorFilter", appColor);
        nView.setInt(R.id.iconPause, "setColorFilter", appColor);
        nView.setInt(R.id.iconPlay, "setColorFilter", appColor);
        nView.setInt(R.id.iconNext, "setColorFilter", appColor);

        // Only one builder path is set up, and every later method tests the same SDK level to pick
        // the matching builder and manager.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            sendOreoNotification(con);
        }else{
            sendNotification(con);
        }
    }

    private void sendOreoNotification(Context con){
        Intent intent = new Intent(con, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(con, 1, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        oreoNotification = new OreoNotification(con);
        // The icon resource id is passed as its decimal string and parsed back to an int by
        // getOreoNotification. The one layout serves as both the collapsed and the expanded view.
        oreoBuilder = oreoNotification.getOreoNotification(defaultSound, String.valueOf(R.drawable.ic_logo)).setCustomContentView(nView)
                .setCustomBigContentView(nView);
    }

    private void sendNotification(Context con){
        Intent intent = new Intent(con, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(con, 1, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // The channel id matches the one OreoNotification registers. setOnlyAlertOnce keeps
        // repeated re-posts under the same id from sounding again, and autoCancel false leaves the
        // notification shown when tapped.
        builder = new NotificationCompat.Builder(con, "com.zaldaria.pomotimer")
                .setPriority(Priority.HIGHEST.ordinal())
                .setSmallIcon(R.drawable.ic_logo)
                .setSound(defaultSound)
                .setOnlyAlertOnce(true)
                .setAutoCancel(false);

        // Separate collapsed and expanded custom views are set from API 24; older versions take
        // the single setContent view.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            builder.setCustomContentView(nView).setCustomBigContentView(nView);
        }else{
            builder.setContent(nView);
        }

        // Stays null until this runs, so on the pre-26 path it also marks that builder as ready.
        notificationManager = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Does nothing if the matching path was never set up, and any error from cancel is swallowed.
     */
    public void clearNotification(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if(oreoNotification != null) {
                try {
                    oreoNotification.getManager().cancel(notificationId);
                } catch (Exception e) {
                }
            }
        }else{
            if(notificationManager != null) {
                try {
                    notificationManager.cancel(notificationId);
                } catch (Exception e) {
                }
            }
        }
    }

    public void updateColors(Context con){
        // Rereads all three colors from PrefManager, so call it after they change; it then
        // re-posts so the new tint shows.
        if(nView != null) {
            PrefManager prefManager = new PrefManager(con);
            int appColor = prefManager.getAppColor();
            int backgroundColor = prefManager.getBackgroundColor();
            int textColor = prefManager.getTextColor();

            nView.setTextColor(R.id.nTitle, textColor);
            nView.setTextColor(R.id.nMessage, textColor);
            nView.setTextColor(R.id.nTime, textColor);
            nView.setTextColor(R.id.nTimeTotal, textColor);
            nView.setInt(R.id.bgView, "setColorFilter", backgroundColor);
            nView.setInt(R.id.iconRefresh, "setColorFilter", appColor);
            nView.setInt(R.id.iconPause, "setColorFilter", appColor);
            nView.setInt(R.id.iconPlay, "setColorFilter", appColor);
            nView.setInt(R.id.iconNext, "setColorFilter", appColor);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The oreoNotification check also covers oreoBuilder, since sendOreoNotification
                // sets both together.
                if (oreoNotification != null) {
                    oreoBuilder.setCustomContentView(nView)
                            .setCustomBigContentView(nView);
                    try {
                        oreoNotification.getManager().notify(notificationId, oreoBuilder.build());
                    } catch (Exception e) {
                        Log.e("MyNotification", "Line 111: " + e.getMessage());
                    }
                }
            } else {
                if (notificationManager != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        builder.setCustomContentView(nView).setCustomBigContentView(nView);
                    } else {
                        builder.setContent(nView);
                    }
                    try {
                        notificationManager.notify(notificationId, builder.build());
                    } catch (Exception e) {
                        Log.e("MyNotification", "Line 124: " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * message and time share the message view on two lines. Each clock is HH:MM:SS built from the
     * remainder of each unit: 3,725,000 ms gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5
     * seconds, shown as "01:02:05". Hours do not wrap at 24.
     */
    public void updateNotification(String title, String message, String time, long elapsedMilis, long totalMilis){
        if(nView != null) {
            nView.setTextViewText(R.id.nTitle, title);
            nView.setTextViewText(R.id.nMessage, message+"\n"+time);
            nView.setTextViewText(R.id.nTime, String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(elapsedMilis),
                    TimeUnit.MILLISECONDS.toMinutes(elapsedMilis) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(elapsedMilis)),
                    TimeUnit.MILLISECONDS.toSeconds(elapsedMilis) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsedMilis))
            ));
            nView.setTextViewText(R.id.nTimeTotal, String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(totalMilis),
                    TimeUnit.MILLISECONDS.toMinutes(totalMilis) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(totalMilis)),
                    TimeUnit.MILLISECONDS.toSeconds(totalMilis) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalMilis))
            ));
            // Progress is in whole seconds. A total of 1,500,000 ms and an elapsed 750,000 ms give
            // max 1500 and progress 750, a half-filled bar; false keeps it determinate.
            nView.setProgressBar(R.id.timeSeekbar, (int)totalMilis/1000, (int)elapsedMilis/1000, false);
            // nView is reattached before build so the posted notification reflects the view just
            // changed; each notify replaces the earlier one with the same id.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                if(oreoNotification != null) {
                    oreoBuilder.setCustomContentView(nView).setCustomBigContentView(nView);
                    try{
                        oreoNotification.getManager().notify(notificationId, oreoBuilder.build());
                    }catch (Exception e){
                        Log.e("MyNotification", "Line 177: " + e.getMessage());
                    }
                }
            }else{
                if(notificationManager != null) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        builder.setCustomContentView(nView).setCustomBigContentView(nView);
                    }else{
                        builder.setContent(nView);
                    }
                    try{
                        notificationManager.notify(notificationId, builder.build());
                    }catch (Exception e){
                        Log.e("MyNotification", "Line 190: " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Shows exactly one of the two buttons: pause while playing and play while paused, so a tap
     * always sends the opposite action.
     */
    public void playPauseNotification(boolean isPlaying){
        if(nView != null) {
            if (isPlaying) {
                nView.setViewVisibility(R.id.iconPlay, View.GONE);
                nView.setViewVisibility(R.id.iconPause, View.VISIBLE);
            } else {
                nView.setViewVisibility(R.id.iconPause, View.GONE);
                nView.setViewVisibility(R.id.iconPlay, View.VISIBLE);
            }

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                if(oreoNotification != null) {
                    oreoBuilder.setCustomContentView(nView).setCustomBigContentView(nView);
                    try{
                        oreoNotification.getManager().notify(notificationId, oreoBuilder.build());
                    }catch (Exception e){
                        Log.e("MyNotification", "Line 214: " + e.getMessage());
                    }
                }
            }else{
                if(notificationManager != null) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        builder.setCustomContentView(nView).setCustomBigContentView(nView);
                    }else{
                        builder.setContent(nView);
                    }
                    try{
                        notificationManager.notify(notificationId, builder.build());
                    }catch (Exception e){
                        Log.e("MyNotification", "Line 227: " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Updates only the two clocks and the progress bar, like the tail of updateNotification, and
     * leaves title and message as last set.
     */
    public void updateNotificationTime(long elapsedMilis, long totalMilis){
        if(nView != null) {
            nView.setTextViewText(R.id.nTime, String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(elapsedMilis),
                    TimeUnit.MILLISECONDS.toMinutes(elapsedMilis) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(elapsedMilis)),
                    TimeUnit.MILLISECONDS.toSeconds(elapsedMilis) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsedMilis))
            ));
            nView.setTextViewText(R.id.nTimeTotal, String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(totalMilis),
                    TimeUnit.MILLISECONDS.toMinutes(totalMilis) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(totalMilis)),
                    TimeUnit.MILLISECONDS.toSeconds(totalMilis) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(totalMilis))
            ));
            nView.setProgressBar(R.id.timeSeekbar, (int)totalMilis/1000, (int)elapsedMilis/1000, false);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                if(oreoNotification != null) {
                    oreoBuilder.setCustomContentView(nView).setCustomBigContentView(nView);
                    try{
                        oreoNotification.getManager().notify(notificationId, oreoBuilder.build());
                    }catch (Exception e){
                        Log.e("MyNotification", "Line 257: " + e.getMessage());
                    }
                }
            }else{
                if(notificationManager != null) {
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                        builder.setCustomContentView(nView).setCustomBigContentView(nView);
                    }else{
                        builder.setContent(nView);
                    }
                    try{
                        notificationManager.notify(notificationId, builder.build());
                    }catch (Exception e){
                        Log.e("MyNotification", "Line 270: " + e.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Action strings for button broadcasts; id 1 uses the first and every other id the second.
     */
    public static final String BROADCAST_ACTION1 = "com.zaldaria.pomotimer.ACTION_NOTIFICATION_CLICKED1";
    public static final String BROADCAST_ACTION2 = "com.zaldaria.pomotimer.ACTION_NOTIFICATION_CLICKED2";

    /**
     * Sent as the ACTION_ID extra and also used as the PendingIntent request codes.
     */
    public static final int NEXT_ACTION_ID = 11;
    public static final int REFRESH_ACTION_ID = 12;
    public static final int PLAY_ACTION_ID = 13;
    public static final int PAUSE_ACTION_ID = 14;

    /**
     * Only one builder and manager pair is set, chosen by SDK level in the constructor; the others
     * stay null.
     */
    private Notification.Builder oreoBuilder = null;
    private NotificationCompat.Builder builder = null;
    private OreoNotification oreoNotification = null;
    private NotificationManager notificationManager = null;
    /**
     * The one layout instance that every update method mutates and reattaches before each post.
     */
    private RemoteViews nView = null;
    /**
     * Used for notify and cancel; the value 1 also selects BROADCAST_ACTION1 in the constructor.
     */
    private int notificationId = 0;
}
