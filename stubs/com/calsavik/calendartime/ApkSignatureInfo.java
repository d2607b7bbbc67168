package com.calsavik.calendartime;

import java.util.Map;

/** Stand-in for the Walle channel info (not served by any registry): the APK's channel and its other entries. */
public final class ApkSignatureInfo {
    private final String channel;
    private final Map<String, String> extraInfo;

    public ApkSignatureInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() { return channel; }

    public Map<String, String> getExtraInfo() { return extraInfo; }
}
