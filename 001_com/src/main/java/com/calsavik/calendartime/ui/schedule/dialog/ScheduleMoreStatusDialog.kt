/*
 * A bottom-sheet dialog that creates a new schedule tag type, or edits the one passed in, from a
 * name, one of twenty logo names and a background colour key. onCreate fills the fields from the
 * model being edited, builds the six-column logo grid and then the paged background picker through
 * initLogoBg, and wires a text watcher that keeps className and canConfirm in step with the
 * trimmed title. Confirm runs save, which rejects a name already held by another tag, writes the
 * model through the DAO, sends the update broadcast, reports the result to the TagSelectListener
 * and dismisses. The logo adapter must exist before initLogoBg runs, because picking a background
 * also retints the logo grid.
 */
package com.calsavik.calendartime.ui.schedule.dialog

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zhijianzhuoyue.timenote.widget.GridItemDecoration
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.OnColorSelectListener
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.TagSelectListener
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.DialogScheduleMoreStatusBinding
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.schedule.adapter.TagBgPageAdapter
import com.calsavik.calendartime.ui.schedule.dao.ScheduleTagTypeDao
import com.calsavik.calendartime.ui.schedule.dialog.adapter.DialogAddMoreStatusAdapter
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.utils.LoadingHelper

/**
 * type and source are not read here; they are only passed back unchanged to onTagSaved after an
 * edit and exposed through inviteType and inviteSource.
 */
