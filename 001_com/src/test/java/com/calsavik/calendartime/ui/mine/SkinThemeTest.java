/*
 * Tests skin switching through SkinManager, always judged by its skin name. A colour theme tapped
 * without VIP never loads, while the same kind of theme saved through the chooser loads hulan.skin
 * and recolours the theme colour. The default theme clears the skin name again. A system switch to
 * night mode loads def_night.skin, and choosing dark on the theme page draws the home in dark
 * colours.
 */
package com.calsavik.calendartime.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.calsavik.calendartime.ColorUtils;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.SkinManager;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.ui.base.ContainerActivity;
import com.calsavik.calendartime.ui.main.MainActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Skins: a colour theme stays behind the VIP gate; behind it the skin file loads and the app's colours follow it, the default comes back; following the system's night mode loads the night skin; choosing dark loads it and the home draws dark. */
@RunWith(RobolectricTestRunner.class)
public class SkinThemeTest {
    /**
     * Waits until SkinManager's current skin name equals the given name; callers assert the result
     * of the wait.
     */
    private static boolean skinIs(String name) {
        return MeNav.waitFor(() -> name.equals(SkinManager.Companion.getInstance().getSkinName()));
    }

    @Test
    public void colourThemeRecoloursAndDefaultReturns() {
        ContainerActivity page = MeNav.tap(MeNav.tap(MeNav.openMe(), R.id.personalSet), R.id.mTheme);
        AppThemeChooseFragment chooser = null;
        // The chooser is a child fragment of the theme page, found by its type; the test needs it
        // present, because saveTheme is called on it later.
        for (Fragment f : page.getCurrentFragment().getChildFragmentManager().getFragments())
            if (f instanceof AppThemeChooseFragment) chooser = (AppThemeChooseFragment) f;
        // The app's own resource colour is kept to compare with the skinned colour that ColorUtils
        // returns.
        int appColour = page.getResources().getColor(R.color.a1_theme_main, null);
        ((ViewGroup) page.findViewById(R.id.colorThemeLayout)).getChildAt(1).performClick();   // unpaid: the VIP gate
        assertFalse(MeNav.waitFor(() -> !SkinManager.Companion.getInstance().getSkinName().isEmpty(), 20));

        // Saving through the chooser directly goes past the gate the tap hit, and the hulan
        // theme's label must lead to hulan.skin.
        chooser.saveTheme(page.getString(R.string.text_colortheme_hulan));
        assertTrue(skinIs("hulan.skin"));
        int skinColour = ColorUtils.getColor(page, R.color.a1_theme_main);
        assertNotEquals(appColour, skinColour);
        // Follow-system is turned on while the skin is active, and its tick icon must be tinted
        // with the skin's theme colour rather than the app's.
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
        // The mode preference is stored before the configuration change reaches the application,
        // which reacts inside onConfigurationChanged.
        SpManager.INSTANCE.setFacedMode(-1);
        ZjzyApplication app = (ZjzyApplication) RuntimeEnvironment.getApplication();
        Configuration night = new Configuration(app.getResources().getConfiguration());
        // The new configuration copies the current one and switches only uiMode to night, so the
        // night flag is the only difference.
        night.uiMode = Configuration.UI_MODE_NIGHT_YES | Configuration.UI_MODE_TYPE_NORMAL;
        app.onConfigurationChanged(night);
        assertTrue(skinIs("def_night.skin"));
        // A luminance above 0.5 for the title font colour means light text, as expected under a
        // night skin.
        assertTrue(Color.luminance(ColorUtils.getColor(app, R.color.a0_font_title)) > 0.5f);
    }

    @Test
    public void darkModeChosenDrawsHomeDark() {
        MainActivity home = MeNav.openMe();
        ContainerActivity page = MeNav.tap(MeNav.tap(home, R.id.personalSet), R.id.mTheme);
        page.findViewById(R.id.darkColor).performClick();
        assertTrue(skinIs("def_night.skin"));

        TabLayout tabs = home.findViewById(R.id.mMainTabLayout);
        // The tab title comes from the first tab's custom view, and the Me row is the first child
        // of the current fragment's allScheduleLayout.
        TextView tabTitle = tabs.getTabAt(0).getCustomView().findViewById(R.id.item_main_tab_custom_text);
        TextView meRow = (TextView) ((ViewGroup) home.getCurrentFragment().getView().findViewById(R.id.allScheduleLayout)).getChildAt(0);
        // Dark drawing is judged by luminance: the tab bar background must be below 0.2, and the
        // tab title and the Me row must be above 0.5.
        assertTrue(Color.luminance(((ColorDrawable) home.findViewById(R.id.mMainTabLayoutContain).getBackground()).getColor()) < 0.2f);
        assertTrue(Color.luminance(tabTitle.getCurrentTextColor()) > 0.5f);
        assertTrue(Color.luminance(meRow.getCurrentTextColor()) > 0.5f);
    }
}
