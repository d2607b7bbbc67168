/*
 * Shows the other-functions settings screen, with sound and vibration switches and a time-format
 * row. When the view is created, a background task reads the two switch values from the system
 * config table and the time format from SpManager, then copies all three into SpManager. The
 * switches and the arrow row are then bound on the UI thread from SpManager. Toggling a switch or
 * picking a format writes SpManager right away. On each pause, the switch values are copied back
 * to the config table in the background, and a refresh broadcast is sent if a stored value
 * differed.
 */
package com.calsavik.calendartime.ui.mine


import com.calsavik.calendartime.DatabaseManager
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.kyleduo.switchbutton.SwitchButton
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.InteractionFeedback
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeFormatDialog
import com.calsavik.calendartime.UpdateDataEvent
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.applySwitchStyle
import com.calsavik.calendartime.data.enumbean.TimeFormatType
import com.calsavik.calendartime.databinding.FragmentOtherFunBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.setIconTint
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.target.dao.SystemConfigDao
import com.calsavik.calendartime.ui.target.model.SystemConfigModel
import com.calsavik.calendartime.widget.OtherFuncArrowView

//其他功能
@SuppressLint("WrongConstant")
class OtherFuncFragment : BaseFragment(), View.OnClickListener {
    private lateinit var binding: FragmentOtherFunBinding
    /**
     * Found inside llContainer in initViews. It stays null if that view is absent, and every use
     * goes through ?., so those calls then do nothing.
     */
    private var arrowView: OtherFuncArrowView? = null
    /**
     * Titles indexed by the switch position passed to bindSwitchItem: 0 is sound, 1 is vibration.
     */
    private val interactionTitles = arrayOf(
            R.string.text_other_fun_interaction_sound,
            R.string.text_other_fun_interaction_vib
    )
    //配置表 存储值是否变动
    private var configChanged=false
    /**
     * These two flags are filled by loadSettings on the background thread and read right after by
     * applyPreferences on the same thread.
     */
    private var soundOpen = true
    private var vibOpen = true
    /**
     * Starts as the default type and is replaced in loadSettings from SpManager and in the
     * dialog's selection callback.
     */
    private var timeFormat: TimeFormatType = TimeFormatType.getDefaultType()

