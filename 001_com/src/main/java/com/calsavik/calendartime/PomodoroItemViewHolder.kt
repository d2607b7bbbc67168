/*
 * A list cell for one pomodoro entry: createView inflates the layout and caches its child views,
 * and bindCellData fills them from the cell's pomodoroModel and attaches click handlers. The
 * handlers pass start, edit and remove actions to the inherited operator and record analytics
 * events. Tapping the sliding-menu container opens the statistics screen for that entry.
 * createView must run before bindCellData, because the lateinit view fields are only assigned
 * there and reading them earlier throws.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.pomodoro.PomodoroStatisticalFragment
import com.calsavik.calendartime.ui.pomodoro.model.PomodoroModel
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.widget.SlidingItemMenuLayout

class PomodoroItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, operate: CellOperator)
    : com.calsavik.calendartime.BaseCellHolder(inflater, parent,operate) {


    private lateinit var mRootView: View
    private lateinit var mAimTitle: TextView
    private lateinit var mAimImg: ImageView
    private lateinit var mContent: TextView


    //右滑菜单
    lateinit var mAimContent: SlidingItemMenuLayout
    private lateinit var mItemEdit: View
    private lateinit var mItemDelete: View
    private lateinit var mStart: ImageView
    private lateinit var mFloatWindowMode: ImageView
    private lateinit var mContentLayout: LinearLayout



    override fun createView(): View {
        mRootView = inflater.inflate(R.layout.cell_pomodoro_common,parent,false)
        mAimTitle = mRootView.findViewById<TextView>(R.id.tv_item_aim_title)!!;
        mAimImg = mRootView.findViewById<ImageView>(R.id.iv_item_aim)!!;
        mContent = mRootView.findViewById<TextView>(R.id.tv_content)!!;
        mAimContent = mRootView.findViewById<SlidingItemMenuLayout>(R.id.ll_item_aim_content)!!;
        mItemEdit = mRootView.findViewById<View>(R.id.item_edit)!!;
        mItemDelete = mRootView.findViewById<View>(R.id.item_delete)!!;
        mStart = mRootView.findViewById<ImageView>(R.id.iv_start)!!;
        mContentLayout = mRootView.findViewById<LinearLayout>(R.id.ll_content)!!;
        mFloatWindowMode = mRootView.findViewById<ImageView>(R.id.floating_window_mode)!!;
        return mRootView
    }

    /**
     * Returns before touching any view when the cell has no pomodoroModel, so those views keep
     * whatever an earlier bind set.
     */
    override fun bindCellData(model: CellData, position: Int, data: MutableList<CellData>) {
        val bean = model.pomodoroModel ?: return
        ImageLoader.loadLogo(
            mAimImg,
            "targetbgcolor_" + 0,
            bean.logoNew,
            bean.logoBackground
        );

        mAimTitle.setText(bean.title)
        // A missing maxValue falls back to 1, so the text reads as one minute; for example,
        // maxValue 25 formats R.string.minutes with 25. An entry of type 1 shows the keep-time
        // text instead, and its maxValue is ignored.
        val maxValue: Long? = bean.maxValue ?: 1
        val typeKeep = bean.type == 1
        val currentModel =PomodoroManager.getPomodoroController()?.currentModel;


        if (typeKeep){
            mContent.setText(ZjzyApplication.getAppContext().getString(R.string.text_keep_time))
        }else {
            mContent.setText(ZjzyApplication.getAppContext().getString(R.string.minutes, maxValue))
        }
        // The floating-window icon marks the entry whose addTime matches the controller's current
        // model. An entry without an addTime never matches.
        val isShowFloatIcon = bean.addTime != null && currentModel?.addTime == bean.addTime
        ViewUtils.toggleVisibility(mFloatWindowMode, isShowFloatIcon)
        // 容器可点击性变更
        mAimContent.setTouchEnabled(!isShowFloatIcon)

        mStart.setOnClickListener { view: View ->
            this@PomodoroItemViewHolder.onStartClick(bean, view)
        }
        // The entry counts as recommended when recommendIndex equals its addTime. If selectEvent
        // is null and addTime is also null, the comparison is null == null, which is true, so the
        // selected icon is shown.
        updateStartIcon(mStart, operator.selectEvent?.recommendIndex == bean.addTime)
        mAimContent.setOnClickListener(object: SlidingItemMenuLayout.ItemClickListener() {
            override fun onItemClick() {
                // Drops repeated taps that LoadingHelper treats as too fast.
                if (LoadingHelper.isFastClick()) {
                    return
                }
                // Closes whichever sliding menu is currently open before leaving the list.
                SlidingItemMenuLayout.getCurrent()?.closeMenu(true)

                val bundle = Bundle()
                // The statistics screen is keyed by addTime, and 0 is sent when the entry has
                // none.
                bundle.putLong("key_pomodoro_statistical_id", bean.addTime ?: 0)
                ContainerActivity.startFragment(
                    parent.context as Activity,
                    PomodoroStatisticalFragment::class.java,
                    bundle
                )
                Analytics.onEvent(
                    "OpenSinglePomodoroStats","在番茄列表页进入统计"
                )
                Analytics.onEvent(
                    "TomatoTaskList",
                    "单独统计"
                )

            }
        }
        )
        mItemDelete.setOnClickListener { view: View ->
            this@PomodoroItemViewHolder.onDeleteClick(
                data,
                model,
                view
            )
        }
        mItemEdit.setOnClickListener { view: View ->this@PomodoroItemViewHolder.onEditClick(bean,view)  }
        mRootView.setOnLongClickListener { view: View ->this@PomodoroItemViewHolder.onRootLongClick(view) }
    }

    override  fun updateCellData(
        model: CellData,
        position: Int,
        data: MutableList<CellData>,
        payloads: MutableList<Any?>
    ) {

    }
    fun onStartClick(bean: PomodoroModel, view: View) {
        operator.onItemClick(bean);
    }

    /**
     * Looks the cell up in the shared list, removes it and reports the removed item with its
     * former index. For example, deleting the second of three cells calls onRemoveModel(bean, 1)
     * and leaves two cells. If the cell is not in the list, nothing is removed, but the analytics
     * event is still logged.
     */
    fun onDeleteClick(data: MutableList<CellData>, cellData: CellData, view: View) {
        if (LoadingHelper.isFastClick()) {
            return;
        }
        SlidingItemMenuLayout.getCurrent()?.closeMenu(true)
        val indexOf = data.indexOf(cellData)
        if (indexOf >= 0) {
            val bean = data.removeAt(indexOf)
            operator.onRemoveModel(bean,indexOf)
            // Removing the last entry adds the empty-state placeholder; that change is announced
            // with notifyDataSetChanged.
            if (data.isEmpty()){
                // 列表为空时添加空状态占位项
                data.add(CellData(2))
                operator.notifyDataSetChanged()

            }
        }
        Analytics.onEvent(
            "TomatoTaskList",
            "左滑-删除"
        )
    }



    fun onEditClick(bean: PomodoroModel, view: View) {
        // Closes only this cell's menu, whereas delete closes the globally current one.
        mAimContent.closeMenu()
        operator.onEdit(bean);
        Analytics.onEvent(
            "TomatoTaskList",
            "左滑-编辑"
        )
    }

    /**
     * Plays a sound and logs the drag event. Returning false leaves the long click unconsumed.
     */
    fun onRootLongClick(view: View): Boolean {
        SoundPlayer.play()
        Analytics.onEvent(
            "TomatoTaskList",
            "长按拖拽"
        )
        return false
    }


    /**
     * Chooses both the image and the tint colour together, so a recycled view never keeps the icon
     * from one state with the colour of the other. A null view is ignored.
     */
    private fun updateStartIcon(view: ImageView?, isRecommend: Boolean) {
        if (isRecommend) {
            view?.setImageResource(R.mipmap.todo_icon_todo_sele)
            view?.setColorFilter(ColorUtils.getColor(parent.context, R.color.a1_theme_main))
        } else {
            view?.setImageResource(R.mipmap.todo_icon_todo_nor)
            view?.setColorFilter(ColorUtils.getColor(parent.context, R.color.e5))
        }
    }


}
