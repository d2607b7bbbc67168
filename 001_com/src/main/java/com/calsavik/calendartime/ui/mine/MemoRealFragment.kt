/*
 * Shows the user's active memos newest-first and supports pull-to-refresh, creating a memo from an
 * input dialog and then opening its editor, and a select mode for batch deletion. Rows come from
 * MemosDao.getActiveMemos and are wrapped as MemoBean items in memoBeans: type 1 for a memo and
 * type 2 for a single "no data" placeholder. That list is handed to MemoListAdapter. Select state
 * is spread over currentMode, inSelectMode, selectedCount, selectedBeans, allSelected and each
 * bean's isSelect, and updateSelectMode, toggleSelectAll, onItemChecked and exitSelectMode keep
 * them in step. The fragment registers with EventBus in onViewCreated and unregisters in
 * onDestroy, reloading when a pull touching the memos table completes. DAO writes and refresh
 * pulls run through ThreadUtils background threads with UI work posted back.
 */
package com.calsavik.calendartime.ui.mine

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DataChangedEvent
import com.calsavik.calendartime.DeleteState
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.NewCardTaskType
import com.calsavik.calendartime.PullCompleteEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.SkinManager
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.UserCache
import com.calsavik.calendartime.SyncState
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.UserSessionHelper
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.setImageTintColor
import com.calsavik.calendartime.setSkinImageTint
import com.calsavik.calendartime.activities.newCard.NewCardManager
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentUserMemoBinding
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseActivity
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.diary.component.utils.HyperLibUtils
import com.calsavik.calendartime.ui.main.MainActivity
import com.calsavik.calendartime.ui.mine.adapter.MemoListAdapter
import com.calsavik.calendartime.ui.mine.bean.MemoBean
import com.calsavik.calendartime.ui.schedule.dao.MemosDao
import com.calsavik.calendartime.ui.schedule.fragment.MemorandumEditFragment
import com.calsavik.calendartime.ui.schedule.model.MemosModel
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.LoadingHelper
import org.greenrobot.eventbus.ThreadMode

/**
 * 用户备忘录
 */
