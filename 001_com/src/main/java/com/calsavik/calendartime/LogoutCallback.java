/*
 * Kotlin one-argument function object used as the sign-out success listener: invoke casts the
 * result to Void, logs a success message against the held activity and returns Unit.
 */
package com.calsavik.calendartime;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import android.app.Activity;

import kotlin.Unit;

public final class LogoutCallback extends Lambda implements Function1 {
    public final Activity activity;

    public LogoutCallback(Activity activity) {
        super(1);
        this.activity = activity;
    }

    public final void onLogoutSuccess(Void result) {
        LogUtils.log(this.activity, "logout success");
    }

    @Override
    public Object invoke(Object result) {
        this.onLogoutSuccess((Void)result);
        return Unit.INSTANCE;
    }
}
