package com.calsavik.calendartime.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.TextView
import com.calsavik.calendartime.DialogInputCallback
import com.calsavik.calendartime.DurationCallback
import com.calsavik.calendartime.OnColorSelectListener
import com.calsavik.calendartime.PriorityCallback
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.TimeSelectListener
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.ui.target.model.TargetRecordModel
import com.calsavik.calendartime.widget.material.CommonDialog

/** The app's general dialogs (confirm, delete, text input, tips), built with android.app.AlertDialog. */
object DialogUtils {
    interface ConfirmCallback { fun onConfirm() {}; fun onCancel() {} }
    /** A confirm callback that can also answer "this occurrence / the whole series" for repeating items. */
    interface ConfirmCallback2 : ConfirmCallback { fun onDeleteCurrent() {}; fun onDeleteSeries(onlySchedule: Boolean) {} }
    interface GuideCallback : ConfirmCallback
    interface CoverDialogListener : ConfirmCallback
    interface Callback : ConfirmCallback { fun onDialog(dialog: Dialog) {} }
    interface OnConfirmListener { fun onConfirm() {}; fun onConfirm(dialog: Dialog) {} }
    interface OnClickDialog { fun onSure(view: View?) {}; fun onCancel(view: View?) {} }
    interface InputCallback { fun onConfirm(editString: String) {}; fun onConfirm() {}; fun onCancel() {}; fun onShare() {} }
    interface InputDialogCallback { fun onConfirm(mEditString: String, mEditGm: String) {}; fun onCancel() {} }
    interface OnPunchListener { fun onSubmit(editString: String) {}; fun onShare() {} }
    interface DialogCallback { fun onConfirm(dialog: Dialog) {} }
    interface AddWidgetCallback { fun onAdd(dialog: Dialog) {} }
    interface DialogListener { fun onDismiss(dialog: Dialog) {} }
    interface EmailListener { fun onAddMailBox(dialog: Dialog) {}; fun onExportFile(dialog: Dialog) {} }
    interface ConfirmListener { fun onConfirm(dialog: Dialog) {}; fun onCancel(dialog: Dialog) {} }

    private fun ctx(context: Context?) = context ?: ZjzyApplication.getContext()
    private fun text(id: Int) = ZjzyApplication.getContext().getString(id)

    /** Asks once per install for a rating of the app; yes opens the app's page in the market. */
    @JvmStatic fun showPraiseDialog(activity: Activity) {
        if (com.calsavik.calendartime.manager.SpManager.getCommonBool("key_praise_dialog_shown") || !ActivityStateUtil.isActivityAlive(activity)) return
        com.calsavik.calendartime.manager.SpManager.commonSetBool("key_praise_dialog_shown", true)
        showConfirmDialog(activity, text(R.string.start_praise_title), text(R.string.start_praise_message),
            confirmListener = { com.calsavik.calendartime.ui.main.MainUtil.openMarketComment(activity) })
    }

    /** The account is signed in on another device: [MoreDeviceLoginDialog] (one on screen at a time). */
    @JvmStatic fun showMoreDeviceLoginDialog(activity: Activity) {
        if (!com.calsavik.calendartime.widget.MoreDeviceLoginDialog.showing) com.calsavik.calendartime.widget.MoreDeviceLoginDialog(activity).show()
    }

    /** A signed-in account without a phone number is asked to bind one (BindPhoneFragment). */
    @JvmStatic fun checkAccountBind(activity: Activity) {
        val user = com.calsavik.calendartime.UserManager.apiService.loadUserInfo() ?: return
        if (!user.mobile.isNullOrEmpty()) return
        showConfirmDialog(activity, text(R.string.start_bind_phone_title), text(R.string.start_bind_phone_message),
            confirmListener = { com.calsavik.calendartime.ui.base.ContainerActivity.startFragment(activity, com.calsavik.calendartime.ui.mine.BindPhoneFragment::class.java, null) })
    }

    /** Asks before logging out (the more-device dialog's close): confirm runs [listener]'s onRetry with the dialog, cancel its onDiscard. */
    @JvmStatic fun showLogoutConfirmDialog(activity: Activity, listener: com.calsavik.calendartime.widget.weekview.NewCommonDialog.ButtonListener): Dialog {
        val dialog = com.calsavik.calendartime.widget.weekview.NewCommonDialog(activity, listener)
        dialog.show()
        dialog.setTitleText(activity.getString(R.string.text_logout_confirm))
        return dialog
    }

