/*
 * Shows a full-screen popup menu for a diary note with cover add/replace, cover delete and share
 * actions, and forwards each choice to an OnMenuClickListener. Each call to show inflates a fresh
 * layout, sizes the window and places it at the top-left of the anchor's window. It then wires the
 * click handlers. Every item handler dismisses the popup before calling the listener and logging
 * an analytics event.
 */
package com.calsavik.calendartime.ui.diary

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.R
import com.calsavik.calendartime.databinding.DiaryPopupMenuBinding
import com.calsavik.calendartime.getScreenHeightMetrics
import com.calsavik.calendartime.getScreenWidth
import com.calsavik.calendartime.setClickCallback
import com.calsavik.calendartime.tintDrawableRes
import com.calsavik.calendartime.toggleVisibility

class DiaryPopupMenu(private val mContext: Activity) : PopupWindow() {
    private lateinit var rootView: DiaryPopupMenuBinding
    /**
     * Replaced on every show call, and the handlers read it only when a tap happens.
     */
    private var onClick: OnMenuClickListener? = null
    fun show(anchor: View, hasCover:Boolean,onClick:OnMenuClickListener) {
        this.onClick = onClick
        val mInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        rootView = DiaryPopupMenuBinding.inflate(mInflater)
        val h = mContext.getScreenHeightMetrics()
        val w = mContext.getScreenWidth()
        setContentView(rootView.root)
        width = w
        // Width is getScreenWidth and height is twice getScreenHeightMetrics, so the window
        // overlays the screen from the top-left origin. Together with the root click handler
        // below, a tap outside the items dismisses the menu.
        height = h * 2
        // With a cover, the add label is swapped for the replace label, and the delete item is
        // shown only in that case.
        if (hasCover) {
            rootView.replaceCover.text = mContext.getString(R.string.text_note_cover_replace)
        }
        val addCoverIcon = rootView.replaceCover.compoundDrawables
        rootView.deleteCover.toggleVisibility(hasCover)
        showAtLocation(anchor, Gravity.START or Gravity.TOP, 0, 0)
        // Index 0 of compoundDrawablesRelative is the start icon, so only the leading icons of the
        // share and cover items are tinted.
        var drawable = rootView.shareNote.compoundDrawablesRelative[0]
        drawable.tintDrawableRes(R.color.a2_font_main)
        drawable = rootView.replaceCover.compoundDrawablesRelative[0]
        drawable.tintDrawableRes(R.color.a2_font_main)
        rootView.root.setClickCallback {
            dismiss()
        }
        rootView.replaceCover.setClickCallback {
            // The popup is already closed when the callback runs. The analytics label depends on
            // the hasCover value captured when show was called.
            dismiss()
            this.onClick?.onReplaceCover()
            if(hasCover){
                Analytics.onEvent("Notemenuclick","更换封面")
            }else{
                Analytics.onEvent("Notemenuclick","添加封面")
            }
        }
        rootView.deleteCover.setClickCallback {
            dismiss()

            this.onClick?.onDeleteCover()
            Analytics.onEvent("Notemenuclick","删除封面")
        }
        rootView.shareNote.setClickCallback {
            dismiss()
            this.onClick?.onShareNote()
            Analytics.onEvent("Notemenuclick","笔记分享")
        }

    }

    /**
     * Implemented by the caller of show. One tap on an item fires exactly one of these methods.
     */
    interface OnMenuClickListener{
        fun onReplaceCover()
        fun onDeleteCover()
        fun onShareNote()
    }
}
