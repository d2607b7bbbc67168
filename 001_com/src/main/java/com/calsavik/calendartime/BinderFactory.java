/*
 * Creates an android.os.Binder from a string through the Binder(String) constructor.
 */
package com.calsavik.calendartime;

import android.os.Binder;

public final class BinderFactory {
    public static Binder createBinder(String token) {
        return new Binder(token);
    }
}
