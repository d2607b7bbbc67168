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

/** With the dark face, the presets under the focus dial ("Study", "Work", ...) read on the dark page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class DarkFocusPresetsTest {
    @Test
    public void presetsReadOnTheDarkPage() throws Exception {
        SpManager.INSTANCE.setBottomTabSetInfo("[{\"typeStr\":\"RC\",\"open\":1},{\"typeStr\":\"FQZ\",\"open\":1}]");
        MainActivity home = MeNav.openMe();
        ContainerActivity settings = MeNav.tap(home, R.id.personalSet), theme = MeNav.tap(settings, R.id.mTheme);
        theme.findViewById(R.id.darkColor).performClick();
        assertTrue(MeNav.waitFor(() -> "def_night.skin".equals(SkinManager.Companion.getInstance().getSkinName())));
        MeNav.leave(theme);
        MeNav.leave(settings);
        TabLayout tabs = home.findViewById(R.id.mMainTabLayout);
        tabs.getTabAt(MainActivity.Companion.loadedTabs().indexOf("FQZ")).select();
        FocusKit.settle();
        View page = home.getWindow().getDecorView();
        StartApp.save(page, "focus-dark-presets");

        TextView study = (TextView) ((ViewGroup) page.findViewById(R.id.recommendList)).getChildAt(0);
        assertEquals("Study", study.getText().toString());
        Bitmap shot = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(shot));
        int[] at = new int[2], root = new int[2];
        study.getLocationInWindow(at);
        page.getLocationInWindow(root);
        int ground = shot.getPixel(at[0] - root[0] + 2, at[1] - root[1] + 2), ink = study.getCurrentTextColor();   // the label's padding corner
        float a = Color.luminance(ground), b = Color.luminance(ink);
        float contrast = (Math.max(a, b) + 0.05f) / (Math.min(a, b) + 0.05f);
        assertTrue(String.format("label %08X on page %08X: %.2f:1", ink, ground, contrast), contrast >= 4.5f);
    }
}
