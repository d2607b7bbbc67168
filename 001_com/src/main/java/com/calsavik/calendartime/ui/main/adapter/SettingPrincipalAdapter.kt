/*
 * Shows a list of share persons that can be picked and passes taps to a listener. initViews stores
 * the row's views in adapter fields, and onBindItem then fills those fields from items[position],
 * so initViews must run before onBindItem reads them. Each SharePersonInfo.selected holds the pick
 * state; this adapter only reads it and never writes it.
 */
package com.calsavik.calendartime.ui.main.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseHolder
import com.calsavik.calendartime.ui.schedule.model.SharePersonInfo

/**
 * Binds one row per share person with avatar, nickname and a selected or unselected check icon; a
 * click reports only the row position to mOnItemClickListener.
 */
class SettingPrincipalAdapter(context: Context, list: MutableList<SharePersonInfo>) :
        MyBaseAdapter<SharePersonInfo>(context, list) {
    /**
     * Assigned by initViews and read by onBindItem; reading one before initViews runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mLlPrincipalView: LinearLayout
    lateinit var ivTag: ImageView
    lateinit var userNick: TextView
    lateinit var ivSelectPrincipal: ImageView
    override fun getLayoutId(): Int = R.layout.item_setting_principal

    override fun initViews(holder: MyBaseHolder) {
        mLlPrincipalView = holder.getView(R.id.ll_select_principal) as LinearLayout
        ivSelectPrincipal = holder.getView(R.id.iv_sele_principal) as ImageView
        ivTag = holder.getView(R.id.iv_img) as ImageView
        userNick = holder.getView(R.id.tv_content) as TextView
    }

    override fun onBindItem(holder: MyBaseHolder, position: Int) {
        val info = items[position]
        // icon_mine_head shows in the avatar until photoUrl finishes loading.
        Glide.with(context).load(info.photoUrl).placeholder(R.mipmap.icon_mine_head).into(ivTag)
        val name = info.nickName
        // A null or empty nickName falls back to the generic text_time_user label; for example,
        // nickName "" shows that label.
        userNick.text = if (name.isNullOrEmpty()) {
            userNick.context.getString(R.string.text_time_user)
        } else {
            info.nickName
        }
        // Only selected == 1 counts as chosen; 0 or any other value draws the unselected icon
        // tinted e5.
        if (info.selected == 1) {
            ivSelectPrincipal.setImageResource(R.mipmap.todo_icon_todo_sele)
            ViewUtils.setTintColor(ivSelectPrincipal, R.color.a1_theme_main)
        } else {
            ivSelectPrincipal.setImageResource(R.mipmap.todo_icon_todo_nor)
            ViewUtils.setTintColor(ivSelectPrincipal, R.color.e5)
        }
        // The lambda captures this bind's position, so the reported index is the one the row had
        // when it was bound.
        mLlPrincipalView.setOnClickListener { v ->
            // 选择本地负责人
            if (mOnItemClickListener != null) {
                mOnItemClickListener?.onItemClick(position)
            }
        }
    }


}
