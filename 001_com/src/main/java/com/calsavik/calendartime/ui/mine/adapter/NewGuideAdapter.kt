/*
 * Lists NewGuide entries in a MyBaseAdapter. Each row shows the part of cn after the first "|" as
 * its title and loads ci with Glide. Tapping a row logs the title as an analytics event and opens
 * NewGuideDetailFragment with the bean in a Bundle.
 */
package com.calsavik.calendartime.ui.mine.adapter

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseHolder
import com.calsavik.calendartime.ui.mine.NewGuideDetailFragment
import com.calsavik.calendartime.ui.mine.bean.NewGuide

class NewGuideAdapter : MyBaseAdapter<NewGuide> {

    /*
    * 初始化布局内容
    * */
     lateinit var mTitle: TextView
     /**
      * onBindItem writes into whichever views initViews last assigned to these fields, not into
      * the holder passed to it.
      */
     lateinit var mImage: ImageView
     lateinit var mContent: LinearLayout

    constructor(context: Context, list: MutableList<NewGuide>) : super(context, list) {
    }

    override fun getLayoutId() = R.layout.item_new_guide

    override fun initViews(holder: MyBaseHolder) {
        mTitle = holder.getView(R.id.itemTitle) as TextView
        mImage = holder.getView(R.id.itemImg) as ImageView
        mContent = holder.getView(R.id.itemContent) as LinearLayout
    }

    override fun onBindItem(holder: MyBaseHolder, position: Int) {
        val bean = getDataList()[position]
        // For cn "A|B" the title is "B". If cn has no "|", index 1 does not exist and this throws.
        mTitle.text = bean.cn.split("|")[1]
        // The same drawable serves as placeholder and as error image, so a failed or slow load
        // looks the same.
        Glide.with(context).load(bean.ci).placeholder(R.mipmap.guidance_operation_schedule)
            .error(R.mipmap.guidance_operation_schedule).into(mImage)

        mContent.setOnClickListener {
            openGuideDetail(bean, this, it)
        }
    }

    companion object {
        /**
         * The event value uses the same cn segment as the title. Casting adapter.context to
         * Activity requires the adapter to have been built with an Activity.
         */
        fun openGuideDetail(bean: NewGuide, adapter: NewGuideAdapter, it: View) {
            Analytics.onEvent("jichupresent", bean.cn.split("|")[1].toString())

            val bundle = Bundle()
            bundle.putSerializable("bean", bean)
            ContainerActivity.startFragment(adapter.context as Activity, NewGuideDetailFragment::class.java, bundle)
        }
    }
}
