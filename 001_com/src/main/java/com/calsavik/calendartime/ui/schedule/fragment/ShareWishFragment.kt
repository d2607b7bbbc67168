/*
 * Shows a wish list passed in the fragment arguments as icon rows and lets the user share it to
 * WeChat friends or Moments as an image, or save it as an image. onViewCreated reads the "data"
 * array and calls showWishItems, which builds the rows and starts loadUserInfo on a background
 * thread. showUserInfo then fills the header on the UI thread and creates the off-screen
 * shareView. Every share or save action needs shareView, so a tap before user info arrives only
 * shows a failure toast. Saving captures the view on a background thread, writes a PNG, registers
 * it with the gallery, and reports back on the UI thread.
 */
package com.calsavik.calendartime.ui.schedule.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.app.modelintegral.data.bean.UserInfoBean
import com.bumptech.glide.Glide
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.AlertToast
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.UserManager
import com.calsavik.calendartime.PermissionHelper3
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.setTintColorRes
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentShareWishBinding
import com.calsavik.calendartime.databinding.ItemShareWishLayoutBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.utils.ActivityStateUtil
import com.calsavik.calendartime.utils.LoadingHelper
import com.calsavik.calendartime.utils.ShareUtils
import com.calsavik.calendartime.widget.ShareWishView
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

