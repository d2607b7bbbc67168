package com.calsavik.calendartime.ui.pomodoro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.SkinManager;
import com.calsavik.calendartime.StartApp;
import com.calsavik.calendartime.VipManager;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.calsavik.calendartime.ui.mine.MeNav;
import com.calsavik.calendartime.UserLevel;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** A member picks the lake-blue (湖蓝) colour theme: the focus page's timer reads on its dial's fill, white as in the default face. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class LightSkinFocusTimerTest {
    private static Bitmap drawn(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    @Test
    public void timerReadsOnTheHulanDial() throws Exception {
        SpManager.INSTANCE.setBottomTabSetInfo("[{\"typeStr\":\"RC\",\"open\":1},{\"typeStr\":\"FQZ\",\"open\":1}]");
        MeNav.signIn("10001", "Ann");
        VipManager.setUserLevel(UserLevel.VIP);   // a member
        MainActivity home = MeNav.openMe();
        ContainerActivity settings = MeNav.tap(home, R.id.personalSet), theme = MeNav.tap(settings, R.id.mTheme);
        assertTrue(MeNav.clickText(theme.getWindow().getDecorView(), theme.getString(R.string.text_colortheme_hulan)));
        assertTrue(MeNav.waitFor(() -> "hulan.skin".equals(SkinManager.Companion.getInstance().getSkinName())));
        MeNav.leave(theme);
        MeNav.leave(settings);
        TabLayout tabs = home.findViewById(R.id.mMainTabLayout);
        tabs.getTabAt(MainActivity.Companion.loadedTabs().indexOf("FQZ")).select();
        FocusKit.settle();
        View focus = home.getWindow().getDecorView();
        TextView time = focus.findViewById(R.id.mCountDown);
        View dial = focus.findViewById(R.id.mPomodoroView);
        assertEquals("25:00", time.getText().toString());
        StartApp.save(focus, "focus-hulan");

        int fill = drawn(dial).getPixel(dial.getWidth() / 2, dial.getHeight() / 2), ink = time.getCurrentTextColor();
        float a = Color.luminance(fill), b = Color.luminance(ink);
        float contrast = (Math.max(a, b) + 0.05f) / (Math.min(a, b) + 0.05f);
        assertTrue(String.format("timer %08X on dial %08X: %.2f:1", ink, fill, contrast), contrast >= 3f);
    }
}
