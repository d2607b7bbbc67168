/*
 * Shows the device's contacts as a letter-grouped list the user can scroll by an index bar or
 * filter by typing, and closes once a row reports a pick through the record callback. On view
 * creation it checks READ_CONTACTS: if granted it reads contacts on a background thread; if not,
 * it shows an explanation dialog before asking the system. The read fills rawContacts (for
 * searching) and allContacts (for the grouped list) on the UI thread, and showContacts then pushes
 * allContacts to the adapter, index bar and sticky-header decoration, which all share that same
 * list. A permanent denial leads to the app settings page, and onResume reloads once the
 * permission is seen granted. The background read is held as a Future so onDestroy can cancel it.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.ContactSearcher
import com.calsavik.calendartime.ContactsReader
import com.calsavik.calendartime.ErrorLogger
import com.calsavik.calendartime.BirthPhoneRecordCallback
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.PermissionHelper3
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.databinding.FragmentBirthPhoneAddressBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.schedule.adapter.PhoneAddressAdapter
import com.calsavik.calendartime.ui.schedule.bean.BirthPhoneBean
import com.calsavik.calendartime.ui.schedule.bean.MyContacts
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.widget.indexbar.suspension.SuspensionDecoration
import com.calsavik.calendartime.widget.weekview.NewCommonDialog
import java.util.concurrent.Future

/**
 * 生日电话选择页：读取并展示本机通讯录联系人列表，支持搜索与字母导航栏
 */
