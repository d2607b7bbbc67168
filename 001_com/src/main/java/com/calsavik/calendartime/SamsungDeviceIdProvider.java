/*
 * Gets an ID by binding to a system service, waiting for its binder, and reading the value from a
 * supplier the factory builds from that binder. The connection hands the binder from the binding
 * callback to the waiting caller through a blocking queue. A refused bind, or any exception while
 * reading, yields null.
 */
package com.calsavik.calendartime;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Samsung 设备 ID 提供者 - 通过 deviceidservice 服务获取设备 ID
 */
public class SamsungDeviceIdProvider implements DeviceIdProvider {

    @Override
    public String getOaid(Context context) {
        final IdServiceConnection connection = new IdServiceConnection();
        Intent intent = new Intent();
        intent.setClassName("com.samsung.android.deviceidservice", "com.samsung.android.deviceidservice.DeviceIdService");

        // A refused bind leaves nothing to release, so this returns before the try whose finally
        // unbinds.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            return null;
        }

        try {
            IBinder binder = connection.takeBinder();
            IdSupplier supplier = IdSupplierFactory.INSTANCE.create(binder);
            return supplier.getOaid();
        } catch (Exception e) {
            return null;
        } finally {
            // Runs on both the success and the exception path, so every successful bind is
            // released.
            context.unbindService(connection);
        }
    }

    public static final class IdServiceConnection implements ServiceConnection {
        public final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>();
        public boolean taken = false;

        // 只能取一次，最多等待 5 秒直到服务连接
        public IBinder takeBinder() throws InterruptedException {
            if (taken) {
                throw new IllegalStateException();
            }
            taken = true;
            // poll returns null if no binder arrives within the wait, and that null is what
            // reaches the supplier factory.
            return binders.poll(5, TimeUnit.SECONDS);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binders.put(service);
            } catch (InterruptedException ignored) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
