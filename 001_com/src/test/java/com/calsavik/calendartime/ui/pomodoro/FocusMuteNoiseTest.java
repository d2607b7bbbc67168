/*
 * Picks a white-noise sound in the sound dialog for the focus item now on the timer, then reads
 * that item back from the DAO by its add time. Rain must be stored with no tint on the sound icon.
 * Mute must be stored and must give the icon a tint list.
 */
package com.calsavik.calendartime.ui.pomodoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calsavik.calendartime.DatabaseManager;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.WhiteNoiseType;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.pomodoro.dao.PomodoroDao;
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** White-noise selection: the sound picked on the focus tab is stored with the focus item; mute greys the sound icon. */
@RunWith(RobolectricTestRunner.class)
public class FocusMuteNoiseTest {
    /**
     * Opens the sound dialog from the music icon, lays its list out so that rows exist, taps the
     * row at the type's ordinal, and confirms. The rows are taken to follow WhiteNoiseType's
     * declaration order, so reordering either the enum or the list changes which sound is picked.
     */
    private static void pick(MainActivity main, WhiteNoiseType type) throws Exception {
        main.findViewById(R.id.tomato_background_music).performClick();
        FocusKit.settle();
        DialogFragment sounds = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("PomodoroMusicDialog");
        RecyclerView rows = sounds.requireView().findViewById(R.id.music_list_Rv);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        rows.getChildAt(type.ordinal()).performClick();
        sounds.requireView().findViewById(R.id.confirm_button).performClick();
        FocusKit.settle();
    }

    /**
     * Reads the stored item by its add time and returns its white-noise field, for comparison with
     * WhiteNoiseType.getKey.
     */
    private static String storedNoise(long addTime) {
        PomodoroDao dao = DatabaseManager.getInstance().getDao(PomodoroDao.class, PomodoroModel.class);
        return dao.findByAddTime(addTime).getWhiteNoise();
    }

    @Test
    public void rainIsStoredThenMuteGreysTheIcon() throws Exception {
        MainActivity main = FocusKit.openFocusTab();
        // The add time of the item on the timer comes from the keep-time view's delegate, so the
        // checks read the same record the dialog changed.
        PomodoroKeepTimeView page = PomodoroKeepTimeView.Companion.getInstance().get();
        long addTime = PomodoroKeepTimeView.getDelegate(page).getCurrentModel().getAddTime();
        // The icon is looked up once; both tint checks read this same view after each pick.
        ImageView icon = main.findViewById(R.id.tomato_background_music);

        pick(main, WhiteNoiseType.RAIN);
        assertEquals(WhiteNoiseType.RAIN.getKey(), storedNoise(addTime));
        // A null tint list is the normal icon; after Mute, the non-null tint is what greys it.
        assertNull(icon.getImageTintList());

        pick(main, WhiteNoiseType.MUTE);
        assertEquals(WhiteNoiseType.MUTE.getKey(), storedNoise(addTime));
        assertNotNull(icon.getImageTintList());
    }
}
