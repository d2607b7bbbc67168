/*
 * Edits a single memo, found by the addTime argument, and keeps an unsaved draft in
 * SharedPreferences so it can be restored if the view is rebuilt. onViewCreated reads the draft
 * only when its stored addTime matches this page's argument, then calls initViews, then calls
 * scheduleLoad, which loads the memo in the background and applies the draft on the UI thread.
 * Every text change rewrites the draft keys. onPause and the complete button write the memo
 * through memosDao and send an update broadcast, and onDestroy clears the draft keys. The saveTask
 * field holds whichever load or save task was started last.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.LogUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.setImageTintRes
import com.calsavik.calendartime.setTextColorRes
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentMemorandumEditBinding
import com.calsavik.calendartime.manager.SpManager
import com.calsavik.calendartime.receiver.UpdateDataReceiver
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.diary.component.utils.HyperLibUtils
import com.calsavik.calendartime.ui.schedule.dao.MemosDao
import com.calsavik.calendartime.ui.schedule.model.MemosModel
import java.util.concurrent.Future

class MemorandumEditFragment : BaseFragment() , View.OnClickListener {
    /**
     * Null between onDestroyView and the next onCreateView, so callbacks posted to other threads
     * check it before touching views.
     */
    private var binding: FragmentMemorandumEditBinding? = null
    /**
     * Throws if it is read while binding is null.
     */
    private val getBinding get() =  binding!!
    private var saveTask: Future<*>? = null
    /**
     * Stays null when there are no arguments and becomes 0 when the argument is missing, because
     * Bundle.getLong defaults to 0.
     */
    private var addTime :Long? = null
    private lateinit var memosDao: MemosDao
    private var memo: MemosModel? = null

    companion object {
        const val ARG_TITLE = "title"
        const val ARG_ADD_TIME = "addTime"
    }

    /**
     * restoreData is the draft text from SharedPreferences, or blank when there is nothing to
     * restore.
     */
    fun scheduleLoad(restoreData: String? = null) {
        // Cancels the previous task, if any, unless it is already cancelled.
        if (saveTask?.isCancelled != true) {
            saveTask?.cancel(true)

        }
        saveTask = ThreadUtils.runInBackground {
            // Skips the lookup for both the null case and the 0 case, so memo keeps its previous
            // value.
            if (addTime != 0L &&  addTime !=null) {
                memo = memosDao.findByAddTime(addTime!!)
            }
            ThreadUtils.runOnUiThread {
                // 系统恢复优先
                if (!restoreData.isNullOrBlank() && memo?.content != restoreData) {
                    saveContent(restoreData)
                }
                // The view may have been destroyed while the database lookup ran.
                if (binding == null) return@runOnUiThread
                // 有内容就显示，没有则填转菜单
                if (memo != null && !memo!!.content.isNullOrBlank()) {
                    // setText triggers afterTextChanged, which copies this content into the draft
                    // keys.
                    getBinding.etContent.setText(memo?.content)
                } else {
                    getBinding.topBar.mBack.setImageResource(R.mipmap.icon_nav_close)

                    getBinding.topBar.mRightGuide.text = ZjzyApplication.getContext().getString(R.string.alarm_complete_hint)
                    getBinding.topBar.mRightGuide.setVisibility(View.VISIBLE)
                    getBinding.topBar.mRightGuide.setTextSize(TypedValue.COMPLEX_UNIT_SP,16F)
                    getBinding.topBar.mRightGuide.setTextColorRes(R.color.a1_theme_main)

                    // The 200 ms delay lets layout finish before focus is requested and the
                    // keyboard is raised. The binding is checked again because the view can be
                    // destroyed during the wait.
                    getBinding.etContent.postDelayed({
                        if (binding == null) return@postDelayed
                        getBinding.etContent.requestFocus()
                        HyperLibUtils.showSoftInput(containerActivity!!) // 弹起输入法
                    },200L)
                }
            }

        }
    }

    private fun initViews() {
        val title = arguments?.getString(ARG_TITLE)
        addTime = arguments?.getLong(ARG_ADD_TIME)
        getBinding.topBar.mTitle?.setText(title)

        getBinding.topBar.mBack.setOnClickListener(this)
        getBinding.topBar.mRightGuide.setOnClickListener(this)
        // Touching the text switches the top bar into edit mode if it is not already there.
        // Returning false lets the EditText still handle the touch itself, for example moving the
        // cursor.
        getBinding.etContent.setOnTouchListener { mView, mEvent ->
            if (getBinding.topBar.mRightGuide.visibility != View.VISIBLE){
                getBinding.topBar.mBack.setImageResource(R.mipmap.icon_nav_close)

                getBinding.topBar.mRightGuide.text = ZjzyApplication.getContext().getString(R.string.alarm_complete_hint)
                getBinding.topBar.mRightGuide.setVisibility(View.VISIBLE)
                getBinding.topBar.mRightGuide.setTextSize(TypedValue.COMPLEX_UNIT_SP,16F)
                getBinding.topBar.mRightGuide.setTextColorRes(R.color.a1_theme_main)
            }
            getBinding.etContent.setFocusable(true);
            getBinding.etContent.setFocusableInTouchMode(true);
            getBinding.etContent.requestFocus()
            false
        }

        getBinding.etContent.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                charSeq: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit stores the full text together with addTime, so onViewCreated can tell
            // which memo the draft belongs to.
            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    SpManager.setCommString("memooranum",it.toString())
                    SpManager.setCommString("memooranumAddTime", addTime.toString())
                    LogUtils.log("备忘录编辑"){"编辑后 $it"}
                }
            }

        })
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColorResource(R.color.bg_color_light)
        StatusBarHelper.setup(containerActivity)
    }

    /**
     * Only updates content when a memo has been loaded. The broadcast is sent even when memo is
     * null and nothing is saved.
     */
    fun saveContent(content: String?) {
        memo?.let { memo ->
            memo.content = content
        }

        saveTask = ThreadUtils.runInBackground {
            memo?.let { memosDao.saveMemo(it) }
            UpdateDataReceiver.sendUpdateBroadcast()
        }
    }

    override fun onClick(v: View?) {
        if (v == getBinding.topBar.mBack) {
            HyperLibUtils.hideSoftInput(containerActivity!!)
            finishPage()
        } else if (v == getBinding.topBar.mRightGuide) {
            getBinding.topBar.mBack.setImageResource(R.mipmap.icon_schedule_back)
            getBinding.topBar.mRightGuide.setVisibility(View.INVISIBLE)
            HyperLibUtils.hideSoftInput(containerActivity!!)
            // Stops further typing until the next touch makes the field focusable again.
            getBinding.etContent.setFocusable(false);

            memo?.let { memo ->
                memo.content = getBinding.etContent.text.toString()
            }

            saveTask = ThreadUtils.runInBackground {
                memo?.let { memosDao.saveMemo(it) }
                UpdateDataReceiver.sendUpdateBroadcast()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentMemorandumEditBinding.inflate(inflater,container,false)
        memosDao = DatabaseManager.getInstance().getDao(MemosDao::class.java, MemosModel::class.java) as MemosDao
        return getBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the draft once the fragment is really gone. A view that is only recreated keeps
        // the draft, because onDestroy is not called.
        SpManager.removeKey("memooranum")
        SpManager.removeKey("memooranumAddTime")
        LogUtils.log("备忘录编辑"){"onDestroy ${SpManager.getCommStringValue("memooranum","")}"}
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        super.onPause()
        HyperLibUtils.hideSoftInput(containerActivity!!)
        // Saves on every pause, so leaving the app or the page keeps the latest text.
        saveContent(getBinding.etContent.text.toString())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The stored addTime string is compared with the argument turned into a string. For
        // example, a draft saved with "42" is used only when ARG_ADD_TIME is 42. Otherwise the
        // restore text is empty.
        val memooranum = if (SpManager.getCommStringValue("memooranumAddTime", "") == arguments?.getLong(ARG_ADD_TIME).toString()) SpManager.getCommStringValue("memooranum", "") else ""
        LogUtils.log("备忘录编辑"){"onViewCrate $memooranum"}
        initViews()
        scheduleLoad(memooranum)
        applyTitleColor()
        Analytics.onEvent("page","备忘录编辑页")
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        getBinding.topBar.mBack.setImageTintRes(R.color.a2_font_main)
    }
}
