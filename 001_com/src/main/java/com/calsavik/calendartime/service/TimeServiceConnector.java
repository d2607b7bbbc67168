/*
 * Keeps one process-wide, reference-counted binding to TimeService and hands the running instance
 * to callers through ServiceCallback. acquireService calls back at once when
 * TimeService.Companion.getInstance() already returns an instance; otherwise it queues a
 * PendingRequest and binds, and onServiceConnected later drains the queue. Each acquire adds one
 * to refCount and each releaseReference takes one away, while forceBind and releaseForced pin the
 * binding apart from the count. When neither holds it, detachConnection clears the static state
 * and arms killRunnable, which ends the process ten seconds later only if it is the ":core"
 * process and still idle.
 */
package com.calsavik.calendartime.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;

import com.calsavik.calendartime.ITimeService;
import com.calsavik.calendartime.app.AppConstants;
import com.calsavik.calendartime.utils.LoadingHelper;

import java.util.ArrayList;
import java.util.List;

public class TimeServiceConnector {
    /**
     * Binder proxy from the last connection, cleared on disconnect or detach; callbacks get the
     * TimeService singleton, not this proxy.
     */
    public static ITimeService timeService;
    /**
     * True after a successful bindService until detachConnection resets it; while set, bind does
     * not bind again.
     */
    public static boolean bound;
    /**
     * Context that made the successful bindService, kept so unbindService goes to the same
     * context.
     */
    public static Context appContext;
    public static boolean forceBound;
    /**
     * Count of acquireService calls not yet matched by releaseReference; the decrements never take
     * it below zero.
     */
    public static int refCount;
    /**
     * 10000 ms, so the kill check runs ten seconds after the last detach.
     */
    public static final long killDelayMillis = 10000L;
    /**
     * Callbacks waiting for the first connection; each entry has already been counted once in
     * refCount.
     */
    public static final List<PendingRequest> pendingRequests = new ArrayList<>();
    /**
     * Kill checks are posted to the main looper, and removeCallbacks on this handler cancels them.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Ends the core process once nothing uses the service any more
    public static final Runnable killRunnable = new Runnable() {
        @Override // java.lang.Runnable
        public void run() {
            synchronized (TimeServiceConnector.class) {
                // Rechecked under the lock because any acquire, bind or queued request since the
                // post means the process is still in use.
                if (isForceBound() || getRefCount() > 0 || isBound() || timeService != null || !getPendingRequests().isEmpty()) {
                    return;
                }
                if (!isInCoreProcess()) {
                    return;
                }
            }
            Process.killProcess(Process.myPid());
        }
    };
    public static ServiceConnection connection = new ServiceConnection() {
        @Override // android.content.ServiceConnection
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // A null binder leaves the proxy as it was, but queued requests are still drained
            // below.
            if (binder != null) {
                synchronized (TimeServiceConnector.class) {
                    TimeServiceConnector.timeService = ITimeService.Stub.asInterface(binder);
                }
            }
            TimeService timer = TimeService.Companion.getInstance();
            List<TimeServiceConnector.PendingRequest> toRun;
            synchronized (TimeServiceConnector.class) {
                // The queue is copied and cleared under the lock so the callbacks run without
                // holding the class monitor.
                toRun = new ArrayList<>(TimeServiceConnector.getPendingRequests());
                TimeServiceConnector.getPendingRequests().clear();
            }
            for (TimeServiceConnector.PendingRequest request : toRun) {
                if (timer != null) {
                    TimeServiceConnector.invokeCallback(request.context, timer, request.callback);
                } else {
                    // With no singleton available, each queued request gives back its reference
                    // instead of being called, keeping refCount balanced.
                    TimeServiceConnector.releaseReference(request.context);
                }
            }
        }

        @Override // android.content.ServiceConnection
        public void onServiceDisconnected(ComponentName name) {
            synchronized (TimeServiceConnector.class) {
                // Only the proxy is cleared; bound stays true, so bind keeps returning true
                // without a new bindService.
                TimeServiceConnector.timeService = null;
            }
        }
    };

    public interface ServiceCallback {
        void onServiceReady(TimeService timeService);
    }

    public static boolean isBound() {
        return bound;
    }

    public static boolean isForceBound() {
        return forceBound;
    }

    public static List getPendingRequests() {
        return pendingRequests;
    }

    public static int getRefCount() {
        return refCount;
    }

    public static void setBound(boolean z) {
        bound = z;
    }

    public static boolean isInCoreProcess() {
        return isCoreProcess();
    }

    public static void invokeCallback(Context context, TimeService timer, ServiceCallback callback) {
        invokeCallbackSafely(context, timer, callback);
    }

    /**
     * Starts a binding only when neither a binding nor a proxy exists; otherwise it returns true
     * at once.
     */
    public static synchronized boolean bind(Context context) {
        if (context != null && !bound && timeService == null) {
            cancelScheduledKill();
            Context appCtx = getAppContext(context);
            Intent intent = new Intent(appCtx, TimeService.class);
            try {
                // Starts the service if it is not running.
                bound = appCtx.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                if (bound) {
                    appContext = appCtx;
                }
            } catch (Throwable th) {
                // Any throwable from bindService counts as a failed bind and drops the saved
                // context.
                bound = false;
                appContext = null;
            }
            return bound;
        }
        return true;
    }