class ScheduleMoreStatusDialog(
    mContext: Activity,
    mTypeModel: ScheduleTagTypeModel?,
    type: Int? = 0,
    callBack: TagSelectListener,
    source: String = "",
) : BottomSheetDialog(mContext, R.style.commonDialog), View.OnClickListener {

    private val activity = mContext
    /**
     * Created in onCreate; initLogoBg and the background callback both call setLogoBg on it, so
     * neither may run before onCreate.
     */
    private lateinit var adapter: DialogAddMoreStatusAdapter
    private lateinit var binding: DialogScheduleMoreStatusBinding
    private var typeModel: ScheduleTagTypeModel? = mTypeModel
    private var logoType = type
    private var callBack = callBack
    private var source = source
    /**
     * Twenty fixed logo names; the index parsed from an edited tag's classLogo is the position the
     * grid first highlights.
     */
    private val logoNames = listOf(
        "ClassLogo_0",
        "ClassLogo_1",
        "ClassLogo_2",
        "ClassLogo_3",
        "ClassLogo_4",
        "ClassLogo_5",
        "ClassLogo_6",
        "ClassLogo_7",
        "ClassLogo_8",
        "ClassLogo_9",
        "ClassLogo_10",
        "ClassLogo_11",
        "ClassLogo_12",
        "ClassLogo_13",
        "ClassLogo_14",
        "ClassLogo_15",
        "ClassLogo_16",
        "ClassLogo_17",
        "ClassLogo_18",
        "ClassLogo_19",
    )
    /**
     * The DAO comes back untyped from DatabaseManager and is cast; every read and write in save
     * goes through it.
     */
    private var tagTypeDao: ScheduleTagTypeDao =
        DatabaseManager.getInstance().getDao(ScheduleTagTypeDao::class.java,ScheduleTagTypeModel::class.java) as ScheduleTagTypeDao
    /**
     * Only set when editing; it decides which grid cell starts selected, while selectedLogo is
     * what is actually saved.
     */
    private var selectedLogoIndex = 0
    private var selectedLogo = "ClassLogo_0"
    private var className = ""
    /**
     * Holds a colour key of TagLogoRepository.classifyColors; initLogoBg uses it to choose the
     * starting page.
     */
    private var selectedBackground = "classify_color_0"
    /**
     * Recomputed by updateConfirmState on every text change; save writes nothing unless it is
     * true.
     */
    private var canConfirm = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR)
        binding = DialogScheduleMoreStatusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.attributes?.width = DimenUtils.getScreenWidth(activity)
        // Window attributes are applied only when assigned back, so the width change needs this
        // reassignment; setLayout below then sets both width and height to MATCH_PARENT.
        window?.attributes = window?.attributes
        window?.setWindowAnimations(R.style.dialogNotAnim)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.BOTTOM)
        // This changes the host activity's window, not the dialog's, so the resize mode stays on
        // the activity after the dialog closes.
        activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        // rootContainer fills the window, so a tap on it dismisses the dialog.
        binding.rootContainer.setOnClickListener {
            onRootClick(it)
        }
        this.setDismissWithAnimation(true)

        binding.etScheduleStatusTitle.isFocusable = true
        binding.etScheduleStatusTitle.isFocusableInTouchMode = true
        binding.etScheduleStatusTitle.requestFocus()
        //编辑已有项目时回填名称、图标和背景
        if (this.typeModel!=null){
            // Editing starts confirmable, since an existing tag already carries a name.
            canConfirm = true
            binding.tvTitle.text = activity.getString(R.string.text_edit_project)
            binding.bottomOpt.dialogBottomConfirm.setTextColor(activity.resources.getColor(R.color.a1_theme_main))

            val name = typeModel?.className
            if (!name.isNullOrEmpty()) {
                className = name
                // Fills the title and moves the cursor to the end; the text watcher is not
                // attached yet, so this does not call updateConfirmState.
                binding.etScheduleStatusTitle.setText(className.toCharArray(), 0, className.length)
                binding.etScheduleStatusTitle.setSelection(className.length)
            }
            val logo = typeModel?.classLogo
            if (!logo.isNullOrEmpty()) {
                selectedLogo = logo
                try {
                    // Takes the text after the last underscore as the grid index, e.g.
                    // "ClassLogo_7" gives 7; any non-numeric tail throws and falls back to index
                    // 0.
                    val colorLogoNum = logo.substring( logo.lastIndexOf("_")+1,selectedLogo.length).removeSuffix("_New").toInt()
                    selectedLogoIndex = colorLogoNum
                }catch (e:Exception){
                    selectedLogoIndex = 0
                }
            }
            val logoBackground = typeModel?.classLogoBackground
            if (!logoBackground.isNullOrEmpty()) {
                selectedBackground = logoBackground
            }
        }

        adapter = DialogAddMoreStatusAdapter(activity, logoNames, selectedLogoIndex)
        // Six logos per row, which matches the six 35dp cells used to size the spacing below.
        binding.dialogMoreStatusRecycler.layoutManager = GridLayoutManager(activity, 6)
        binding.dialogMoreStatusRecycler.adapter = adapter
        // Splits the width left over by six 35dp cells into seven gaps; on a 1080px screen at 3x
        // density that is (1080 − 630) / 7 ≈ 64px.
        val spaceVertical = (ScreenUtils.realScreenWidth -  ScreenUtils.dpToPxInt( 35) * 6f) / 7f
        binding.dialogMoreStatusRecycler.addItemDecoration(
            GridItemDecoration(
                6,
                spaceVertical.toInt(),
                ScreenUtils.dpToPxInt( 15)
            )
        )

        binding.etScheduleStatusTitle.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                //拦截回车，不换行
                return event?.keyCode == KeyEvent.KEYCODE_ENTER
            }
        })
        adapter.setItemClickListener(object : OnColorSelectListener {
            override fun onColorSelected(data: String) {
                // Only the name is stored; selectedLogoIndex stays at its starting value.
                selectedLogo = data
            }
        })
        adapter.notifyDataSetChanged()
        binding.bottomOpt.dialogBottomCancel.setOnClickListener(this)
        binding.bottomOpt.dialogBottomConfirm.setOnClickListener(this)

        binding.etScheduleStatusTitle.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                updateConfirmState()
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                updateConfirmState()
            }

            override fun afterTextChanged(editable: Editable?) {
                updateConfirmState()
                // updateConfirmState has just copied the trimmed text into className. Typing a
                // 13th character cuts it to 12, and setText runs this watcher again; the second
                // pass sees 12 and stops.
                if (className.trim().length > 12) {
                    className = className.substring(0, 12)
                    binding.etScheduleStatusTitle.setText(className)
                    binding.etScheduleStatusTitle.setSelection(className.length)
                    val text = ZjzyApplication.INSTANCE.getAppContext().getString(R.string.text_input_max_num, 12)
                    val rootView = activity.window.decorView
                    AlertToast.showAnchoredToast(text, rootView,  Toast.LENGTH_SHORT)
                }
            }
        })

        // 背景为空时使用默认颜色
        if (selectedBackground.isEmpty()) selectedBackground = "classify_color_0"
        // Must follow the creation of adapter, because initLogoBg calls adapter.setLogoBg.
        initLogoBg(selectedBackground)
    }

    private fun clearState() {
    }

    /**
     * 保存自定义状态
     */
    private fun save(){
        // The lookup uses the trimmed title, the same text updateConfirmState puts into className.
        val tagAllData = tagTypeDao.findByClassName(binding.etScheduleStatusTitle.text.toString().trim())
        // A row with the same name counts as a clash only if its addTime differs, so saving an
        // edited tag under its own name passes. For a new tag typeModel is null, so any row whose
        // addTime is non-null counts as a clash.
        if (!tagAllData.isNullOrEmpty() && tagAllData[0].addTime!=typeModel?.addTime) {//如果存在同名项目
            ThreadUtils.runOnUiThread { showExistingError() }
            return
        }
        if (canConfirm) {
            //编辑已有项目
            if (typeModel!=null){
                typeModel?.className = className
                // classLogo keeps the plain name and classLogoNew the "_New" form, e.g.
                // "ClassLogo_3" stores "ClassLogo_3" and "ClassLogo_3_New".
                typeModel?.classLogo = if (selectedLogo.endsWith("_New")) selectedLogo.removeSuffix("_New") else selectedLogo
                typeModel?.classLogoNew = if (selectedLogo.endsWith("_New")) selectedLogo else "${selectedLogo}_New"
                typeModel?.classLogoBackground = selectedBackground
                //修改数据库中标签类型数据
                tagTypeDao.saveOrUpdate(typeModel!!)
                //发广播更新数据
                UpdateDataReceiver.sendUpdateBroadcast()

                ThreadUtils.runOnUiThread(Runnable {
                    typeModel?.let { callBack.onTagSaved(it, logoType, source) }
                })
            }else{
                val newTagType = ScheduleTagTypeModel()
                // A new row gets a fresh addTime, which the duplicate check above compares.
                newTagType.addTime = LoadingHelper.newAddTime()
                newTagType.className = className
                newTagType.classLogo = if (selectedLogo.endsWith("_New")) selectedLogo.removeSuffix("_New") else selectedLogo
                newTagType.classLogoNew = if (selectedLogo.endsWith("_New")) selectedLogo else "${selectedLogo}_New"
                newTagType.classLogoBackground = selectedBackground
                tagTypeDao.saveOrUpdate(newTagType)
                //发广播更新数据
                UpdateDataReceiver.sendUpdateBroadcast()
                ThreadUtils.runOnUiThread(TagCreatedRunnable(this, newTagType))
            }
            // Dismissal happens only after a write; when canConfirm is false the dialog stays
            // open.
            ThreadUtils.runOnUiThread(Runnable { dismiss() })
        }
    }

    private fun showExistingError() {
        clearState()
        Toast.makeText(
            activity,
            activity.getString(R.string.text_project_exist),
            Toast.LENGTH_SHORT,
        ).show()
        // The dialog closes after showing the error, so the typed name is not kept.
        dismiss()
    }

    private fun onRootClick(view: View) {
        dismiss()
    }

    private fun showKeyboardDelayed() {
        ThreadUtils.postDelayed({ toggleKeyboard() }, 150)
    }

    private fun toggleKeyboard() {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
            InputMethodManager.SHOW_IMPLICIT,
            InputMethodManager.HIDE_NOT_ALWAYS,
        )

    }

    override fun onClick(v: View?) {
        // The listener is set only on the two bottom buttons, so v is not null here.
        when (v!!.id) {
            R.id.dialog_bottom_cancel -> {//取消
                clearState()
                dismiss()
            }
            R.id.dialog_bottom_confirm -> {//确定
                ThreadUtils.runOnUiThread { save() }
            }
        }
    }

    fun initLogoBg(logobg: String) {

        // Each background item gets a sixth of the screen width less 30dp.
        val itemTagBgWidth = (ScreenUtils.realScreenWidth - ScreenUtils.dpToPxInt( 30)) / 6f
        var classifyColors = TagLogoRepository.classifyColors
        var bgColors : MutableList<String> = classifyColors.keys.toMutableList()
        // Eighteen colours per page, rounded up; 40 keys give 2 full pages plus 1, so 3 pages.
        var bgPageSize = if (bgColors.size%18 == 0) bgColors.size/18 else bgColors.size/18 + 1

        // Sized to 135dp here, whatever the layout file sets.
        val vpLogoBgPage: ViewPager2? = binding.vpLogoBgPage
        val vpParams = vpLogoBgPage?.layoutParams
        vpParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        vpParams?.height = ScreenUtils.dpToPxInt( 135)
        vpLogoBgPage?.layoutParams = vpParams


        var selectPage = 0
        if (bgColors.contains(logobg)) {
            val logoBgIndex = bgColors.indexOf(logobg) + 1
            // Turns the zero-based index into a zero-based page, e.g. index 17 → 18 → page 0 and
            // index 18 → 19 → page 1.
            selectPage = if (logoBgIndex%18 == 0) logoBgIndex/18 - 1 else logoBgIndex/18
            // Only a key found in classifyColors is pushed to the logo grid; otherwise the grid
            // keeps its own background.
            adapter.setLogoBg(logobg)
        }

        var bgPageAdapter = TagBgPageAdapter(
            context,
            bgPageSize,
            bgColors,
            itemTagBgWidth.toInt(),
            logobg,
            selectPage,
        )

        bgPageAdapter.setCallback(object : TagBgPageAdapter.SelectListener {
            override fun onSelected(bg: String) {
                // Picking a colour both retints the logo grid and sets the value save writes.
                adapter.setLogoBg(bg)
                selectedBackground = bg
            }
        })
        vpLogoBgPage?.adapter = bgPageAdapter
        // Jumps to the page that holds the current colour with no scroll animation.
        vpLogoBgPage?.setCurrentItem(selectPage, false)

        val llLogoBgDots: LinearLayout? = binding.llLogoBgDots
        // One 4dp dot per page, 10dp apart, with no margin before the first.
        for (i in 0 until bgPageSize) {
            val dot = View(context)
            val dotParams = LinearLayout.LayoutParams(
                ScreenUtils.dpToPxInt( 4),
                ScreenUtils.dpToPxInt( 4),
            )
            if (i != 0) {
                dotParams.leftMargin =  ScreenUtils.dpToPxInt( 10)
            }
            dot.layoutParams = dotParams
            if (i == selectPage ) {
                dot.background = ColorUtils.getDrawable(activity, R.drawable.bg_aim_circle)
            } else {
                dot.background = ColorUtils.getDrawable(activity, R.drawable.bg_d8d8d8_circle)
            }
            llLogoBgDots?.addView(dot)
        }

        vpLogoBgPage?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                //切换页时更新指示点
                for (i in 0 until bgPageSize) {
                    // Dots are looked up by page index, so a missing child is skipped rather than
                    // failing.
                    val dot = llLogoBgDots?.getChildAt(i) ?: continue
                    if (i == position) {
                        dot.background = ColorUtils.getDrawable(activity, R.drawable.bg_aim_circle)
                    } else {
                        dot.background = ColorUtils.getDrawable(activity, R.drawable.bg_d8d8d8_circle)
                    }
                }
            }
        })
    }

    override fun show() {
        super.show()
        //可全屏显示
        window?.let {
            // design_bottom_sheet is the container BottomSheetDialog wraps the content in; it
            // exists only once super.show() has built the window.
            val bottomSheet: FrameLayout =
                it.decorView.findViewById(R.id.design_bottom_sheet)!!
            val bottomSheetInternalLayoutParams = bottomSheet.layoutParams
            bottomSheetInternalLayoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            bottomSheet.layoutParams = bottomSheetInternalLayoutParams
            // Opens fully expanded and skips the collapsed state, so dragging down hides the sheet
            // in one step.
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
        // Called after super.show(), which has run onCreate and created binding, so the confirm
        // colour matches the pre-filled title.
        updateConfirmState()
    }

    fun updateConfirmState() {
        // Whitespace-only input counts as empty, so a blank title keeps confirm disabled.
        val name = binding.etScheduleStatusTitle.text.toString().trim()
        if (name.isNotEmpty()) {
            //有名称才可以重建
            className = name
            binding.bottomOpt.dialogBottomConfirm.setTextColor(ColorUtils.getColor(activity, R.color.a1_theme_main))
            canConfirm = true
        } else {
            //不可新建
            binding.bottomOpt.dialogBottomConfirm.setTextColor(ColorUtils.getColor(activity, R.color.a8_font_btn_un))
            canConfirm = false
        }
    }

    /** The listener told of the saved tag, and the tag being edited (null for a new one). */
    val tagSelectListener: TagSelectListener get() = callBack
    val selectedTagType: ScheduleTagTypeModel? get() = typeModel

    /** The opener's type (0: a new tag offers the invite dialog) and its page name, tracked with the invite. */
    val inviteType: Int? get() = logoType
    val inviteSource: String get() = source
}
