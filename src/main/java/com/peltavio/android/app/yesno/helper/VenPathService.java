package com.peltavio.android.app.yesno.helper;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Started by LocationProvider.start and kept running. Screens post an IntervalEvent on the app's
 * EventBus: Config.activeInterval when they resume, Config.idleInterval when they stop; the
 * service keeps the latest one.
 */
public class VenPathService extends Service {

    private long interval;

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Subscribe(sticky = true)
    public void onIntervalEvent(IntervalEvent event) {
        interval = event.interval;
        Timber.d("Interval set to %d", interval);
    }

    public static class IntervalEvent {

        public final long interval;

        public IntervalEvent(long interval) {
            this.interval = interval;
        }
    }
}