class BirthPhoneAddressFragment : BaseFragment(), View.OnClickListener,
    BirthPhoneRecordCallback {

    /** 当前页面 ViewBinding 入口对象 */
    private var binding: FragmentBirthPhoneAddressBinding? = null

    /** 通讯录列表适配器（全量联系人） */
    private var contactAdapter: PhoneAddressAdapter? = null

    /** 搜索结果适配器 */
    private var searchAdapter: PhoneAddressAdapter? = null

    /** 列表分组吸顶装饰 */
    private var suspensionDecoration: SuspensionDecoration? = null

    /** 是否从应用设置页返回后需要重新读取权限与通讯录 */
    private var returnedFromSettings = false

    /** 通讯录读取线程 Future，页面销毁时用于中断后台任务 */
    private var contactLoadFuture: Future<*>? = null

    /** 通讯录全量联系人（用于分组列表） */
    private val allContacts: MutableList<BirthPhoneBean> = ArrayList()

    /** 搜索结果列表（用于搜索列表） */
    private val searchResults: MutableList<BirthPhoneBean> = ArrayList()

    /** 原始通讯录列表（用于 ContactSearcher 搜索） */
    private val rawContacts: MutableList<MyContacts> = ArrayList()

    /** 通讯录权限申请数组 */
    private val contactPermissions = arrayOf("android.permission.READ_CONTACTS")
    /** 通讯录权限请求码 */
    private val permissionRequestCode = 1

    /**
     * 关联容器Activity后设置状态栏
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        // The parent is attached first, then the light background colour and status bar style are
        // applied to that container.
        super.attachContainer(containerActivity)
        setStatusBarColor(R.color.bg_color_light)
        StatusBarHelper.applyStatusBarStyle(containerActivity)
    }

    /**
     * 创建当前Fragment视图
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // ADJUST_PAN keeps the layout at full size and pans the window when the keyboard opens for
        // the search box.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        binding = FragmentBirthPhoneAddressBinding.inflate(inflater, container, false)
        // Binding stays non-null from here until onDestroyView, and every later binding!! relies
        // on that.
        return binding!!.root
    }

    /**
     * 首次创建视图完成后初始化控件与事件
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        initViews()
        // Runs after initViews, so the adapters and decoration already hold the lists that a load
        // started here will fill.
        requestContactPermission(context as Activity, contactPermissions, permissionRequestCode)

        //数据统计：生日电话选择
        Analytics.onEvent("page", "生日电话选择页")
        //背景颜色
        applyTitleColor()
    }

    /**
     * 绑定搜索框、取消按钮与关闭按钮的点击事件
     */
    private fun bindClickListeners() {
        binding!!.etContactAddress.setOnClickListener(this)
        binding!!.tvPhoneSearchCancel.setOnClickListener(this)
        binding!!.ivClosePhoneAddress.setOnClickListener(this)
    }

    /**
     * 初始化 RecyclerView、联系人字母索引栏、搜索输入框和搜索结果列表
     */
    private fun initViews() {
        //配置通讯录
        val phoneAddressLayoutManager = LinearLayoutManager(context)
        binding!!.rvPhoneAddress.setLayoutManager(phoneAddressLayoutManager)

        // Adapter and decoration get the same allContacts instance, so filling that list and
        // notifying is enough for both to show new data.
        contactAdapter = PhoneAddressAdapter(context, allContacts)
        binding!!.rvPhoneAddress.setAdapter(contactAdapter)

        suspensionDecoration = SuspensionDecoration(context, allContacts)
        binding!!.rvPhoneAddress.addItemDecoration(suspensionDecoration!!)

        //配置搜索联系人列表
        val searchLayoutManager = LinearLayoutManager(context)
        // searchResults is likewise shared with searchAdapter, and searchContacts refills it in
        // place.
        searchAdapter = PhoneAddressAdapter(context, searchResults)
        binding!!.rvPhoneSearch.setAdapter(searchAdapter)
        binding!!.rvPhoneSearch.setLayoutManager(searchLayoutManager)

        //配置Index
        binding!!.indexPhoneAddress
            .setPressedHintView(binding!!.tvCenterPhoneAddress)
            .setRealIndexMode(false)
            .setLayoutManager(phoneAddressLayoutManager)
        //输入框配置
        binding!!.etPhoneSearch.setOnKeyListener(keyListener)
        // Each text change, deletions included, reruns the whole search over rawContacts.
        binding!!.etPhoneSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchContacts()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * 最近一次的搜索关键词
     */
    private var lastKeyword = ""

    /**
     * 执行空白输入校验后，通过 ContactSearcher 对 rawContacts 进行搜索，
     * 将匹配的联系人转为 BirthPhoneBean 填充到 searchResults 并刷新搜索列表
     */
    private fun searchContacts() {
        // Clearing comes first, so a blank query shows an empty list; for example "  " trims to
        // length 0, skips the search and leaves searchResults empty.
        searchResults.clear()
        if (binding!!.etPhoneSearch.text.toString().trim().length > 0) {
            // lastKeyword changes only for a non-blank query, so it keeps the previous keyword
            // when the box is emptied.
            lastKeyword = binding!!.etPhoneSearch.text.toString().trim()
            //结果集
            val localSearchResult: List<MyContacts> =
                ContactSearcher.INSTANCE.filterContacts(lastKeyword, rawContacts)
            if (ErrorLogger.isDebug()) {
                Toast.makeText(context, localSearchResult.toString(),Toast.LENGTH_LONG).show()
            }
            // A null name or phone becomes an empty string here, whereas loadContacts drops such
            // contacts, so search rows can differ from the grouped list.
            for (bean in localSearchResult) {
                //姓名
                var name: String = bean.name ?: ""
                //电话
                var phone: String = bean.phone ?: ""
                searchResults.add(BirthPhoneBean(name, phone, false))
            }
        }
        // Passing this as the callback is how a tapped search row reaches onPhoneSelected.
        searchAdapter?.bindData(searchResults, this)
        searchAdapter?.notifyDataSetChanged()
    }

    /**
     * 读取系统通讯录并生成联系人列表
     * 在后台线程执行，完成后切换到主线程显示
     */
    private fun loadContacts() {
        //查询生日电话
        val contacts = ContactsReader.readContacts(context)!!
        // Only contacts whose name and phone are both non-blank are kept; with three contacts and
        // one lacking a phone, loaded holds two while rawContacts later receives all three.
        val loaded = ArrayList<BirthPhoneBean>()
        for (contact in contacts) {
            //姓名
            val name = contact.name
            //电话
            var phone = contact.phone
            //保存显示的实体
            if (!name.isNullOrBlank()
                && !phone.isNullOrBlank()
            ) {
                loaded.add(BirthPhoneBean(name, phone, false))
            }
        }
        // loadContacts runs on a worker thread, so both lists are filled on the UI thread and the
        // adapter, index bar and decoration are only touched from showContacts after that.
        ThreadUtils.runOnUiThread {
            // Both lists are appended to, never cleared, so each completed load adds its rows to
            // whatever earlier loads added.
            rawContacts.addAll(contacts)
            allContacts.addAll(loaded)
            showContacts()
        }
    }

    /**
     * 将读取到的通讯录数据绑定到分组列表，
     * 并刷新索引导航栏和吸顶分组装饰
     * 关闭加载弹窗
     */
    private fun showContacts() {
        // The loading dialog is closed before the liveness check, so it goes away even when the
        // rest of the display step is skipped.
        LoadingHelper.dismissLoading()
        // A dead context stops here, before any view or adapter is touched.
        if (!ActivityStateUtil.isContextAlive(context)) return
        contactAdapter?.bindData(allContacts, this)
        contactAdapter?.notifyDataSetChanged()
        //显示字母定位层
        binding!!.indexPhoneAddress.setSourceData(allContacts).invalidate()
        suspensionDecoration?.setData(allContacts)
    }

    /**
     * 在线程池中异步读取通讯录，结果回调到主线程 showContacts
     */
    private fun startContactLoad() {
        // The loading dialog stays up until showContacts dismisses it.
        LoadingHelper.showLoading(context)
        // The Future is kept only so onDestroy can cancel the read; a second call replaces the
        // reference.
        contactLoadFuture = ThreadUtils.runInBackground { loadContacts() }
    }

    /**
     * 检查通讯录权限是否已授予，
     * 已授予则直接读取通讯录；未授予则弹出自定义权限说明对话框再申请
     */
    private fun requestContactPermission(
        activity: Activity, permissions: Array<String>, requestCode: Int
    ) {
        val permissionList = ArrayList<String>()

        // Only permissions not yet granted are collected; an empty result means all are granted
        // and loading starts at once.
        for (i in permissions.indices) {
            if (ContextCompat.checkSelfPermission(activity, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(permissions[i])
            }
        }
        if (permissionList.isEmpty()) {
            // 已有通讯录权限
            startContactLoad()
        } else {
            //申请权限
            val newCommonDialog = NewCommonDialog(containerActivity, object : NewCommonDialog.ButtonListener {
                // The system request is made only after the user accepts the explanation dialog;
                // onDiscard does nothing, so declining leaves the list empty with no request made.
                override fun onRetry(newCommonDialog: Dialog) {
                    requestPermissions(permissionList.toTypedArray<String>(), requestCode)
                    newCommonDialog.dismiss()
                }

                override fun onDiscard() {}
            })
            newCommonDialog.show()
            //标题
            newCommonDialog.setTitleRes(R.string.text_birth_permission_title)
            //描述
            newCommonDialog.setMessageText(containerActivity?.getResources()?.getString(R.string.text_birth_permission_msg) ?: "")
        }
    }

    /**
     * 权限结果回调
     * 授予通讯录权限成功则开始加载通讯录；
     * 永久拒绝权限则弹出对话框引导用户前往应用设置页开启
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results arriving after the fragment is gone are ignored, which makes the requireContext
        // calls below valid.
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        val ctx = requireContext()
        //通讯录权限
        val contactsGranted = PermissionHelper3.hasPermission(ctx, Manifest.permission.READ_CONTACTS)
        if (contactsGranted) {
            //读取通讯录信息
            startContactLoad()
            return
        }
        // After a denial, a false rationale means the system will not prompt again, so only then
        // is the settings route offered; otherwise nothing else happens.
        if (activity != null
            && !ActivityCompat.shouldShowRequestPermissionRationale(
                requireActivity(), Manifest.permission.READ_CONTACTS
            )
        ) {
            val builder = AlertDialog.Builder(requireActivity())
            builder.setTitle(requireContext().getString(R.string.permission_title_hint))
                .setMessage(requireContext().getString(R.string.req_get_contact_info_msg))
                .setPositiveButton(requireContext().getString(R.string.text_toset)) { dialog, which ->
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri = Uri.fromParts("package", AppConstants.getPackageName(), null)
                    intent.data = uri
                    startActivity(intent)
                    // The flag tells onResume to recheck the permission when the user comes back
                    // from settings.
                    returnedFromSettings = true
                }
                .setNegativeButton(requireContext().getString(R.string.Cancel), null)
                .show()
        }
    }

    /**
     * 从应用设置页返回时，重新检查权限并启动通讯录读取
     */
    override fun onResume() {
        super.onResume()
        // The flag clears only once the permission is seen granted, so every resume rechecks until
        // then.
        if (returnedFromSettings) {
            val ctx = requireContext()
            val contactsGranted = PermissionHelper3.hasPermission(ctx, Manifest.permission.READ_CONTACTS)
            if (contactsGranted) {
                startContactLoad()
                returnedFromSettings = false
            }
        }
    }

    private val keyListener = View.OnKeyListener { v, keyCode, event ->
        when (keyCode) {
            //回车键收起键盘
            66 -> {
                // Returning true consumes the enter key after the keyboard is hidden.
                hideKeyboard(binding!!.etPhoneSearch)
                true
            }
            else -> false
        }
    }

    /**
     * 点击事件处理
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            //关闭
            R.id.iv_close_phone_address -> {
                finishPage()
            }
            R.id.et_contact_address -> {
                // The grouped list is hidden and the search layer shown; the search box is made
                // focusable before focus is requested, then the keyboard opens after a delay.
                binding!!.flPhoneAddressLayout.setVisibility(View.GONE)
                binding!!.flPhoneSearchLayout.setVisibility(View.VISIBLE)
                binding!!.etPhoneSearch.setFocusable(true)
                binding!!.etPhoneSearch.setFocusableInTouchMode(true)
                binding!!.etPhoneSearch.requestFocus()
                showKeyboardDelayed()
            }
            R.id.tv_phone_search_cancel ->                 //取消
            {
                // Cancel restores the grouped list but leaves the search text and results as they
                // were.
                binding!!.flPhoneAddressLayout.setVisibility(View.VISIBLE)
                binding!!.flPhoneSearchLayout.setVisibility(View.GONE)
                hideKeyboard(binding!!.etPhoneSearch)
            }
        }
    }

    /** A contact was picked (the row posted it as a BirthPhoneEvent): the picker closes. */
    override fun onPhoneSelected() {
        finishPage()
    }

    /**
     * 关闭当前页面
     */
    override fun onBackPressed() {
        finishPage()
    }

    override fun applyTitleColor() {
        // Both lists get the same light background colour as the status bar set in
        // attachContainer.
        binding!!.rvPhoneAddress.setBackgroundColor(ColorUtils.getColor(requireContext(),R.color.bg_color_light))
        binding!!.rvPhoneSearch.setBackgroundColor(ColorUtils.getColor(requireContext(),R.color.bg_color_light))
    }

    /**
     * 释放 ViewBinding 以避免内存泄漏
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Views are released here; showContacts checks whether the context is alive before it
        // touches them.
        binding = null
    }

    /**
     * 销毁时中断通讯录读取后台任务
     */
    override fun onDestroy() {
        super.onDestroy()
        // The running read is cancelled with interruption and the reference dropped; a Future that
        // is already cancelled is left alone.
        if (contactLoadFuture != null && !contactLoadFuture!!.isCancelled) {
            contactLoadFuture?.cancel(true)
            contactLoadFuture = null
        }
    }
}
