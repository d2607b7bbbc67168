/*
 * Shows a QR code page and lets the user save the displayed image as a PNG in a folder under the
 * app's external downloads directory. A click on the save button first calls PermissionHelper, and
 * the image is decoded and written at once only when that call returns false. A permission denial
 * reaches the save-failed dialog through the companion object. After a successful write, a dialog
 * offers to open the chat app through WeChatOpenListener, and the file is then inserted into the
 * media store while the fragment is alive. The binding exists only between onCreateView and
 * onDestroyView.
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
import com.calsavik.calendartime.PermissionHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentContactUsBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.widget.weekview.NewCommonDialog
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
* 公众号二维码页面，支持保存二维码到本地
*/
class ContactUsFragment() : BaseFragment(),View.OnClickListener {

    private var binding: FragmentContactUsBinding? = null
    /**
     * Reading b outside the view's lifetime throws IllegalStateException, because binding is
     * nulled in onDestroyView.
     */
    private val b get() = checkNotNull(binding)

    // 是否显示另一张二维码
    private var accountWarn: Boolean = false

    /**
     * Resolved once when the fragment object is created, so the application context must already
     * be available; the same string is used for the file directory and for the media scan URI.
     */
    private var saveDirectory =
        ZjzyApplication.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            .toString() + "/timeCalendar/"

    /**
     * The status bar colour and light status icons are set on the container activity as the
     * fragment attaches to it.
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColorId(R.color.bg_color_light)
        StatusBarHelper.setLightStatusBar(containerActivity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentContactUsBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The key is read exactly as spelled, acountWarn; missing arguments and a missing key both
        // give false, which keeps the default image.
        accountWarn = arguments?.getBoolean("acountWarn") ?: false
        updateHintViews()
        bindClickListeners()
        applyTitleColor()
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        //对返回箭头进行着色处理
        ViewUtils.tintImageView(b.topBar.mBack, R.color.a2_font_main)
    }

    /**
     * 更新提示信息相关的 UI
     */
    private fun updateHintViews(){
        b.topBar.mTitle.text = ZjzyApplication.getContext().getString(R.string.about_call_our_hint)
        // When accountWarn is false, the image set by the layout is left unchanged.
        if (accountWarn){  //是否需要更换二维码照片
            b.qrImg.setImageResource(R.mipmap.acount_warn_qr)
        }
    }


