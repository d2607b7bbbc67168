package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.calsavik.calendartime.ColorUtils;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.SkinManager;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Skins: a colour theme stays behind the VIP gate; behind it the skin file loads and the app's colours follow it, the default comes back; following the system's night mode loads the night skin. */
@RunWith(RobolectricTestRunner.class)
public class SkinThemeTest {
    private static boolean skinIs(String name) {
        return MeNav.waitFor(() -> name.equals(SkinManager.Companion.getInstance().getSkinName()));
    }

    @Test
    public void colourThemeRecoloursAndDefaultReturns() {
        ContainerActivity page = MeNav.tap(MeNav.tap(MeNav.openMe(), R.id.personalSet), R.id.mTheme);
        AppThemeChooseFragment chooser = null;
        for (Fragment f : page.getCurrentFragment().getChildFragmentManager().getFragments())
            if (f instanceof AppThemeChooseFragment) chooser = (AppThemeChooseFragment) f;
        int appColour = page.getResources().getColor(R.color.a1_theme_main, null);
        ((ViewGroup) page.findViewById(R.id.colorThemeLayout)).getChildAt(1).performClick();   // unpaid: the VIP gate
        assertFalse(MeNav.waitFor(() -> !SkinManager.Companion.getInstance().getSkinName().isEmpty(), 20));

        chooser.saveTheme(page.getString(R.string.text_colortheme_hulan));
        assertTrue(skinIs("hulan.skin"));
        int skinColour = ColorUtils.getColor(page, R.color.a1_theme_main);
        assertNotEquals(appColour, skinColour);
        page.findViewById(R.id.followSys).performClick();
        MeNav.idle();
        ImageView tick = page.findViewById(R.id.followSysIcon);
        assertEquals(skinColour, ((PorterDuffColorFilter) tick.getColorFilter()).getColor());

        chooser.saveTheme(page.getString(R.string.text_colortheme_default));
        assertTrue(skinIs(""));
        assertEquals(appColour, ColorUtils.getColor(page, R.color.a1_theme_main));
    }

    @Test
    public void systemNightModeLoadsNightSkin() {
        MeNav.openMe();
        SpManager.INSTANCE.setFacedMode(-1);
        ZjzyApplication app = (ZjzyApplication) RuntimeEnvironment.getApplication();
        Configuration night = new Configuration(app.getResources().getConfiguration());
        night.uiMode = Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL;
        app.onConfigurationChanged(night);
        assertTrue(skinIs("def_night.skin"));
        assertTrue(Color.luminance(ColorUtils.getColor(app, R.color.a0_font_title)) > 0.5f);
    }
}
