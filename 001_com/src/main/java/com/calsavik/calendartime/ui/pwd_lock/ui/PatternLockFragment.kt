/*
 * Sets or checks the gesture pattern lock, depending on the enterType argument. The pattern view
 * reports each finished drawing to onComplete. onComplete sends it to handleSettingPattern in
 * SETTING mode or to verifyPattern in CHECK mode. Setting needs two matching drawings of at least
 * four points. The first valid drawing is kept as list text in firstPattern, and the reset link
 * throws it away. Checking compares the encoded drawing with AuthLock's stored password and counts
 * failures. From the fifth failure it offers account unlock through a dialog.
 */
package com.calsavik.calendartime.ui.pwd_lock.ui

import com.calsavik.calendartime.DimenUtils
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.ihsg.patternlocker.PatternIndicatorView
import com.github.ihsg.patternlocker.PatternLockerView
import com.calsavik.calendartime.ColorUtils
import com.github.ihsg.patternlocker.DefaultLockerNormalCellView
import com.calsavik.calendartime.Codec
import com.github.ihsg.patternlocker.OnPatternChangeListener
import com.github.ihsg.patternlocker.DefaultLockerHitCellView
import com.calsavik.calendartime.AuthLock
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.utils.DialogUtils

class PatternLockFragment:BaseFragment(), OnPatternChangeListener {

     private val tag = PatternLockFragment::class.simpleName?:""

    /**
     * Stays SETTING when the fragment has no arguments. Otherwise onViewCreated reads it before
     * setupPatternLocker uses it.
     */
    private var enterType : EnterType = EnterType.SETTING

    enum class EnterType{
        SETTING,CHECK
    }

    /**
     * True while SETTING mode waits for the first of its two drawings. isPatternValid only checks
     * for a match once this is false.
     */
    private var isFirstDraw = true

    /**
     * The first valid drawing as List.toString text, e.g. "[0, 1, 2, 5]". It is compared as text
     * with the second drawing.
     */
    private var firstPattern = ""

