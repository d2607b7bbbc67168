/*
 * Listener contract: one call delivers a ready MediaPlayer, another each MediaEvent.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import android.media.MediaPlayer;

public interface MediaPlayerCallback {
    void onPlayerReady(@NonNull MediaPlayer player);
    void onPlayerEvent(@NonNull MediaEvent event);
}
