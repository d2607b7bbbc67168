/*
 * Binds a list row that offers up to two suggested targets, each given as an asterisk-separated
 * string of title, background, description, logo and logo background. createView must run before
 * bindCellData, because binding fills the lateinit views that createView finds. A click counts
 * unfinished targets and loads user info on a background thread. Back on the UI thread, it checks
 * VIP access when five or more targets are unfinished, then passes a rebuilt target string to the
 * adapter's selectTarget. createTargetModel builds a one-month target that repeats on every day of
 * the month.
 */
package com.calsavik.calendartime

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.calsavik.calendartime.data.syncbean.RemoteTargetRepeateBean
import com.calsavik.calendartime.ui.target.adapter.CreateTargetAdapter
import com.calsavik.calendartime.ui.target.bean.TargetCreateBean
import com.calsavik.calendartime.ui.target.bean.TargetRecordBean
import com.calsavik.calendartime.ui.target.dao.TargetDao
import com.calsavik.calendartime.ui.target.model.TargetModel
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.widget.VipLoginDialog
import java.util.Date
import kotlin.jvm.internal.Ref

class TargetCreateHolder(inflater: LayoutInflater, parent: ViewGroup, mAdapter: CreateTargetAdapter) : BaseTargetRecordHolder(inflater, parent) {

    lateinit var mRootView: View

    lateinit var mFirstContent: LinearLayout
    lateinit var mSecondContent: LinearLayout
    lateinit var mFirstIcon: ImageView
    lateinit var mSecondIcon: ImageView
    lateinit var mFirstTitle: TextView
    lateinit var mSecondTitle: TextView
    lateinit var mFirstBody: TextView
    lateinit var mSecondBody: TextView
    var adapter = mAdapter

    /**
     * targetDao may be null; clicks then treat the unfinished count as zero, so the VIP check is
     * skipped.
     */
    private var targetDao: TargetDao? = DatabaseManager.getInstance().getDao(TargetDao::class.java, TargetModel::class.java)

    override fun bindCellData(model: TargetRecordBean, i: Int) {
        // Each bind makes a fresh reference to the bean, and the click listeners capture it and
        // read it when clicked.
        val firstData = Ref.ObjectRef<TargetCreateBean>()
        firstData.element = model.createBean!!
        if (firstData.element.firstString.isNotEmpty()) {
            mFirstContent.visible()
            // Example: "Run*#fff*Daily run*run.png*#123" gives title "Run", description "Daily
            // run", logo "run.png" and logo background "#123". Missing fields become empty
            // strings.
            val icons = firstData.element.firstString.split("*")
            val title = icons.getOrElse(0) { "" }
            val bg = icons.getOrElse(1) { "" }
            val desc = icons.getOrElse(2) { "" }
            val logo = icons.getOrElse(3) { "" }
            var logoBg = icons.getOrElse(4) { "" }
            //新的大背景色
            val newBgColor = firstData.element.newBgColor
            // A non-blank newBgColor overrides the fifth field, and the chosen color is both drawn
            // behind the logo and passed to the click handler.
            if (!newBgColor.isNullOrBlank()) {
                logoBg = newBgColor
            }
            mFirstTitle.text = title
            mFirstBody.text = desc

            ImageLoader.loadLogo(mFirstIcon, null, logo,logoBg)

            mFirstContent.setOnClickListener { onFirstClick(firstData, logoBg, it) }
        }
        if (firstData.element.secondString.isNotEmpty()) {
            mSecondContent.visible()
            val icons = firstData.element.secondString.split("*")
            val title = icons.getOrElse(0) { "" }
            val bg = icons.getOrElse(1) { "" }
            val desc = icons.getOrElse(2) { "" }
            val logo = icons.getOrElse(3) { "" }
           var logoBg = icons.getOrElse(4) { "" }
            //新的大背景色
            val newBgColor = firstData.element.newBgColor
            if (!newBgColor.isNullOrBlank()) {
                logoBg = newBgColor
            }

            mSecondTitle.text = title
            mSecondBody.text = desc
            ImageLoader.loadLogo(mSecondIcon,null, logo,logoBg)
            mSecondContent.setOnClickListener { onSecondClick(firstData, logoBg, it) }
        } else {
            // INVISIBLE keeps the second cell's space in the layout rather than removing it.
            mSecondContent.visibility = View.INVISIBLE
        }
    }

