package com.calsavik.calendartime

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import com.calsavik.calendartime.app.ZjzyApplication

/** Short UI sounds: a raw resource through one SoundPool (loaded on first use), or the system click. */
object SoundPlayer {
    private val loaded = HashMap<Int, Int>()
    private val pool: SoundPool by lazy {
        SoundPool.Builder().setMaxStreams(4).setAudioAttributes(
            AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION).build()
        ).build().apply { setOnLoadCompleteListener { p, sampleId, status -> if (status == 0) p.play(sampleId, 1f, 1f, 1, 0, 1f) } }
    }

    /** Plays raw resource [rawRes] (e.g. R.raw.schedule_suc). */
    @JvmStatic @Synchronized fun play(rawRes: Int) {
        val sample = loaded[rawRes]
        if (sample != null) pool.play(sample, 1f, 1f, 1, 0, 1f)
        else loaded[rawRes] = pool.load(ZjzyApplication.getContext(), rawRes, 1)
    }

    /** The system key-click, used as touch feedback (drag start, long press, switch turned on). */
    @JvmStatic fun play() {
        (ZjzyApplication.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager).playSoundEffect(AudioManager.FX_KEY_CLICK)
    }
}