    public static void cancelScheduledKill() {
        mainHandler.removeCallbacks(killRunnable);
    }

    public static void unbindConnection(BindHandle handle) {
        // A null handle means detachConnection kept the binding; shouldUnbind false means no bind
        // had succeeded.
        if (handle == null || !handle.shouldUnbind || handle.context == null) {
            return;
        }
        try {
            handle.context.unbindService(connection);
        } catch (Throwable th) {
        }
    }

    /**
     * Returns one reference taken by acquireService; the unbind itself happens after the lock is
     * left.
     */
    public static void releaseReference(Context context) {
        BindHandle bindHandle;
        synchronized (TimeServiceConnector.class) {
            if (refCount > 0) {
                refCount--;
            }
            bindHandle = detachConnection(context);
        }
        unbindConnection(bindHandle);
    }

    public static Context getAppContext(Context context) {
        Context applicationContext = context.getApplicationContext();
        return applicationContext == null ? context : applicationContext;
    }

    /**
     * Pins the binding until releaseForced, whatever refCount is.
     */
    public static synchronized void forceBind(Context context) {
        cancelScheduledKill();
        forceBound = true;
        bind(context);
    }

    public static boolean isCoreProcess() {
        // Example: for package a.b, only the process named a.b:core matches.
        String processName = LoadingHelper.getProcessName(Process.myPid());
        return (AppConstants.Companion.getPackageName() + ":core").equals(processName);
    }

    // Resets the binding state once nobody holds the service; returns null while it is still in use
    public static BindHandle detachConnection(Context context) {
        // Callers hold the class monitor; every call site in this class does.
        if (forceBound || refCount > 0) {
            return null;
        }
        // The stored bind context comes first because unbinding must use the context that bound;
        // the caller's context is only a fallback.
        Context ctx = appContext;
        if (ctx == null && context != null) {
            ctx = getAppContext(context);
        }
        // After a failed bind, bound is false, so the handle carries shouldUnbind false and
        // nothing is unbound.
        boolean shouldUnbind = bound && ctx != null;
        bound = false;
        timeService = null;
        appContext = null;
        scheduleKill();
        return new BindHandle(ctx, shouldUnbind);
    }

    public static void releaseForced(Context context) {
        BindHandle bindHandle;
        synchronized (TimeServiceConnector.class) {
            // Clearing the pin first lets the detach go ahead when refCount is already zero.
            forceBound = false;
            bindHandle = detachConnection(context);
        }
        unbindConnection(bindHandle);
    }

    public static void invokeCallbackSafely(Context context, TimeService timer, ServiceCallback callback) {
        try {
            // A throwing callback gives back its reference, so it does not hold the service.
            callback.onServiceReady(timer);
        } catch (Throwable th) {
            releaseReference(context);
        }
    }

    /**
     * A null context or callback returns without taking a reference; otherwise the caller owns one
     * reference and must release it once.
     */
    public static void acquireService(Context context, ServiceCallback callback) {
        BindHandle bindHandle;
        if (context == null || callback == null) {
            return;
        }
        Context appCtx = getAppContext(context);
        TimeService existing = TimeService.Companion.getInstance();
        if (existing == null) {
            synchronized (TimeServiceConnector.class) {
                cancelScheduledKill();
                refCount++;
                pendingRequests.add(new PendingRequest(appCtx, callback));
                if (!bind(appCtx)) {
                    // The lock is held, so the last entry is the one just added. Example: refCount
                    // goes from 0 to 1 and back to 0, so detachConnection resets state and arms
                    // the kill.
                    pendingRequests.remove(pendingRequests.size() - 1);
                    refCount = Math.max(0, refCount - 1);
                    bindHandle = detachConnection(appCtx);
                } else {
                    bindHandle = null;
                }
            }
            unbindConnection(bindHandle);
            return;
        }
        synchronized (TimeServiceConnector.class) {
            cancelScheduledKill();
            refCount++;
        }
        // The callback runs on the caller's thread, outside the lock.
        invokeCallbackSafely(appCtx, existing, callback);
    }

    public static void scheduleKill() {
        // Cancelling first means repeated detaches restart the ten-second wait rather than
        // stacking posts.
        cancelScheduledKill();
        if (isCoreProcess()) {
            mainHandler.postDelayed(killRunnable, killDelayMillis);
        }
    }

    /**
     * Keeps the context of a queued acquire so its reference can be released against it if no
     * instance appears.
     */
    public static class PendingRequest {
        public final Context context;
        public final ServiceCallback callback;

        public PendingRequest(Context context, ServiceCallback callback) {
            this.context = context;
            this.callback = callback;
        }
    }

    /**
     * Carries the unbind decision out of the synchronized block so unbindService runs without the
     * class monitor.
     */
    public static class BindHandle {
        public final Context context;
        public final boolean shouldUnbind;

        public BindHandle(Context context, boolean shouldUnbind) {
            this.context = context;
            this.shouldUnbind = shouldUnbind;
        }
    }
}