    /**
     * Failed CHECK attempts for this fragment instance only. It is not saved, so a new instance
     * starts again at zero.
     */
    private var errorCount = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_fragment_patternlock,container,false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // A bundle that lacks "enterType" gives null, and the non-null cast then throws.
            // Callers that pass arguments must include the key.
            enterType = it.getSerializable("enterType") as EnterType
        }

        setupPatternLocker()

        requireView().findViewById<ImageView>(R.id.mBack).setOnClickListener {
            finishPage()
        }

        // The reset link discards the first drawing and clears the indicator. The next drawing is
        // then treated as the first again.
        requireView().findViewById<TextView>(R.id.mRightGuide)!!.setOnClickListener {
            it.visibility = View.INVISIBLE

            firstPattern = ""

            isFirstDraw = true

            requireView().findViewById<PatternIndicatorView>(R.id.patternIndicatorView)!!
                .updateState(null, false)

            showTip(ZjzyApplication.instance.getString(R.string.text_draw_unlock_pattern),false)
        }

        applyTitleColor()
    }


    override fun applyTitleColor() {
        super.applyTitleColor()

        val mBack = requireView().findViewById<ImageView>(R.id.mBack)

        ViewUtils.tintImage(mBack, R.color.a2_font_main)
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor(R.color.bg_color_light)

        StatusBarHelper.setupStatusBar(containerActivity)
    }

    override fun onStart(view: PatternLockerView) {
    }

    override fun onClear(view: PatternLockerView) {
    }

    override fun onChange(view: PatternLockerView, hitIndexList: List<Int>) {
    }

    private fun setupPatternLocker() {

        //圆点被触碰时被标记的颜色 ,未被触碰的颜色,边长的颜色，错误时
        var patternIndicatorView = requireView().findViewById<PatternIndicatorView>(R.id.patternIndicatorView)
        patternIndicatorView!!.setStyle(
            ColorUtils.getColor(ZjzyApplication.instance,R.color.a1_theme_main),
            ColorUtils.getColor(ZjzyApplication.instance,R.color.a1_theme_main),
            ColorUtils.getColor(ZjzyApplication.instance,R.color.a10_font_delete_overdue),
            DimenUtils.dpToPxInt(ZjzyApplication.instance,2).toFloat())

        var patternLockerView = requireView().findViewById<PatternLockerView>(R.id.patternLockerView)
        patternLockerView!!.setStyle(
            ColorUtils.getColor(ZjzyApplication.instance,R.color.a1_theme_main),
            ColorUtils.getColor(ZjzyApplication.instance,R.color.b26),
            ColorUtils.getColor(ZjzyApplication.instance,R.color.a1_theme_main),
            ColorUtils.getColor(ZjzyApplication.instance,R.color.a10_font_delete_overdue),
            DimenUtils.dpToPxInt(ZjzyApplication.instance,2).toFloat())

        patternLockerView.setOnPatternChangedListener(this)

        // Hit cells reuse the normal cell's hit colour, error colour and line width, so both kinds
        // of cell follow the styles set above. The cast needs the locker to still use the default
        // normal cell view.
        var normalCellView = patternLockerView.normalCellView as DefaultLockerNormalCellView
        var paintSet = normalCellView.styleDecorator

        patternLockerView.setHitCellView(
            DefaultLockerHitCellView().setHitColor(paintSet.hitColor)
                .setErrorColor(paintSet.errorColor)
                .setLineWidth(paintSet.lineWidth)
        )

        // Both modes share the title. SETTING shows the indicator and asks for a new pattern.
        // CHECK hides the indicator and asks for the original pattern.
        when(enterType){
            EnterType.SETTING -> {
                requireView().findViewById<TextView>(R.id.mTitle)!!.text = ZjzyApplication.instance.getString(R.string.verify_the_gesture_password)
                requireView().findViewById<PatternIndicatorView>(R.id.patternIndicatorView)!!.visibility = View.VISIBLE

                showTip(ZjzyApplication.instance.getString(R.string.text_draw_unlock_pattern),false)
            }
            EnterType.CHECK -> {
                requireView().findViewById<TextView>(R.id.mTitle)!!.text = ZjzyApplication.instance.getString(R.string.verify_the_gesture_password)
                requireView().findViewById<PatternIndicatorView>(R.id.patternIndicatorView)!!.visibility = View.INVISIBLE

                showTip(ZjzyApplication.instance.getString(R.string.please_enter_the_original_gesture_password),false)
            }
        }

    }

    /**
     * isError picks the error colour a10_font_delete_overdue. Otherwise the tip uses the normal
     * a2_font_main colour.
     */
    private fun showTip(message:String, isError:Boolean){
        if (isError){
            ViewUtils.setTextColorRes(requireView().findViewById<TextView>(R.id.tipText)!!, R.color.a10_font_delete_overdue)
        }
        else{
            ViewUtils.setTextColorRes(requireView().findViewById<TextView>(R.id.tipText)!!, R.color.a2_font_main)
        }
        requireView().findViewById<TextView>(R.id.tipText)!!.setText(message)
    }

    override fun onComplete(view: PatternLockerView, hitIndexList: List<Int>) {

        if (enterType == EnterType.SETTING){
            handleSettingPattern(view,hitIndexList)
        }else {
            verifyPattern(view,hitIndexList)
        }
    }

    /**
     * An invalid drawing marks the view and indicator as errors and leaves firstPattern and
     * isFirstDraw unchanged. Example: the first drawing [0, 1, 2, 5] is stored. A second [0, 1, 2,
     * 5] matches, so it is saved through AuthLock.savePassword and the success layout appears.
     */
    private fun handleSettingPattern(
        view: PatternLockerView,
        hitIndexList: List<Int>
    ) {
        // 显示指示器并验证图案
        val isValid = isPatternValid(hitIndexList)
        view.updateStatus(!isValid) // 设置视图错误状态

        // 更新模式指示器
        requireView().findViewById<PatternIndicatorView>(R.id.patternIndicatorView)!!
            .updateState(hitIndexList, !isValid)

        if (isValid) {
            if (isFirstDraw) {
                requireView().findViewById<TextView>(R.id.mRightGuide)!!.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.mRightGuide)!!.text = ZjzyApplication.instance.getString(R.string.reset)

                firstPattern = hitIndexList.toString()

                isFirstDraw = false
                showTip(ZjzyApplication.instance.getString(R.string.draw_the_unlock_pattern_again),false)

                // Clears the hit cells so the second drawing starts on an empty grid.
                view.clearHitState()
            } else {
                requireView().findViewById<LinearLayout>(R.id.setSucLayout)!!.visibility = View.VISIBLE

                AuthLock.savePassword(hitIndexList.toString())

                // After 1000 ms this enables PATTERN mode even if the fragment is gone. The view
                // lookup is nullable, and finishPage runs only while the fragment is still added.
                ThreadUtils.postDelayed({
                    this@PatternLockFragment.view?.findViewById<LinearLayout>(R.id.setSucLayout)?.visibility = View.GONE

                    AuthLock.setEnabled(AuthLock.AuthMode.PATTERN, true)
                    if (isAdded) finishPage()
                }, 1000)
            }
        }
    }

    /**
     * The checks run in order, so a short drawing reports the point-count error even on the second
     * try. Example: [0, 1, 2] fails on length before any match check. Each failure shows its own
     * red tip as a side effect.
     */
    private fun isPatternValid(hitIndexList: List<Int>): Boolean {
        return when {
            hitIndexList.size < 4 -> {
                showTip(ZjzyApplication.instance.getString(R.string.insufficient_pattern_points), true)
                false
            }
            // The second drawing must give exactly the same list text, so the order of cells
            // matters. [0, 1, 2, 5] does not match [5, 2, 1, 0].
            !isFirstDraw && hitIndexList.toString() != firstPattern.toString() -> {
                showTip(ZjzyApplication.instance.getString(R.string.the_pattern_is_drawn_inconsistently), true)
                false
            }
            else -> true
        }
    }

    private fun verifyPattern(view: PatternLockerView, hitIndexList: List<Int>) {
        val patternManager = AuthLock
        // The drawing's list text is passed through Codec.encode with false and compared with
        // AuthLock.getPassword(). A match turns PATTERN mode off, clears AuthLock, returns
        // RESULT_OK and closes the page.
        if (Codec.encode(hitIndexList.toString(), false) == patternManager.getPassword()) {

            patternManager.setEnabled(AuthLock.AuthMode.PATTERN, false)
            patternManager.clear()
            setResultCode(Activity.RESULT_OK)
            finishPage()

        } else {
            // Example: the first failure leaves 4 tries. The fifth leaves 0, which opens the
            // locked dialog and also shows the tip with 0. Later failures go negative, so they
            // reopen the dialog but show no tip.
            errorCount++

            // 剩余尝试次数
            val leftCount = 5 - errorCount

            if (leftCount<1){
                // Confirming opens PwdOrAcountCheckFragment with auth type ACOUNT_UNLOCK and
                // closes this page.
                DialogUtils.showPatternLockedDialog(activity,object : DialogUtils.OnConfirmListener{
                    override fun onConfirm() {
                        val argument = Bundle()
                        argument.putSerializable("authType", AuthLock.AuthType.ACOUNT_UNLOCK)
                        ContainerActivity.start(activity,PwdOrAcountCheckFragment::class.java,argument)

                        finishPage()
                    }

                })
            }

            if (leftCount >= 0) {
                showTip(ZjzyApplication.instance.getString(R.string.prompt_for_the_number_of_password_errors,leftCount),true)
            }
        }
    }

    /**
     * Only request code 100 with RESULT_OK closes this page. Every other result is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                100 -> {
                    finishPage()
                }
            }
        }
    }

}
