package com.calsavik.calendartime

import android.app.Activity
import android.app.AlertDialog

/**
 * Ring picker over R.array.musicShortList ("Name-16s", shown by name) and R.array.musicRes (the stored ring keys);
 * [selected] (a ring key or a shown name) is checked. A pick closes it and reaches both kinds of listener.
 */
class SoundPickerDialog(private val activity: Activity, private val selected: String?) {
    private var soundListener: OnSoundSelectedListener? = null
    private var itemListener: ItemSelectCallback? = null

    fun setOnSoundSelectedListener(l: OnSoundSelectedListener) { soundListener = l }

    fun setOnSelectListener(l: ItemSelectCallback) { itemListener = l }

    fun show() {
        val list = activity.resources.getStringArray(R.array.musicShortList)
        val keys = activity.resources.getStringArray(R.array.musicRes)
        val names = list.map { it.substringBefore("-") }
        val checked = names.indices.firstOrNull { keys.getOrNull(it) == selected || names[it] == selected?.replace(" ", "") } ?: -1
        AlertDialog.Builder(activity).setSingleChoiceItems(names.toTypedArray(), checked) { d, i ->
            d.dismiss()
            soundListener?.onSoundSelected(keys.getOrElse(i) { list[i] })
            itemListener?.onItemSelected(list[i], names[i])
        }.show()
    }
}