    /** A short note that the schedule was completed. */
    @JvmStatic fun showFinishTip(context: Context) =
        android.widget.Toast.makeText(context, R.string.start_schedule_finished, android.widget.Toast.LENGTH_SHORT).show()

    /** Asks for the phone-state permission (points sign-in); yes requests it from [fragment] with request code 8. Not yet shown. */
    @JvmStatic fun createPhonePermissionDialog(fragment: androidx.fragment.app.Fragment): Dialog =
        AlertDialog.Builder(fragment.requireContext()).setMessage(R.string.start_phone_permission_message)
            .setNegativeButton(R.string.permission_cancel_hint, null)
            .setPositiveButton(R.string.permission_ok_hint) { _, _ -> fragment.requestPermissions(arrayOf(android.Manifest.permission.READ_PHONE_STATE), 8) }
            .create()

    /** Note for a punch of [target]: submit hands over the text (the caller uses the title when empty); share shares the target. */
    @JvmStatic @JvmOverloads
    fun showPunchDialog(
        context: Context?, title: CharSequence?, listener: OnPunchListener, target: TargetModel? = null,
        onPictureSelected: (String?) -> Unit = {}, onPictureRemoved: () -> Unit = {},
    ): CommonDialog {
        val c = ctx(context)
        val dialog = targetDialog(c, title, null)
        val input = EditText(c).apply { hint = target?.title ?: title }
        dialog.addCustomView(input)
        dialog.setOkButton(c.getString(android.R.string.ok)) { _, _ -> listener.onSubmit(input.text.toString()) }
        dialog.setCancelButton(c.getString(R.string.start_punch_share)) { _, _ -> listener.onShare() }
        dialog.show()
        return dialog
    }

    /**
     * Title / message with a confirm and a cancel button; a tapped button closes the dialog and then
     * runs its listener (which gets the button view). Returns the dialog, already shown.
     */
    @JvmStatic @JvmOverloads
    fun showConfirmDialog(
        context: Context?, title: CharSequence?, message: CharSequence? = null,
        confirmText: CharSequence? = null, cancelText: CharSequence? = null,
        confirmListener: View.OnClickListener? = null, cancelListener: View.OnClickListener? = null,
        cancelable: Boolean = true, confirmTextColor: Int? = null,
    ): Dialog {
        val c = ctx(context)
        val dialog = AlertDialog.Builder(c).setTitle(title?.takeIf { it.isNotEmpty() }).setMessage(message?.takeIf { it.isNotEmpty() })
            .setPositiveButton(confirmText?.takeIf { it.isNotEmpty() } ?: c.getString(android.R.string.ok), null)
            .apply { if (cancelText != "") setNegativeButton(cancelText ?: c.getString(android.R.string.cancel), null) }
            .setCancelable(cancelable).show()
        fun wire(which: Int, listener: View.OnClickListener?) = dialog.getButton(which)?.setOnClickListener { dialog.dismiss(); listener?.onClick(it) }
        wire(DialogInterface.BUTTON_POSITIVE, confirmListener)
        wire(DialogInterface.BUTTON_NEGATIVE, cancelListener)
        confirmTextColor?.let { dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(it) }
        return dialog
    }

    /** AlertDialog style: [negativeText] only closes, [positiveText] runs [listener]. */
    @JvmStatic fun showConfirmDialog(
        context: Context?, title: CharSequence?, message: CharSequence?, negativeText: CharSequence?,
        positiveText: CharSequence?, listener: DialogInterface.OnClickListener,
    ): Dialog = AlertDialog.Builder(ctx(context)).setTitle(title?.takeIf { it.isNotEmpty() }).setMessage(message)
        .setNegativeButton(negativeText, null).setPositiveButton(positiveText, listener).show()

    @JvmStatic fun showConfirmDialog(context: Context?, message: CharSequence?, callback: ConfirmCallback) =
        showConfirmDialog(context, text(R.string.utils_dialog_title), message, null, null, { callback.onConfirm() }, { callback.onCancel() })
    @JvmStatic fun showConfirmDialog(context: Context?, callback: ConfirmCallback) =
        showConfirmDialog(context, text(R.string.utils_dialog_confirm_msg), callback)
    @JvmStatic fun showConfirmDialog(context: Context?, title: CharSequence?, message: CharSequence?, listener: OnConfirmListener): Dialog {
        var dialog: Dialog? = null
        dialog = showConfirmDialog(context, title, message, confirmListener = { listener.onConfirm(); listener.onConfirm(dialog!!) })
        return dialog
    }
    @JvmStatic fun showConfirmDialog(context: Context?, title: CharSequence?, message: CharSequence?, listener: OnClickDialog) =
        showConfirmDialog(context, title, message, confirmListener = { listener.onSure(it) }, cancelListener = { listener.onCancel(it) })

