/*
 * Shows the user's schedule tags in a list they can reorder by long-press dragging, and saves the
 * new order when the page pauses. onCreateView gets the tag DAO, then onViewCreated registers for
 * EventBus and calls setupRecycler, which reads the tags on a background thread and hands them to
 * the adapter on the UI thread. The drag callback reorders the shared tagList in place and sets
 * sortChanged. saveTagOrder then writes each tag's new position plus a joined sort string, and
 * notifies other screens. RefreshMessage events with "add" or "refresh" reload the list.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.AddTempTodoSuccessEvent
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.AbTestVipPopup
import com.calsavik.calendartime.MergeTagEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefreshMessage
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.SoundPlayer
import com.calsavik.calendartime.StatusBarHelper
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentManagerTagBinding
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.pomodoro.dao.BaseListSortDao
import com.calsavik.calendartime.ui.pomodoro.model.ListSortModel
import com.calsavik.calendartime.ui.schedule.adapter.ManagerScheduleTagAdapter
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.utils.PayChannelType
import java.util.Collections
import org.greenrobot.eventbus.ThreadMode

class ManagerTagFragment:BaseFragment() {

    private var _binding: FragmentManagerTagBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    val binding: FragmentManagerTagBinding
        get() = _binding!!

    private var adapter: ManagerScheduleTagAdapter? = null
    private lateinit var mTagDao: ScheduleTagTypeDao
    /**
     * Set by any drag move; it decides whether saveTagOrder writes anything to the database.
     */
    private var sortChanged = false
    /**
     * Shared by the drag callback, the adapter refreshes and saveTagOrder; a load replaces it with
     * the DAO's list.
     */
    private var tagList = emptyList<ScheduleTagTypeModel>()
    /**
     * Item view of the row currently being dragged, holding the shadow until clearView removes it.
     */
    private var parentGroup: ViewGroup? = null
    private var shadowView: View? = null

    /**
     * Drag starts on long press and moves only vertically; swiping is disabled because the swipe
     * flags are 0.
     */
    val touchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {
        private var dragEnabled = true
        override fun isLongPressDragEnabled(): Boolean = true

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
        ): Int {
            var dragFlags = 0
            if (recyclerView.layoutManager is LinearLayoutManager) {
                dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN
            }
            return makeMovementFlags(dragFlags, 0)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition
            // Positions past the tag list cannot take part in reordering
            if (fromPosition >= tagList.size) return false
            if (toPosition >= tagList.size) return false
            // Adjacent swaps shift the rows in between by one, e.g. moving 1 to 3 swaps (1,2) then
            // (2,3), and the others move up.
            if (fromPosition < toPosition) {
                for (i in fromPosition until toPosition) {
                    Collections.swap(tagList, i, i + 1)
                }
            } else {
                for (i in fromPosition downTo toPosition + 1) {
                    Collections.swap(tagList, i, i - 1)
                }
            }
            // Only the list and the flag change here; the database is written later, in
            // saveTagOrder.
            sortChanged = true
            // Animates the move without rebinding rows; the full refresh waits for clearView.
            adapter?.notifyItemMoved(fromPosition, toPosition)
            return true
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean
        ) {
            // The row at index tagList.size, one past the last tag, is not drawn following the
            // finger.
            if(viewHolder.adapterPosition == tagList.size)return
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            // The view holder is null when the state becomes idle, so -1 never matches a tag row.
            val itemPos = viewHolder?.adapterPosition ?: -1
            if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && itemPos != tagList.size) {
                SoundPlayer.play()
                viewHolder?.let {
                    // Assumes each item's root view is a ViewGroup.
                    parentGroup = it.itemView as ViewGroup
                    // Shadow view placed behind the content of the dragged item
                    if (shadowView == null) {
                        // Created on the first drag and reused for later ones.
                        shadowView = View(ZjzyApplication.app)
                        val lp = FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT)
                        shadowView?.layoutParams = lp
                        shadowView?.setBackgroundResource(R.drawable.bg_shadow_tag)
                    }
                    parentGroup?.apply {
                        // A view can have only one parent, so it is detached before being
                        // re-added; index 0 puts it under the item's content.
                        removeView(shadowView)
                        addView(shadowView, 0)
                    }
                }
            }
            super.onSelectedChanged(viewHolder, actionState)
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            // Runs when the drag ends and pushes the reordered list to the adapter before the
            // shadow is removed.
            adapter?.refreshTags(tagList)
            parentGroup?.removeView(shadowView)
            super.clearView(recyclerView, viewHolder)
        }
    })

    private fun setupRecycler() {
        // If containerActivity is null no adapter is built, and every later adapter?. call does
        // nothing.
        adapter = containerActivity?.let { ManagerScheduleTagAdapter(it, mTagDao) }
        binding.projectTagList.layoutManager = LinearLayoutManager(containerActivity)
        binding.projectTagList.adapter = adapter
        // Keeps tagList in step with deletions so a later save does not write the removed tag
        // back.
        adapter?.deleteListener = { item ->
            (tagList as? ArrayList<ScheduleTagTypeModel>)?.remove(item)
        }
        touchHelper.attachToRecyclerView(binding.projectTagList)

        // The DAO read stays off the main thread, and the adapter is updated only on the UI
        // thread.
        ThreadUtils.runInBackground {
            tagList = mTagDao.allTags()
            ThreadUtils.runOnUiThread { applyTagsToAdapter() }
        }
    }

    private fun applyTagsToAdapter() {
        adapter?.refreshTags(tagList)
    }

    /**
     * Called from a background thread by onMessageTagEvent, so the DAO read here is off the main
     * thread.
     */
    private fun reloadTagsForAdd() {
        tagList = mTagDao.allTags()
        ThreadUtils.runOnUiThread { applyReloadedTagsToAdapter() }
    }

    private fun applyReloadedTagsToAdapter() {
        adapter?.refreshTags(tagList)
    }

    private fun onBackClicked(view: View) {
        this.finishPage()
    }

    private fun onTemplateEntryClicked(view: View) {
        ContainerActivity.startFragment(containerActivity, ListTemplateFragment::class.java, null)
        // Records that the template entry was opened from this page.
        Analytics.onEvent("B-mubanrkEntranceClick2", "管理项目-右上角")
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        // Status bar colour and light-icon mode are set once the fragment is attached to its
        // container.
        setStatusBarColorResource(R.color.bg_color_light)
        StatusBarHelper.setLightStatusBar(containerActivity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun addTodoTempSuc(event: AddTempTodoSuccessEvent) {
        this.finishPage()
    }

    fun saveTagOrder() {
        if (sortChanged) {
            var sortList = ""
            tagList.forEach {
                // sortNum becomes the list index, e.g. tags with addTime 10, 20 and 30 in that
                // order get sortNum 0, 1 and 2 and the string "10,20,30".
                it.sortNum = tagList.indexOf(it)
                mTagDao.updateTagType(it)
                sortList += "${it.addTime},"
            }
            // Drops the comma added after the last addTime.
            sortList = sortList.removeSuffix(",")
            val sortModel = DatabaseManager.getInstance()
                .getDao(BaseListSortDao::class.java, ListSortModel::class.java)
            sortModel.saveSortString(sortList, "Class")
            // Other components are told through a broadcast and a "changePos" RefreshMessage.
            UpdateDataReceiver.sendUpdateBroadcast()
            val mt = RefreshMessage()
            mt.action = "changePos"
            EventBus.getDefault().post(mt)
        }

        // Posted on every pause, whether or not the order changed.
        EventBus.getDefault().post(MergeTagEvent("Tag_Updata"))
    }



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must be set before onViewCreated, because setupRecycler and the drag save both use it.
        mTagDao =
            DatabaseManager.getInstance()
                .getDao(
                    ScheduleTagTypeDao::class.java,
                    ScheduleTagTypeModel::class.java
                )
        _binding = FragmentManagerTagBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the registration in onViewCreated, so events stop once the binding is gone.
        EventBus.getDefault().unregister(this)
        _binding = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageTagEvent(event: RefreshMessage) {
        // Any other action, including the "changePos" this fragment posts, is ignored.
        when (event.action) {
            "add" -> {
                ThreadUtils.runInBackground {
                    reloadTagsForAdd()
                }
            }
            "refresh" -> setupRecycler()
        }
    }

    override fun onPause() {
        // Saving before super.onPause means a reorder is stored whenever the page leaves the
        // foreground.
        saveTagOrder()
        super.onPause()
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topBar.mTitle.text =
            ZjzyApplication.app.getString(R.string.fragment_uncoming_schedule_manager_project)
        binding.topBar.mBack.setOnClickListener { onBackClicked(it) }
        // Only type-B users get the template entry button in the top bar.
        if (AbTestVipPopup().getUserType() == PayChannelType.UserType.B) {
            binding.topBar.mRightEditData.visibility = View.VISIBLE
            binding.topBar.mRightEditData.setImageResource(R.mipmap.nav_icon_qingdan)
            ViewUtils.setTintColor(binding.topBar.mRightEditData, R.color.a2_font_main)
            binding.topBar.mRightEditData.setOnClickListener { onTemplateEntryClicked(it) }
        }
        // The guard skips a second registration when this method runs again for a recreated view.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setupRecycler()
        applyTitleColor()
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        ViewUtils.setIconTint(binding.topBar.mBack, R.color.a2_font_main)
        binding.topBar.layout.setBackgroundColor(
            ColorUtils.getColor(ZjzyApplication.app, R.color.b1_bg_main))
        // In night mode the status bar uses bg_color_light; otherwise it uses the page's main
        // background colour.
        val semiColor =
            if (AppConfig.isNightMode()) ColorUtils.getColor(
                ZjzyApplication.app,
                R.color.bg_color_light
            ) else ZjzyApplication.app.getColorInt(R.color.b1_bg_main)
        // The flag is true only when a skin name is set and it is not the cartoon skin.
        setStatusBarColor(
            semiColor,
            SkinManager.getInstance()
                .skinName.isNotEmpty() && SkinManager.getInstance().skinName != AppConfig.SkinName.CARTOON.value
        )
    }


}
