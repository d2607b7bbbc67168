/*
 * Shows a full-width drop-down popup under an anchor view, listing schedule tag categories and
 * associated personnel. showAt must run first: it inflates the layout, binds the views and the
 * adapter through initViews, starts a slide-in and then calls refreshData. refreshData reloads
 * tags and personnel from the database and hands them to the adapter. hideAnimated fades the
 * content and slides it up, and dismisses the popup only when that animation ends. Tapping the
 * outer layout closes the popup, and the manage button opens the tag management screen before
 * closing it.
 */
package com.calsavik.calendartime

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.schedule.adapter.UncomingScheduleAdapter
import com.calsavik.calendartime.ui.schedule.bean.UncomingScheduleBean
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao
import com.calsavik.calendartime.ui.schedule.fragment.ManagerTagFragment
import com.calsavik.calendartime.ui.schedule.model.MemosModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The Activity supplies the inflater, screen metrics, strings and the launch of the management
 * screen; the lateinit views stay unset until showAt runs.
 */
class ScheduleTagTopPopup(val context: Activity) : PopupWindow(), View.OnClickListener {

    private lateinit var rootView: View
    private lateinit var popView: LinearLayout
    private lateinit var popLayout: FrameLayout
    private lateinit var managerCalendar: TextView

    private lateinit var listView: RecyclerView
    private lateinit var adapter: UncomingScheduleAdapter
    /**
     * Rebuilt on every refreshData call: it is cleared, filled from the database, and then gets
     * two synthetic entries at the front.
     */
    private var tagTypes = CopyOnWriteArrayList<ScheduleTagTypeModel>()
    private var associatedPersonnel = mutableListOf<TagAssociatedPersonnelModel>()

    /**
     * Calling this before showAt throws, because popView is lateinit and is only assigned in
     * initViews.
     */
    fun hideAnimated() {
        val animatorSet = AnimatorSet()
        val alpha = ObjectAnimator.ofFloat(contentView, "alpha", 1.0f, 0.0f)
        alpha.duration = 200
        val translationY = ObjectAnimator.ofFloat(popView, "translationY", 0.0f, -300.0f)
        translationY.duration = 200
        // Both animators run together for 200 ms: the content fades from opaque to transparent
        // while popView moves 300 px up.
        animatorSet.play(alpha).with(translationY)
        animatorSet.start()
        animatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            // Dismissing here rather than right after start lets the fade and slide play before
            // the window disappears.
            override fun onAnimationEnd(animation: Animator) {
                dismiss()
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {

            }
        })
    }

    /**
     * Requires adapter, so it only works after initViews. If the tag DAO or its list is null,
     * tagTypes ends up holding just the two synthetic entries.
     */
    fun refreshData() {
        // 加载tagTypes
        tagTypes.clear()
        DbHelper.getScheduleTagTypeDao()?.let {
            it.allTags()?.let { list ->
                tagTypes.addAll(list)
            }
        }

        // 加载联系人
        associatedPersonnel.clear()
        associatedPersonnel.addAll(
            DatabaseManager.getInstance().getDao(
                TagAssociatedPersonnelDao::class.java,
                TagAssociatedPersonnelModel::class.java
            ).getDefaultList()
        )

        // 在列表首部插入"默认"分类
        tagTypes.add(0,
            ScheduleTagTypeModel().apply {
                // This entry is inserted at index 0 before the All entry below, so the final order
                // is All, Default, then the stored tags.
                this.addTime = "-2"
                this.className = context.getString(R.string.text_default)
            }
        )

        // 在列表首部插入"全部"分类
        tagTypes.add(0,
            ScheduleTagTypeModel().apply {
                this.addTime = "-1"
                this.className = context.getString(R.string.fragment_uncoming_schedule_all_project)
            }
        )

        // The whole category list is wrapped in a single row, so setItems replaces every adapter
        // row with that one item.
        val bean = UncomingScheduleBean.ChildBean(tagTypes)
        adapter.setItems(mutableListOf(UncomingScheduleBean(7, 0, "", null, bean)))
        adapter.replaceAssociatedPersons(associatedPersonnel)
    }

    fun initViews() {
        popView = rootView.findViewById(R.id.popView)
        popLayout = rootView.findViewById(R.id.popup_layout)
        managerCalendar = rootView.findViewById(R.id.managerCalendar)
        listView = rootView.findViewById(R.id.rv_content)

        popLayout.setOnClickListener(this)
        managerCalendar.setOnClickListener(this)

        adapter = UncomingScheduleAdapter(
            context,
            TagPopupListener(),
            ScheduleKind.Pomodoro
        )
        listView.layoutManager = LinearLayoutManager(context)
        listView.adapter = adapter
    }

    class TagPopupListener : ScheduleChooseListener {
        override fun refreshTagItem() {

        }

        override fun onContentInput(content: String) {

        }

        override fun onTagSelected(tag: ScheduleFilter) {

        }

        override fun onMemoRemoved(memosModel: MemosModel?, pos: Int) {

        }

        override fun onDataRefresh() {

        }

        override fun onMemoChanged(memosModel: MemosModel?) {

        }
    }

    /**
     * Inflates a fresh layout on each call, so the views and the adapter are rebound every time
     * the popup is shown.
     */
    fun showAt(anchor: View) {
        rootView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.schedule_choose_tag_type,
            null
        )
        // For example, on a 2400 px screen where 50dp is 150 px, the popup height is 2250 px.
        val screenHeight = context.getScreenHeightMetrics()
        val screenWidth = context.getScreenWidth()
        contentView = rootView
        width = screenWidth
        // The height is the screen height less the pixel count of 50dp.
        height = screenHeight - context.dpToPxInt(50)
        initViews()

        // The slide starts before showAsDropDown: popView begins 300 px above its place and
        // reaches 0 in 200 ms.
        val animatorSet = AnimatorSet()
        val translationY = ObjectAnimator.ofFloat(popView, "translationY", -300.0f, 0.0f)
        translationY.duration = 200
        animatorSet.play(translationY)
        animatorSet.start()

        showAsDropDown(anchor)
        // Data loads after the window is shown, so the list fills in once the adapter receives its
        // items.
        refreshData()
    }

    override fun onClick(view: View?) {

        // A null view matches neither branch and is ignored.
        if (view == managerCalendar) {
            // The management screen is launched from the host Activity before this popup starts
            // hiding.
            ContainerActivity.startFragment(context, ManagerTagFragment::class.java, null)
            hideAnimated()
        } else if (view == popLayout) {
            hideAnimated()
        }
    }

}
