/*
 * Bottom dialog that shows preset target names as pages in a ViewPager2, with a row of title tabs
 * kept in step with the pager. onCreate inflates the binding and sizes the window, then initView
 * wires the tabs and installs TargetPageAdapter. Each page builds its own CreateTargetAdapter,
 * filled by fillRecommendItems or fillNormalItems. Tapping a tab scrolls the pager, and paging
 * updates the tab highlight without scrolling again. Picking a target, or pressing custom add,
 * hands a string to CommendCallback and dismisses. The recommend flag sets the page count, pager
 * height, background and row labels, and initView reads it only once, from onCreate.
 */
package com.calsavik.calendartime.ui.target.widget

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.ImageLoader
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.databinding.DialogRecommendTargetBinding
import com.calsavik.calendartime.getScreenWidth
import com.calsavik.calendartime.ui.target.adapter.CreateTargetAdapter
import com.calsavik.calendartime.ui.target.bean.TargetCreateBean
import com.calsavik.calendartime.ui.target.bean.TargetRecordBean

/**
 * 推荐目标弹窗
 */
class TargetCommendDialog(
    private val mContext: Activity,
    var commendCbk: CommendCallback,
    private var recommendMode: Boolean = false
) : Dialog(mContext, R.style.commonDialog), View.OnClickListener {

    /**
     * Lateinit and assigned in onCreate, so initView and every click or page handler that touches
     * it must run after onCreate.
     */
    private lateinit var mBind: DialogRecommendTargetBinding
    private var targetAdapter: CreateTargetAdapter? = null

    /**
     * The four preset groups are read once at construction, and every bind of a page reuses these
     * same lists.
     */
    private val groupOne = ImageLoader.firstGroupTargets()
    private val groupTwo = ImageLoader.secondGroupTargets()
    private val groupThree = ImageLoader.thirdGroupTargets()
    private val groupFour = ImageLoader.fourthGroupTargets()

    private var layoutManager:LinearLayoutManager? = null
    /**
     * Rows built by fillItems; this same list is cleared and refilled on every call, for whichever
     * page is being bound.
     */
    private var targetRecords: MutableList<TargetRecordBean> = mutableListOf()

    fun isRecommend(): Boolean{
        return recommendMode
    }

    fun setRecommend(recommend: Boolean){
        recommendMode = recommend
    }
    /**
     * Only the recommend branch makes tvRecommend and customAdd visible; the other branch leaves
     * their visibility as inflated and only changes the background.
     */
    fun initView() {
        if (isRecommend()){
            mBind.tvRecommend.visibility = View.VISIBLE
            mBind.customAdd.visibility = View.VISIBLE
            mBind.root.setBackgroundColor(ColorUtils.getColor(context, R.color.bg_white))
        } else {
            mBind.root.setBackgroundColor(ColorUtils.getColor(context, R.color.b1_bg_main))
        }
        mBind.tvRecommend.setOnClickListener(this@TargetCommendDialog)
        mBind.tvSport.setOnClickListener(this@TargetCommendDialog)
        mBind.tvHealth.setOnClickListener(this@TargetCommendDialog)
        mBind.tvStudy.setOnClickListener(this@TargetCommendDialog)
        mBind.tvMotion.setOnClickListener(this@TargetCommendDialog)

        mBind.closeDialog.setOnClickListener(this@TargetCommendDialog)
        mBind.customAdd.setOnClickListener(this@TargetCommendDialog)

        val layoutParams = mBind.vpTarget.layoutParams
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Pager height is given in dp and converted to px: 407 in recommend mode, 450 otherwise.
        layoutParams?.height = ScreenUtils.HELPER.dpToPxInt(if (isRecommend()) 407 else 450)
        mBind.vpTarget.layoutParams = layoutParams

        mBind.vpTarget.adapter = TargetPageAdapter(mContext)
        mBind.vpTarget.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The position counts only visible tabs, so a hidden tab doesn't shift tabs
                // against pages; null when there are fewer visible tabs than pages. Passing false
                // stops selectTitle from setting the page that was just selected.
                mBind.llTitle.children.filter(InitVisibilityFilter).elementAtOrNull(position)?.let { selectTitle(it, false) }
            }
        })
    }

    /**
     * Recommend mode has five pages: page 0 holds ImageLoader.recommendTargets with an empty
     * colour key, and pages 1 to 4 hold the four groups. Any other position fills nothing.
     */
    private fun fillRecommendItems(position: Int, targetAdapter: CreateTargetAdapter?){
        when(position){
            0 -> fillItems(ImageLoader.recommendTargets(), "", targetAdapter)
            1 -> fillItems(groupOne, "targetbgcolor_5", targetAdapter)
            2 -> fillItems(groupTwo, "targetbgcolor_14", targetAdapter)
            3 -> fillItems(groupThree, "targetbgcolor_10", targetAdapter)
            4 -> fillItems(groupFour, "targetbgcolor_15", targetAdapter)
        }
    }

    /**
     * Normal mode maps pages 0 to 3 onto the four groups, matching the count of 4 from
     * getItemCount.
     */
    private fun fillNormalItems(position: Int, targetAdapter: CreateTargetAdapter?){
        when(position){
            0 -> fillItems(groupOne, "targetbgcolor_5", targetAdapter)
            1 -> fillItems(groupTwo, "targetbgcolor_14", targetAdapter)
            2 -> fillItems(groupThree, "targetbgcolor_10", targetAdapter)
            3 -> fillItems(groupFour, "targetbgcolor_15", targetAdapter)
        }
    }

    private fun fillItems(list: List<String>, bgColor: String, targetAdapter: CreateTargetAdapter?){
        targetRecords.clear()
        // Names are paired two per row, and an odd count leaves the last row's second slot empty.
        // Example: 5 names give rows (0,1), (2,3) and (4, "").
        for (i in 0..<list.size step 2){
            val childIndex = i + 1
            val target1 = list[i]
            val target2 = if (childIndex >= list.size) "" else list[childIndex]
            val itemCreate = TargetCreateBean(target1, target2, bgColor)
            val recordBean = TargetRecordBean(
                if (isRecommend()) TargetRecordBean.TARGET_RECOMMEND_LABEL else TargetRecordBean.TARGET_LABEL,
                itemCreate,
                null
            )
            targetRecords.add(recordBean)
        }
        targetAdapter?.setData(targetRecords)
    }

    fun interface CommendCallback {
        fun onCommendSelected(texTitle: String)
    }

    /**
     * Dims all five tabs to 0.3 alpha, then shows the given view at full alpha.
     */
    private fun selectTitle(view: View, scrollPage: Boolean = true) {
        mBind.tvRecommend.alpha = 0.3F
        mBind.tvStudy.alpha = 0.3F
        mBind.tvSport.alpha = 0.3F
        mBind.tvHealth.alpha = 0.3F
        mBind.tvMotion.alpha = 0.3F
        view.alpha = 1F

        if (scrollPage) {
            // The page is the view's index among visible tabs only. It is -1 when the view isn't a
            // visible child, and then the pager stays put. Example: if only the first child is
            // hidden, the third child maps to page 1.
            val filterWithIndex = mBind.llTitle.children.filter(VisibilityFilter).indexOf(view)
            if (filterWithIndex != -1) {
                mBind.vpTarget.setCurrentItem(filterWithIndex, true)
            }
        }
    }

    override fun onClick(view: View?) {
        // Custom add reports an empty title to the callback, then closes the dialog.
        if (view == mBind.customAdd){
            commendCbk.onCommendSelected("")
            dismiss()
        }
        else if (view == mBind.closeDialog){
            dismiss()
        }
        else if (view == mBind.tvRecommend ||
            view == mBind.tvHealth ||
            view == mBind.tvStudy ||
            view == mBind.tvSport ||
            view == mBind.tvMotion) {
            view?.let { selectTitle(it) }
        }
    }

    /**
     * Inner class, so it can read recommendMode and the group lists and can dismiss the dialog.
     */
    inner class TargetPageAdapter(context: Context) :
        RecyclerView.Adapter<TargetPageAdapter.LogoPageViewHolder>() {

        private var context: Context? = context

        private var inflater: LayoutInflater? = LayoutInflater.from(context)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LogoPageViewHolder {
            val view = inflater!!.inflate(R.layout.item_target_logo_page, parent, false)
            return LogoPageViewHolder(view!!)
        }

        override fun onBindViewHolder(holder: LogoPageViewHolder, position: Int) {
            // Every bind creates a new list adapter and layout manager for the page, so a recycled
            // holder is rebuilt from scratch.
            val targetPageAdapter = CreateTargetAdapter(mContext)
            val linearLayoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            holder.recyclerView.layoutManager = linearLayoutManager
            holder.recyclerView.adapter = targetPageAdapter
            if (isRecommend()){
                fillRecommendItems(position, targetPageAdapter)
            } else {
                fillNormalItems(position, targetPageAdapter)
            }

            // Picking a row forwards the chosen name and closes the dialog.
            targetPageAdapter.setListener(object : CreateTargetAdapter.TargetAdapterListener {
                override fun onTargetSelected(string: String) {
                    commendCbk.onCommendSelected(string)
                    dismiss()
                }
            })
        }

        override fun getItemCount(): Int {
            // Must agree with the when branches: 5 pages with the recommend page, 4 without.
            return if (isRecommend()) 5 else 4
        }

        inner class LogoPageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var recyclerView: RecyclerView = itemView.findViewById(R.id.rv_logos)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is created here, before initView, which reads mBind.
        mBind = DialogRecommendTargetBinding.inflate(layoutInflater)
        setContentView(mBind.root)
        this.window?.setWindowAnimations(R.style.dialogAnim)
        // Anchors the dialog to the bottom and stretches it to the full screen width.
        window?.setGravity(Gravity.BOTTOM)
        var layoutParams = window?.attributes
        layoutParams?.width = mContext.getScreenWidth()
        window?.attributes = layoutParams
        initView()
    }
}
