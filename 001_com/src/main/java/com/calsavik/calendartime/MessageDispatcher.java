/*
 * Queues messages on one background HandlerThread that is started lazily and shared through static
 * fields. The first call with a non-null context and callback creates the thread and a
 * CallbackHandler on its looper. Each callback is kept in a static map keyed by arg1 divided by
 * 100. Calls with a null context or callback do nothing at all, and errors while setting up or
 * sending are swallowed.
 */
package com.calsavik.calendartime;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.HashMap;

public class MessageDispatcher {
    public static HandlerThread handlerThread;
    public static Handler handler;
    public static HashMap<Integer, Callback> callbacks;

    public static void sendMessage(Context context, int what, int arg1, Callback callback, Object obj, long delayMillis) {
        if (context != null && callback != null) {
            if (callbacks == null) {
                callbacks = new HashMap<>();
            }
            // one callback is kept per group of 100 codes
            Integer group = arg1 / 100;
            // The first callback stored for a group stays in the map. arg1 values 250 and 299 both
            // give group 2, so the second caller's callback is not stored. Integer division
            // truncates toward zero, so -50 falls into group 0.
            if (!callbacks.containsKey(group)) {
                callbacks.put(group, callback);
            }
            if (handlerThread == null || MessageDispatcher.handler == null) {
                // The null checks are repeated inside the lock so that two threads racing past the
                // outer check do not both start a thread.
                synchronized (MessageDispatcher.class) {
                    try {
                        if (handlerThread == null) {
                            (handlerThread = new HandlerThread("yumao_ccg")).start();
                            if (MessageDispatcher.handler == null) {
                                MessageDispatcher.handler = new CallbackHandler(handlerThread.getLooper());
                            }
                        }
                    } catch (Throwable e) {}
                }
            }
            try {
                Handler handler = MessageDispatcher.handler;
                // If setup threw and was swallowed, handler is still null and the message is
                // dropped without any error.
                if (handler != null) {
                    Message message = handler.obtainMessage();
                    message.what = what;
                    message.arg1 = arg1;
                    message.obj = obj;
                    MessageDispatcher.handler.sendMessageDelayed(message, delayMillis);
                }
            } catch (Throwable e) {}
        }
    }

    /**
     * A shorthand that fixes what at 256 and sends at once. The caller's code travels as arg1, so
     * it also picks the callback group, e.g. code 1203 selects group 12.
     */
    public static void sendMessage(Context context, int code, Callback callback, Object obj) {
        sendMessage(context, 256, code, callback, obj, 0L);
    }

    public interface Callback {
        void handle(Object obj, int what);
    }
}
