package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.UserManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.modelintegral.data.bean.UserInfoBean
import com.bumptech.glide.Glide
import com.core.baselibrary.modle.UserInfoModel
import com.calsavik.calendartime.AdManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.MainThreadPoster
import com.calsavik.calendartime.ScheduleChooseListener
import com.calsavik.calendartime.ScheduleFilter
import com.calsavik.calendartime.ScheduleKind
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.R
import com.calsavik.calendartime.RefreshEvent
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.ServerTime
import com.calsavik.calendartime.TagUpdateEvent
import com.calsavik.calendartime.UserLogoutEvent
import com.calsavik.calendartime.UserLevel
import com.calsavik.calendartime.VipManager
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.mine.MineInfoFragment
import com.calsavik.calendartime.ui.schedule.adapter.UncomingScheduleAdapter
import com.calsavik.calendartime.ui.schedule.bean.UncomingScheduleBean
import com.calsavik.calendartime.ui.schedule.dao.MemosDao
import com.calsavik.calendartime.ui.schedule.dao.RecycleBinDao
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.model.MemosModel
import com.calsavik.calendartime.ui.schedule.model.RecycleBinModel
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.widget.CircleRectImageView
import org.greenrobot.eventbus.EventBus

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Future

import org.greenrobot.eventbus.ThreadMode

