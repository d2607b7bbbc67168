/*
 * Collects an email address and, once the user confirms it, exports the saved records to a
 * spreadsheet. When the view is created, it reads a JSON list from preferences into exportDataList
 * and adds a text watcher that enables the export button only for plausible addresses. Tapping
 * export opens a confirm dialog. Confirming stores the address, runs ExcelUtils.exportAmendExcel
 * behind a loading indicator, and on success posts MailBoxUpdateEvent and closes the page. The
 * back button also posts that event, and the binding exists only between onCreateView and
 * onDestroyView.
 */
package com.calsavik.calendartime.ui.mine

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.MailBoxUpdateEvent
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.ValidationUtil
import com.calsavik.calendartime.app.ZjzyApplication
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.databinding.FragmentMailBoxAddBinding
import com.calsavik.calendartime.excel.ExcelUtils
import com.calsavik.calendartime.excel.ExportDataBean
import com.calsavik.calendartime.excel.ExportResultBean
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.utils.DialogUtils
import com.calsavik.calendartime.utils.GsonUtils
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.SpUtils

class MailBoxAddFragment : BaseFragment(), View.OnClickListener {
    /**
     * Stays empty unless preferences hold a non-empty exportDataJson string. An empty list makes
     * confirm show the empty-data toast instead of exporting.
     */
    private var exportDataList: MutableList<ExportDataBean> = mutableListOf()

    private fun setupEmailInput() {
        // If nothing is stored, the default is returned and the check below skips parsing, keeping
        // the initial empty list.
        val dataJson = SpUtils.get("exportDataJson", "") as String
        if (dataJson.isNotEmpty()) {
            exportDataList = GsonUtils.fromJsonList(dataJson, ExportDataBean::class.java)
        }
        binding.edEmail.requestFocus()
        binding.mExportBack.setOnClickListener(this)
        binding.btnExport.setOnClickListener(this)
        binding.edEmail.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                if (sequence.toString().length <= 5) binding.btnExport.isEnabled = false
                else binding.btnExport.isEnabled = ValidationUtil.isEmail(sequence)
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor(R.color.bg_color_light)
        StatusBarHelper.setStatusBar(containerActivity)
    }

    private var mBinding: FragmentMailBoxAddBinding? = null
    /**
     * Non-null view of mBinding. Reading it before onCreateView or after onDestroyView throws,
     * because the backing field is null then.
     */
    private val binding: FragmentMailBoxAddBinding
        get() = mBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentMailBoxAddBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding together with the view, so the fragment holds no destroyed views while
        // it is still alive.
        mBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupEmailInput()
    }

    override fun onClick(v: View?) {
        when (v) {
            // Matches by reference against the binding's views. Any other view falls through with
            // no action.
            binding.mExportBack -> {
                onBackPressed()
                // Posted after onBackPressed, so listeners get the update event even when the user
                // leaves without exporting.
                EventBus.getDefault().post(MailBoxUpdateEvent())
            }

            binding.btnExport -> {
                DialogUtils.showEmailConfirmActivity(requireContext(), binding.edEmail.text.toString(),
                    object : DialogUtils.ConfirmListener {
                        override fun onCancel(dialog: Dialog) {
                            // Clearing the field fires the text watcher with length 0, which
                            // disables the export button again.
                            binding.edEmail.setText("")
                            hideKeyboard(binding.edEmail)
                        }

                        override fun onConfirm(dialog: Dialog) {
                            // The address is saved before the export starts, whether or not there
                            // is data and whether or not the export succeeds.
                            SpUtils.put("user_email", binding.edEmail.text.toString())
                            if (exportDataList.size != 0) {
                                LoadingHelper.showLoading(context)
                                // The result comes back through the ExportResult callback. Both
                                // branches dismiss the loading indicator before showing their
                                // toast.
                                ExcelUtils.exportAmendExcel(requireActivity(), exportDataList, object : ExcelUtils.ExportResult {
                                    override fun success(exportResult: ExportResultBean) {
                                        LoadingHelper.dismissLoading()
                                        ToastUtils.showAnchoredToast(
                                            ZjzyApplication.getAppContext().getString(R.string.text_export_success),
                                            binding.topEmail,
                                            0
                                        )
                                        // The event goes out before finishPage, so receivers learn
                                        // of the finished export before this page closes.
                                        EventBus.getDefault().post(MailBoxUpdateEvent())
                                        finishPage()
                                    }

                                    override fun failed(string: String) {
                                        LoadingHelper.dismissLoading()
                                        // The failure reason from the callback is appended to the
                                        // localized message after a full-width colon.
                                        ToastUtils.showAnchoredToast(
                                            ZjzyApplication.getAppContext()
                                                .getString(R.string.text_export_fail) + "：" + string,
                                            binding.topEmail,
                                            0
                                        )
                                    }

                                })
                            } else {
                                LoadingHelper.dismissLoading()
                                // With no records, no export runs and the user only sees the
                                // empty-data toast anchored to topEmail.
                                ToastUtils.showAnchoredToast(
                                    ZjzyApplication.getAppContext().getString(R.string.text_export_data_empty),
                                    binding.topEmail,
                                    0
                                )
                            }
                        }
                    })
            }
        }
    }
}
