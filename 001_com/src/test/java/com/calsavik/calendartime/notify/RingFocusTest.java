/*
 * Registers one second of media for the bundled bell sound, plays it through NotifierManager and
 * checks the audio-focus record kept by the shadow AudioManager. A focus request must exist as
 * soon as playback starts. After five seconds of looper time, the request abandoned must be the
 * very object that was requested.
 */
package com.calsavik.calendartime.notify;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import com.calsavik.calendartime.NotifierManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.app.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

/** A reminder ring takes audio focus while it plays and gives it back when it is over, so music paused for it resumes. */
@RunWith(RobolectricTestRunner.class)
public class RingFocusTest {

    @Test
    public void focusIsGivenBackAfterTheRing() {
        Context context = RuntimeEnvironment.getApplication();
        Uri bell = Uri.parse("android.resource://" + AppConstants.getPackageName() + "/" + R.raw.bell1);
        // Without media info for this URI the shadow player cannot play it. MediaInfo(1000, 0)
        // gives a duration of 1000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, bell), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowAudioManager audio = Shadows.shadowOf((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        NotifierManager.INSTANCE.playRingtoneSound(context, R.raw.bell1, false, false);
        assertNotNull(audio.getLastAudioFocusRequest());
        // Five seconds is well past the 1000 ms length, so completion and the release of focus
        // have had time to run.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertSame(audio.getLastAudioFocusRequest().audioFocusRequest, audio.getLastAbandonedAudioFocusRequest());
    }
}
