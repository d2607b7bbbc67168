/*
 * Debug screen that lists device and push details, followed by every alarm row returned by
 * AlarmDao for a null type. showDebugInfo builds one text block: the brand, the push channel and
 * its name, the stored push A/B value, then one line per alarm. Each alarm line holds a readable
 * type name, the formatted time, the title and the state. getTypeName turns the numeric alarm type
 * into that label. The binding lives between onCreateView and onDestroyView, and getBinding throws
 * outside that span.
 */
package com.calsavik.calendartime.ui.mine

import android.os.Build
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.data.ZHttpUserData
import com.calsavik.calendartime.databinding.FragmentDebugUiBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.schedule.dao.AlarmDao
import com.calsavik.calendartime.ui.schedule.model.AlarmModel

class DebugUIFragment : BaseFragment(), View.OnClickListener {
    private var binding: FragmentDebugUiBinding? = null;

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDebugUiBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleText()
        showDebugInfo()
        applyTitleColor()
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        ViewUtils.setImageTint(
            getBinding().topBar.mBack, R.color.a2_font_main
        )
    }


    private fun setTitleText() {
        getBinding().topBar.mTitle.text =
            ZjzyApplication.instance().getString(R.string.text_reminder_list)
    }

    private fun showDebugInfo() {
        // The back button is bound here as well; onClick routes it to onBackPressed.
        getBinding().topBar.mBack.setOnClickListener(this)
        val brand = Build.BRAND;
        val deviceChannel = ZjzyApplication.pushChannel
        val deviceChannelName = ZjzyApplication.pushChannel.name;


        val defaultAbTest = ZHttpUserData.HW_PUSH_TestState.TEST_B_NET.value
        // Logs the boxed class name of Int, which is "Integer" on the JVM.
        LogUtils.log("generateDefaultValue", "1T:" + Int::class.javaObjectType.simpleName)
        // The cast needs the value stored under key_push_test_ab to be an Int; defaultAbTest is
        // passed as the fallback.
        val abTest = SpManager.get("key_push_test_ab", defaultAbTest) as Int
        var info = "brand:${brand}" +
                "\nDeviceChannel：${deviceChannel}:${deviceChannelName}\n" +
                "${abTest}\n"
        val builder = StringBuilder(info)
        val mAlarmDao = DatabaseManager.getInstance().getDao(
            AlarmDao::class.java, AlarmModel::class.java
        )

        // Each alarm adds one line. An alarm with no time prints "null" for the time, and an
        // unknown type prints an empty type name.
        mAlarmDao.getAlarmsByType(null).forEach {
            // The pattern prints the year, month and day with no separators, then a 24-hour time
            // with seconds.
            val formatTime = it.alarmTime?.let { millis ->
                TimeUtils.formatTime(
                    millis, "yyyyMMdd HH:mm:ss"
                )
            }
            builder.append("type:${getTypeName(it.type)}#alarm:${formatTime}#title:${it.title} state:${it.state} \n")
        }

        getBinding().notifyList.text = builder.toString()
        // 设置滚动方法
        getBinding().notifyList.movementMethod = ScrollingMovementMethod()

    }

    fun getTypeName(type: Int?): String {
        // Stays empty for null or any code without a case, such as 12 or 13.
        var typeStr: String = ""
        when (type) {
            1 -> {
                typeStr = ZjzyApplication.instance().getString(R.string.schedule)

            }

            2 -> {
                typeStr = ZjzyApplication.instance().getString(R.string.mine_mubiao_str)

            }

            3 -> {
                typeStr = ZjzyApplication.instance().getString(R.string.mine_birth_str)

            }

            4 -> {
                typeStr = ZjzyApplication.instance().getString(R.string.anniversary)

            }

            5 -> {
                typeStr = ZjzyApplication.instance().getString(R.string.text_vip_life)
            }

            6 -> {
                typeStr = ZjzyApplication.instance().getString(R.string.text_assistant)

            }

            // Codes 7, 14 and 15 share one label, as do 16, 17 and 18 below. Example: type 14
            // returns the pomodoro_clock string.
            7, 14, 15 -> {
                typeStr = ZjzyApplication.instance().getString(R.string.pomodoro_clock)

            }

            8 -> {
                // Codes 8, 10, 11 and 16 to 18 use fixed literals rather than string resources.
                typeStr = "sys"

            }

            9 -> {
                typeStr = ZjzyApplication.instance().getString(R.string.text_course_reminder)
            }

            10 -> typeStr = "课小组件刷新"

            11 -> typeStr = "VIP订阅到期"

            16, 17, 18 -> {
                typeStr = "统计推送"
            }
        }
        return typeStr
    }


    override fun onClick(v: View?) {
        when (v) {
            getBinding().topBar.mBack -> onBackPressed()

        }
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColorResource(R.color.bg_color_light)
        StatusBarHelper.setupStatusBar(containerActivity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun getBinding(): FragmentDebugUiBinding {
        // First called from onCreateView right after inflate, so that use always finds a binding.
        return binding!!
    }
}
