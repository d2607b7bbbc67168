// Stand-in for Reyun SolarEngine (not served by any registry): the SDK entry; analytics go nowhere here, the channel is only kept.
package com.reyun.solar.engine;

public class SolarEngineManager {
    private static final SolarEngineManager instance = new SolarEngineManager();
    private String channel;

    public static SolarEngineManager getInstance() {
        return instance;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
