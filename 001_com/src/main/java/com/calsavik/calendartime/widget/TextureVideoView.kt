/*
 * Playback needs both a URI and a surface. setVideoURI and onSurfaceTextureAvailable each call
 * open, and only the later of the two gets past its checks. open builds a new MediaPlayer and
 * prepares it asynchronously; it starts only if start was requested. release drops the player, and
 * a destroyed texture also frees the Surface.
 */
package com.calsavik.calendartime.widget

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import android.view.Surface
import android.view.TextureView

/** Video player drawn on a TextureView (so it can sit in rounded or translucent dialogs); plays once the surface exists. */
class TextureVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextureView(context, attrs), TextureView.SurfaceTextureListener {
    private var player: MediaPlayer? = null
    private var uri: Uri? = null
    private var surface: Surface? = null
    /**
     * Holds start and pause requests made before preparation ends; the prepared callback reads it.
     */
    private var playWhenReady = false
    /**
     * start() calls MediaPlayer.start only once this is true, since starting an unprepared player
     * is an illegal state.
     */
    private var prepared = false
    private var completionListener: MediaPlayer.OnCompletionListener? = null
    private var infoListener: MediaPlayer.OnInfoListener? = null
    private var preparedListener: MediaPlayer.OnPreparedListener? = null

    /** True while the video plays. */
    val isPlaying: Boolean get() = runCatching { player?.isPlaying == true }.getOrDefault(false)

    init {
        surfaceTextureListener = this
    }

    fun setVideoPath(path: String) = setVideoURI(Uri.parse(path))

    fun setVideoURI(uri: Uri) {
        this.uri = uri
        open()
    }

    fun setOnCompletionListener(l: MediaPlayer.OnCompletionListener?) {
        completionListener = l
        // Applied to a live player now; later players get it in open.
        player?.setOnCompletionListener(l)
    }

    fun setOnInfoListener(l: MediaPlayer.OnInfoListener?) {
        infoListener = l
        player?.setOnInfoListener(l)
    }

    fun setOnPreparedListener(l: MediaPlayer.OnPreparedListener?) {
        // Only stored here, because open wraps it in its own prepared callback; it takes effect
        // from the next open.
        preparedListener = l
    }

    /** A tap anywhere on the video runs [onClick]. */
    fun setScreenClick(onClick: () -> Unit) = setOnClickListener { onClick() }

    fun pause() {
        playWhenReady = false
        if (isPlaying) player?.pause()
    }

    fun start() {
        playWhenReady = true
        // With no player (not opened yet, or released), start retries open. With an unprepared
        // player it just waits for the prepared callback.
        player?.let { if (prepared) it.start() } ?: open()
    }

    private fun open() {
        val u = uri ?: return
        val s = surface ?: return
        // Any earlier player is released first, so each open starts from a new player with
        // prepared reset to false.
        release()
        try {
            val mp = MediaPlayer()
            player = mp
            mp.apply {
                setDataSource(context, u)
                setSurface(s)
                setOnCompletionListener(completionListener)
                setOnInfoListener(infoListener)
                setOnPreparedListener { prepared = true; preparedListener?.onPrepared(it); if (playWhenReady) it.start() }
                prepareAsync()
            }
        } catch (e: Exception) {
            Log.w("TextureVideoView", "Could not open video", e)
            // A failed setDataSource or prepareAsync leaves no half-built player behind.
            release()
        }
    }

    fun release() {
        player?.release()
        player = null
        prepared = false
    }

    override fun onSurfaceTextureAvailable(st: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(st)
        open()
    }

    override fun onSurfaceTextureSizeChanged(st: SurfaceTexture, width: Int, height: Int) = Unit

    override fun onSurfaceTextureDestroyed(st: SurfaceTexture): Boolean {
        release()
        // The player is released before the Surface it draws into. Returning true lets the
        // TextureView free the SurfaceTexture.
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(st: SurfaceTexture) = Unit
}
