package com.calsavik.calendartime.utils;

import com.calsavik.calendartime.Analytics;
import com.calsavik.calendartime.manager.SpManager;

import java.util.Random;

/** A/B groups of the pay channel and of the app's experiments, kept in SpManager under each test's key as "version-group". */
public final class PayChannelType {
    public enum UserType { A, B }

    public enum Channel { A, B }

    public static final PayChannelType Companion = new PayChannelType();

    private PayChannelType() {
    }

    /** Key of the pay-channel test: 1, 2, 3 for groups A, B, C, 0 while not assigned. */
    public static String getAbKey() {
        return "key_ab_pay_channel";
    }

    public UserType getUserType(String key) {
        return SpManager.INSTANCE.getCommStringValue(key, "").endsWith("-B") ? UserType.B : UserType.A;
    }

    /** Puts this device in one of groups at random, stores "version-group" under key and reports the group's event; -1 when there is no group. */
    public int allocate(String[] groups, String[] events, String version, String key) {
        if (groups.length == 0) return -1;
        int index = new Random().nextInt(groups.length);
        SpManager.INSTANCE.setCommString(key, version + "-" + groups[index]);
        for (String event : events) {
            if (event.endsWith("_" + groups[index])) Analytics.onEvent(event, version);
        }
        return index;
    }

    public void markAssigned(String key, String tag) {
        SpManager.INSTANCE.setCommString(key + "_assigned", tag);
    }
}
