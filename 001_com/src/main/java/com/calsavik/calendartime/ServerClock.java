/*
 * Gives a process-wide clock that, once updated with a server timestamp, reports server time by
 * adding a stored offset to the device's elapsed-since-boot counter.
 */
package com.calsavik.calendartime;

import android.os.SystemClock;

public class ServerClock {
    public static ServerClock instance;
    public long timeOffset;
    public boolean synced;

    public static ServerClock getInstance() {
        if (instance == null) {
            synchronized(ServerClock.class) {
                if (instance == null) {
                    instance = new ServerClock();
                }
            }
        }

        return instance;
    }

    public void reset() {
    }

    public synchronized long getCurrentTime() {
        // Before any update this falls back to the wall clock.
        return !this.synced ? System.currentTimeMillis() : this.timeOffset + SystemClock.elapsedRealtime();
    }

    public synchronized long updateServerTime(long serverTime) {
        // For example, server time 1,000,000 ms at elapsedRealtime 200 gives an offset of 999,800,
        // and at elapsedRealtime 250 getCurrentTime returns 1,000,050.
        this.timeOffset = serverTime - SystemClock.elapsedRealtime();
        this.synced = true;
        long currentTime = getInstance().getCurrentTime();
        getInstance().isSynced();
        DateUtils3.onTimeSynced(currentTime);
        return serverTime;
    }

    public boolean isSynced() {
        return this.synced;
    }
}
