/*
 * Plays a short beep and a brief vibration when a switch is tapped. Each is checked against its
 * own setting, so either, both or neither may happen.
 */
package com.calsavik.calendartime

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator
import android.os.VibrationEffect
import android.os.Vibrator
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.manager.SpManager

/** The tap feedback of switches: a short click sound and/or vibration, as the interaction settings allow. */
object InteractionFeedback {
    private var toneGenerator: ToneGenerator? = null

    @JvmStatic
    fun play() {
        if (SpManager.isInterActionSoundOpen()) {
            runCatching {
                // The tone generator is created on the first sound at volume 60 and reused after
                // that. runCatching swallows any failure to create it or to play, so a tap never
                // throws.
                val tone = toneGenerator ?: ToneGenerator(AudioManager.STREAM_SYSTEM, 60).also { toneGenerator = it }
                tone.startTone(ToneGenerator.TONE_PROP_BEEP, 40)
            }
        }
        if (SpManager.isInterActionVibOpen()) {
            val vibrator = ZjzyApplication.getContext().getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
            // A one-shot 20 ms buzz. If the service is not a Vibrator, the cast yields null and
            // nothing vibrates.
            runCatching { vibrator?.vibrate(VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE)) }
        }
    }
}
