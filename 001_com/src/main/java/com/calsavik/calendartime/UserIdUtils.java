/*
 * Works with Android user ids: reads the calling Binder user's id by reflection, and builds a uid
 * from an app id and a user id.
 */
package com.calsavik.calendartime;

import android.os.Binder;
import android.os.UserHandle;

import java.lang.reflect.Method;

public class UserIdUtils {
    public static final String TAG = UserLog.class.getSimpleName();
    public static final int PER_USER_RANGE = 100000;

    public static int getCallingUserId() {
        int userId = 0;
        try {
            UserHandle uh = Binder.getCallingUserHandle();
            Method method = uh.getClass().getDeclaredMethod("getIdentifier");
            method.setAccessible(true);
            userId = (int) method.invoke(uh);
        } catch (Exception e) {
            // Any reflection failure is logged and 0 is returned.
            Log2.error(TAG, "get userId exception," + e);
        }
        return userId;
    }

    public static int composeUid(int appId, int userId) {
        // Each user owns a block of 100000 uids: appId 10123 with userId 10 gives 1010123.
        return (userId * PER_USER_RANGE) + (appId % PER_USER_RANGE);
    }
}
