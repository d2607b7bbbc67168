/*
 * Lets the user choose which labels of one linked Google or Outlook calendar account stay visible,
 * and lets them unlink that account. The caller must put the account in the companion's
 * currentAccount before opening the page. onViewCreated closes the page when that is null;
 * otherwise initViews fills the header, and loadLabels asks otherCalendarApi for the labels and
 * builds one switch row per label. Switch changes go into labelOpenStates and pendingLabelStates.
 * Save sends every closed label id through initLabelState, and LabelStateCallback records them in
 * the system config before closing the page. The cancel button asks for confirmation, then
 * RemoveAccountCallback unlinks the account and posts the change.
 */
package com.calsavik.calendartime.ui.calendar

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScheduleChangedEvent
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.CalendarAccountEvent
import com.calsavik.calendartime.DaoProvider
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.databinding.FragmentOtherCalendarManagerBinding
import com.calsavik.calendartime.databinding.ItemSystemCalendarCellBinding
import com.calsavik.calendartime.flutter.CoreServiceManager
import com.calsavik.calendartime.flutter.api.CalendarType
import com.calsavik.calendartime.flutter.api.PgCalendarAccount
import com.calsavik.calendartime.flutter.api.PgCalendarLabel
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.target.model.SystemConfigModel
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.ActivityStateUtil
import org.json.JSONObject
import java.util.LinkedHashMap

class OtherCalendarManagerFragment : BaseFragment(), View.OnClickListener {

    val binding by lazy { FragmentOtherCalendarManagerBinding.inflate(layoutInflater) }

    companion object {
        /**
         * Shared by every instance and by both nested callbacks, which read it when their result
         * arrives rather than when the request starts.
         */
        var currentAccount: PgCalendarAccount? = null
        var mode: Int = 0
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColorResource(R.color.b1_bg_main)
        StatusBarHelper.applyStatusBar(containerActivity)
    }

    private val labels = mutableListOf<PgCalendarLabel>()

    private fun initViews() {
        binding.mTitleLayout.mBack.setOnClickListener(this)
        // Any provider other than "google" is shown as Outlook; loadLabels and the save path use
        // the same test to choose the CalendarType.
        binding.mTitleLayout.mTitle.text = if (currentAccount?.provider == "google") "Google" else "Outlook"
        binding.mTitleLayout.mRightGuide.text = getString(R.string.Save)
        binding.mTitleLayout.mRightGuide.visibility = View.VISIBLE
        binding.mTitleLayout.mRightGuide.setOnClickListener(this)
        binding.tvEmail.text = currentAccount?.email.orEmpty()
        binding.tvCancel.setOnClickListener(this)

        loadLabels()
    }

    fun loadLabels() {
        binding.llLabels.removeAllViews()

        val calendarType = if (currentAccount?.provider == "google") CalendarType.GOOGLE else CalendarType.OUTLOOK

        // If otherCalendarApi is null, no request is made and the list stays empty;
        // currentAccount!! throws if loadLabels runs while no account is set.
        CoreServiceManager.otherCalendarApi?.getLabels(currentAccount!!.id, calendarType) { result ->
            if (!ActivityStateUtil.isFragmentAlive(this@OtherCalendarManagerFragment)) {
                return@getLabels
            }
            // A failed or empty result changes nothing, so rootView1 keeps its current visibility
            // and no rows are added.
            result.getOrNull()?.takeIf { it.isNotEmpty() }?.let {
                binding.rootView1.visibility = View.VISIBLE
                // labels is cleared along with the rows, so calling loadLabels again shows each
                // label once.
                labels.clear()
                labels.addAll(it)
                labels.forEachIndexed { index, pgCalendarLabel ->
                    val item = ItemSystemCalendarCellBinding.inflate(layoutInflater, binding.llLabels, false)
                    ViewUtils.applySwitchStyle(item.sbOpen, requireContext())
                    item.tvTitle.text = pgCalendarLabel.name
                    // A label color that parseColor rejects falls back to the theme main color
                    // instead of aborting the row.
                    val color = try {
                        Color.parseColor(pgCalendarLabel.color)
                    } catch (e: Exception) {
                        ColorUtils.getColor(R.color.a1_theme_main)
                    }
                    // Seeds the state with the server value, so a label the user never touches
                    // still counts when Save collects the closed ids.
                    labelOpenStates[pgCalendarLabel.id] = pgCalendarLabel.isOpen
                    item.cvFlag.setCardBackgroundColor(color)
                    // The checked state is set before the listener is attached, so filling the row
                    // does not report a toggle and pendingLabelStates stays empty until the user
                    // acts.
                    item.sbOpen.isChecked = pgCalendarLabel.isOpen
                    item.sbOpen.setOnCheckedChangeListener { _, isChecked ->
                        onLabelToggled(pgCalendarLabel.id, isChecked)
                    }
                    // Only the first row hides its separator line.
                    if (index == 0) {
                        ViewUtils.gone(item.line)
                    }
                    binding.llLabels.addView(item.root)
                }
            }
        }
    }

    /**
     * Maps each loaded label id to its current switch state, in load order; Save reads the closed
     * labels from here.
     */
    private val labelOpenStates = LinkedHashMap<String, Boolean>()
    // 用户手动切换过的标签
    private val pendingLabelStates = LinkedHashMap<String, Boolean>()

