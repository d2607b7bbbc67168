/*
 * Singleton logging front end in the shape of a Kotlin object. logDebug, logInfo and logError each
 * route a lazily built tag/message pair to logAtLevel, with levels 3, 4 and 6. The static $default
 * methods mirror Kotlin default arguments: the int mask marks which parameters were omitted, and a
 * set bit replaces includeTimestamp with false before the real method is called.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;

public final class Logger3 {

    @NonNull
    public static final Logger3 INSTANCE = new Logger3();

    public final void logWithTag(@NonNull String tag, boolean includeTimestamp, @NonNull Function0<String> log) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(log, "log");
    }

    public final void logWithTag(@NonNull String tag, @NonNull Function0<String> log) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(log, "log");
    }

    public final void logAtLevel(int level, Function0<Pair<String, String>> log, boolean includeTimestamp) {
    }

    public static void logAtLevel$default(Logger3 logger, int level, Function0 log, boolean includeTimestamp, int i, Object obj) {
        // Bit value 4 flags the third parameter, includeTimestamp, as omitted. logDebug, logInfo
        // and logError all pass 4, so none of them requests a timestamp.
        if ((i & 4) != 0) {
            includeTimestamp = false;
        }
        logger.logAtLevel(level, log, includeTimestamp);
    }

    public static void logWithTag$default(Logger3 logger, String tag, boolean includeTimestamp, Function0 log, int i, Object obj) {
        // Here includeTimestamp is the second parameter, so its mask bit is 2;
        // logDebugFlagged$default uses the same bit.
        if ((i & 2) != 0) {
            includeTimestamp = false;
        }
        logger.logWithTag(tag, includeTimestamp, log);
    }

    public final void logDebug(@NonNull Function0<Pair<String, String>> log) {
        Intrinsics.checkNotNullParameter(log, "log");
        logAtLevel$default(this, 3, log, false, 4, null);
    }

    public final void logDebugFlagged(@NonNull Function0<Pair<String, String>> log, boolean includeTimestamp) {
        Intrinsics.checkNotNullParameter(log, "log");
        logAtLevel(3, log, includeTimestamp);
    }

    public static void logDebugFlagged$default(Logger3 logger, Function0 log, boolean includeTimestamp, int i, Object obj) {
        if ((i & 2) != 0) {
            includeTimestamp = false;
        }
        logger.logDebugFlagged(log, includeTimestamp);
    }

    public final void logError(@NonNull Function0<Pair<String, String>> log) {
        Intrinsics.checkNotNullParameter(log, "log");
        logAtLevel$default(this, 6, log, false, 4, null);
    }

    public final void logInfo(@NonNull Function0<Pair<String, String>> log) {
        Intrinsics.checkNotNullParameter(log, "log");
        logAtLevel$default(this, 4, log, false, 4, null);
    }
}