    /** Asks before leaving the shared tag [className] (titled with it); confirm or cancel goes to [callback]. */
    @JvmStatic fun showTagDialog(context: Context?, className: String, callback: ConfirmCallback) =
        showConfirmDialog(context, className, text(R.string.start_quit_shared_schedule), null, null, { callback.onConfirm() }, { callback.onCancel() })
    /** Asks before leaving a shared item that has no tag; confirm or cancel goes to [callback]. */
    @JvmStatic fun showCreateTagDialog(activity: Activity, callback: ConfirmCallback) =
        showConfirmDialog(activity, text(R.string.start_quit_shared_schedule), callback)

    /** Asks before deleting; for a repeating item ([isRepeat]) it offers this occurrence or the whole series. */
    @JvmStatic fun showDeleteConfirmDialog(context: Context?, callback: ConfirmCallback) = showDeleteConfirmDialog(context, false, callback)
    @JvmStatic fun showDeleteConfirmDialog(context: Context?, isRepeat: Boolean, callback: ConfirmCallback): Dialog {
        if (!isRepeat) return showConfirmDialog(context, text(R.string.utils_dialog_delete_msg), callback)
        val items = arrayOf(text(R.string.utils_dialog_delete_current), text(R.string.utils_dialog_delete_series))
        return AlertDialog.Builder(ctx(context)).setTitle(R.string.utils_dialog_delete_msg).setItems(items) { _, which ->
            val series = callback as? ConfirmCallback2
            if (series == null) callback.onConfirm() else if (which == 0) series.onDeleteCurrent() else series.onDeleteSeries(false)
        }.setNegativeButton(android.R.string.cancel) { _, _ -> callback.onCancel() }.show()
    }

