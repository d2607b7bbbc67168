/*
 * Hosts a web page inside the web container activity, choosing from fragment arguments which URL
 * to open, whether the back icon closes the screen, and how the title bar looks. onViewCreated
 * reads the arguments and then runs setupTitleBar and initWebView; one feedback URL is opened with
 * a form POST carrying user and device fields instead of a plain load. PageClient, ChromeClient
 * and the JsBridge exposed as "AndroidInterface" send page events back: titles, full-screen video,
 * file picking, home-page state, video end and QR-code saves. Callbacks from scripts or downloads
 * hop onto the main handler and check that the fragment is still alive before touching views.
 */
package com.calsavik.calendartime.webview

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.annotation.RequiresApi

import android.util.Log
import com.calsavik.calendartime.VersionManager
import com.calsavik.calendartime.Codec
import com.calsavik.calendartime.CalendarPrefs
import com.calsavik.calendartime.DeviceUtils
import com.calsavik.calendartime.NetworkUtils
import com.calsavik.calendartime.PermissionHelper3
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ScreenUtils
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentCommonWebBinding
import com.calsavik.calendartime.databinding.ItemCommonWebTitleBinding
import com.calsavik.calendartime.dipToPxFloat
import com.calsavik.calendartime.hide
import com.calsavik.calendartime.show
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.ImagePickHelper
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.ShareUtils
import com.calsavik.calendartime.webview.base.BaseWebFragment
import com.calsavik.calendartime.webview.base.WebCommonActivity
import com.calsavik.calendartime.widget.weekview.NewCommonDialog
import com.calsavik.calendartime.DownloadManager

import java.io.File
import java.net.URLEncoder

class CommonWebFragment : BaseWebFragment() {
    companion object {
        /**
         * Argument key holding the page URL; getUrlKey returns this same constant so callers can
         * build the arguments Bundle.
         */
        const val KEY_URL = "web_url"
        /**
         * An argument value of exactly "1" under this key turns on close mode; any other value
         * leaves it to the URL prefix test in onViewCreated.
         */
        private const val KEY_USE_CLOSE = "web_use_close"
        fun getUrlKey(): String = KEY_URL
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws outside that
     * window, so late callbacks either check isFragmentAlive first or read _binding directly.
     */
    private var _binding: FragmentCommonWebBinding? = null
    /**
     * Bound in onCreateView from the included title layout; touching it earlier throws because it
     * is lateinit.
     */
    private lateinit var titleBinding: ItemCommonWebTitleBinding
    private val binding get() = _binding!!
    private var url: String? = null
    /**
     * When true, the back icon becomes a close icon, back presses skip the WebView history, and
     * page events stop changing the close button.
     */
    private var useCloseMode: Boolean = false
    /**
     * One request code is shared by the image picker and the system chooser; onActivityResult
     * matches only this value.
     */
    private val FILE_CHOOSER_REQUEST_CODE = 1980
    /**
     * Pending callback from a page file input; it is set back to null once answered so the same
     * callback is not answered twice.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * A non-null customView means full-screen content is showing; onShowCustomView refuses a
     * second one until onHideCustomView clears it.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    /**
     * 关闭按钮点击回调
     */
    private fun onCloseButtonClick(v: View?) {
        closeWithDefaultAnim()
    }

    /**
     * 返回按钮点击回调
     */
    private fun onBackButtonClick(v: View?) {
        onBackPressed()
    }

    /**
     * 右上角关闭按钮点击回调
     */
    private fun onActionButtonClick(v: View?) {
        // Both this and the close-mode back icon end the screen directly, ignoring the WebView
        // history.
        closeWithDefaultAnim()
    }

    /**
     * 构造并发送带用户信息的POST请求
     */
    private fun buildAndPostPayload(baseUrl: String) {
        // Builds a form body from user, network and device data, then posts it to baseUrl on the
        // main handler.
        val userInfo = UserManager.apiService.loadUserInfo()
        val networkType = NetworkUtils.getNetworkType(ZjzyApplication.appContext)
        val flavor = AppConstants.buildFlavor
        val brand = Build.BRAND
        val model = Build.MODEL
        val harmony = DeviceUtils.harmonyOsVersion()
        val updateVer = VersionManager.getLocalVersionStr()
        // Brand and model are joined by an underscore, so brand "B" with model "M1" gives
        // "型号:B_M1"; this field is not URL-encoded.
        val customInfo = "渠道:$flavor 型号:${brand}_$model HarmonyOS:$harmony db_ver:$updateVer"
        // The body ends with "&" so the user fields below append as further pairs.
        var postData = "clientVersion=" + AppConstants.channelName +
                "&os=Android ${Build.VERSION.RELEASE}" +
                "&netType=$networkType" +
                "&customInfo=$customInfo&"
        val defaultAvatarUrl = "https://pic1.zhimg.com/50/v2-6afa72220d29f045c15217aa6b275808_hd.jpg"
        // A logged-in user sends their nickname and avatar URL-encoded as UTF-8, using the default
        // avatar when the photo is empty, and their id as openid.
        if (userInfo != null) {
            val avatar = userInfo.photo.takeIf { it.isNotEmpty() } ?: defaultAvatarUrl
            postData += "nickname=${URLEncoder.encode(userInfo.curNickName, "UTF-8")}&avatar=${URLEncoder.encode(avatar, "UTF-8")}&openid=${userInfo.id}"
        } else {
            // With no user, a localized default nickname and the default avatar are sent, and
            // openid comes from the device id passed through Codec.encode.
            val defaultNickname = ZjzyApplication.appContext.getString(R.string.text_time_user)
            val deviceId = DeviceUtils.getDeviceId(ZjzyApplication.appContext)
            postData += "nickname=${URLEncoder.encode(defaultNickname, "UTF-8")}&avatar=${URLEncoder.encode(defaultAvatarUrl, "UTF-8")}&openid=${
                Codec.encode(deviceId, true)
            }"
        }
        // WebView calls must run on the main thread, so the final load is posted to the main
        // handler.
        ThreadUtils.mainHandler.post { postUrlWithData(baseUrl, postData) }
    }

