/*
 * Shows one stored birthday record and offers message, call and share actions for it. The record
 * key arrives as a Long fragment argument; it is loaded from the DAO on a background thread, and
 * updateContent then fills the views on the UI thread. The same load-and-refresh path reruns when
 * a PhoneAddressEvent arrives on the EventBus. The bus is registered in onViewCreated and
 * unregistered in onDetach. updateContent writes the phone field that the message and call
 * handlers read later.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import com.calsavik.calendartime.ActionResponder
import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.EventTracker
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.DatabaseManager
import org.greenrobot.eventbus.EventBus
import com.calsavik.calendartime.Internationalization
import com.calsavik.calendartime.LunarCalendarUtil
import com.calsavik.calendartime.R
import com.calsavik.calendartime.Router
import com.calsavik.calendartime.ScheduleRepeatUtil
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.StatusBarHelper
import org.greenrobot.eventbus.Subscribe
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentBirthDetailsBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.base.InternationalApp
import com.calsavik.calendartime.ui.schedule.dao.BirthScheduleDao
import com.calsavik.calendartime.ui.schedule.model.BirthScheduleModel
import com.calsavik.calendartime.utils.ShareUtils
import com.calsavik.calendartime.PhoneAddressEvent
import org.greenrobot.eventbus.ThreadMode
import java.util.LinkedHashMap

class BirthDetailsFragment : BaseFragment(), View.OnClickListener {

    companion object {
        const val BIRTH_DETAIL_PARAM = "birth_detail_param"

    }

    /**
     * Set in onCreateView and cleared in onDestroyView; viewBinding throws if it is read while
     * this is null.
     */
    private var binding: FragmentBirthDetailsBinding? = null
    val viewBinding: FragmentBirthDetailsBinding
        get() = binding!!
    /**
     * Non-null for 300 ms after an edit tap, so further edit taps in that window are ignored.
     */
    var editRoute: ActionResponder? = null
    /**
     * Empty until a record with a tel value has been shown; the message and call actions use
     * whatever value is here when tapped.
     */
    private var phone = ""
    private var birthScheduleDao =
        DatabaseManager.getInstance()
            .getDao(BirthScheduleDao::class.java, BirthScheduleModel::class.java)
    private var birthModel = BirthScheduleModel()
    /**
     * String form of the record key, passed to the edit page as "birth_enter_param".
     */
    private var birthId = ""
    /**
     * Resolved once from the application context when the fragment is built; used as the SMS body
     * and the shared text.
     */
    private val defaultGreeting = ZjzyApplication.appContext.getString(R.string.birthday_default_greetings)
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor(R.color.bg_color_light)
        StatusBarHelper.add(containerActivity)

    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.mBack->{
               finishPage()
            }R.id.mRightEditData->{
            if (editRoute == null) {
                Analytics.onEvent("生日详情页", "编辑生日")
                editRoute =
                    Router.parse("zjzy://ui/schedule_birth_enter")
                val bundle = LinkedHashMap<String,String>()
                bundle["birth_enter_param"] = birthId
                editRoute?.mergeAndDispatch(activity, bundle)
                //避免重复点击
                ThreadUtils.postDelayed({
                    clearEditRoute()
                }, 300)
            }
        }R.id.tv_birth_details_msg->{
            Analytics.onEvent("生日详情页", "发短信")
            sendSms(phone,defaultGreeting)
        }R.id.tv_birth_details_call->{
            Analytics.onEvent("生日详情页", "打电话")
            dialPhone(phone)
        }R.id.tv_birth_details_wx->{
             Analytics.onEvent("生日详情页", "发微信")
            ShareUtils.shareText(context,defaultGreeting)
        }

        }
    }
    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     * An empty phone gives "tel:" with no number.
     */
    fun dialPhone(phoneString: String) {

        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneString")
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)

    }

    /**
     *  系统发短信功能
     */
    fun sendSms(phoneString: String, blessString: String) {
        // The smsto: scheme plus the sms_body extra opens a messaging app addressed to the number,
        // with the greeting pre-filled.
        val uri = Uri.parse("smsto:$phoneString")
        val intent = Intent(Intent.ACTION_SENDTO, uri)
        intent.putExtra("sms_body", blessString)
        startActivity(intent)

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Analytics.onEvent("page", "生日详情页")
        binding = FragmentBirthDetailsBinding.inflate(inflater,container,false)
        return viewBinding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {

        super.onDetach()
        // Pairs with the registration in onViewCreated, so events stop once the fragment leaves
        // its activity.
        EventBus.getDefault().unregister(this)
    }
    /**
     * 收到手机通讯录选择事件，id 为空时退出
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhoneAddressSelectEvent(event: PhoneAddressEvent) {
        // addTime is the record key. A value reloads that record off the main thread; null closes
        // the page.
        event.addTime?.let {
            birthId = it.toString()
            ThreadUtils.runInBackground {
                reloadModel(it)
            }
        } ?: run {
            finishPage()
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard prevents a double registration when the view is recreated while the fragment
        // stays attached.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        viewBinding.titleBar.mTitle.setText(R.string.text_title_birth_detail)
        viewBinding.titleBar.mRightEditData.setImageResource(R.mipmap.icon_nav_edit)
        viewBinding.titleBar.mRightEditData.visibility = View.VISIBLE
        // applyTitleColor runs after the title bar views are set up, because it tints those same
        // icons.
        applyTitleColor()
        loadBirthSchedule()

        bindClickListeners()
    }
    /**
     * 加载数据
     */
    private fun loadBirthSchedule() {
       val bundle = arguments
                // getLong returns 0 for a missing key, so both 0 and a null arguments bundle mean
                // nothing is loaded and the views keep their layout defaults.
                val recordBundle = bundle?.getLong(BIRTH_DETAIL_PARAM)
                if (recordBundle != 0L && recordBundle != null) {
                    birthId = recordBundle.toString()
                    ThreadUtils.runInBackground {
                        loadModel(recordBundle)
                    }
                }
    }

    /**
     * 加载数据库内容
     */
    private fun loadModel(recordBundle: Long) {
        // Expects a stored record for this key. The UI callback checks binding because the view
        // may be destroyed before the query returns.
        val model = birthScheduleDao.getByAddTime(recordBundle)!!
        birthModel = model

        ThreadUtils.runOnUiThread {
            if (binding != null) {
                refreshUiAfterLoad()
            }
        }
    }
    private fun refreshUiAfterLoad() {
        updateContent()
    }

    /**
     * ui 更新
     */
    @SuppressLint("SetTextI18n")
    private fun updateContent() {
        // Derives every piece of text from birthModel and the current time. It is called again
        // after each load or reload, so each branch sets visibility explicitly where needed.
        val now = System.currentTimeMillis()
        val currentYear = TimeUtils.getYear(now)
        val currentMonth = TimeUtils.getMonth(now)
        val currentDay = TimeUtils.getDay(now)
        val todayStart = ScheduleRepeatUtil.getStartOfDay(now)
        val birthName = if (birthModel.birthTitle.isNullOrEmpty()) {
            ""
        } else {
            birthModel.birthTitle.toString()
        }
        viewBinding.tvBirthName.setText(birthName)
        val isLunar = birthModel.isLunar == 1
        val ignoreYear = birthModel.isIgnoreYear == 1

        // A missing or zero beginTime falls back to LunarCalendarUtil.getAnniversaryMillis as the
        // anchor for all the date maths below.
        val baseAnchorDate = if (birthModel.beginTime != null && birthModel.beginTime != 0L) {
            birthModel.beginTime!!
        } else {
            LunarCalendarUtil.INSTANCE.getAnniversaryMillis()
        }
        val todayBirthday = LunarCalendarUtil.INSTANCE.getBirthdayMillisForYear(
            birthModel, baseAnchorDate, currentYear, currentMonth, currentDay, false
        )
        // The absolute value counts days before and after the birthday alike. 7 × 24 × 60 × 60 ×
        // 1000 = 604,800,000 ms, so a birthday three days past or three days ahead swaps in the
        // enabled action buttons. Outside the window this method does not switch the buttons back.
        val diffTime = Math.abs(todayStart - todayBirthday) 
        
        if(diffTime < 7 * 24 * 60 * 60 * 1000L){
            viewBinding.tvBirthDetailsMsgDisabled.visibility = View.GONE
            viewBinding.tvBirthDetailsCallDisabled.visibility = View.GONE
            viewBinding.tvBirthDetailsWxDisabled.visibility = View.GONE

            viewBinding.tvBirthDetailsMsg.visibility = View.VISIBLE
            viewBinding.tvBirthDetailsCall.visibility = View.VISIBLE
            viewBinding.tvBirthDetailsWx.visibility = View.VISIBLE
        }

        // Both solar and lunar forms are built from the anchor. Lunar records with a year show
        // "lunar  solar". Solar records with a year show "solar  lunar" only in international
        // mode, otherwise solar alone. With ignoreYear, only the record's own calendar form is
        // shown.
        val srcDate = LunarCalendarUtil.INSTANCE.formatDate(baseAnchorDate, false, ignoreYear, true, false)
        val lunarDate = LunarCalendarUtil.INSTANCE.formatDate(baseAnchorDate, true, ignoreYear, true, false)
        if (isLunar) {
            if (ignoreYear) {
                viewBinding.tvBirthDate.setText(lunarDate)
            } else {
                viewBinding.tvBirthDate.setText("$lunarDate  $srcDate")
            }
        } else {
            if (ignoreYear) {
                viewBinding.tvBirthDate.setText(srcDate)
            } else {
                if (Internationalization.isInternational()) {
                    viewBinding.tvBirthDate.setText("$srcDate  $lunarDate")
                } else {
                    viewBinding.tvBirthDate.setText("$srcDate")
                }
            }
        }

        // getCountdownInfo returns a Triple. first is the value fed to the countdown, and second
        // minus third is taken as the age.
        val countdownInfo = LunarCalendarUtil.INSTANCE.getCountdownInfo(baseAnchorDate, isLunar)
        val diff = countdownInfo.first
        val age = countdownInfo.second - countdownInfo.third
        var diffDays = diff

        // With a positive age, or with ignoreYear set, the hint is "today" when the countdown is
        // zero. Otherwise it is a future hint, with the age only when the year is kept.
        if (age > 0 || ignoreYear) {
            if (diffDays == 0L) {
                viewBinding.tvBirthHint.setText(ZjzyApplication.appContext.getString(R.string.birthday_today_hint, birthName))
            } else {
                if (ignoreYear) {
                    viewBinding.tvBirthHint.setText(ZjzyApplication.appContext.getString(R.string.birthday_future_hint, birthName))
                } else {
                    viewBinding.tvBirthHint.setText(ZjzyApplication.appContext.getString(R.string.future_birthdays_with_age, birthName, age))
                }
            }
        } else {
            // Here the age is zero or less and the year is kept. Age 0 with a zero countdown uses
            // the zero-age "today" hint. Any other case uses the plain future hint.
            if (age == 0 && diffDays == 0L) {
                viewBinding.tvBirthHint.setText(ZjzyApplication.appContext.getString(R.string.birthday_today_hint_zero, birthName, age))
            } else {
                viewBinding.tvBirthHint.setText(ZjzyApplication.appContext.getString(R.string.birthday_future_hint, birthName))
                // If the anchor date is still ahead, the countdown becomes the millisecond gap
                // from the start of today. For example, an anchor three days later gives
                // 259,200,000.
                if (baseAnchorDate > todayStart) {
                    diffDays = baseAnchorDate - todayStart
                }
            }
        }

        // Splits the chosen countdown value into days, hours and minutes for the three counters.
        val timeTriple = LunarCalendarUtil.INSTANCE.toDurationParts(diffDays)
        viewBinding.tvCountdownDays.text = timeTriple.first.toString()
        viewBinding.tvCountdownHours.text = timeTriple.second.toString()
        viewBinding.tvCountdownMinutes.text = timeTriple.third.toString()

        val formatDate =  LunarCalendarUtil.INSTANCE.formatDate(baseAnchorDate, isLunar, ignoreYear, true, false)
        viewBinding.tvBirthday.text = ZjzyApplication.appContext.getString(R.string.text_birthday, formatDate)

        if (birthModel.isLunar == null){
            val defaultLunar = !Internationalization.isInternational()
        }
        // The international implementation decides whether formatLunarLabel includes its last
        // part. An empty label hides the view.
        val shouldShowLast = Internationalization.getImplementation(InternationalApp::class.java, false).shouldShowBirthday(birthModel,ignoreYear)
        val lunarDay = LunarCalendarUtil.INSTANCE.formatLunarLabel(baseAnchorDate,isLunar,shouldShowLast)
        if (lunarDay.isEmpty()){
            viewBinding.tvLunarDay.visibility =  View.GONE
        }else{
            viewBinding.tvLunarDay.visibility = View.VISIBLE
            viewBinding.tvLunarDay.text = lunarDay
        }

        // Stores the number for the message and call handlers. An empty or null tel hides both
        // phone views.
        phone = if (!birthModel.tel.isNullOrEmpty()){
            birthModel.tel.toString()
        }else{
            ""
        }
        if (phone.isEmpty()){
            viewBinding.tvPhoneLabel.visibility = View.GONE
            viewBinding.tvPhone.visibility = View.GONE
        }else{
            viewBinding.tvPhoneLabel.visibility = View.VISIBLE
            viewBinding.tvPhone.visibility = View.VISIBLE
            viewBinding.tvPhone.text = phone
        }
        // For a non-default, non-empty skin, the start drawables of tvBirthday and tvPhoneLabel
        // are tinted. This expects the layout to give both views a left compound drawable.
        if (!AppConfig.getDefaultSkins().contains(SkinManager.getInstance().skinName)){
            val skinName = SkinManager.getInstance().skinName
            if (!skinName.isNullOrEmpty()){
                var ivEdit = viewBinding.tvBirthday.compoundDrawables[0]
                ivEdit.setTintList(ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.appContext,R.color.a2_font_main)))
                var ivPhone = viewBinding.tvPhoneLabel.compoundDrawables[0]
                ivPhone.setTintList(ColorStateList.valueOf(ColorUtils.getColor(ZjzyApplication.appContext,R.color.a2_font_main)))
            }
        }
    }
    private fun clearEditRoute() {
        editRoute = null
    }

    /**
     * 重新查询数据库获取最新数据
     */
    private fun reloadModel(recordBundle: Long) {
        // Same query as loadModel, but it runs from the EventBus path. It refreshes the UI without
        // checking binding.
        val model = birthScheduleDao.getByAddTime(recordBundle)!!
        birthModel = model

        ThreadUtils.runOnUiThread {
            refreshUiAfterReload()
        }
    }
    private fun refreshUiAfterReload() {
        updateContent()
    }

    /**
     * Every listener routes to onClick, which dispatches on the view id.
     */
    private fun bindClickListeners() {
        viewBinding.titleBar.mBack.setOnClickListener(this)
        viewBinding.titleBar.mRightEditData.setOnClickListener(this)
        viewBinding.tvBirthDetailsMsg.setOnClickListener(this)
        viewBinding.tvBirthDetailsCall.setOnClickListener(this)
        viewBinding.tvBirthDetailsWx.setOnClickListener(this)
    }
    override fun applyTitleColor() {

        // Back and edit icons always get the a2_font_main tint.
        val ivTextColor = viewBinding.titleBar.mBack
        ViewUtils.tintImage(ivTextColor, R.color.a2_font_main)


        val ivEditColor = viewBinding.titleBar.mRightEditData
        ViewUtils.tintImage(ivEditColor, R.color.a2_font_main)

        // In night mode, or when the user skin's file name contains either listed substring, the
        // cake box switches to the night background. Otherwise the layout default is left
        // unchanged.
        if (AppConfig.isNightMode() || AppConfig.skinFileName(CalendarPrefs.getUserSkin().trim()).contains("neon_lights")
            || AppConfig.skinFileName(CalendarPrefs.getUserSkin().trim()).contains("doomsday")) {
            viewBinding.cakeBox.setBackgroundResource(R.mipmap.birthday_cake_box_night)
        }
    }

}