class MemoRealFragment(val isHome: Boolean = false) : Fragment(), View.OnClickListener,
    MemoListAdapter.OnItemCheckedListener {
    /**
     * initView reads sourceTypeKey from the arguments. When its value is sourceHomeValue,
     * DataChangedEvent is not posted on opening a memo or after deleting.
     */
    companion object {
        const val sourceTypeKey = "SOURCE_TYPE"
        const val sourceHomeValue = "SOURCE_HOME"
    }

    /**
     * 外部来源类型
     */
    private var sourceType = ""
    /**
     * The binding is set in onCreateView and cleared only in onDestroy, so it stays non-null from
     * onCreateView until the fragment is destroyed.
     */
    private var _binding: FragmentUserMemoBinding? = null
    private val binding: FragmentUserMemoBinding get() = _binding!!
    private var adapter: MemoListAdapter? = null // 备忘录适配器
    /**
     * The two modes are 0 and 1. updateSelectMode flips currentMode between them and passes it to
     * adapter.setMode.
     */
    private val defaultMode = 0 // 列表默认模式
    private val selectMode = defaultMode + 1 // 列表选择模式
    private var currentMode = defaultMode // 当前模式
    private var allSelected = false //是否全选
    /**
     * reloadMemos clears and refills this same list instance each time, then passes it to the
     * adapter.
     */
    private var memoBeans = mutableListOf<MemoBean>() // 实际数据源
    private val selectedBeans = mutableListOf<MemoBean>() //点击的数据实体集合
    private var inSelectMode = false // 当前是否处于选择模式
    private var selectedCount = 0 //已经选择的数量
    var memosList: MutableList<MemosModel>? = null
    lateinit var mMemosDao: MemosDao
    /**
     * The first access casts the host to BaseActivity and caches it, so the host must be a
     * BaseActivity or that access throws ClassCastException.
     */
    private val activity by lazy { getActivity() as BaseActivity }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The DAO must be assigned here before reloadMemos in initView uses it. Any earlier use
        // throws because the property is lateinit.
        mMemosDao =
            DatabaseManager.getInstance().getDao(MemosDao::class.java, MemosModel::class.java) as MemosDao
        _binding = FragmentUserMemoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // This unregisters the EventBus subscription made in onViewCreated.
        EventBus.getDefault().unregister(this)
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // The page-show event is skipped when the fragment is used as the home tab. The homepage
        // event is always logged.
        if (!isHome) Analytics.onEvent("Page_Memo_Show","备忘录页-显示")
        Analytics.onEvent("HomepageDisplay","备忘录首页")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        applyStatusBarTheme()
        initView()
        applyToolbarColors()
    }

    /**
     * 初始化View的位置，控制显示
     */
    private fun initView() {
        binding.topBar.mTitle.text =
            ZjzyApplication.getContext().getString(R.string.fragment_uncoming_schedule_memo)
        binding.topBar.mRightEditData.visibility = View.VISIBLE
        // initView skips this tint on the cartoon skin. applyToolbarColors runs after initView in
        // onViewCreated and tints the same icon again on every skin.
        if(SkinManager.getInstance().skinName !=AppConfig.SkinName.CARTOON.value){
            binding.topBar.mRightEditData.imageTintList = ColorStateList.valueOf(ColorUtils.getColor(requireActivity(),R.color.a2_font_main))
        }
        if (getActivity() is MainActivity) {
            // In MainActivity the back arrow is INVISIBLE rather than GONE, so the title layout
            // keeps its space.
            binding.topBar.mBack.visibility = View.INVISIBLE
        }
        binding.topBar.mRightGuide.text = ZjzyApplication.getContext().getString(R.string.cancel)
        binding.topBar.mRightGuide.textSize = 14f
        binding.topBar.mRightGuide.visibility = View.GONE
        binding.topBar.mCheckAll.visibility = View.GONE
        binding.topBar.mRightGuide.setOnClickListener(this)
        binding.topBar.mBack.setOnClickListener(this)
        binding.topBar.mRightEditData.setOnClickListener(this)
        binding.floatingTargetButton.setOnClickListener(this)
        binding.mBatchDelMemo.setOnClickListener(this)
        binding.topBar.mCheckAll.setOnClickListener(this)
        // Pull-to-refresh reuses onClick, passing the refresh layout as the view so it reaches the
        // refresh branch.
        binding.refreshMemoLayout.setOnRefreshListener { onClick(binding.refreshMemoLayout) }
        //浮点按钮存储上次所在的位置
        binding.floatingTargetButton.restoreLocation(binding.floatingTargetButton, 10)

        //配置列表
        binding.memoRecycler.layoutManager = LinearLayoutManager(getBaseActivity(),RecyclerView.VERTICAL, false)
        // 初始化RecyclerView
        sourceType = arguments?.getString(sourceTypeKey, "") ?: ""
        adapter = MemoListAdapter(requireContext(),sourceType)
        binding.memoRecycler.adapter = adapter
        adapter?.setOnItemCheckedListener(this)
        reloadMemos() // 更新数据
        updateSelectAllIcon(false)
    }

    /**
     * 设置 TopBar 文字与图标颜色
     */
    fun applyToolbarColors() {
        binding.topBar.mBack.setSkinImageTint(R.color.a2_font_main)
        binding.topBar.mRightEditData.setImageTintColor(R.color.a2_font_main)
        binding.topBar.mRightGuide.setTextColor(ColorUtils.getColor(ZjzyApplication.getContext(), R.color.a2_font_main))
    }

    /**
     * 根据当前皮肤设置状态栏亮暗模式
     */
    fun applyStatusBarTheme() {
        StatusBarHelper.setTransparentStatusBar(getBaseActivity())
        // The status bar uses bg_color_light in night mode and b1_bg_main otherwise. The flag is
        // true only when a skin name is set and it is not the cartoon skin.
        getBaseActivity().setStatusBarColor(
            if (AppConfig.isNightMode()) ColorUtils.getColor(
                ZjzyApplication.getContext(),
                R.color.bg_color_light
            ) else ZjzyApplication.getContext().getColorInt(R.color.b1_bg_main),
            SkinManager.getInstance().skinName.isNotEmpty() &&
                    SkinManager.getInstance().skinName != AppConfig.SkinName.CARTOON.value
        )
    }

    override fun onClick(v: View) {
        if(v==binding.topBar.mBack){
            getBaseActivity().onBackPressed()
        }else if (v == binding.topBar.mRightGuide||v==binding.topBar.mRightEditData) {
            if (binding.topBar.mRightEditData.visibility == View.VISIBLE){
                Analytics.onEvent("Memohomepageclick","右上角多选编辑")
            }
            ThreadUtils.runInBackground {
                val activeMemos = mMemosDao.getActiveMemos()
                ThreadUtils.runOnUiThread {
                    if (activeMemos.isNullOrEmpty()) {
                        AlertToast.showAnchoredToast(
                            ZjzyApplication.getContext().getString(R.string.text_no_actionable_memos),
                            binding.memoRecycler,
                            Toast.LENGTH_LONG
                        )

                    } else {
                        if (getActivity() is MainActivity) {
                            (getActivity() as MainActivity).setEditMode(true)
                        }

                        binding.topBar.mRightGuide.visibility = View.VISIBLE
                        binding.topBar.mRightEditData.visibility = View.GONE
                        updateSelectMode()
                    }
                }
            }
        } else if (v == binding.mBatchDelMemo) {
            Analytics.onEvent("Memohomepageclick","彻底删除")
            confirmDeleteMemos()
        } else if (v == binding.topBar.mCheckAll) {
            toggleSelectAll()
        } else if (v == binding.refreshMemoLayout) {
            // 在后台线程处理数据
            ThreadUtils.runInBackground {
                // The pull runs only for a non-blank uid. The spinner is stopped after a fixed
                // 3000 ms whatever the pull did, and the safe call skips it if the view was
                // destroyed.
                var uid = UserSessionHelper.getUserInfo()?.uid
                if (uid!=null&&!uid.isBlank()) {
                    UserCache.resetAndPullSchedules(uid)
                }
                // reloadMemos calls adapter.setData, so it runs on the main thread.
                ThreadUtils.runOnUiThread { reloadMemos() }
                ThreadUtils.postDelayed({
                    // 在主线程更新 UI
                    _binding?.refreshMemoLayout?.finishRefresh()
                }, 3000)
            }
        } else if (v == binding.floatingTargetButton) {
            Analytics.onEvent("Memo_AddClick","备忘录-点击添加按钮")
            Analytics.onEvent("Memohomepageclick","添加按钮")
            //新增备忘录
            DialogUtils.createInputDialog(
                requireContext(),
                "",
                object : DialogUtils.InputCallback {
                    override fun onConfirm(string: String) {
                        Analytics.onEvent("SuccessAddMemo")
                        NewCardManager.recordTask(NewCardTaskType.ADD_MEMO)
                        Analytics.onEvent("Memo_CreateClick","备忘录-成功创建备忘录")
                        createMemo(string)
                    }
                }).show()
        }
    }

    /**
     * 重新加载数据
     *
     */
    fun reloadMemos() {
        // The list is rebuilt from the DAO on the caller's thread. An empty result gives one
        // type-2 placeholder stamped with the current time. Each memo's updateTime must be
        // non-null because of the !!. For example, update times 100, 300 and 200 are shown in the
        // order 300, 200, 100.
        memosList?.clear()
        memoBeans?.clear()
        memosList = mMemosDao.getActiveMemos()?.toMutableList()
        // 检查数据是否为空
        if (memosList.isNullOrEmpty()) {
            // 创建"无数据"的表示
            val noDataBean = MemoBean(2, System.currentTimeMillis(), false, null)
            memoBeans.add(noDataBean)
        } else {
            // 将数据转换为MemoBean
            memosList?.forEach { memo ->
                val bean = MemoBean(1, memo.updateTime!!, false, memo)
                memoBeans.add(bean)
            }
            // 按时间降序排序
            if (memoBeans.size > 1)
                memoBeans.sortWith(SortTimeDescComparator())
        }
        // 更新适配器数据
        adapter?.setData(memoBeans)
    }

    /**
     * 按照时间降序排序
     *
     */
    class SortTimeDescComparator : Comparator<MemoBean> {
        override fun compare(o1: MemoBean, o2: MemoBean): Int {
            return if (o1.sortTime > o2.sortTime) return -1 else if (o1.sortTime == o2.sortTime) 0 else {
                1
            }// 降序
        }
    }

    /**
     * 详情
     *
     * @param memo 备忘录
     */
    private fun openMemoDetail(memo: MemosModel) {
        // The editor is identified only by title and addTime. addTime is left out of the bundle
        // when it is null.
        if (sourceType!= sourceHomeValue)
            EventBus.getDefault().post(DataChangedEvent())
        val bundle = Bundle()
        bundle.putString("title", memo.title)
        memo.addTime?.let { bundle.putLong("addTime", it) }
        ContainerActivity.start(
            requireActivity(),
            MemorandumEditFragment::class.java,
            bundle
        )
    }

    /**
     * 更新删除按钮
     */
    private fun updateDeleteButton(size: Int? = 0) {

        // Because size is nullable and compared with 0, a null counts as non-zero and enables the
        // button. Zero disables it and dims the text color by passing 50 to ColorUtils.withAlpha.
        if (size != 0) {
            var drawable = resources.getDrawable(R.mipmap.all_icon_delete_sele)
            drawable.setBounds(
                0,
                0,
                drawable.minimumWidth,
                drawable.minimumHeight
            )
            binding.mBatchDelMemo.setCompoundDrawables(null, drawable, null, null)
            binding.mBatchDelMemo.isEnabled = true
            binding.mBatchDelMemo.setTextColor(
                requireContext().getColorInt(
                    R.color.a10_font_delete_overdue
                )
            )
        } else {
            var drawable = resources.getDrawable(R.mipmap.all_icon_delete_nor)
            drawable.setBounds(
                0,
                0,
                drawable.minimumWidth,
                drawable.minimumHeight
            )
            binding.mBatchDelMemo.setCompoundDrawables(null, drawable, null, null)
            binding.mBatchDelMemo.isEnabled = false
            binding.mBatchDelMemo.setTextColor(
                ColorUtils.withAlpha(
                    requireContext().getColorInt(
                        R.color.a10_font_delete_overdue
                    ), 50
                )
            )
        }
    }

    /**
     * 重置选择状态
     */
    fun exitSelectMode() {
        // Resets every selection field and every bean's isSelect without flipping currentMode, so
        // it can be called after a delete as well as from updateSelectMode. The adapter must
        // already exist because of the !!.
        if (getActivity() is MainActivity) {
            (getActivity() as MainActivity).setEditMode(false)
        } else {
            binding.topBar.mBack.visibility = View.VISIBLE
        }
        binding.topBar.mRightGuide.visibility = View.GONE
        binding.topBar.mRightEditData.visibility = View.VISIBLE
        currentMode = defaultMode
        selectedCount = 0
        binding.mSelectEditMemo.visibility = View.GONE
        binding.floatingTargetButton.visibility = View.VISIBLE
        binding.topBar.mCheckAll.visibility =View.GONE
        for (index in 0 until adapter?.getData()!!.size) {
            adapter?.getData()!![index].isSelect = false
        }
        selectedBeans.clear()
        binding.topBar.mCheckAll.text = ZjzyApplication.getContext().getString(R.string.text_choose_all)
        allSelected = false
        updateSelectAllIcon(false)
        updateDeleteButton(0)
        adapter?.setMode(currentMode, isLoading = false)
    }

    /**
     * 选择模式/编辑模式
     *
     */
    fun updateSelectMode() {
        // Entering select mode shows the batch-delete bar and gives the list a 90 dp bottom margin
        // so the bar does not cover the last rows. Leaving clears the margin and calls
        // exitSelectMode, which already sets the adapter mode with isLoading false before the
        // final setMode call.
        currentMode = if (currentMode == defaultMode) selectMode else defaultMode
        if (currentMode == selectMode) {
            binding.mSelectEditMemo.visibility = View.VISIBLE
            binding.floatingTargetButton.visibility = View.GONE
            binding.topBar.mBack.visibility = View.GONE
            binding.topBar.mCheckAll.visibility = View.VISIBLE
            binding.topBar.mCheckAll.text =
                ZjzyApplication.getContext().getString(R.string.text_choose_all)
            //添加margin
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            layoutParams.setMargins(
                0, 0, 0,
                HyperLibUtils.dp2px(context!!, 90f)
            )
            binding.refreshMemoLayout.layoutParams = layoutParams
            updateDeleteButton(0)
            inSelectMode = true
        } else {
            binding.mSelectEditMemo.visibility = View.GONE
            binding.floatingTargetButton.visibility = View.VISIBLE
            if (getActivity() !is MainActivity)
                binding.topBar.mBack.visibility = View.VISIBLE
            binding.topBar.mCheckAll.visibility = View.GONE
            //添加margin
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            layoutParams.setMargins(0, 0, 0, 0)
            binding.refreshMemoLayout.layoutParams = layoutParams
            exitSelectMode()
            inSelectMode = false
        }
        adapter?.setMode(currentMode)
    }

    /**
     * 全选/全不选
     */
    private fun toggleSelectAll() {
        // allSelected decides the direction. Selecting all copies every adapter item into
        // selectedBeans and sets selectedCount to the item count. For example, 4 items give a
        // count of 4, so the delete button enables. Deselecting clears both, and the whole list is
        // redrawn.
        adapter?.let { memoAdapter ->
            if (!allSelected) {
                // 全选
                for (i in 0 until memoAdapter.getData().size) {
                    memoAdapter.getData()[i].isSelect = true
                }
                selectedCount = memoAdapter.getData().size
                updateSelectAllIcon(true)
                if (selectedBeans.size != 0)
                    selectedBeans.clear()
                selectedBeans.addAll(memoAdapter.getData())
                binding.topBar.mCheckAll.text =
                    ZjzyApplication.getContext()
                        .getString(R.string.target_repeat_not_select_all_hint)
                allSelected = true
            } else {
                // 全不选
                for (i in 0 until memoAdapter.getData().size) {
                    memoAdapter.getData()[i].isSelect = false
                }
                selectedCount = 0
                updateSelectAllIcon(false)
                selectedBeans.clear()
                binding.topBar.mCheckAll.text =
                    ZjzyApplication.getContext().getString(R.string.text_choose_all)
                allSelected = false
            }
            updateDeleteButton(selectedCount)
            memoAdapter.notifyDataSetChanged()
        }
    }

    private fun updateSelectAllIcon(select: Boolean) {
        // The selected icon is tinted with the theme color, and the unselected one with e5.
        val icon = ZjzyApplication.getContext().resources.getDrawable(
            if (select) R.mipmap.todo_icon_todo_sele
            else R.mipmap.todo_icon_todo_nor
        )
        icon.setTint(
            ColorUtils.getColor(
                ZjzyApplication.getContext(),
                if (select) R.color.a1_theme_main
                else R.color.e5
            )
        )
        icon.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
        binding.topBar.mCheckAll.setCompoundDrawables(icon, null, null, null)
    }



    override fun onItemChecked(pos: Int, tmpData: MutableList<MemoBean>) {
        (adapter?.getData() ?: ArrayList()).let { items ->
            if (inSelectMode) {
                val item = items[pos]
                if (!item.isSelect) {
                    //选中数量加和，添加到已选择列表
                    selectedCount++
                    item.isSelect = true
                    if (selectedCount == items.size) {
                        allSelected = true
                    }
                    selectedBeans.add(item)
                } else {
                    //删除的时候删除已选择列表
                    item.isSelect = false
                    selectedCount--
                    allSelected = false
                    selectedBeans.remove(item)
                }
                updateDeleteButton(selectedCount)
                // 更新全选状态
                if (items.size == selectedBeans.size) {
                    updateSelectAllIcon(true)
                    binding.topBar.mCheckAll.text =
                        ZjzyApplication.getContext()
                            .getString(R.string.target_repeat_not_select_all_hint)
                    allSelected = true
                } else {
                    updateSelectAllIcon(false)
                    binding.topBar.mCheckAll.text =
                        ZjzyApplication.getContext().getString(R.string.text_choose_all)
                    allSelected = false
                }
                adapter?.notifyItemChanged(pos)
            }
        }
    }
    /**
     * 保存新备忘录
     *
     * @param memoTitle 备忘录标题
     */
    fun createMemo(memoTitle: String) {
        //防止多次点击
        if(LoadingHelper.isFastClick())return
        // A fast second call returns before the background work starts. The memo is saved as not
        // yet synced and not deleted. An insert id of -1 skips both the reload and opening the
        // editor. Otherwise the list reloads on the UI thread and the editor opens 500 ms later.
        ThreadUtils.runInBackground {
            val memosModel = MemosModel().apply {
                addTime = System.currentTimeMillis()
                title = memoTitle
                content = ""
                addTime = System.currentTimeMillis()
                updateTime = TimeUtils.getNowMillis()
                deleteState = DeleteState.DEFAULT.value
                state = SyncState.NO_SYNC.value
            }
            val insertId = mMemosDao.insert(memosModel)
            if (insertId != -1L) {
                ThreadUtils.runOnUiThread {
                    reloadMemos()
                    // 延迟跳转到编辑页
                    ThreadUtils.postDelayed({
                        openMemoDetail(memosModel)
                    }, 500)
                }
            }
        }
    }

    /**
     * 确认删除选中的备忘录
     */
    fun confirmDeleteMemos() {
        DialogUtils.showDeleteConfirmDialog(
            requireContext(),
            object : DialogUtils.ConfirmCallback2 {
                override fun onConfirm() {
                    // Each selected memo is soft-deleted by its addTime, which must be non-null.
                    // An empty selection does nothing. After the marks, a 200 ms delayed task
                    // posts DataChangedEvent (unless opened from home), leaves select mode if the
                    // view still exists, reloads the list and sends the update broadcast.
                    val toDelete = selectedBeans.toList()
                    ThreadUtils.runInBackground {
                        // A copy of selectedBeans taken on the UI thread is read here.
                        if(toDelete.size!=0){
                            for (memosBean in toDelete) {
                                mMemosDao.markDeleted(memosBean.memosModel?.addTime!!)
                            }
                            ThreadUtils.postDelayed({
                                if (sourceType != sourceHomeValue)
                                    EventBus.getDefault().post(DataChangedEvent())
                                if (_binding != null) exitSelectMode()
                                reloadMemos()
                                UpdateDataReceiver.sendUpdateBroadcast()
                            },200)
                        }
                    }
                }

                override fun onCancel() {
                }
            }
        )
    }

    //监听同步备忘录
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun pullComplate(event: PullCompleteEvent) {
        val tableName = event.getTableName()
        if (tableName != null && tableName.contains("memos")) {
            reloadMemos()
        }
    }

    /**
     * Returns the lazily cast host, so the host must be a BaseActivity.
     */
    private fun getBaseActivity(): BaseActivity =activity
}
