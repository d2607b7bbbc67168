package com.calsavik.calendartime.ui.pomodoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.SkinManager;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** With the dark face, the focus page's timer reads clearly on its dial's fill, and its presets on the page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class DarkFocusTimerTest {
    private static Bitmap drawn(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    private static void assertReads(String what, int ink, int ground, float least) {
        float a = Color.luminance(ground), b = Color.luminance(ink);
        float contrast = (Math.max(a, b) + 0.05f) / (Math.min(a, b) + 0.05f);
        assertTrue(String.format("%s %08X on %08X: %.2f:1", what, ink, ground, contrast), contrast >= least);
    }

    /** With the focus tab on, the Me tab's personal settings and their theme page, where a face or colour theme is picked. */
    static ContainerActivity[] openTheme(MainActivity home) {
        ContainerActivity settings = MeNav.tap(home, R.id.personalSet);
        return new ContainerActivity[]{settings, MeNav.tap(settings, R.id.mTheme)};
    }

    /** Once the skin [name] is loaded, leaves the theme pages for the focus tab, saves it as [shot] and asserts its timer's digits read on the dial. */
    static View focusTimerReads(MainActivity home, ContainerActivity[] pages, String name, String shot) throws Exception {
        assertTrue(MeNav.waitFor(() -> name.equals(SkinManager.Companion.getInstance().getSkinName())));
        MeNav.leave(pages[1]);
        MeNav.leave(pages[0]);
        TabLayout tabs = home.findViewById(R.id.mMainTabLayout);
        tabs.getTabAt(MainActivity.Companion.loadedTabs().indexOf("FQZ")).select();
        FocusKit.settle();
        View focus = home.getWindow().getDecorView();
        TextView time = focus.findViewById(R.id.mCountDown);
        View dial = focus.findViewById(R.id.mPomodoroView);
        assertEquals("25:00", time.getText().toString());
        StartApp.save(focus, shot);

        int fill = drawn(dial).getPixel(dial.getWidth() / 2, dial.getHeight() / 2), ink = 0;
        Bitmap text = drawn(time);   // the digits alone, on nothing
        for (int y = 0; y < text.getHeight() && ink == 0; y++)
            for (int x = 0; x < text.getWidth(); x++) if (Color.alpha(text.getPixel(x, y)) == 255) { ink = text.getPixel(x, y); break; }
        assertReads("timer on dial", ink, fill, 3f);
        return focus;
    }

    @Test
    public void timerAndPresetsReadOnTheDarkFace() throws Exception {
        SpManager.INSTANCE.setBottomTabSetInfo("[{\"typeStr\":\"RC\",\"open\":1},{\"typeStr\":\"FQZ\",\"open\":1}]");
        MainActivity home = MeNav.openMe();
        ContainerActivity[] pages = openTheme(home);
        pages[1].findViewById(R.id.darkColor).performClick();
        View page = focusTimerReads(home, pages, "def_night.skin", "focus-dark");

        TextView study = (TextView) ((ViewGroup) page.findViewById(R.id.recommendList)).getChildAt(0);
        assertEquals("Study", study.getText().toString());
        int[] at = new int[2], root = new int[2];
        study.getLocationInWindow(at);
        page.getLocationInWindow(root);
        // the label's padding corner
        assertReads("preset on page", study.getCurrentTextColor(), drawn(page).getPixel(at[0] - root[0] + 2, at[1] - root[1] + 2), 4.5f);
    }
}
