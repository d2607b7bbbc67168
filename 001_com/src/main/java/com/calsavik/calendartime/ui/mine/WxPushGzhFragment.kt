/*
 * Shows a screen with a QR code image and lets the user save it as a PNG in a timeCalendar folder
 * under the app's external downloads directory. A click on the save card first calls
 * PermissionHelper3 with request code 4, and the bundled image is decoded and passed to saveQrCode
 * only when that call returns false. saveQrCode writes the file, posts a success dialog to the UI
 * thread, then adds the file to MediaStore and sends a media-scan broadcast. A write failure shows
 * a fail dialog instead. The success dialog can launch another installed app by package name, and
 * the fail dialog can ask for permission again.
 */
package com.calsavik.calendartime.ui.mine

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.PermissionHelper3
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentWxPushGzhBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.ShareUtils
import com.calsavik.calendartime.widget.weekview.NewCommonDialog
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * 微信推送-关注公众号
 */
class WxPushGzhFragment : BaseFragment(){
    /**
     * Assigned in onCreateView, so reading it earlier throws because it is lateinit.
     */
    lateinit var mBinding : FragmentWxPushGzhBinding
    /**
     * Resolved once, when the fragment is constructed. It ends with a slash, so saveQrCode can use
     * it directly as the parent folder and creates it when missing.
     */
    var downloadPath = ZjzyApplication.getContext().getExternalFilesDir(
        Environment.DIRECTORY_DOWNLOADS).toString()+"/timeCalendar/"

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        // Sets the main background color on the status bar, then lets StatusBarHelper style the
        // host activity's bar.
        setStatusBarColorResource(R.color.b1_bg_main)
        StatusBarHelper.setStatusBar(containerActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root view to the
        // container itself.
        mBinding = FragmentWxPushGzhBinding.inflate(inflater,container,false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so mBinding is already set when the listeners are wired.
        bindViews()
    }

    private fun bindViews(){
        mBinding.toolbarBinding.mBack.setOnClickListener {
            onBackPressed()
        }
        mBinding.toolbarBinding.mTitle.text = getString(R.string.wx_gzh_title)
        mBinding.saveQrCard.setOnClickListener {
            // 需要申请存储权限时先不保存
            if(PermissionHelper3.requestPermission(context as Activity , 4 ,
                    PermissionRetryCallback(this),
                    ZjzyApplication.getContext().getString(R.string.text_req_permission_download_qr))){
                // A true result means the request is still pending, so this click saves nothing
                // and the user must click again. A denial reaches PermissionRetryCallback.
                return@setOnClickListener
            }
            // Decodes the QR image from the app's resources again on every click that gets past
            // the permission check.
            var bitmap = BitmapFactory.decodeResource(resources , R.mipmap.qrcode_for_gh)
            saveQrCode(bitmap)
        }

    }



    /**
     * 展示保存成功dialog
     */
    private fun showSaveSuccessDialog() {
        // The dialog needs a live activity, so nothing is shown once the fragment is gone, for
        // example when the post from saveQrCode runs after the user has left.
        if (!ActivityStateUtil.isFragmentAlive(this)){
            return
        }
        NewCommonDialog(requireActivity(), WeChatOpenCallback(this))
            .apply {
                show()
                setPrimaryButtonText(ZjzyApplication.getContext().getString(R.string.text_open_chat), "#f77723")
                setSecondaryButtonText(ZjzyApplication.getContext().getString(R.string.text_later), "#999999")
                setTitleText(ZjzyApplication.getContext().getString(R.string.text_save_success))
                setMessageText(ZjzyApplication.getContext().getString(R.string.text_content_wechat_qrcode))
            }
    }

    /**
     * 展示保存失败dialog
     */
    private fun showSaveFailDialog() {
        // onDiscard requests the same permission again with code 4 and no callback, while onRetry
        // only closes the dialog.
        NewCommonDialog(requireActivity(), object : NewCommonDialog.ButtonListener {
            override fun onDiscard() {
                PermissionHelper3.requestPermission(context as Activity, 4)
            }

            override fun onRetry(dialog: Dialog) {
                dialog.dismiss()
            }
        }).apply {
            show()
            setTitleText(ZjzyApplication.getContext().getString(R.string.text_save_fail))
            setPrimaryButtonText(ZjzyApplication.getContext().getString(R.string.text_reauthorize))
            setMessageText(ZjzyApplication.getContext().getString(R.string.text_contont_fail_save_local))
        }
    }

    /**
     * 保存二维码
     */
    private fun saveQrCode(photo: Bitmap) {
        var _file = File(downloadPath)
        // The mkdirs result is not checked. A folder that still does not exist makes
        // FileOutputStream throw, which leads to the fail dialog.
        if (!_file.exists()) {
            _file.mkdirs()
        }
        // The millisecond timestamp gives each save its own name, in the form
        // timeCalendar_qr_<millis>.png.
        val _name: String = "timeCalendar_qr_" + System.currentTimeMillis() + ".png"
        val file = File(_file, _name)
        if (file.exists()) {
            file.delete()
        }
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // compress returns false instead of throwing, so a false result is turned into an
            // exception to reach the shared cleanup path. The quality of 100 has no effect for
            // lossless PNG.
            if (!photo.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw IOException("compress failed")
            }
            // The success dialog is posted only after the image has been written and flushed.
            fos.flush()
            ThreadUtils.runOnUiThread {
                showSaveSuccessDialog()
            }
        } catch (e: Exception) {
            // Removes the partial file. The return then skips the MediaStore step, while finally
            // still closes the stream.
            file.delete()
            showSaveFailDialog()
            return
        } finally {
            // fos is still null if the FileOutputStream constructor threw, so close runs only when
            // a stream was opened.
            fos?.run {
                close()
            }
        }
        try {

            // The MediaStore step needs the fragment's context, so it is skipped once the fragment
            // is no longer alive, and the file stays on disk.
            if (!ActivityStateUtil.isFragmentAlive(this)){
                return
            }

            // Copies the image into the shared image collection with _name as its title. The scan
            // broadcast then targets the download folder's file URI.
            MediaStore.Images.Media.insertImage(context?.contentResolver, file.absolutePath,
                _name, null)
            context?.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                Uri.parse("file://" + downloadPath)))
        } catch (ignore: FileNotFoundException) {
        }
    }

    /**
     * 权限申请回调
     */
    private class PermissionRetryCallback(private val fragment: WxPushGzhFragment) :
        PermissionHelper3.PermissionCallback {
        override fun onPermissionDenied() {
            // Routes a denial to the same fail dialog used for write errors, so the user can
            // request permission again from there.
            fragment.showSaveFailDialog()
        }
    }

    /**
     * dialog->打开微信回调
     */
    private class WeChatOpenCallback(private val fragment: WxPushGzhFragment) :
        NewCommonDialog.ButtonListener {
        override fun onDiscard() {
            try {
                // getLaunchIntentForPackage returns null when the package is not installed. The !!
                // below then throws, and the catch shows the not-installed notice.
                val intent = fragment.requireActivity().getPackageManager()
                    .getLaunchIntentForPackage("com.tencent.mm")
                intent!!.putExtra("LauncherUI.From.Scaner.Shortcut", true)
                intent.action = Intent.ACTION_VIEW
                // NEW_TASK is needed when starting from a non-activity context. CLEAR_TOP removes
                // any activities above an existing instance of the target.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                fragment.context?.startActivity(intent)
            } catch (e: Exception) {
                ShareUtils.showWeChatNotInstalled(fragment.requireActivity())
            }
        }

        override fun onRetry(dialog: Dialog) {
            // The secondary button only closes the dialog.
            dialog.dismiss()
        }
    }
}