    /**
     * 在主线程将POST数据发送到WebView
     */
    private fun postUrlWithData(baseUrl: String, postData: String) {
        // postUrl sends the UTF-8 bytes of the body as a POST to baseUrl.
        binding.webView.postUrl(baseUrl, postData.toByteArray(Charsets.UTF_8))
    }

    private fun showSaveFailDialog() {
        // Retry asks for permission again through PermissionHelper3 with code 4; the cast of
        // context to Activity needs the fragment to be attached.
        val dialog = NewCommonDialog(requireActivity(), object : NewCommonDialog.ButtonListener {
            override fun onRetry(dl: Dialog) {
                PermissionHelper3.requestPermission(context as Activity, 4)
            }

            override fun onDiscard() {
            }
        })
        dialog.show()
        dialog.setTitleText(ZjzyApplication.appContext.getString(R.string.text_save_fail))
        dialog.setSecondaryButtonText(ZjzyApplication.appContext.getString(R.string.text_reauthorize))
        dialog.setMessageText(ZjzyApplication.appContext.getString(R.string.text_contont_fail_save_local))
    }

    private fun showQrSaveSuccessDialog() {
        // Guarded because this runs from a main-handler post, after the fragment may have been
        // destroyed.
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        val dialog = NewCommonDialog(requireActivity(), object : NewCommonDialog.ButtonListener {
            override fun onRetry(dl: Dialog) {
                // Retry starts the launch intent for the package named below; if that package is
                // absent the !! throws and the catch shows a toast instead.
                try {
                    val intent: Intent? =
                        requireActivity().packageManager.getLaunchIntentForPackage("com.tencent.mm")
                    intent!!.putExtra("LauncherUI.From.Scaner.Shortcut", true)
                    intent.setAction("android.intent.action.VIEW")
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    context?.startActivity(intent)
                } catch (e: Exception) {
                    ToastUtils.showAnchoredToast(getString(R.string.start_wechat_unavailable))
                }
            }

            override fun onDiscard() {
            }
        })
        dialog.show()
        // The secondary button gets the orange colour and the primary the grey one; texts are set
        // after show().
        dialog.setSecondaryButtonText(
            ZjzyApplication.appContext.getString(R.string.text_open_chat),
            "#f77723"
        )
        dialog.setPrimaryButtonText(
            ZjzyApplication.appContext.getString(R.string.text_later),
            "#999999"
        )
        dialog.setTitleText(ZjzyApplication.appContext.getString(R.string.text_save_success))
        dialog.setMessageText(ZjzyApplication.appContext.getString(R.string.text_content_wechat_qrcode))
    }

