/*
 * From onCreate until onDestroy the service reruns one Runnable on its handler every INTERVAL_MS.
 * Each run adds up received and sent bytes from TrafficStats, formats the total as a short size
 * and stores it through SystemControls.setTrafficText. The runnable schedules its own next run, so
 * removing its callbacks in onDestroy is the only thing that ends the loop.
 */
package com.nd.hilauncherdev.myphone.nettraffic.service;

import android.app.Service;
import android.content.Intent;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.IBinder;
import android.text.format.Formatter;

import com.nd.hilauncherdev.myphone.battery.util.SystemControls;

/**
 * Counts the network traffic since the device started and keeps it as the battery
 * notification's traffic text, every few seconds while it runs.
 */
public class NetTrafficBytesFloatService extends Service {

    static final long INTERVAL_MS = 3000;

    /**
     * Bound to the looper of the thread that creates the service, which is the main thread, so
     * every update runs there.
     */
    private final Handler handler = new Handler();

    private final Runnable update = new Runnable() {
        @Override
        public void run() {
            // TrafficStats returns -1 when a count is unavailable, and clamping each side to 0
            // keeps that from lowering the sum: -1 and 5000 give 5000.
            long bytes = Math.max(0, TrafficStats.getTotalRxBytes()) + Math.max(0, TrafficStats.getTotalTxBytes());
            SystemControls.setTrafficText(Formatter.formatShortFileSize(NetTrafficBytesFloatService.this, bytes));
            // Reschedules itself after every run, so the text refreshes about every three seconds.
            handler.postDelayed(this, INTERVAL_MS);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler.post(update);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(update);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
