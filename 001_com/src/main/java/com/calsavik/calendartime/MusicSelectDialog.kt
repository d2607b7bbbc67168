package com.calsavik.calendartime

import android.app.Activity
import android.app.AlertDialog
import android.media.MediaPlayer

/**
 * Reminder ringtone picker (target create/edit): the app's bells (TagLogoRepository.bellSoundIds, e.g. "叮咚声-4s"),
 * the one named [musicName] checked; tapping one plays it, confirm hands it to the listener.
 */
class MusicSelectDialog(private val activity: Activity, private val musicName: String) {
    private var listener: OnMusicSelectListener? = null
    private var player: MediaPlayer? = null

    fun setOnMusicSelectListener(listener: OnMusicSelectListener) {
        this.listener = listener
    }

    fun show() {
        @Suppress("UNCHECKED_CAST")
        val bells = TagLogoRepository.getBellSoundIds() as Map<String, Int>
        val ids = bells.keys.toList()
        var checked = ids.indexOfFirst { it.substringBefore("-").replace(" ", "") == musicName.replace(" ", "") }
        AlertDialog.Builder(activity)
            .setTitle(R.string.text_target_bell)
            .setSingleChoiceItems(ids.map { it.substringBefore("-") }.toTypedArray(), checked) { _, which ->
                checked = which
                play(bells[ids[which]] ?: return@setSingleChoiceItems)
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                if (checked >= 0) listener?.onSelect(ids[checked], ids[checked].substringBefore("-"))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .setOnDismissListener { player?.release(); player = null }
            .show().also { shown = it }
    }

    private fun play(rawId: Int) {
        player?.release()
        player = MediaPlayer.create(activity, rawId)?.apply { start() }
    }

    private var shown: AlertDialog? = null

    /** Closes the picker if it is showing (its page is going away). */
    fun dismiss() {
        shown?.dismiss()
    }
}