    /**
     * labelOpenStates feeds the closed-id list, while pendingLabelStates only tells Save that
     * something changed. Switching a label back to its first value still leaves an entry, so Save
     * still sends.
     */
    private fun onLabelToggled(labelId: String, isOpen: Boolean) {

        labelOpenStates[labelId] = isOpen
        pendingLabelStates[labelId] = isOpen

    }

    override fun onClick(v: View?) {
        when(v) {
            binding.mTitleLayout.mBack -> {
                finishPage()
            }
            binding.mTitleLayout.mRightGuide -> {
                // With no toggles there is nothing to send, and the page just closes.
                if(pendingLabelStates.isEmpty()) {
                    finishPage()
                } else {
                    // Collects every label that is currently off, not only the toggled ones; e.g.
                    // label A off from the server and label B switched off by the user gives [A,
                    // B].
                    val closeLabels = labelOpenStates.filter { it.value == false }.keys.toList()
                    Log.i("更新标签",currentAccount?.id + " " + "${currentAccount?.provider}     ${pendingLabelStates}")
                    CoreServiceManager.otherCalendarApi?.initLabelState(currentAccount!!.id, if (currentAccount?.provider == "google") CalendarType.GOOGLE else CalendarType.OUTLOOK, closeLabels, LabelStateCallback(closeLabels, this))
                }
            }
            binding.tvCancel -> {
                // The dialog text and the removal both need the account, so the tap is ignored
                // while none is set.
                if (currentAccount == null) return
                DialogUtils.showConfirmDialog(requireContext(),
                    getString(R.string.cancel_subscribe_calendar_tips, binding.mTitleLayout.mTitle.text),
                    currentAccount?.email ?: "",
                    getString(R.string.del_note_ok),
                    getString(R.string.cancel_subscribe_calendar_cancel),
                    {
                        RemoveAccountCallback.removeAccount(this, it)
                    }
                )
            }
        }
    }

    /**
     * Completion of removeCalendarAccount. It always dismisses the loading dialog. On success it
     * posts a CalendarAccountEvent with -1 and a ScheduleChangedEvent, then closes the page;
     * otherwise it shows an error toast anchored to the fragment root.
     */
    class RemoveAccountCallback(private val fragment: OtherCalendarManagerFragment) : (Result<Boolean>) -> Unit {

        companion object {
            fun removeAccount(fragment: OtherCalendarManagerFragment, view: View) {
                // The loading dialog shown here is dismissed by invoke when the result arrives.
                LoadingHelper.showLoading(fragment.requireContext())
                CoreServiceManager.otherCalendarApi?.removeCalendarAccount(currentAccount!!, RemoveAccountCallback(fragment))
            }
        }

        override fun invoke(t: Result<Boolean>) {
            LoadingHelper.dismissLoading()
            // Only an explicit true counts as removed; false or a failed Result shows the toast.
            if(t.getOrNull() == true) {
                EventBus.getDefault().post(CalendarAccountEvent(currentAccount!!, -1))
                EventBus.getDefault().post(ScheduleChangedEvent().apply { setAction("add") })
                fragment.finishPage()
            } else {
                ToastUtils.showAnchoredToast(fragment.getString(R.string.cancel_subscribe_calendar_error), fragment.binding.root, 0)
            }
        }
    }

    /**
     * Completion of initLabelState, where list holds the closed label ids that were sent. The page
     * closes in every case, but the config is written only when the call succeeded, the provider
     * is non-blank and a systemConfigDao exists.
     */
    class LabelStateCallback(private val list: List<String>, private val fragment: OtherCalendarManagerFragment) : (Result<Boolean>) -> Unit {

        override fun invoke(t: Result<Boolean>) {
            val result = t.getOrNull() ?: false
            val provider = currentAccount?.provider
            val systemConfigDao = DaoProvider.systemConfigDao
            // There is one config row per provider, shared by all its accounts; e.g. provider
            // "google" gives the key "googleLabel".
            val key = "${provider}Label"
            if(result && provider != null && !provider.isBlank() && systemConfigDao != null) {
                val configModel = SystemConfigModel(configKey = key, configContent = systemConfigDao.findByKey(key)?.configContent ?: "")
                val map = mutableMapOf<String, List<String>>()
                try {
                    // 内容格式: { 账号id: [关闭的标签id, ...] }
                    val jsonObject = JSONObject(configModel.configContent)
                    jsonObject.keys().forEach {
                        val list = jsonObject.optJSONArray(it)
                        val strList = mutableListOf<String>()
                        if(list != null) {
                            (0..<list.length()).forEach {
                                strList.add(list.optString(it))
                            }
                        }
                        map[it] = strList
                    }


                }catch (e: Exception) {
                    Log.i("更新标签", "解析异常 ${e.localizedMessage}")
                }
                // Only the current account's entry is replaced, so other accounts keep their
                // lists; e.g. {"a1":["x"]} saved for account a2 with [y] becomes
                // {"a1":["x"],"a2":["y"]}.
                map[currentAccount!!.id] = list
                configModel.configContent = JSONObject(map).toString()
                DaoProvider.systemConfigDao?.saveOrUpdate(configModel)
                // After saving, other parts of the app are told to refresh, through the update
                // broadcast and a ScheduleChangedEvent.
                UpdateDataReceiver.sendUpdateBroadcast()
                EventBus.getDefault().post(ScheduleChangedEvent().apply { setAction("add") })
            }
            fragment.finishPage()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every later step relies on currentAccount!!, so the page closes before building any
        // views.
        if (currentAccount == null) {
            finishPage()
            return
        }
        initViews()
    }
}
