/*
 * Fills a RecyclerView with login choices. Each LoginType in the given list becomes one row
 * inflated from item_sheet_cell, and the row's title is a string resource read through
 * ZjzyApplication.app. Tapping a row hands its LoginType back through the click lambda. The list
 * is shown in the order given, and the row count is its size.
 */
package com.calsavik.calendartime.ui.mine

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.LoginType
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication

/**
 * 功能作用：   登录方式选择
 */
class BottomMoreLoginSheetAdapter(
    private val items: List<LoginType>,
    private val itemClickListener: (LoginType) -> Unit) : RecyclerView.Adapter<BottomMoreLoginSheetAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The `!!` fails as soon as the holder is created if the inflated layout has no text1
         * view.
         */
        val titleView: TextView = itemView.findViewById(R.id.text1)!!

    }

    /**
     * Titles come from the application's resources rather than from the parent's context, so each
     * row shows the application's current string for its LoginType.
     */
    fun getTitle(type: LoginType): String {
        when (type) {
            LoginType.Email -> {
                return ZjzyApplication.app.getString(R.string.text_login_email)
            }
            LoginType.FaceBook -> {
                return ""
            }
            LoginType.Google -> {
                return ZjzyApplication.app.getString(R.string.text_google_login)
            }
            LoginType.Phone -> {
                return ZjzyApplication.app.getString(R.string.text_phone_login)
            }
            LoginType.QQ -> {
                return ZjzyApplication.app.getString(R.string.text_qq_login)
            }
            LoginType.Wx -> {
                return ZjzyApplication.app.getString(R.string.text_wx_login)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_sheet_cell, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = getTitle(item)
        // The lambda captures this bind's item, so a recycled holder is given a fresh listener and
        // a tap always reports the row now shown.
        holder.itemView.setOnClickListener { itemClickListener(item) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