    /**
     * getPackageInfo throws when the package is absent, so that exception is turned into false.
     */
    fun isPackageInstalled(packageName: String): Boolean {
        val packageManager: PackageManager = ZjzyApplication.appContext.getPackageManager()
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Only the feedback URL in normal mode is affected: the close button is hidden on the embed
     * home page and shown elsewhere, and onBackPressed later reads that visibility.
     */
    fun updateTitleVisibility(url: String?) {
        if (!ActivityStateUtil.isFragmentAlive(this)) return
        if (useCloseMode) return
        if (this.url == "https://txc.qq.com/products/YOUR_TXC_PRODUCT_ID") {
            if (isEmbedHomeUrl(url)) {
                titleBinding.mClose.visibility = View.GONE
            } else {
                titleBinding.mClose.visibility = View.VISIBLE
            }
        }
    }

    /**
     * A null URL counts as home. The bare embed URL, or the same URL followed by "#" and anything
     * (for example "#/list"), matches, but a "/path" suffix does not.
     */
    private fun isEmbedHomeUrl(url: String?): Boolean {
        if (url == null) return true
        return url == "https://txc.qq.com/embed/phone/YOUR_TXC_PRODUCT_ID" || url.startsWith("https://txc.qq.com/embed/phone/YOUR_TXC_PRODUCT_ID#")
    }

    /**
     * In close mode the back icon and its action both become close. The top-right button always
     * closes, and a skin name containing "_night" switches icons and text to white on a dark bar.
     */
    private fun setupTitleBar() {
        if (useCloseMode) {
            titleBinding.mBack.setImageResource(R.drawable.nav_icon_close)
            titleBinding.mBack.setOnClickListener { onCloseButtonClick(it) }
        } else {
            titleBinding.mBack.setOnClickListener { onBackButtonClick(it) }
        }
        titleBinding.mClose.setOnClickListener { onActionButtonClick(it) }
        if (CalendarPrefs.getUserSkin().contains("_night")) {
            titleBinding.mBack.imageTintList = ColorStateList.valueOf(
                ZjzyApplication.appContext.resources.getColor(R.color.a13_allways_white)
            )
            titleBinding.mClose.imageTintList = ColorStateList.valueOf(
                ZjzyApplication.appContext.resources.getColor(R.color.a13_allways_white)
            )
            titleBinding.layout.setBackgroundColor(
                ZjzyApplication.appContext.resources.getColor(R.color.a2_font_main)
            )
            titleBinding.mTitle.setTextColor(
                ZjzyApplication.appContext.resources.getColor(R.color.a13_allways_white)
            )
        }
    }

    /**
     * Defers building the payload to the main handler, so user info is read on the main thread;
     * the final postUrl is then posted once more.
     */
    fun fetchPayloadAndPost(baseUrl: String) {
        ThreadUtils.mainHandler
            .post { buildAndPostPayload(baseUrl) }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // The feedback URL is loaded later through the POST path, while any other URL loads at
        // once; the bridge, clients and settings below are set in this same call.
        url?.let {
            if (it == "https://txc.qq.com/products/YOUR_TXC_PRODUCT_ID") {
                fetchPayloadAndPost(it)
            } else {
                binding.webView.loadUrl(it)
            }
        }
        // The name "AndroidInterface" must match the script injected in PageClient.onPageFinished,
        // which calls AndroidInterface.onVideoEnded.
        binding.webView.addJavascriptInterface(JsBridge(), "AndroidInterface")
        binding.webView.webViewClient = PageClient()
        binding.webView.webChromeClient = ChromeClient()
        val setting = binding.webView.settings
        // JavaScript is needed both for the bridge and for the injected video script.
        setting.javaScriptEnabled = true
        setting.domStorageEnabled = true
        setting.loadWithOverviewMode = true
        setting.useWideViewPort = true
        setting.allowFileAccess = true
        setting.mediaPlaybackRequiresUserGesture = false
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // forceDark exists only from API 29, and it follows the same "_night" skin test, here on
        // the trimmed skin name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (CalendarPrefs.getUserSkin().trim().contains("_night")) {
                setting.forceDark = WebSettings.FORCE_DARK_ON
            } else {
                setting.forceDark = WebSettings.FORCE_DARK_OFF
            }
        }
    }

    /**
     * With RESULT_OK and data, it gathers every non-null URI from clipData; a non-null dataString
     * then replaces them with a single-item array. Two picked images with no dataString give two
     * URIs, while a cancel or null data gives null. The callback is always answered and then
     * cleared.
     */
    private fun handleFileChooserResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        var results: Array<Uri>?
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                results = null
            } else {
                val dataString = data.dataString
                val clipData = data.clipData
                results = if (clipData != null) {
                    val uris = mutableListOf<Uri>()
                    for (i in 0 until clipData.itemCount) {
                        val item = clipData.getItemAt(i)
                        item.uri?.let { uri -> uris.add(uri) }
                    }
                    uris.toTypedArray()
                } else {
                    null
                }
                dataString?.let { str ->
                    results = arrayOf(Uri.parse(str))
                }
            }
        } else {
            results = null
        }
        filePathCallback?.onReceiveValue(results)
        filePathCallback = null
    }

    /**
     * It inserts the file into the MediaStore images, shows the fail dialog if that returns null,
     * then broadcasts a scan for the folder path. The success dialog is posted, and any exception
     * shows the fail dialog.
     */
    private fun saveImage(file: File, fileName: String, filePath: String) {
        try {
            if (!ActivityStateUtil.isFragmentAlive(this)) return
            val saved = MediaStore.Images.Media.insertImage(
                context?.getContentResolver(), file.absolutePath, fileName, (null as String?)
            )
            if (saved == null) {
                showSaveFailDialog()
                return
            }
            context?.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://$filePath")
                )
            )
            ThreadUtils.mainHandler.post { showQrSaveSuccessDialog() }
        } catch (e: Exception) {
            showSaveFailDialog()
        }
    }

    /**
     * Results with other request codes are ignored here, and with no pending callback there is
     * nothing to answer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
            if (filePathCallback == null) {
                return
            }
            handleFileChooserResult(requestCode, resultCode, data)
        }
    }

    /**
     * Close mode always leaves. Otherwise a hidden close button means the page is at its home, so
     * the screen is left; when the button is visible, the WebView goes back if it has history and,
     * for the feedback URL, is not on the embed home.
     */
    override fun onBackPressed() {
        if (useCloseMode) {
            super.onBackPressed()
            return
        }
        val isTxc = ("https://txc.qq.com/products/YOUR_TXC_PRODUCT_ID" == url)
        val allowWebBack = !isTxc || !isEmbedHomeUrl(binding.webView.url)
        if (titleBinding.mClose.visibility == View.GONE) {
            super.onBackPressed()
        } else {
            if (binding.webView.canGoBack() && allowWebBack) {
                binding.webView.goBack()
            } else {
                super.onBackPressed()
            }
        }
    }

    inner class JsBridge {
        @JavascriptInterface
        fun isHomePage(isHome: Boolean) {
            Log.i("网页", "isHomePage:${isHome}")
            ThreadUtils.mainHandler
                .post { applyHomeVisibility(isHome) }
        }

        /**
         * isHome false shows the close button and true hides it, which changes what onBackPressed
         * does.
         */
        fun applyHomeVisibility(isHome: Boolean) {
            if (!ActivityStateUtil.isFragmentAlive(this@CommonWebFragment)) return
            if (useCloseMode) return
            if (!isHome) {
                titleBinding.mClose.visibility = View.VISIBLE
            } else {
                titleBinding.mClose.visibility = View.GONE
            }
        }

        /**
         * Called by the injected script when the first video on the page ends; the page is then
         * reloaded.
         */
        @JavascriptInterface
        @RequiresApi(Build.VERSION_CODES.O)
        fun onVideoEnded() {
            ThreadUtils.mainHandler
                .post { reloadPage() }
        }

        fun reloadPage() {
            if (!ActivityStateUtil.isFragmentAlive(this@CommonWebFragment)) return
            binding.webView.reload()
        }

        @JavascriptInterface
        fun saveQRCodeImage(urlPath: String) {
            ThreadUtils.mainHandler
                .post { downloadQrCode(urlPath) }
        }

        /**
         * Saves to "timeCalendar/" under the app's external Downloads folder with a name stamped
         * in milliseconds, such as timeCalendar_qr_1700000000000.png. A non-null file is handed to
         * saveImage on the main handler. On failure a toast is anchored to the decor view if an
         * activity is present.
         */
        fun downloadQrCode(urlPath: String) {
            val filePath = "${ZjzyApplication.appContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)}/timeCalendar/"
            val fileName = "timeCalendar_qr_${System.currentTimeMillis()}.png"
            DownloadManager.download(
                urlPath, fileName, filePath,
                { _, file ->
                    file?.let {
                        ThreadUtils.mainHandler
                            .post {
                                saveImage(it, fileName, filePath)
                            }
                    }
                },
                {
                    val currentActivity = activity
                    if (currentActivity != null) {
                        ToastUtils.showAnchoredToast(
                            getString(R.string.file_download_failed),
                            currentActivity.window.decorView,
                            1000
                        )
                    }
                },
                false
            )
        }
    }

    /**
     * The title may take at most the screen width minus 100dp, for example 1080px minus 300px at
     * density 3 gives 780px, and longer text is cut with an ellipsis at the end.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCommonWebBinding.inflate(inflater, container, false)
        titleBinding = ItemCommonWebTitleBinding.bind(binding.includeTitle.root)
        titleBinding.mTitle.maxWidth = (ScreenUtils.getRealScreenWidth() - dipToPxFloat(100f)).toInt()
        titleBinding.mTitle.ellipsize = TextUtils.TruncateAt.END
        return binding.root
    }

    /**
     * The WebView is stopped and destroyed before super runs and the binding is cleared; after
     * this the binding getter throws.
     */
    override fun onDestroyView() {
        _binding?.webView?.let {
            it.stopLoading()
            it.destroy()
        }
        super.onDestroyView()
        _binding = null
    }

    /**
     * A blank URL starts the close, but setup still runs. Close mode applies when the argument is
     * "1" or the URL starts with the feedback-app prefix, and the loading indicator stays up until
     * the first title arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val urlFromArg = arguments?.getString(KEY_URL)
        url = urlFromArg
        if (urlFromArg.isNullOrBlank()) {
            closeWithDefaultAnim()
        }
        useCloseMode =
            arguments?.getString(KEY_USE_CLOSE) == "1" || (url?.takeIf { it.isNotBlank() }
                ?.startsWith("http://feedback.app-maker.example/feedback-app") == true)
        LoadingHelper.showLoading(hostActivity)
        setupTitleBar()
        initWebView()
    }

    /**
     * After each page load a script hooks onended of the first video element to the bridge; it
     * uses _binding because the view may already be gone.
     */
    inner class PageClient : WebViewClient() {
        override fun onPageFinished(
            view: WebView?, url: String?
        ) {
            super.onPageFinished(view, url)
            _binding?.let { bindingRef ->
                bindingRef.webView?.loadUrl(
                    "javascript:(function() { " + "var video = document.querySelector('video'); " + "if (video) { " + "video.onended = function() { " + "AndroidInterface.onVideoEnded();" + "}; " + "} " + "})()"
                )
            }
        }

        override fun onReceivedLoginRequest(
            view: WebView?, realm: String?, account: String?, args: String?
        ) {
            super.onReceivedLoginRequest(view, realm, account, args)
        }

        /**
         * An empty URL returns false so the WebView handles it. URLs with the two app schemes
         * below are sent out as VIEW intents, and a start failure is caught and still returns
         * true. Every other URL is loaded into the same view.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView?, request: WebResourceRequest?
        ): Boolean {
            super.shouldOverrideUrlLoading(view, request)
            val url: String? = request?.url?.toString()
            if (url.isNullOrEmpty()) {
                return false
            }
            try {
                if (url.startsWith("weixin://")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    hostActivity?.startActivity(intent)
                    return true
                } else if (url.startsWith("xhs")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    hostActivity?.startActivity(intent)
                    return true
                }
                if (view == null) return true
            } catch (_: Exception) {
                return true
            }
            view?.loadUrl(url)
            return true
        }
    }

    inner class ChromeClient : WebChromeClient() {
        /**
         * Any title dismisses the loading indicator. The feedback URL always shows the app name,
         * as does a title starting with "http", which looks like a URL rather than a page title.
         */
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            LoadingHelper.dismissLoading()
            if (!title.isNullOrBlank()) {
                if (!ActivityStateUtil.isFragmentAlive(this@CommonWebFragment)) return
                val isTxc = (url == "https://txc.qq.com/products/YOUR_TXC_PRODUCT_ID")
                if (isTxc) {
                    titleBinding.mTitle.text = ZjzyApplication.appContext.getString(R.string.app_name)
                    return
                }
                titleBinding.mTitle.text = if (title.startsWith("http")) ZjzyApplication.appContext.getString(
                    R.string.app_name
                ) else title
            }
        }

        /**
         * Only one full-screen view is kept; a second request is answered at once with
         * onCustomViewHidden.
         */
        override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
            super.onShowCustomView(view, callback)
            if (!ActivityStateUtil.isFragmentAlive(this@CommonWebFragment)) return
            if (customView != null) {
                callback?.onCustomViewHidden()
                return
            }
            customView = view
            customViewCallback = callback
            binding.fullScreenLayout.addView(customView)
            binding.fullScreenLayout.show()
        }

        /**
         * Removes the full-screen view, tells the page through the stored callback, hides the
         * container and clears both fields, so a new full-screen view can be shown.
         */
        override fun onHideCustomView() {
            super.onHideCustomView()
            if (!ActivityStateUtil.isFragmentAlive(this@CommonWebFragment)) return
            if (customView == null) return
            customView?.hide()
            binding.fullScreenLayout?.removeView(customView)
            customView = null
            customViewCallback?.onCustomViewHidden()
            binding.fullScreenLayout.hide()
            customViewCallback = null
        }

        override fun onShowFileChooser(
            webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?
        ): Boolean {
            if (this@CommonWebFragment.filePathCallback != null) {
                this@CommonWebFragment.filePathCallback?.onReceiveValue(null)
            }
            this@CommonWebFragment.filePathCallback = filePathCallback
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            val acceptTypes = fileChooserParams?.acceptTypes
            if (acceptTypes != null && acceptTypes.isNotEmpty()) {
                intent.setType(acceptTypes[0])
            } else {
                intent.setType("image/*")
            }
            val chooserIntent = Intent.createChooser(intent, "File Chooser")
            val activity = hostActivity
            if (activity != null && intent.type == "image/*") {
                val started = ImagePickHelper.launchPickerForActivity(activity, 1, FILE_CHOOSER_REQUEST_CODE, true, 8, null)
                if (!started) {
                    this@CommonWebFragment.filePathCallback?.onReceiveValue(null)
                    this@CommonWebFragment.filePathCallback = null
                }
            } else {
                hostActivity?.startActivityForResult(chooserIntent, FILE_CHOOSER_REQUEST_CODE)
            }
            return true
        }
    }

    /**
     * The status bar takes the dark colour for a "_night" skin; otherwise it takes the main
     * background colour and StatusBarHelper is also applied.
     */
    override fun attachToActivity(activity: WebCommonActivity) {
        super.attachToActivity(activity)
        if (CalendarPrefs.getUserSkin().contains("_night")) {
            setStatusBarColorResource(R.color.a2_font_main)
        } else {
            setStatusBarColorResource(R.color.b1_bg_main)
            StatusBarHelper.applyStatusBar(activity)
        }
    }
}