    /**
     * Once attached to its container, the fragment sets a light status bar background and switches
     * the status bar to its light style.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor(R.color.bg_color_light)
        StatusBarHelper.setLightStatusBar(containerActivity)
    }

    /**
     * Only the top bar's back button is routed here, from initListeners.
     */
    override fun onClick(v: View?) {
        when (v) {
            binding.topBar.mBack -> {
                onBackPressed()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentOtherFunBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initViews must run before initListeners because it assigns arrowView; in the reverse order
     * the arrow click listener would never be set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
        applyTitleColor()
    }

    private fun initListeners() {
        binding.topBar.mBack.setOnClickListener(this)

        arrowView?.mOnRightArrowClickListener = { curTimeFormatType ->
            showTimeFormatDialog(curTimeFormatType)
        }
    }

    //执行耗时任务
    private fun loadDataAsync() {
        // Loading and copying into SpManager happen off the main thread, then binding hops back to
        // the UI thread.
        ThreadUtils.runInBackground {
            //1、处理sp trace
            applyPreferences()
            ThreadUtils.runOnUiThread {
                // The fragment may have been detached or its view destroyed while the background
                // work ran, so binding is skipped in that case.
                if (isAdded && view != null) {
                    bindItemViews()
                }
            }
        }
    }


    @SuppressLint("WrongConstant")
    private fun initViews() {
        arrowView = binding.llContainer.findViewById(R.id.other_func_arrow_view)
        binding.topBar.mTitle.text = ZjzyApplication.instance.getString(R.string.mine_other_func)
        loadDataAsync()
    }

    /**
     * A missing row or missing content falls back to "1", so both switches default to on; any
     * stored value other than "1" means off.
     */
    private fun loadSettings() {
        val configDao = DatabaseManager.getInstance().getDao(SystemConfigDao::class.java,
                SystemConfigModel::class.java)

        //1、声音效果
        val sound = configDao.findByKey("system_interactive_sound")?.configContent
                ?: "1"
        soundOpen = sound == "1"

        //2、触觉振动
        val vib = configDao.findByKey("system_tactile_vibration")?.configContent
                ?: "1"
        vibOpen = vib == "1"

        //3、时间格式
        val timeFormatType = TimeFormatType.buildType(SpManager.getTimeFormat())
        timeFormat = timeFormatType
    }

    //类目项有无隐藏 (没有的隐藏，有的显示绑定文字)
    @SuppressLint("WrongConstant")
    fun bindSwitchItem(root: View?, position: Int) {
        root?.let {
            it.findViewById<ImageView>(R.id.iv_img)!!.visibility = View.GONE
            it.findViewById<TextView>(R.id.tv_title)!!.setText(interactionTitles[position])
            it.findViewById<ImageView>(R.id.iv_right)!!.visibility = View.GONE
            val switch = it.findViewById<SwitchButton>(R.id.switch_right)!!
            val isOpen = when (position) {
                0 -> {
                    SpManager.isInterActionSoundOpen()
                }
                1 -> {
                    SpManager.isInterActionVibOpen()
                }
                2 -> {
                    SpManager.isTargetSuccess()
                }
                else -> false
            }
            switch.isChecked = isOpen
            switch.visibility = View.VISIBLE
            switch.applySwitchStyle(requireContext())
            switch.setOnCheckedChangeListener { buttonView, isChecked ->
                var type = "关"
                when (position) {
                    0 -> {
                        type = if (isChecked) "开" else "关"
                        SpManager.setInterActionSoundOpen(isChecked)
                        Analytics.onEvent("soundeffects", type)
                    }
                    1 -> {
                        type = if (isChecked) "开" else "关"
                        SpManager.setInterActionVibOpen(isChecked)
                        Analytics.onEvent("vibration", type)
                    }
                    2 -> {
                        SpManager.setClockSuccess(isChecked)
                    }
                }
                // Feedback plays only when a switch is turned on, so turning one off gives no
                // sound or vibration.
                if (isChecked) {
                    InteractionFeedback.play()
                }
            }
        }
    }

    /**
     * A stored format that builds to None is replaced by HOUR_24 and saved back, so the arrow row
     * always shows a concrete format.
     */
    fun refreshTimeFormat() {
        val timeFormat = TimeFormatType.buildType(SpManager.getTimeFormat()).let {
            if (it == TimeFormatType.None) {
                TimeFormatType.HOUR_24.also { it2 ->
                    SpManager.setTimeFormat(it2)
                }
            } else it
        }
        arrowView?.setTimeFormatType(timeFormat)
    }

    /**
     * Only posts UpdateDataEvent; nothing is deleted here.
     */
    fun clearAppCache() {
        UpdateDataEvent.post()
    }

    //点击设置时间格式
    fun showTimeFormatDialog(curTimeFormatType: TimeFormatType) {
        activity?.let { ctx ->
            TimeFormatDialog(ctx).apply {
                setTimeFormatType(curTimeFormatType)
                // On selection, the global 12-hour flag, the arrow row, SpManager and the
                // timeFormat field are all updated, and UpdateDataEvent is posted so listeners can
                // refresh with the new format.
                setOnSelectedListener {
                    ZjzyApplication.isHour12 = TimeFormatType.judgeCurIsHour12(this@OtherFuncFragment.context, it)
                    arrowView?.setTimeFormatType(it)
                    SpManager.setTimeFormat(it)
                    clearAppCache()
                    timeFormat = it
                }
                show()
            }
        }
    }

    /**
     * Values come from SpManager, which applyPreferences has already filled from the table before
     * this runs.
     */
    private fun bindItemViews() {
        binding.soundSwitch.root.let {
            bindSwitchItem(it, 0)
        }
        binding.touchVibrate.root.let {
            bindSwitchItem(it, 1)
        }
        refreshTimeFormat()
    }

    /**
     * Saving on every pause means switch changes reach the config table when the user leaves the
     * screen.
     */
    override fun onPause() {
        super.onPause()
        saveSettingsAsync()
    }

    //执行耗时任务 - 保存数据到配置表 处理Trace
    private fun saveSettingsAsync() {
        ThreadUtils.runInBackground {
            saveSettings()
        }
    }

    /**
     * The values written are read from SpManager, which holds the switch states as last toggled.
     * getDao is asserted non-null, so a null DAO throws inside the background task.
     */
    private fun saveSettings() {
        val configDao = DatabaseManager.getInstance().getDao(SystemConfigDao::class.java,
                SystemConfigModel::class.java)!!
        //1、处理声音效果 系统配置表
        saveConfig(configDao, "system_interactive_sound", SpManager.isInterActionSoundOpen())
        //2、处理振动 系统配置表
        saveConfig(configDao, "system_tactile_vibration", SpManager.isInterActionVibOpen())

        //配置有变动时广播通知刷新
        if (configChanged)
            // configChanged is set by saveConfig only when a stored value differed from the one
            // being saved.
            UpdateDataReceiver.sendUpdateBroadcast()
    }

    //设置预设值(数据提库中取出来)
    private fun applyPreferences() {
        loadSettings()
        SpManager.setInterActionSoundOpen(soundOpen)
        SpManager.setInterActionVibOpen(vibOpen)
        SpManager.setTimeFormat(timeFormat)
    }

    /**
     * Writes "1" or "0" only when it differs from the stored content, and a missing row compares
     * as null, so the first save always writes. Example: isOpen true with "0" stored writes "1"
     * and sets configChanged. When configContent is given, its string form is stored instead of
     * the flag, but the comparison still uses the flag.
     */
    private fun saveConfig(configDao: SystemConfigDao, key: String, isOpen: Boolean, configContent: Int? = null) {
        val config = if (isOpen) "1" else "0"
        if (configDao.findByKey(key)?.configContent != config) {
            //值与数据表中的存储值有更改过才通知刷新
            configChanged = true
            SystemConfigModel().also {
                it.configKey = key
                configContent?.apply { it.configContent = this.toString() } ?: kotlin.run {
                    it.configContent = config
                }
                configDao.saveOrUpdate(it)
            }
        }
    }

    /**
     * Uses the same compare-then-save steps as saveConfig, but stores the format's type value as a
     * string.
     */
    fun saveTimeFormat(configDao: SystemConfigDao, key: String, timeFormatType: TimeFormatType) {
        val config = timeFormatType.type.toString()
        if (configDao.findByKey(key)?.configContent != config) {
            //值与数据表中的存储值有更改过才通知刷新
            configChanged = true
            SystemConfigModel().also {
                it.configKey = key
                it.configContent = config
                configDao.saveOrUpdate(it)
            }
        }
    }

    /**
     * Tints the back icon on top of the base title coloring.
     */
    override fun applyTitleColor() {
        super.applyTitleColor()
        binding.topBar.mBack.setIconTint(R.color.a2_font_main)
    }
}
