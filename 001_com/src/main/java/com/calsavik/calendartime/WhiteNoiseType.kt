package com.calsavik.calendartime

import com.calsavik.calendartime.app.AppConstants

/**
 * Background sounds of the focus timer. `key` names the cached file and is what PomodoroModel.whiteNoise stores;
 * `url` is what MusicService plays when no cached file exists: "silent" (MUTE keeps the service alive with a
 * silent clip) or a bundled clip (the sounds the app would download are short placeholder clips in res/raw).
 */
enum class WhiteNoiseType(val key: String, val nameRes: Int, val iconRes: Int, private val rawRes: Int, val requiresVip: Boolean) {
    MUTE("silent", R.string.white_noise_mute, R.mipmap.white_noise_mute, 0, false),
    RAIN("rain", R.string.white_noise_rain, R.mipmap.ringtone_icon_rain_nor, R.raw.rain, false),
    BIRD("bird", R.string.white_noise_bird, R.mipmap.ringtone_icon_birdsong_nor, R.raw.bird, false),
    BILLOW("billow", R.string.white_noise_billow, R.mipmap.white_noise_billow, R.raw.billow, false),
    FOREST("forest", R.string.white_noise_forest, R.mipmap.white_noise_forest, R.raw.white_noise_forest, true),
    STREAM("stream", R.string.white_noise_stream, R.mipmap.white_noise_stream, R.raw.white_noise_stream, true),
    CAMPFIRE("campfire", R.string.white_noise_campfire, R.mipmap.white_noise_campfire, R.raw.white_noise_campfire, true),
    CAFE("cafe", R.string.white_noise_cafe, R.mipmap.white_noise_cafe, R.raw.white_noise_cafe, true);

    val url: String get() = if (rawRes == 0) key else "android.resource://${AppConstants.packageName}/$rawRes"
}
