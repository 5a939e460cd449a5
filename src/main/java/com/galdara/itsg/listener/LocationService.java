/*
 * Runs a self-rescheduling Runnable on a main-thread Handler: each run requests a location from
 * LocationUtils with an empty callback, then posts itself again INTERVAL later. onCreate shows the
 * foreground notification, onStartCommand restarts the cycle, and onDestroy stops it.
 */
package com.galdara.itsg.listener;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.galdara.itsg.R;
import com.galdara.itsg.utils.LocationUtils;

/**
 * 定位后台服务: a foreground service that asks LocationUtils for a fresh fix once a minute, so
 * LocationUtils.lastLocation stays current while the app runs. It uploads nothing.
 */
public class LocationService extends Service {

    private static final String CHANNEL_ID = "location";
    /**
     * 60 * 1000 = 60,000 ms, one minute, in the milliseconds that postDelayed takes.
     */
    private static final long INTERVAL = 60 * 1000;

    /**
     * Bound to the main looper, so every run happens on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            // The callback does nothing; any effect of the fix happens inside LocationUtils.
            LocationUtils.startLocation(location -> { });
            // Rescheduled right after the request, not after its result, so requests keep a fixed
            // pace whether or not a fix arrives.
            handler.postDelayed(this, INTERVAL);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Started with startForegroundService, so startForeground must come at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            // Channels exist only from API 26; creating one with an existing id again does not add
            // a second channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "定位服务", NotificationManager.IMPORTANCE_LOW));
        }
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("定位服务运行中")
                .build();
        // The notification id must be nonzero for startForeground; 1 is used here.
        startForeground(1, notification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Removing first stops repeated starts from running two loops at once; each start resets
        // to a single cycle that begins now.
        handler.removeCallbacks(locate);
        handler.post(locate);
        // START_STICKY asks the system to recreate the service after it is killed, which starts
        // the cycle again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Without this the Handler would keep running the loop, and keep a reference to the
        // service, after it is destroyed.
        handler.removeCallbacks(locate);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; the service is only started.
        return null;
    }
}