class ShareWishFragment : BaseFragment(),View.OnClickListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is valid only while the view exists.
     */
    private var binding: FragmentShareWishBinding? = null
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        containerActivity?.setStatusBarColorResource(R.color.bg_color_light,false)
        StatusBarHelper.setupStatusBar(containerActivity)
    }
    /**
     * Stays null until showUserInfo runs with an attached context; each click action checks it
     * before use.
     */
    private var shareView: ShareWishView? = null

    fun getBinding(): FragmentShareWishBinding {
        // Throws a NullPointerException before onCreateView or after onDestroyView, so background
        // callbacks must check binding first.
        return binding!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentShareWishBinding.inflate(inflater,container, false)
        return getBinding().root;
    }

    fun showWishItems(array: Array<String>?){
        // Clearing first means a repeated call replaces the rows instead of appending to them.
        getBinding().dataLayout.removeAllViews()
        array?.forEachIndexed { index, s ->
            val itemLayoutBinding = ItemShareWishLayoutBinding.inflate(layoutInflater,getBinding().dataLayout,false)
            // Each row is 45dp tall, or WRAP_CONTENT when the fragment has no context.
            val dpToPxInt = context?.dpToPxInt(45)?:ViewGroup.LayoutParams.WRAP_CONTENT
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,dpToPxInt)
            itemLayoutBinding.root.layoutParams = params
            itemLayoutBinding.textView.text = s
            // Icons are looked up by name with a 1-based index, so the item at index 2 uses
            // share_wish_3.
            val id = ResourceUtils.getResId("share_wish_${index + 1}",R.mipmap::class.java)
            itemLayoutBinding.imgView.setImageResource(id)
            getBinding().dataLayout.addView(itemLayoutBinding.root)
        }
        // User info is fetched even when array is null; in that case showUserInfo creates
        // shareView but sets no content on it.
        ThreadUtils.runInBackground {
            loadUserInfo(this, array)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().mTitle.text = ZjzyApplication.getAppContext().getString(R.string.share_my_wish_list)
        getBinding().mBack.setOnClickListener(this)
        getBinding().share2Wx.setOnClickListener(this)
        getBinding().saveLocal.setOnClickListener(this)
        getBinding().share2Friend.setOnClickListener(this)
        // The wish texts must be passed as a String array under the key "data".
        val data = arguments?.getStringArray("data")
        showWishItems(data)
        applyTitleColor()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun applyTitleColor() {
        super.applyTitleColor()
        getBinding().mBack.setTintColorRes(R.color.a2_font_main)
    }

    override fun onClick(v: View?) {
        // Buttons are matched by view identity against the binding, so the binding must still
        // exist when a click arrives.
        if(v==getBinding().mBack){
            finishPage()
        }else if(v == getBinding().share2Friend){
            val view = shareView
            if(view!=null){
                LoadingHelper.showLoading(context)
                // The capture runs synchronously on the UI thread, so the loading indicator only
                // covers this call.
                val captureBitmap = view.captureBitmap()
                LoadingHelper.dismissLoading()
                ShareUtils.shareImageToCircle(requireActivity(), captureBitmap)
                Analytics.onEvent("clickHopelistShare","微信朋友圈")
            }else{
                (activity)?.apply {
                    AlertToast.showAnchoredToast(ZjzyApplication.getAppContext().getString(R.string.share_failed_try_again_later),window.decorView,0)
                }
            }

        }else if(v == getBinding().share2Wx){
            val view = shareView
            if(view!=null){
                LoadingHelper.showLoading(context)
                val captureBitmap = view.captureBitmap()
                LoadingHelper.dismissLoading()
                ShareUtils.shareImageToWeixin(requireActivity(), captureBitmap)
                Analytics.onEvent("clickHopelistShare","微信好友")
            }else{
                (activity)?.apply {
                    AlertToast.showAnchoredToast(ZjzyApplication.getAppContext().getString(R.string.share_failed_try_again_later),window.decorView,0)
                }
            }
        }
        else if(v == getBinding().saveLocal){
            //保存到本地
            if (PermissionHelper3.requestPermission(
                    context as Activity,
                    4,
                    object : PermissionHelper3.PermissionCallback{
                        override fun onGranted() {
                        }
                    }
                )) {
                // When requestPermission returns true, the click ends here and the empty onGranted
                // starts nothing, so the save runs only on a later tap.
                return
            }
            val view = shareView
            if(view!=null){
                // This indicator is dismissed on the UI thread by hideLoading or onSaveSuccess
                // once the background save finishes.
                LoadingHelper.showLoading(context)
                Analytics.onEvent("clickHopelistShare","下载图片")
                ThreadUtils.runInBackground {
                    saveShareImage(this)
                }
            }else{
                (activity)?.apply {
                    AlertToast.showAnchoredToast(ZjzyApplication.getAppContext().getString(R.string.save_failed),window.decorView,0)
                }
            }
        }
    }

    private fun saveBitmapToGallery(bitmap: Bitmap) {
        // The folder is timeCalendar inside the app-specific external Downloads directory and is
        // created if it is missing.
        val path = ZjzyApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            .toString() + "/timeCalendar/"
        val dir = File(path)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The current time in milliseconds keeps each name unique, so a new file does not
        // overwrite an earlier save.
        val fileName: String = "timeCalendar_qr_" + System.currentTimeMillis() + ".png"
        val file = File(dir, fileName)
        if (file.exists()) {
            file.delete()
        }
        // Write errors end the save here: the loading indicator is hidden and the gallery insert
        // below is skipped.
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            // PNG is lossless, so the quality value of 100 has no effect; a false return is turned
            // into an exception so it takes the same failure path.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                throw IOException("PNG write failed")
            }
            fos.flush()
        } catch (ignored: Exception) {
            ThreadUtils.runOnUiThread {
                hideLoading()
            }
            return
        } finally {
            if (fos != null) {
                fos.close()
            }
        }
        try {
            // Gallery registration and the success toast happen only while ActivityStateUtil
            // reports the fragment as alive.
            if(!ActivityStateUtil.isFragmentAlive(this@ShareWishFragment)) return
            // Register the saved image with the gallery
            MediaStore.Images.Media.insertImage(
                context?.getContentResolver(), file.getAbsolutePath(), fileName, null
            )
            // The scan broadcast points at the folder URI, not at the single file.
            context?.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://$path")
                )
            )
            ThreadUtils.runOnUiThread {
                onSaveSuccess(this@ShareWishFragment)
            }

        } catch (e: FileNotFoundException) {
            ThreadUtils.runOnUiThread {
                hideLoading()
            }
        }
    }

    companion object {
        /**
         * These helpers live in the companion and take the fragment as a parameter, so background
         * lambdas call them with an explicit fragment reference.
         */
        @JvmStatic
        private fun loadUserInfo(fragment: ShareWishFragment,array: Array<String>?){
            // This call blocks and runs on a background thread; bean may be null, and then the
            // name and photo are left empty.
            val bean =  UserManager.apiService.loadUserInfo()
            ThreadUtils.runOnUiThread {
                showUserInfo(fragment, bean, array)
            }
        }
        @JvmStatic
        private fun showUserInfo(fragment: ShareWishFragment,bean: UserInfoBean?,array: Array<String>?){
            // Called on the UI thread from a background task; nothing is applied if the view was
            // destroyed before this callback runs.
            if (fragment.binding == null) return
            // The text shown here is read back below, so the shared image carries the same
            // nickname and date as the on-screen header.
            fragment.getBinding().nickName.text = bean?.curNickName
            // A missing photo loads an empty string, which falls back to the default head icon.
            Glide.with(fragment.getBinding().userPhoto).load(bean?.photo?:"").placeholder(R.mipmap.icon_mine_head).error(R.mipmap.icon_mine_head).into(fragment.getBinding().userPhoto)
            // The date is the moment the page is shown, formatted as yyyy.MM.dd, not a date taken
            // from the wish data.
            fragment.getBinding().createTime.text = ZjzyApplication.getAppContext().getString(R.string.share_wish_create_time,
                TimeUtils.formatTime(System.currentTimeMillis(),"yyyy.MM.dd"))
            // A new ShareWishView is built on each call; if the fragment has no context, shareView
            // becomes null and the actions show failure toasts.
            fragment.shareView = fragment.context?.let { ShareWishView(it) }
            if(array!=null){
                fragment.shareView?.setContent(array,fragment.getBinding().nickName.text.toString(),
                    fragment.getBinding().createTime.text.toString(),bean?.photo.orEmpty())
            }
        }
        @JvmStatic
        private fun saveShareImage(fragment: ShareWishFragment) {
            val view = fragment.shareView
            // The non-null assertion depends on onClick having checked shareView before starting
            // this task.
            val captureBitmap = view!!.captureBitmap()
            fragment.saveBitmapToGallery(captureBitmap)
        }
        @JvmStatic
        private fun hideLoading(){
            LoadingHelper.dismissLoading()
        }
        @JvmStatic
        private fun onSaveSuccess(fragment: ShareWishFragment){
            // This runs on the UI thread and closes the indicator opened by the save click before
            // the success toast.
            LoadingHelper.dismissLoading()
            (fragment.activity)?.apply {
                AlertToast.showAnchoredToast(ZjzyApplication.getAppContext().getString(R.string.save_successfully),window.decorView,0)
            }
        }
    }
}
