/*
 * Runs as a started foreground service. Each start command reads the notification text and icon
 * that CoreController.start put in the intent, builds a notification from them and promotes the
 * service with it. Binding is not offered, since onBind returns null.
 */
package net.pelvevik.android.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

/** Foreground service that keeps the SDK tracking in TrackingMode.BACKGROUND, showing the configured notification. */
public final class PelveVikService extends Service {
    static final String EXTRA_TEXT = "net.pelvevik.android.core.TEXT";
    static final String EXTRA_ICON = "net.pelvevik.android.core.ICON";
    private static final String CHANNEL_ID = "pelvevik";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String text = intent.getStringExtra(EXTRA_TEXT);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From API 26 a notification needs a channel. Creating a channel whose id already
            // exists only updates it, so repeated start commands reuse it. The text also serves as
            // the channel's user-visible name.
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, text, NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        // The fixed id 1 makes a repeated start command replace the same notification; an icon
        // extra missing from the intent falls back to 0.
        startForeground(1, builder.setContentText(text).setSmallIcon(intent.getIntExtra(EXTRA_ICON, 0)).build());
        // If the system kills the process, the service is not recreated, so CoreController.start
        // must run again to bring it back.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
