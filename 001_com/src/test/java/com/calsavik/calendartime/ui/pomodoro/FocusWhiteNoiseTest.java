/*
 * Picks rain in the focus tab's sound dialog, starts a tomato and catches the intent sent to
 * MusicService. It checks that the intent carries rain's URL as its ringtone extra. The service is
 * then built from that intent and must have made an audio focus request.
 */
package com.calsavik.calendartime.ui.pomodoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.WhiteNoiseType;
import com.calsavik.calendartime.player.MusicService;
import com.calsavik.calendartime.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Rain picked in the focus tab's sound dialog is what the running tomato's music service plays. */
@RunWith(RobolectricTestRunner.class)
public class FocusWhiteNoiseTest {
    @Test
    public void pickedRainPlaysWhileFocusing() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Robolectric's media player needs info for a data source before it can prepare it; rain's
        // URL is given a 3000 ms duration and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(WhiteNoiseType.RAIN.getUrl())), new ShadowMediaPlayer.MediaInfo(3000, 0));
        MainActivity main = FocusKit.openFocusTab();
        main.findViewById(R.id.tomato_background_music).performClick();
        FocusKit.settle();
        // The sound dialog is found under the tag PomodoroMusicDialog once the settle has let it
        // attach.
        DialogFragment sounds = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PomodoroMusicDialog");
        RecyclerView rows = sounds.requireView().findViewById(R.id.music_list_Rv);
        // Laying the list out by hand creates its rows, so one can be clicked by position.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        // Rows are taken to follow WhiteNoiseType's declaration order, so rain's ordinal is its
        // row index.
        rows.getChildAt(WhiteNoiseType.RAIN.ordinal()).performClick();
        sounds.requireView().findViewById(R.id.confirm_button).performClick();
        main.findViewById(R.id.mStartExecute).performClick();
        Intent start = null;
        // Each of up to 20 rounds sleeps 300 ms, advances FocusKit by 1000 ms and drains the
        // started services, keeping the first aimed at MusicService.
        for (int i = 0; i < 20 && start == null; i++) {
            Thread.sleep(300);
            FocusKit.advance(1000);
            for (Intent in = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService(); in != null && start == null; in = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                if (MusicService.class.getName().equals(in.getComponent().getClassName())) start = in;
        }
        assertNotNull(start);
        main.findViewById(R.id.mStartExecute).performClick(); // paused: a ticking timer would keep the main loop busy
        assertEquals(WhiteNoiseType.RAIN.getUrl(), start.getStringExtra("ringtone"));
        // Robolectric only records started services, so the service is created and started here
        // with the caught intent.
        Robolectric.buildService(MusicService.class, start).create().startCommand(0, 1);
        FocusKit.settle();
        // A recorded audio focus request is taken as the sign that the service acted on the
        // intent.
        assertNotNull(Shadows.shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest());
    }
}
