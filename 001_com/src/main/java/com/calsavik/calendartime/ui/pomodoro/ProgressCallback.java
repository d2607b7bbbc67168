/*
 * Interface for a progress display that holds an integer progress and a duration, and redraws from
 * a time string; the nested helper lets callers leave out the refresh flag.
 */
package com.calsavik.calendartime.ui.pomodoro;

public interface ProgressCallback {
    int getProgress();

    void setProgress(int i);

    final class ProgressCallbackDefaults {
        /**
         * If bit 2 is set in i, refresh was left out and becomes false. A non-null obj throws
         * UnsupportedOperationException before updateProgress is called.
         */
        public static void updateProgress$default(ProgressCallback progressCallback, String str, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateProgress");
            }
            if ((i & 2) != 0) {
                z = false;
            }
            progressCallback.updateProgress(str, z);
        }
    }

    void setDuration(int duration);

    void updateProgress(@androidx.annotation.NonNull String time, boolean refresh);
}
