/*
 * Lists a guide's GuideItem entries. Each row shows n as its title, a tinted right arrow, and a
 * bottom divider on every row except the last. Tapping a row routes to the common web page for l
 * through ActionResponder, and first logs an analytics event under analyKey when the key is not
 * empty.
 */
package com.calsavik.calendartime.ui.mine.adapter

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.ActionResponder
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.R
import com.calsavik.calendartime.setTintColorRes
import com.calsavik.calendartime.setVisible
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseAdapter
import com.calsavik.calendartime.ui.main.adapter.viewModel.MyBaseHolder
import com.calsavik.calendartime.ui.mine.bean.NewGuide
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.webview.CommonWebFragment

class NewGuideDetailAdapter : MyBaseAdapter<NewGuide.GuideItem> {

    /**
     * When this key is empty, taps open the page without logging an event.
     */
    val analyKey: String
    /*
* 初始化布局内容
* */
    lateinit var mTitle: TextView
    lateinit var mBottomLine: View
    lateinit var mIvRight: ImageView
    lateinit var mContent: LinearLayout


    constructor(context: Context, list: MutableList<NewGuide.GuideItem>,analyKey:String) : super(context, list) {
        this.analyKey = analyKey
    }

    override fun getLayoutId() = R.layout.item_guide_detail

    override fun initViews(holder: MyBaseHolder) {
        mTitle = holder.getView(R.id.tv_title) as TextView
        mContent = holder.getView(R.id.mContent) as LinearLayout
        mBottomLine = holder.getView(R.id.bottomLine) as View
        mIvRight = holder.getView(R.id.iv_right) as ImageView
    }

    override fun onBindItem(holder: MyBaseHolder, position: Int) {
        val bean = getDataList()[position]
        mTitle.text = bean.n

        //不是最后一条显示划线
        mBottomLine.setVisible(position != itemCount - 1)
        // The arrow is tinted on every bind, including recycled rows.
        mIvRight.setTintColorRes(R.color.e8)

        mContent.setOnClickListener {
            openGuideItem(this, bean, it)
        }
    }

    companion object {
        fun openGuideItem(adapter: NewGuideDetailAdapter, bean: NewGuide.GuideItem, it: View) {
            // Nothing happens if the adapter's context is no longer alive, which also keeps the
            // Activity cast below from running against it.
            if (ActivityStateUtil.isContextAlive(adapter.context)) {
                if (adapter.analyKey.isNotEmpty()){
                    Analytics.onEvent(adapter.analyKey, bean.n.toString())
                }
                val data = mutableMapOf<String, String>()
                // The link travels under the key CommonWebFragment.getUrlKey() in the map that is
                // merged into the parsed action.
                data[CommonWebFragment.getUrlKey()] = bean.l
                // parse can return null, in which case the safe call skips the dispatch and the
                // tap does nothing.
                val ac = ActionResponder.parse("zjzy://ui/common_web")
                ac?.mergeAndDispatch(adapter.context as Activity, data)
            }
        }
    }


}
