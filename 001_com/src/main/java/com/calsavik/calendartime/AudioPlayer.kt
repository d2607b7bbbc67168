package com.calsavik.calendartime

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import com.calsavik.calendartime.player.MusicService

/**
 * Looping player of MusicService over MediaPlayer. A bundled clip or a cached file is prepared at once, so
 * MusicService can start it right after setSource; a remote source is prepared in the background and starts
 * itself, telling the service through its playback handler.
 */
class AudioPlayer(private val context: Context) {
    private var player: MediaPlayer? = null
    private var prepared = false
    private var handler: Handler? = null

    fun attachHandler(handler: Handler?) {
        this.handler = handler
    }

    fun setSource(uri: String) {
        release()
        val mp = MediaPlayer()
        player = mp
        try {
            mp.setAudioAttributes(
                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC).build()
            )
            if (uri.startsWith("/")) mp.setDataSource(uri) else mp.setDataSource(context, Uri.parse(uri))
            mp.isLooping = true
            mp.setOnErrorListener { _, _, _ ->
                prepared = false
                true
            }
            if (uri.startsWith("http")) {
                mp.setOnPreparedListener {
                    prepared = true
                    it.start()
                    handler?.sendEmptyMessage(MusicService.MSG_SET_ACTIVE)
                    handler?.sendEmptyMessage(MusicService.MSG_FADE_IN)
                }
                mp.prepareAsync()
            } else {
                mp.prepare()
                prepared = true
            }
        } catch (e: Exception) {
            // A source the player cannot open leaves it unprepared: the service then plays nothing.
            prepared = false
        }
    }

    fun isPrepared(): Boolean = prepared && player != null

    fun start() {
        if (isPrepared()) player?.start()
    }

    fun pause() {
        if (isPrepared() && player?.isPlaying == true) player?.pause()
    }

    fun stop() {
        if (isPrepared()) {
            player?.stop()
            prepared = false
        }
    }

    fun setVolume(volume: Float) {
        if (isPrepared()) player?.setVolume(volume, volume)
    }

    fun getSessionId(): Int = player?.audioSessionId ?: 0

    fun release() {
        prepared = false
        player?.release()
        player = null
    }
}