class UncomingScheduleFragment : Fragment(), View.OnClickListener,
    ScheduleChooseListener {

    private lateinit var rootView: View
    private lateinit var contentList: RecyclerView

    private lateinit var icon: CircleRectImageView
    private lateinit var vipImage: ImageView
    private lateinit var nameText: TextView
    private lateinit var mineInfoLayout: LinearLayout

    private lateinit var adapter: UncomingScheduleAdapter

    /**
     * Handle to the most recent refreshData task, kept so that the next refresh can cancel it
     * before submitting a new one.
     */
    private var loadTask: Future<*>? = null

    private var memosDao: MemosDao? = null
    private var scheduleTagTypeDao: ScheduleTagTypeDao? = null
    private var recycleBinDao: RecycleBinDao? = null

    /**
     * Read only when building memo rows; when it is null or empty, no memo rows are added.
     */
    private var memosList: List<MemosModel>? = null
    private var userInfo: UserInfoModel? = null
    private var userInfoBean: UserInfoBean? = null
    /**
     * Set by both loadUserData and bindUserInfo, and read by openMineOrLogin to choose between the
     * login page and the profile screen.
     */
    private var loggedIn = false
    private var eventBus: EventBus? = null
    /**
     * A flag that onDataRefresh raises and setRefreshing clears; callers poll it through
     * isRefreshing.
     */
    private var pendingRefresh: Boolean = false
    /**
     * Number of recycle-bin entries found by the last load; it is appended to the recycle entry's
     * label when it is non-zero.
     */
    private var recycleBinCount = 0
    private var hasData = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_uncoming_schedule, container, false)
        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onViewCreated, so the event handlers stop firing once the
        // fragment is destroyed.
        eventBus?.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Every resume triggers a reload; any exception raised while scheduling it is swallowed so
        // that resume still completes.
        try {
            refreshData()
        } catch (e: Exception) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        eventBus = EventBus.getDefault()
        // The isRegistered guard prevents a second registration when the view is rebuilt while the
        // same fragment instance is still registered.
        if (eventBus?.isRegistered(this) == false) eventBus?.register(this)
        initViews()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshUI(busBean: RefreshEvent) {
        refreshData()
    }

    // 标签变更后刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun tagChange(busBean: TagUpdateEvent) {
        refreshData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun userLoginOut(busBean: UserLogoutEvent) {
        refreshData()
    }


    private fun initViews() {
        contentList = rootView.findViewById(R.id.rv_content)
        icon = rootView.findViewById(R.id.civ_mine_icon)
        vipImage = rootView.findViewById(R.id.iv_vip_img)
        nameText = rootView.findViewById(R.id.tv_mine_name)
        mineInfoLayout = rootView.findViewById(R.id.ll_mine_login)
        icon.setOnClickListener(this)
        mineInfoLayout.setOnClickListener(this)

        // initViews must run before any bindUserInfo or buildItems call, because those touch the
        // lateinit views and the adapter.
        val context = requireContext()
        adapter =
            UncomingScheduleAdapter(
                context,
                this, ScheduleKind.Main
            )

        contentList.layoutManager = LinearLayoutManager(context)
        contentList.adapter = adapter
    }

    override fun onClick(view: View?) {
        // The avatar and the name row lead to the same place, whose target depends on loggedIn.
        if (view == icon || view == mineInfoLayout) {
            openMineOrLogin()
        }
    }

    override fun onDataRefresh() {
        pendingRefresh = true
    }

    fun isRefreshing(): Boolean {
        return pendingRefresh
    }

    fun setRefreshing(refreshing: Boolean) {
        pendingRefresh = refreshing
    }

    fun refreshData() {
        val existing = loadTask
        // Cancelling with true lets Future interrupt a load that is still running, so that only
        // the newest load posts its result to the UI.
        if (existing != null && !existing.isCancelled) {
            existing.cancel(true)
        }
        loadTask = MainThreadPoster.submit { loadUserData(this) }
    }

    private fun loadUserData(fragment: UncomingScheduleFragment) {
        // A non-null AdManager.getUserInfo() is treated as logged in; the cached UserInfoBean then
        // supplies the nickname, photo and VIP fields.
        if (AdManager.getUserInfo() != null) {
            fragment.userInfo = AdManager.getUserInfo()
            fragment.userInfoBean = UserManager.apiService.getCachedUserInfo()
            // The level is reset to GENERAL on each logged-in load, so a VIP that has lapsed is
            // demoted unless the check below promotes it again.
            VipManager.setUserLevel(UserLevel.GENERAL)

            fragment.userInfoBean?.let {
                if (it.getVIP() != 0) {
                    val vipEnd: Long? =
                        it.getMembersEndDateMs()?.let { it.toLongOrNull() }
                    // VIP applies when the VIP flag is non-zero and the end date is either
                    // missing, unparsable, or not before the server's current time. For example,
                    // an end of 2000 ms with a server time of 1500 ms gives VIP, while an end of
                    // 1000 ms keeps GENERAL.
                    if (vipEnd != null && vipEnd >= ServerTime.currentDate().getTime() ||
                        vipEnd == null
                    ) {
                        VipManager.setUserLevel(UserLevel.VIP)
                    }
                }
            }


            fragment.loggedIn = true
        } else {
            fragment.loggedIn = false
            fragment.userInfo = null
            fragment.userInfoBean = null
        }
        val dao = fragment.getRecycleBinDao()
        // A missing DAO counts as an empty recycle bin.
        fragment.recycleBinCount = dao?.getRecycleList()?.size ?: 0
        // tagTypes is cleared and refilled in place. Because it is a CopyOnWriteArrayList,
        // buildItems can copy it at any moment without a concurrent-modification failure, though
        // it may see the list mid-refill.
        fragment.tagTypes.clear()
        val list = fragment.getScheduleTagTypeDao()?.allTags() ?: mutableListOf()
        fragment.tagTypes.addAll(list)
        // Binding is posted rather than done here, so view work stays on the MainThreadPoster post
        // path.
        MainThreadPoster.post { refreshIfAttached(fragment) }
    }

    private fun refreshIfAttached(fragment: UncomingScheduleFragment) {
        // The load may finish after the fragment has left its host; in that case the views are not
        // touched.
        if (!ActivityStateUtil.isFragmentAlive(fragment)) {
            return
        }
        fragment.bindUserInfo()
    }

    private fun bindUserInfo() {
        // userInfo, set only by loadUserData, decides the header. The logged-out branch restores
        // the default nickname string and head icon.
        if (userInfo != null) {
            loggedIn = true
            nameText.text = userInfoBean?.getCurNickName()
            // The default head icon serves as both the placeholder and the error image, so a null
            // or failing photo URL still shows an avatar.
            Glide.with(requireContext()).load(userInfoBean?.getPhoto())
                .error(R.mipmap.icon_mine_head).placeholder(R.mipmap.icon_mine_head).into(icon)

            // Any level other than GENERAL shows the badge.
            if (VipManager.getUserLevel() != UserLevel.GENERAL) {
                vipImage.visibility = View.VISIBLE
            } else {
                vipImage.visibility = View.GONE
            }
        } else {
            loggedIn = false
            vipImage.visibility = View.GONE
            nameText.text = requireContext().resources.getString(R.string.fragment_uncoming_schedule_user_nick)
            icon.setImageResource(R.mipmap.icon_mine_head)
        }

        //这里构建日程列表，包含备忘录等
        val memosData = mutableListOf<UncomingScheduleBean>()
        // Memo rows use item type 3 and carry their MemosModel, so the adapter can report that
        // record back through onMemoChanged or onMemoRemoved.
        if (memosList != null && memosList!!.isNotEmpty()) {
            memosList?.forEach {
                memosData.add(
                    UncomingScheduleBean(
                        3,
                        R.drawable.home_more_icon_memo,
                        it.title ?: "",
                        it
                    )
                )
            }
        }
        buildItems(memosData)
    }

    /** A project picked in "my projects" becomes the schedule home's tag filter. */
    override fun onTagSelected(tag: ScheduleFilter) {
        CalendarPrefs.setScheduleMainUserChooseTag(tag)
    }

    /**
     * The adapter asks for this after tag changes, and it runs the same full reload as an EventBus
     * refresh.
     */
    override fun refreshTagItem() = refreshData()

    private fun openMineOrLogin() {
        if (!loggedIn) {
            // When not logged in, the login screen is opened through the router URI.
            Router.parse("zjzy://ui/login_page")?.dispatch(activity)
        } else {
            // MineInfoFragment.googleCode is the request code for the result, and the click is
            // logged to Analytics with the personal-info label.
            ContainerActivity.startFragmentForResult(activity, MineInfoFragment::class.java, null, MineInfoFragment.googleCode)
            Analytics.onEvent("mypagesClick", "个人信息")
        }
    }

    private fun getMemosDao(): MemosDao? {
        // Resolved on the first call and cached. If DatabaseManager has no instance, the field
        // stays null, so the next call tries again.
        memosDao ?: run {
            val manager =  DatabaseManager.getInstance()
            if (manager != null) {
                memosDao = manager.getDao(MemosDao::class.java,MemosModel::class.java)
            }else{
                memosDao = null
            }

        }
        return memosDao
    }

    private fun getRecycleBinDao(): RecycleBinDao? {
        recycleBinDao ?: run {
            // Cached after the first lookup, like getMemosDao, but without the null check on the
            // manager instance.
            recycleBinDao =  DatabaseManager.getInstance().getDao(RecycleBinDao::class.java,RecycleBinModel::class.java)

        }
        return recycleBinDao
    }

    private fun getScheduleTagTypeDao(): ScheduleTagTypeDao? {
        scheduleTagTypeDao ?: run {
            scheduleTagTypeDao =  DatabaseManager.getInstance().getDao(
                ScheduleTagTypeDao::class.java,
                ScheduleTagTypeModel::class.java
            )

        }
        return scheduleTagTypeDao
    }

    /**
     * Filled by loadUserData and copied by buildItems; it holds only stored tags, not the
     * synthetic "all" and "manage" entries.
     */
    private var tagTypes = CopyOnWriteArrayList<ScheduleTagTypeModel>()

    private fun buildItems(memosData: MutableList<UncomingScheduleBean>) {
        // Guards against binding after the context is gone, because every label below comes from
        // requireContext() resources.
        if (!ActivityStateUtil.isContextAlive(context)) {
            return
        }

        val all = ScheduleTagTypeModel()
        // The addTime markers "-1" and "-2" tell the synthetic "all" and "manage" chips apart from
        // stored tags.
        all.addTime = "-1"
        all.className = (requireContext().resources.getString(R.string.fragment_uncoming_schedule_all_project))
        val all2 = ScheduleTagTypeModel()
        all2.addTime = "-2"
        all2.className = (requireContext().resources.getString(R.string.fragment_uncoming_schedule_manager_project))

        //在标签列表首尾手动插入“全部”和“管理”两项
        val tags = CopyOnWriteArrayList(tagTypes)
        tags.add(0, all)
        tags.add(tags.size, all2)
        val tagBean = UncomingScheduleBean.ChildBean(tags)
        val projectBean = UncomingScheduleBean(
            6, R.drawable.home_more_icon_project,
            requireContext().resources.getString(R.string.fragment_uncoming_schedule_mine_project),
            null, tagBean
        )

        val todoBean = UncomingScheduleBean(2, R.drawable.home_more_icon_matter,
            requireContext().resources.getString(R.string.fragment_uncoming_schedule_todo))

        val memoBean = UncomingScheduleBean(4, R.drawable.home_more_icon_memo,
            requireContext().resources.getString(R.string.fragment_uncoming_schedule_memo))

        val allScheduleBean = UncomingScheduleBean(1, R.drawable.home_more_icon_all,
            requireContext().resources.getString(R.string.fragment_uncoming_schedule_all_schedule))

        val notifyBean = UncomingScheduleBean(8, R.drawable.home_more_icon_information,
            requireContext().resources.getString(R.string.fragment_uncoming_schedule_notify_center))

        var recycleBean:UncomingScheduleBean

        // With 3 entries the label reads "<recycler>(3)"; with 0 it shows the plain label.
        if (recycleBinCount != 0) {
            val name = "${requireContext().resources.getString(R.string.fragment_uncoming_schedule_recycler)}($recycleBinCount)"
            recycleBean = UncomingScheduleBean( 9, R.drawable.home_more_icon_recyclebin, name)
        } else {
            recycleBean = UncomingScheduleBean( 9, R.drawable.home_more_icon_recyclebin,
                requireContext().resources.getString(R.string.fragment_uncoming_schedule_recycler))
        }

        val newUncomingScheduleBean = mutableListOf<UncomingScheduleBean>()
        newUncomingScheduleBean.add(projectBean)//我的项目
        newUncomingScheduleBean.add(notifyBean)//通知中心
        newUncomingScheduleBean.add(allScheduleBean)//全部日程
        newUncomingScheduleBean.add(todoBean)//待办

        if(memosData.isNotEmpty())
            newUncomingScheduleBean.addAll(memosData)//备忘录

        newUncomingScheduleBean.add(memoBean)//备忘录
        newUncomingScheduleBean.add(recycleBean)//废纸篓
        adapter.setItems(newUncomingScheduleBean)
    }

    /**
     * 在后台线程中更新备忘录记录
     */
    override fun onMemoChanged(record: MemosModel?) {
        // Runs on a background thread, separate from loadTask, so a later refreshData does not
        // cancel this task.
        MainThreadPoster.submit { updateMemo(record, this@UncomingScheduleFragment) }
    }

    override fun onMemoRemoved(record: MemosModel?, position: Int) {
        //这里负责删除操作
        MainThreadPoster.submit { deleteMemo(record, this@UncomingScheduleFragment, position) }
    }

    override fun onContentInput(content: String) {
        // A fast repeat of the input is dropped, so that one action does not insert the same memo
        // twice.
        if (LoadingHelper.isFastClick()) {
            return
        }
        val fragment = this@UncomingScheduleFragment
        MainThreadPoster.submit { addMemo(content, fragment) }
    }

    private fun addMemo(content: String, fragment: UncomingScheduleFragment) {
        val memosData = mutableListOf<UncomingScheduleBean>()

        // 创建一个新的MemosModel实例
        val dao = MemosModel()
        // addTime, taken from the current millis, is the memo's key: deleteMemo and updateMemo
        // match on it, and the editor receives it.
        dao.addTime = System.currentTimeMillis()
        dao.title = content
        dao.content = ""
        dao.addTime = System.currentTimeMillis()
        dao.updateTime = TimeUtils.getNowMillis()
        // A new memo starts undeleted and marked as not yet synced.
        dao.deleteState =  com.calsavik.calendartime.DeleteState.DEFAULT.value
        dao.state = com.calsavik.calendartime.SyncState.NO_SYNC.value
        val memosDaoModel = fragment.getMemosDao()
        val id = memosDaoModel?.insert(dao)
        // The UI step proceeds unless insert returns -1; a null id, as when no DAO is available,
        // also passes.
        if(id ==null || id != -1L) {
            val bean = UncomingScheduleBean(3, R.mipmap.home_more_icon_memo, dao.title!!, dao)
            memosData.add(bean)

            // The broadcast tells other listeners that the stored data changed.
            UpdateDataReceiver.sendUpdateBroadcast()

            // 将memosData中的数据添加到UI中
            MainThreadPoster.post {
                refreshAdapter(fragment, memosData, dao)
            }
        }
    }

    private fun refreshAdapter(
        fragment: UncomingScheduleFragment,
        memosData: MutableList<UncomingScheduleBean>,
        dao: MemosModel
    ) {
        // The new row is appended rather than rebuilding the whole list.
        fragment.adapter.addItems(memosData)
        // The editor opens 500 ms after the row is added, so the liveness check in openMemoEditor
        // is needed in case the fragment is gone by then.
        MainThreadPoster.postDelayed({ openMemoEditor(dao, fragment) }, 500L)
    }

    private fun openMemoEditor(dao: MemosModel, fragment: UncomingScheduleFragment) {
        if (!ActivityStateUtil.isFragmentAlive(fragment)) {
            return
        }
        val bundle = Bundle()
        // The editor receives the memo's title and its addTime key.
        bundle.putString("title", dao.title)
        dao.addTime?.let { bundle.putLong("addTime", it) }

        ContainerActivity.startFragment(
            fragment.requireActivity(),
            MemorandumEditFragment::class.java, bundle
        )
    }

    private fun deleteMemo(
        record: MemosModel?,
        fragment: UncomingScheduleFragment,
        position: Int
    ) {
        if (record != null) {
            // The row is deleted by the record's addTime; a null record does nothing, and no UI
            // update follows.
            fragment.getMemosDao()?.deleteByAddTime(record.addTime!!)
            MainThreadPoster.post { notifyItemRemoved(fragment, position) }
        }
    }

    private fun notifyItemRemoved(fragment: UncomingScheduleFragment, position: Int) {
        // Only the adapter's removal notice at the position the adapter reported is sent here,
        // followed by the update broadcast.
        fragment.adapter.notifyItemRemoved(position)
        UpdateDataReceiver.sendUpdateBroadcast()
    }

    private fun updateMemo(
        record: MemosModel?,
        fragment: UncomingScheduleFragment
    ) {
        if (null != record) {
            // The record is passed to update together with a model carrying only its addTime, the
            // same key that deleteMemo uses.
            val memosDao = MemosModel().apply {
                addTime = record.addTime
            }

            val dao = fragment.getMemosDao()
            dao?.update(record, memosDao)

            // The broadcast is sent once the record is non-null, whether or not a DAO was found.
            UpdateDataReceiver.sendUpdateBroadcast()
        }
    }
}