    /**
     * 绑定点击监听器
     */
    private fun bindClickListeners(){
        b.topBar.mBack.setOnClickListener(this)
        b.saveQr.setOnClickListener(this)
    }
    /**
     * 按钮点击监听接口实现（保存二维码，和返回）
     */
    override fun onClick(v: View?) {
        // Views are matched by identity against the binding, so a click from any other view does
        // nothing.
        when(v){
            b.topBar.mBack->{
                finishPage()
            }
            b.saveQr ->{
                // The fragment must be attached here, because a null context makes this cast
                // throw.
                val activity = context as Activity
                val callback = object : PermissionHelper.PermissionCallback {
                    override fun onPermissionDenied() {
                        ContactUsFragment.onStoragePermissionDenied(this@ContactUsFragment)
                    }
                }

                val hint = ZjzyApplication.getContext().getString(R.string.text_req_permission_download_qr)
                // The return value decides the path: true ends this click without saving, and
                // false saves immediately.
                val permissionRequested =
                    PermissionHelper.INSTANCE.requestStoragePermission(activity, 4, callback, hint)

                if (!permissionRequested) {
                    val qrBitmap=BitmapFactory.decodeResource(resources,
                        if (accountWarn) R.mipmap.acount_warn_qr else R.mipmap.qrcode_for_gh)
                    // The saved image is the same one that is displayed.
                    saveQrBitmap(qrBitmap!!)

                }
            }

        }
    }
    /**
    * 保存二维码到本地
    */
    fun saveQrBitmap(bitmap: Bitmap) {
        // Each save writes a new file named with the current time in milliseconds; for example, a
        // save at 123456 ms produces timeCalendar_qr_123456.png.
        val dir = File(saveDirectory)
        if (!dir.exists()) dir.mkdirs()
        val fileName = "timeCalendar_qr_${System.currentTimeMillis()}.png"
        val file = File(dir, fileName)
        if (file.exists())  file.delete()
        var out: FileOutputStream? = null
        try {
            out = FileOutputStream(file)
            // A false result from compress is turned into an IOException, so it takes the same
            // failure path as a write error.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw IOException()
            out.flush()
            // The success dialog is posted to the UI thread, and showOpenChatDialog shows it only
            // if the fragment is still alive.
            ThreadUtils.runOnUiThread{
                showOpenChatDialog(this)

            }
        }catch (e:Exception){
           // Any exception from opening, compressing or flushing the file shows the failure
           // dialog; finally still closes the stream if it was opened.
           showSaveFailDialog()
        }
         finally {
            out?.close()
        }
        try {
          // Media registration is skipped when the fragment is no longer alive.
          if (!ActivityStateUtil.isFragmentAlive( this)) return

            // insertImage copies the file into the MediaStore images collection and throws
            // FileNotFoundException when the path is missing, which the catch below swallows.
            MediaStore.Images.Media.insertImage(
                context?.contentResolver, file.absolutePath, fileName, null
            )
            // Asks the media scanner to scan the save directory through a file URI.
            context?.sendBroadcast(
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + saveDirectory))
            )
        } catch (e: FileNotFoundException) {
            // 这里不需要处理
        }
    }

    /**
     * The dialog is built on the fragment's activity, so requireActivity throws if the fragment is
     * detached; its texts are set only after show().
     */
    private fun showSaveFailDialog(){
        val dialog = NewCommonDialog(requireActivity(), object : NewCommonDialog.ButtonListener {
                override fun onRetry(dialog: Dialog) {
                    dialog.dismiss()
                }

                // Requests storage permission again with no callback and an empty hint, so this
                // class receives no denial notice from that request.
                override fun onDiscard() {
                    // 保存失败，重新申请授权
                    PermissionHelper.INSTANCE.requestStoragePermission(
                        context as Activity, 4, null, "")
                }
            })
        dialog.show()
        dialog.setTitleText(ZjzyApplication.getContext().getString(R.string.text_save_fail))
        dialog.setPrimaryButtonText(ZjzyApplication.getContext().getString(R.string.text_reauthorize))
        dialog.setMessageText(ZjzyApplication.getContext().getString(R.string.text_contont_fail_save_local))
    }

    companion object{
    /**
     * Companion functions take the fragment explicitly, so the anonymous permission callback and
     * the save path can reach its dialogs.
     */
    fun onStoragePermissionDenied(fragment: ContactUsFragment) {
    fragment.showSaveFailDialog()
}

/**
 * Returns early when the fragment is not alive; the two button texts are given explicit colour
 * strings along with their labels.
 */
fun showOpenChatDialog(fragment: ContactUsFragment) {
    // 页面已不可用时不再弹窗
    if (!ActivityStateUtil.isFragmentAlive(fragment)) return

    // 创建对话框并展示
    val dialog = NewCommonDialog(fragment.requireActivity(), WeChatOpenListener(fragment))
    dialog.show()

    // 设置按钮与文本
    dialog.setPrimaryButtonText(ZjzyApplication.getContext().getString(R.string.text_open_chat), "#f77723")
    dialog.setSecondaryButtonText(ZjzyApplication.getContext().getString(R.string.text_later), "#999999")
    dialog.setTitleText(ZjzyApplication.getContext().getString(R.string.text_save_success))
    dialog.setMessageText(ZjzyApplication.getContext().getString(R.string.text_content_wechat_qrcode))
}
    }



}
