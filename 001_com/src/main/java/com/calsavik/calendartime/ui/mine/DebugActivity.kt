/*
 * Debug screen that shows the stored config as indented JSON and lets a tester change a few stored
 * flags. Views are filled first in initData and initView, and listeners are bound afterwards, so
 * setting the initial radio and checkbox states writes nothing back. The A/B radio group writes an
 * Int under PayChannelType.getAbKey(), the preview checkbox writes a Boolean under PREVIEW_KEY,
 * the time-match checkbox sets BottomScheduleCreateDialog's mode, and the vibrate button runs a
 * four-step pattern. The binding is cleared in onDestroyView, and getBinding throws after that.
 */
package com.calsavik.calendartime.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.NotifierManager
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.databinding.FragmentDebugBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.target.widget.BottomScheduleCreateDialog
import com.calsavik.calendartime.utils.PayChannelType
import org.json.JSONArray
import org.json.JSONObject

class DebugActivity : BaseFragment(), View.OnClickListener {
    private var binding: FragmentDebugBinding? = null;

    companion object {
        /**
         * SpManager Boolean key toggled by the miniPreview checkbox.
         */
        const val PREVIEW_KEY = "miniproject_preview"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDebugBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initView()
        bindClickListeners()
        applyTitleColor()

    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColorResource(R.color.bg_color_light)
        StatusBarHelper.setupStatusBar(containerActivity)
    }


    private fun initData() {
        getBinding().topBar.mTitle.text = "调试 release"
        val config = SpManager.getConfig()
        getBinding().configInfo.text = formatJson(config)
    }

    fun formatJson(jsonString: String): String {
        try {
            // Only the first non-blank character picks the parser. Example: " [1,2]" becomes an
            // array printed with four-space indents, and text starting with anything else is
            // returned as is.
            return if (jsonString.trim().startsWith("{")) {
                val jsonObject = JSONObject(jsonString)
                jsonObject.toString(4)
            } else if (jsonString.trim().startsWith("[")) {
                val jsonArray = JSONArray(jsonString)
                jsonArray.toString(4)
            } else {
                jsonString
            }
        } catch (e: Exception) {
            // A parse failure only logs the stack trace; the unformatted input is returned below.
            e.printStackTrace()
        }
        return jsonString
    }

    private fun initView() {
        val abValue = SpManager.getCommonInt(PayChannelType.getAbKey())
        // Values outside 0 to 3 leave the group unchanged. This runs before the group's listener
        // is attached, so the check does not store the value again.
        when (abValue) {
            1 -> getBinding().abLock.check(R.id.ab_A)
            2 -> getBinding().abLock.check(R.id.ab_B)
            3 -> getBinding().abLock.check(R.id.ab_C)
            0 -> getBinding().abLock.check(R.id.ab_null)
        }
    }

    private fun bindClickListeners() {
        getBinding().topBar.mBack.setOnClickListener(this)

        getBinding().vibrateStart.setOnClickListener { view -> onRunTestClick(view) }
        // Set before the TimeMatchJs listener is attached below, so restoring mode 1 does not call
        // setTimeMatchMode.
        if (BottomScheduleCreateDialog.getTimeMatchMode() == 1) {
            getBinding().TimeMatchJs.isChecked = true
        }
        getBinding().abLock.setOnCheckedChangeListener { _, checkedId ->
            var value = when (checkedId) {
                R.id.ab_A -> 1   // A
                R.id.ab_B -> 2   // B
                R.id.ab_C -> 3   // C
                else -> 0        // A、B、C 以外的任何情况
            }
            SpManager.setCommonInt(PayChannelType.getAbKey(), value)
        }
        getBinding().miniPreview.setOnCheckedChangeListener { buttonView, isChecked ->
            SpManager.commonSetBool(PREVIEW_KEY, isChecked)
        }
        getBinding().TimeMatchJs.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) BottomScheduleCreateDialog.setTimeMatchMode(1)
            else BottomScheduleCreateDialog.setTimeMatchMode(0)
        }
    }

    private fun onRunTestClick(view: View) {
        // Empty or non-numeric text falls back to 100. Example: tv1 "200" and tv2 empty give the
        // pattern 200, 100, 200, 100.
        val firstDuration = getBinding().tv1.text.toString().toLongOrNull() ?: 100L
        val secondDuration = getBinding().tv2.text.toString().toLongOrNull() ?: 100L
        NotifierManager.vibratePattern(requireContext(),
            longArrayOf(firstDuration, secondDuration, firstDuration, secondDuration)
        )
    }

    override fun onClick(v: View?) {
        when (v) {
            getBinding().topBar.mBack -> onBackPressed()
        }
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        ViewUtils.setImageTint(
            getBinding().topBar.mBack,
            R.color.a2_font_main
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun getBinding(): FragmentDebugBinding {
        // Valid only between onCreateView and onDestroyView; outside that window the null
        // assertion throws.
        return binding!!
    }
}