    /**
     * 点击了第一位
     */
    private fun onFirstClick(bean: Ref.ObjectRef<TargetCreateBean>, item4: String, it: View) {
        // Repeated clicks within 800 ms are ignored.
        if (LoadingHelper.isFastClick(800)) {
            return
        }
        // The database and user-info calls run off the main thread; the UI work then returns to
        // the activity's UI thread.
        ThreadUtils.runInBackground {
            val unfinishedCount = targetDao?.countUnfinishedTargets() ?: 0L
            // hadVip is true whenever loadUserInfo returns any non-null object.
            val hadVip = UserManager.apiService.loadUserInfo() !== null
            // If the context is not an Activity, the safe cast yields null and the click does
            // nothing.
            parent.context.run { (this as? Activity)?.runOnUiThread {
                // With fewer than five unfinished targets, the VIP check is skipped and the target
                // is selected directly.
                if (unfinishedCount >= 5) {
                    val activity = this as FragmentActivity
                    val type2 = VipPopupSource.TARGET_MORE
                    val canUse = UserSessionHelper.canUseVipFeature(activity, activity.supportFragmentManager, type2,
                        hadVip)
                    // When access is refused, the dialog's static state is set for this source and
                    // selection stops.
                    if (!canUse) {
                        VipLoginDialog.loginPrompted = false
                        VipLoginDialog.permission = type2
                        return@runOnUiThread
                    }
                }
                val ss = bean.element.firstString
                // Drops the last two characters, keeps the final one and inserts the chosen color:
                // "A*B*C*D*E" with color "#123" becomes "A*B*C*D*#123*E". Strings shorter than two
                // characters make substring throw.
                val split = ss.substring(0, ss.length - 2)
                val split1 = ss.substring(ss.length - 1)
                val it1 = "$split*$item4*$split1"
                adapter.selectTarget(it1)
            }}
        }
    }

    /**
     * 点击了第二位
     */
    private fun onSecondClick(bean: Ref.ObjectRef<TargetCreateBean>, item4: String, it: View) {
        if (LoadingHelper.isFastClick(800)) {
            return
        }
        ThreadUtils.runInBackground {
            val unfinishedCount = targetDao?.countUnfinishedTargets() ?: 0L
            val hadVip = UserManager.apiService.loadUserInfo() !== null
            // 个数大于等于5时需校验会员权限
            parent.context.run {  (this as Activity).runOnUiThread(Runnable {
                if (unfinishedCount >= 5) {
                    val activity = this as FragmentActivity
                    val type2 = VipPopupSource.TARGET_MORE
                    val canUse = UserSessionHelper.canUseVipFeature(activity, activity.supportFragmentManager, type2,
                        hadVip)
                    if (!canUse) {
                        VipLoginDialog.loginPrompted = false
                        VipLoginDialog.permission = type2
                        return@Runnable
                    }
                }
                // The same rebuild as the first click, applied to secondString.
                val ss = bean.element.secondString
                val split = ss.substring(0, ss.length - 2)
                val split1 = ss.substring(ss.length - 1)
                val it2 = "$split*$item4*$split1"
                adapter.selectTarget(it2)
            })
            }
        }
    }

    override fun createView(): View {
        mRootView = inflater.inflate(R.layout.item_target_create, parent, false)
        mFirstContent = mRootView.findViewById<LinearLayout>(R.id.ll_item_target_create_first)
        mSecondContent = mRootView.findViewById<LinearLayout>(R.id.ll_item_target_create_second)
        mFirstIcon = mRootView.findViewById<ImageView>(R.id.iv_item_target_create_icon_first)
        mSecondIcon = mRootView.findViewById<ImageView>(R.id.iv_item_target_create_icon_second)
        mFirstTitle = mRootView.findViewById<TextView>(R.id.tv_item_target_create_title_first)
        mSecondTitle = mRootView.findViewById<TextView>(R.id.tv_item_target_create_title_second)
        mFirstBody = mRootView.findViewById<TextView>(R.id.tv_item_target_create_body_first)
        mSecondBody = mRootView.findViewById<TextView>(R.id.tv_item_target_create_body_second)
        return mRootView
    }

    /** 创建目标*/
    fun createTargetModel(logo: String?, title: String?, describe: String?, remindString: String?): TargetModel {
        val targetModel= TargetModel()
        targetModel.logo = logo
        targetModel.title = title
        targetModel.describe = describe
        targetModel.beginTime = System.currentTimeMillis()
        // The end is one month after now, minus one day in milliseconds: a start on 10 March ends
        // on 9 April at the same clock time.
        targetModel.endTime = DateUtils.addMonths(Date(targetModel.beginTime!!), 1).time-86400000
        targetModel.forcedEndTime = null
        targetModel.currentTargetDays = 0
        targetModel.remind = 1
        targetModel.bellString = "叮咚声-4s"
        targetModel.remindString = remindString
        val targetRepeat = RemoteTargetRepeateBean()
        targetRepeat.targetRepeatType= TargetRepeatType.TargetRepeatTypeMonthlyRegular.value.toString()
        // The monthly rule lists days 1 to 31, so every day of any month counts.
        targetRepeat.monthlyRegular = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30", "31")
        // The repeat rule is stored as JSON alongside its numeric type value.
        targetModel.repeatString = Gson().toJson(targetRepeat)
        targetModel.repeatType = TargetRepeatType.TargetRepeatTypeMonthlyRegular.value
        return targetModel
    }

}