    /** Focus length picker, 5 to 180 minutes in steps of 5, on [minutes]; created, not shown. Confirm reports the minutes to [callback]. */
    fun createDurationDialog(context: Context?, minutes: Int, callback: DurationCallback): Dialog {
        val c = ctx(context)
        val values = (5..180 step 5).toList()
        val picker = NumberPicker(c).apply {
            minValue = 0; maxValue = values.size - 1
            displayedValues = values.map { it.toString() }.toTypedArray()
            value = values.indexOfFirst { it >= minutes }.takeIf { it >= 0 } ?: (values.size - 1)
        }
        return AlertDialog.Builder(c).setView(picker)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.onDurationSelected(values[picker.value]) }
            .setNegativeButton(android.R.string.cancel, null).create()
    }

    /** The pomodoro length picker on [minutes], shown at once; confirm reports the minutes to [listener]. */
    fun showPomodoroTimePicker(context: Context?, minutes: Int, listener: TimeSelectListener): Dialog =
        createDurationDialog(context, minutes, object : DurationCallback {
            override fun onDurationSelected(i: Int) = listener.onTimeSelected(i)
        }).apply { show() }

    /** Asks before a running or paused focus is ended; confirm runs [onEnd]. */
    fun showEndFocusConfirm(activity: Activity?, onEnd: () -> Unit): Dialog =
        showConfirmDialog(activity, text(R.string.text_end_focus), text(R.string.text_end_focus_msg), confirmListener = { onEnd() })

    /** Summary of a focus that earned [count] pomodoros over [time]; its button runs [onClose]. */
    fun showPomodoroSummary(context: Context?, count: String, time: String, onClose: () -> Unit): Dialog =
        showConfirmDialog(context, ctx(context).getString(R.string.pomodoro_complete_count, count), time, cancelText = "",
            confirmListener = { onClose() }, cancelable = false)

    /** Summary of a focus of [minutes] whole minutes without a full pomodoro; its button runs [onClose]. */
    fun showFocusMinutesSummary(activity: Activity?, minutes: String, onClose: () -> Unit): Dialog =
        showConfirmDialog(activity, text(R.string.text_total_focus_duration), ctx(activity).getString(R.string.minutes, minutes), cancelText = "",
            confirmListener = { onClose() }, cancelable = false)

    /** A focus under a minute is not kept: end it ([onEnd]) or go on focusing ([onContinue]). */
    fun showShortFocusHint(activity: Activity?, onEnd: () -> Unit, onContinue: () -> Unit): Dialog =
        showConfirmDialog(activity, text(R.string.text_focus_too_short), null, text(R.string.text_end_focus), text(R.string.text_continue_focus),
            confirmListener = { onEnd() }, cancelListener = { onContinue() }, cancelable = false)

    /** Asks before a class-hour row of the course editor is removed; confirm runs [onDelete]. */
    fun showDeleteClassHourDialog(context: Context?, onDelete: () -> Unit): Dialog =
        showConfirmDialog(context, text(R.string.text_delete_class_hour_tip), confirmListener = { onDelete() })

    /** Course background colours (TagLogoRepository.monthBgColorNames), [selected] framed; a tap closes and reports the name as onSelect's path. */
    fun showCourseColorDialog(context: Context?, selected: String, listener: OnColorSelectListener): Dialog =
        showColorGrid(context, TagLogoRepository.monthBgColorNames, selected) { listener.onSelect(null, it) }

    /** Icon background colours "targetbgcolor_0".."targetbgcolor_18", [selected] framed; a tap closes and reports the name as [callback]'s extra. */
    fun createLogoColorDialog(context: Context?, selected: String, callback: DialogInputCallback): Dialog =
        showColorGrid(context, (0..18).map { "targetbgcolor_$it" }, selected) { callback.onConfirm(null, it) }

    private fun showColorGrid(context: Context?, names: List<String>, selected: String?, show: Boolean = true, onPick: (String) -> Unit): Dialog {
        val c = ctx(context)
        val size = (40 * c.resources.displayMetrics.density).toInt()
        val grid = GridLayout(c).apply { columnCount = 6; setPadding(size / 3, size / 3, size / 3, size / 3) }
        val dialog = AlertDialog.Builder(c).setView(grid).create()
        names.forEach { name ->
            val id = c.resources.getIdentifier(name, "color", c.packageName)
            grid.addView(View(c).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(if (id != 0) c.getColor(id) else Color.GRAY)
                    if (name == selected) setStroke(size / 10, Color.DKGRAY)
                }
                layoutParams = GridLayout.LayoutParams().apply { width = size; height = size; setMargins(size / 8, size / 8, size / 8, size / 8) }
                setOnClickListener { dialog.dismiss(); onPick(name) }
            })
        }
        if (show) dialog.show()
        return dialog
    }

    /** One-line text input, pre-filled with [text]; confirm hands the entered text to [callback]. */
    @JvmStatic fun createInputDialog(context: Context?, text: CharSequence?, callback: InputCallback): Dialog {
        val c = ctx(context)
        val edit = EditText(c).apply { setText(text); setSelection(length()); hint = c.getString(R.string.utils_dialog_input_hint); isSingleLine = true }
        return AlertDialog.Builder(c).setView(edit)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.onConfirm(edit.text.toString().trim()) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback.onCancel() }.show()
    }

    /**
     * The priority picker (none 4000, low 4001, medium 4002, high 4003) with [priority] checked;
     * created, not shown. Confirm reports the checked level to [callback], cancel reports nothing.
     * [logoBackground] names a colour resource (a target's background, e.g. "targetbgcolor_5") for
     * the confirm text; [showNoPriority] false hides the "none" choice.
     */
    @JvmStatic @JvmOverloads
    fun createPriorityDialog(
        context: Context,
        priority: Int,
        callback: PriorityCallback,
        logoBackground: String? = null,
        showNoPriority: Boolean = true
    ): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_priority_selection, null)
        val choices = listOf(
            4000 to view.findViewById<RadioButton>(R.id.rb_priority_no)!!,
            4001 to view.findViewById<RadioButton>(R.id.rb_priority_low)!!,
            4002 to view.findViewById<RadioButton>(R.id.rb_priority_medium)!!,
            4003 to view.findViewById<RadioButton>(R.id.rb_priority_high)!!
        )
        if (!showNoPriority) choices[0].second.visibility = View.GONE
        // Exactly one level is checked, whether or not the buttons share a RadioGroup.
        fun check(button: RadioButton) = choices.forEach { it.second.isChecked = it.second === button }
        check((choices.firstOrNull { it.first == priority } ?: choices[0]).second)
        choices.forEach { (_, button) -> button.setOnClickListener { check(button) } }
        val dialog = AlertDialog.Builder(context).setView(view).create()
        val enter = view.findViewById<TextView>(R.id.tv_enter)!!
        if (!logoBackground.isNullOrEmpty()) {
            val colorId = context.resources.getIdentifier(logoBackground, "color", context.packageName)
            if (colorId != 0) enter.setTextColor(context.getColor(colorId))
        }
        view.findViewById<TextView>(R.id.tv_cancel)!!.setOnClickListener { dialog.dismiss() }
        enter.setOnClickListener {
            val checked = choices.firstOrNull { it.second.isChecked }?.first ?: 4000
            dialog.dismiss()
            callback.onPrioritySelected(checked)
        }
        return dialog
    }

    /** A small non-cancelable progress dialog with [tips]; created, not shown. */
    @JvmStatic fun createTipDialog(context: Context?, tips: CharSequence?): Dialog {
        val c = ctx(context)
        val box = LinearLayout(c).apply {
            gravity = Gravity.CENTER_VERTICAL; setPadding(48, 48, 48, 48)
            addView(ProgressBar(c))
            if (!tips.isNullOrEmpty()) addView(TextView(c).apply { text = tips; setPadding(32, 0, 0, 0) })
        }
        return AlertDialog.Builder(c).setView(box).setCancelable(false).create()
    }

    @JvmStatic fun showUnlockDialog(context: Context?, callback: Callback) =
        showConfirmDialog(context, text(R.string.utils_dialog_unlock_msg), callback)
    @JvmStatic fun showPatternLockedDialog(activity: Activity?, listener: OnConfirmListener) =
        showConfirmDialog(activity, text(R.string.utils_dialog_title), text(R.string.utils_dialog_pattern_locked_msg), listener)
    @JvmStatic fun showCoverTimetableDialog(activity: Activity?, listener: CoverDialogListener) =
        showConfirmDialog(activity, text(R.string.utils_dialog_cover_timetable_msg), listener)
    @JvmStatic fun showDeviceNotSecureDialog(context: Context?, listener: DialogListener): Dialog {
        var dialog: Dialog? = null
        dialog = showConfirmDialog(context, text(R.string.utils_dialog_title), text(R.string.utils_dialog_not_secure_msg), cancelText = "",
            confirmListener = { listener.onDismiss(dialog!!) })
        return dialog
    }
    @JvmStatic fun showWidgetAddedDialog(activity: Activity?, message: CharSequence?, callback: DialogCallback): Dialog {
        var dialog: Dialog? = null
        dialog = showConfirmDialog(activity, text(R.string.utils_dialog_title), message, confirmListener = { callback.onConfirm(dialog!!) })
        return dialog
    }
    @JvmStatic fun showAddWidgetTip(activity: Activity?, message: CharSequence?, callback: AddWidgetCallback): Dialog {
        var dialog: Dialog? = null
        dialog = showConfirmDialog(activity, text(R.string.utils_dialog_title), message, confirmListener = { callback.onAdd(dialog!!) })
        return dialog
    }

    // ---- Targets (punch cards) ----

    private fun targetDialog(context: Context?, title: CharSequence?, message: CharSequence?): CommonDialog =
        CommonDialog(ctx(context)).apply { setTitle(title); setMessage(message) }

    /** A target was checked in on cardTime's day: its title and days so far; onDismiss runs when it closes. */
    @JvmStatic @JvmOverloads
    fun showTargetCardDialog(context: Context?, model: TargetModel, cardTime: Long, onDismiss: (() -> Unit)? = null): CommonDialog {
        val dialog = targetDialog(context, text(R.string.target_card_success_hint),
            ctx(context).getString(R.string.text_target_punch_card_days, model.currentTargetDays ?: 0))
        dialog.setOkButton(ctx(context).getString(android.R.string.ok), null)
        dialog.hideCancelButton()
        dialog.setOnDismissListener { onDismiss?.invoke() }
        dialog.show()
        return dialog
    }

    /** A target reached its end: days done of days planned (color: the target's colour); share or close. */
    @JvmStatic
    fun showTargetFinishDialog(context: Context?, total: String, current: String, title: String, color: Int, callback: InputCallback): CommonDialog =
        finishDialog(context, total, current, title, color, { callback.onConfirm("") }, { callback.onShare() })

    @JvmStatic
    fun showTargetFinishDialog(context: Context?, total: String, current: String, title: String, color: Int, listener: OnPunchListener): CommonDialog =
        finishDialog(context, total, current, title, color, { listener.onSubmit("") }, { listener.onShare() })

    private fun finishDialog(context: Context?, total: String, current: String, title: String, color: Int, onClose: () -> Unit, onShare: () -> Unit): CommonDialog {
        val dialog = targetDialog(context, title, ctx(context).getString(R.string.target_finish_message, current, total))
        dialog.setOkButton(ctx(context).getString(android.R.string.ok)) { _, _ -> onClose() }
        dialog.setCancelButton(text(R.string.sliding_target_share)) { _, _ -> onShare() }
        dialog.show()
        return dialog
    }

    /** Offers to open the check-in statistics. */
    @JvmStatic
    fun showStatisticsGuideDialog(context: Context?, callback: GuideCallback): CommonDialog {
        val dialog = targetDialog(context, null, text(R.string.target_statistics_guide))
        dialog.setOkButton(ctx(context).getString(android.R.string.ok)) { _, _ -> callback.onConfirm() }
        dialog.setCancelButton(ctx(context).getString(android.R.string.cancel)) { _, _ -> callback.onCancel() }
        return dialog
    }

    @JvmStatic
    fun showStatisticsGuideDialog(context: Context?, onClose: () -> Unit): CommonDialog =
        showStatisticsGuideDialog(context, object : GuideCallback {
            override fun onConfirm() = onClose()
            override fun onCancel() = onClose()
        })

    /** Shows how to check in, near the first row's check button (screen x, y). */
    @JvmStatic
    fun showPunchGuideDialog(context: Context?, x: Int, y: Int, onClose: () -> Unit): CommonDialog {
        val dialog = targetDialog(context, null, text(R.string.target_punch_guide))
        dialog.setOkButton(ctx(context).getString(android.R.string.ok)) { _, _ -> onClose() }
        dialog.hideCancelButton()
        dialog.window?.attributes = dialog.window?.attributes?.apply { gravity = Gravity.TOP or Gravity.START; this.x = x; this.y = y }
        return dialog
    }

    /** First visit of the target form: the current icon and a pointer to the icon picker; OK runs onChoose. Returned unshown. */
    @JvmStatic
    fun createLogoGuideDialog(context: Context?, logo: String?, logoBackground: String?, onChoose: DialogInterface.OnClickListener): CommonDialog {
        val c = ctx(context)
        val dialog = targetDialog(c, text(R.string.text_target_icons), text(R.string.target_logo_guide_hint))
        dialog.addCustomView(android.widget.ImageView(c).apply { com.calsavik.calendartime.ImageLoader.loadLogo(this, null, logo, logoBackground) })
        dialog.setOkButton(c.getString(android.R.string.ok), onChoose)
        dialog.setCancelButton(c.getString(android.R.string.cancel), null)
        return dialog
    }

    /** Note for a check-in: a text field, and with onSelectImage a photo to pick or clear; confirm hands over the text. */
    @JvmStatic
    @JvmOverloads
    fun showTitleInputDialog(
        context: Context?, title: CharSequence?, callback: InputDialogCallback, model: TargetModel? = null,
        onSelectImage: (((String) -> Unit) -> Unit)? = null, onClearImage: (() -> Unit)? = null,
    ): Dialog {
        val c = ctx(context)
        val input = EditText(c).apply { hint = model?.title ?: title }
        val content: View = if (onSelectImage == null) input else LinearLayout(c).apply {
            orientation = LinearLayout.VERTICAL
            val photo = TextView(c)
            addView(input); addView(photo)
            addView(TextView(c).apply {
                text = c.getString(R.string.target_log_pick_photo)
                setOnClickListener { onSelectImage { path -> photo.text = path } }
            })
            addView(TextView(c).apply {
                text = c.getString(R.string.target_log_clear_photo)
                setOnClickListener { onClearImage?.invoke(); photo.text = "" }
            })
        }
        return AlertDialog.Builder(c).setTitle(title).setView(content)
            .setPositiveButton(android.R.string.ok) { _, _ -> callback.onConfirm(input.text.toString(), "") }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback.onCancel() }
            .show()
    }

    /** Edits a check-in log entry: its text and photo (pick one, or clear it). */
    @JvmStatic
    fun showEditLogDialog(
        context: Context?, title: CharSequence?, callback: InputCallback, schedule: TargetModel?, targetRecordModel: TargetRecordModel?,
        onPickImage: ((String) -> Unit) -> Unit, onClearImage: () -> Unit,
    ): CommonDialog {
        val c = ctx(context)
        val dialog = targetDialog(c, title, null)
        val photo = TextView(c).apply { text = targetRecordModel?.imageUrl ?: "" }
        val input = EditText(c).apply { setText(targetRecordModel?.content ?: ""); hint = schedule?.title }
        val pick = TextView(c).apply {
            text = c.getString(R.string.target_log_pick_photo)
            setOnClickListener { onPickImage { path -> photo.text = path } }
        }
        val clear = TextView(c).apply {
            text = c.getString(R.string.target_log_clear_photo)
            setOnClickListener { onClearImage(); photo.text = "" }
        }
        dialog.addCustomView(LinearLayout(c).apply {
            orientation = LinearLayout.VERTICAL
            addView(input); addView(photo); addView(pick); addView(clear)
        })
        dialog.setOkButton(c.getString(android.R.string.ok)) { _, _ -> callback.onConfirm(input.text.toString()) }
        dialog.setCancelButton(c.getString(android.R.string.cancel)) { _, _ -> callback.onCancel() }
        dialog.show()
        return dialog
    }

    // ---- Data export by e-mail, points withdrawal, month view background ----

    /** The export goes to [email]: confirm exports, the other button changes the address (listener gets the dialog, already closed). */
    @JvmStatic fun showEmailDialog(context: Context?, email: String?, listener: EmailListener): Dialog {
        var dialog: Dialog? = null
        dialog = showConfirmDialog(context, text(R.string.utils_dialog_export_email_title), email,
            confirmText = text(R.string.utils_dialog_export), cancelText = text(R.string.utils_dialog_change_email),
            confirmListener = { listener.onExportFile(dialog!!) }, cancelListener = { listener.onAddMailBox(dialog!!) })
        return dialog
    }

    /** Asks whether [email] is the right address before the export is sent there. */
    @JvmStatic fun showEmailConfirmActivity(context: Context?, email: String?, listener: ConfirmListener): Dialog {
        var dialog: Dialog? = null
        dialog = showConfirmDialog(context, text(R.string.utils_dialog_confirm_email_title), email,
            confirmListener = { listener.onConfirm(dialog!!) }, cancelListener = { listener.onCancel(dialog!!) })
        return dialog
    }

    /** Withdrawal needs a bound WeChat account ([anchor]: the page's view the hint belongs to). Created, not shown. */
    @JvmStatic fun createWechatBindDialog(context: Context?, anchor: View?): Dialog =
        AlertDialog.Builder(ctx(context)).setTitle(R.string.utils_dialog_title).setMessage(R.string.utils_dialog_bind_wechat_msg)
            .setPositiveButton(android.R.string.ok, null).create()

    /** Withdrawal needs a bound phone number: OK opens BindPhoneFragment. Created, not shown. */
    @JvmStatic fun createMobileBindDialog(context: Context?, anchor: View?): Dialog {
        val c = ctx(context)
        return AlertDialog.Builder(c).setTitle(R.string.utils_dialog_title).setMessage(R.string.utils_dialog_bind_mobile_msg)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                (c as? Activity)?.let { com.calsavik.calendartime.ui.base.ContainerActivity.startFragment(it, com.calsavik.calendartime.ui.mine.BindPhoneFragment::class.java, null) }
            }.create()
    }

    /** The points withdrawal rules. Created, not shown. */
    @JvmStatic fun createRuleDialog(context: Context?): Dialog =
        AlertDialog.Builder(ctx(context)).setTitle(R.string.utils_dialog_withdraw_rule_title).setMessage(R.string.utils_dialog_withdraw_rule_msg)
            .setPositiveButton(android.R.string.ok, null).create()

    /** Month view background colours (TagLogoRepository.monthBgColorNames), [selected] framed; a tap closes and reports the name as [callback]'s extra. */
    @JvmStatic fun showBgSelectDialog(context: Context?, selected: String, callback: DialogInputCallback): Dialog =
        showColorGrid(context, TagLogoRepository.monthBgColorNames, selected) { callback.onConfirm(null, it) }

    /** The month view background colours as [showBgSelectDialog], created but not shown (the caller queues it in DialogQueueManager). */
    @JvmStatic fun createMonthBackgroundDialog(context: Context?, selected: String, callback: DialogInputCallback): Dialog =
        showColorGrid(context, TagLogoRepository.monthBgColorNames, selected, false) { callback.onConfirm(null, it) }

    /** The early-rise challenge dialogs: [binding]'s view in a plain dialog; [enter] and [close] dismiss it after their listener. */
    private fun showChallengeDialog(context: Context?, root: View, enter: View, close: View, enterListener: View.OnClickListener?, closeListener: View.OnClickListener?): Dialog {
        val dialog = Dialog(ctx(context))
        dialog.setContentView(root)
        enter.setOnClickListener { dialog.dismiss(); enterListener?.onClick(it) }
        close.setOnClickListener { dialog.dismiss(); closeListener?.onClick(it) }
        dialog.show()
        return dialog
    }

    /** Signed up for period [number]: its check-in day and time, and [integral] points to claim (enter) for signing up. */
    @JvmStatic fun showSignUpSuccessDialog(context: Context?, number: String, integral: String, date: java.util.Date, claim: View.OnClickListener, close: View.OnClickListener): Dialog {
        val b = com.calsavik.calendartime.databinding.DialogDailyAttendanceSuccessRegistBinding.inflate(LayoutInflater.from(ctx(context)))
        b.tvNumber.text = number
        b.tvTime1.text = java.text.SimpleDateFormat("MM-dd").format(date)
        b.tvTime2.text = java.text.SimpleDateFormat("HH:mm").format(date)
        b.tvTime3.text = integral
        return showChallengeDialog(context, b.root, b.btnEnter, b.ivClose, claim, close)
    }

    /** Checked in for period [number] (check-in time [date]); enter signs up for the next period. */
    @JvmStatic fun showCheckInSuccessDialog(context: Context?, number: String, date: java.util.Date, next: View.OnClickListener, close: View.OnClickListener): Dialog {
        val b = com.calsavik.calendartime.databinding.DialogDailyAttendanceSuccessCardBinding.inflate(LayoutInflater.from(ctx(context)))
        b.numberText.text = number
        b.time1Text.text = java.text.SimpleDateFormat("MM-dd").format(date)
        b.time2Text.text = java.text.SimpleDateFormat("HH:mm").format(date)
        return showChallengeDialog(context, b.root, b.enterButton, b.closeImage, next, close)
    }

    /** Period [number] was signed up for and missed; enter runs [listener] (sign up for the current one). */
    @JvmStatic fun showMissCardDialog(context: Context?, number: String, listener: View.OnClickListener): Dialog {
        val b = com.calsavik.calendartime.databinding.DialogDailyAttendanceMissCardBinding.inflate(LayoutInflater.from(ctx(context)))
        b.contentText.text = number
        return showChallengeDialog(context, b.root, b.enterButton, b.closeImage, listener, null)
    }

    /** The challenge's rules, shown on the first visit (the card page asks while the hint flag is unset). */
    @JvmStatic fun showRuleDialog(context: Context?): Dialog {
        val b = com.calsavik.calendartime.databinding.DialogDailyAttendanceFirstHintBinding.inflate(LayoutInflater.from(ctx(context)))
        com.calsavik.calendartime.manager.SpManager.setDailyAttendanceCardFirtHint(true)
        return showChallengeDialog(context, b.root, b.enterButton, b.closeImage, null, null)
    }

    /**
     * The punch note dialog for a [callback] that takes the note (onConfirm) or shares (onShare);
     * rstImgs runs when the chosen picture is removed. The dialog has no picture area, so it never asks imgsPath for one.
     */
    @JvmStatic @JvmOverloads
    fun showPunchEditDialog(
        context: Context?, title: CharSequence?, callback: InputCallback, targetModel: TargetModel? = null,
        imgsPath: ((String) -> Unit) -> Unit = {}, rstImgs: () -> Unit = {},
    ): CommonDialog = showPunchDialog(context, title, object : OnPunchListener {
        override fun onSubmit(editString: String) = callback.onConfirm(editString)
        override fun onShare() = callback.onShare()
    }, targetModel, onPictureRemoved = rstImgs)
}
