package com.calsavik.calendartime;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.manager.SpManager;
import com.calsavik.calendartime.utils.AbTestUtils;

import org.json.JSONObject;

@StabilityInferred(parameters = 0)
public final class AbTestConfig {
    public static final int $stable = 0;
    @yo5
    public final String abSplashGuideKey = "AbSplahsGuide90_KEY";

    public final void reset() {
    }

    /**
     * Stores the "abtest" field under a temporary key, not under abSplashGuideKey. A missing field
     * is stored as optString's empty default.
     */
    public final void saveAbTest(@yo5 JSONObject json) {
        s84.p(json, "json");
        String abTest = json.optString("abtest");
        SpManager spManager = SpManager.INSTANCE;
        s84.m(abTest);
        spManager.setCommString("AbSplahsGuide90_TMP_KEY", abTest);
    }

    /**
     * Always returns group A. The saved value is not read here.
     */
    @yo5
    public final AbTestUtils.UserType getAbTestGroup() {
        return AbTestUtils.UserType.A;
    }
}
