package com.calsavik.calendartime;

/** Stand-in for the Walle channel info (not served by any registry): the APK's channel. */
public final class ApkSignatureInfo {
    private final String channel;

    public ApkSignatureInfo(String channel) {
        this.channel = channel;
    }

    public String getChannel() { return channel; }
}
