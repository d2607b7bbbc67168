/*
 * Shows a screen with a back button and two image-source buttons, and turns the user's picked
 * photo into a move to the crop screen. Pressing album or camera builds a fresh PermissionHelper
 * in mode 1 and gives it a listener that only logs analytics. It also gets a callback that takes
 * the first returned path and opens TermCropResultFragment with it under "imagePath". The fragment
 * forwards activity and permission results to whichever helper is stored, so the helper must stay
 * in imagePicker2 until its callback runs. The container activity is added to AiTimetableManager
 * on attach and removed when the view is destroyed.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.AiTimetableManager
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AppConfig
import com.calsavik.calendartime.ColorUtils
import com.calsavik.calendartime.PermissionHelper
import com.calsavik.calendartime.R
import com.calsavik.calendartime.SkinManager
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentAiImageImportBinding
import com.calsavik.calendartime.getColorInt
import com.calsavik.calendartime.tintImageView
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.utils.LoadingHelper

/**
 * description: AI识别图片
 */
class AiImageImportFragment : BaseFragment(), View.OnClickListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every view access goes through a safe
     * call and does nothing once the view is gone.
     */
    private var binding: FragmentAiImageImportBinding? = null
    /**
     * Only one picker is live at a time: each button press replaces it, and the pick callback sets
     * it back to null after navigating.
     */
    private var imagePicker2: PermissionHelper? = null

    companion object {
        fun launch(context: Activity) {
            ContainerActivity.startFragment(context, AiImageImportFragment::class.java, null)
        }
    }

    private fun initViews() {
        binding?.apply {
            //返回
            titleBarBinding.mTitle.setText(R.string.ai_import_title)
            titleBarBinding.mBack.setOnClickListener(this@AiImageImportFragment)
            titleBarBinding.mBack.tintImageView(R.color.a2_font_main)
            btnAlbumLayout.setOnClickListener(this@AiImageImportFragment)
            btnCameraLayout.setOnClickListener(this@AiImageImportFragment)
            // Only the christmas and new_year skins change the title bar: the first gets a solid
            // main background colour, the second a drawable. Every other skin keeps the layout's
            // own background.
            if (SkinManager.getInstance().skinName == "christmas.skin") {
                titleBarBinding.root.setBackgroundColor(
                    ColorUtils.getColor(
                        requireContext(),
                        R.color.b1_bg_main
                    )
                )
            } else if (SkinManager.getInstance().skinName == "new_year.skin") {
                titleBarBinding.root.setBackgroundResource(R.drawable.title_drawable)
            }
        }
    }

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        AiTimetableManager.addActivity(containerActivity)
        // Night mode uses bg_color_light and day mode uses b1_bg_main for the status bar.
        val statusBarColor = if (AppConfig.isNightMode()) {
            ColorUtils.getColor(ZjzyApplication.getAppContext(), R.color.bg_color_light)
        } else {
            ZjzyApplication.getAppContext().getColorInt(R.color.b1_bg_main)
        }
        // The second argument is true only when some skin is active and that skin is not the
        // cartoon skin.
        setStatusBarColor(
            statusBarColor,
            SkinManager.getInstance().skinName.isNotEmpty() && !SkinManager.getInstance().skinName.equals(
                AppConfig.SkinName.CARTOON.value
            )
        )
        StatusBarHelper.setLightStatusBar(containerActivity)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentAiImageImportBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Analytics.onEvent("Page_AITimetableScan_Home", "进入AI扫描页")
        initViews()
    }

    fun openGalleryPicker(){
        // Needs the fragment to be attached to its container, since containerActivity is
        // force-unwrapped here.
        imagePicker2 = PermissionHelper(containerActivity!!).apply {
            mode = 1
        }
        // The listener only sends the gallery analytics event; camera and cancel do nothing on
        // this path.
        imagePicker2?.setListener(object : PermissionHelper.ImagePickerListener {

            override fun onGallerySelected() {
                //埋点
                Analytics.onEvent("Click_ImageSource_photo", "AI课程表点击从图片识别")
            }

            override fun onCameraSelected() {
            }

            override fun onCancel() {}
        })
        // Only the first path of the returned collection is passed on to the crop screen.
        imagePicker2?.setGalleryCallback { mArr ->
            var mImagePath = mArr.first()
            val bundle = Bundle()
            bundle.putString("imagePath", mImagePath)
            ContainerActivity.startFragment(
                activity,
                TermCropResultFragment::class.java,
                bundle
            )
            // The loading indicator is dismissed after the crop screen is requested. Clearing the
            // helper means later activity or permission results are no longer forwarded to it.
            LoadingHelper.dismissLoading()
            imagePicker2 = null
        }
    }
    fun openCameraPicker(){
        imagePicker2 = PermissionHelper(containerActivity!!).apply {
            mode = 1
        }
        imagePicker2?.setListener(object : PermissionHelper.ImagePickerListener {
            override fun onCameraSelected() {
                //埋点
                Analytics.onEvent("Click_ImageSource_camera", "AI课程表点击拍照识别")
            }

            override fun onGallerySelected() {}
            override fun onCancel() {}
        })
        // Does the same as the gallery callback, but is registered as the camera callback.
        imagePicker2?.setCameraCallback { mArr ->
            var mImagePath = mArr.first()
            val bundle = Bundle()
            bundle.putString("imagePath", mImagePath)
            ContainerActivity.startFragment(
                activity,
                TermCropResultFragment::class.java,
                bundle
            )
            LoadingHelper.dismissLoading()
            imagePicker2 = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Lets the stored picker handle the result of the gallery or camera request it started; it
        // is a no-op when no picker is pending.
        imagePicker2?.onActivityResult(requestCode, resultCode, data, true)
    }

    override fun onClick(v: View?) {
        // Identifies the clicked view by comparing it with the bound views; clicks on any other
        // view are ignored.
        if (v == binding?.titleBarBinding?.mBack) {
            onBackPressed()
        } else if (v == binding?.btnAlbumLayout) {
            openGalleryPicker()
        } else if (v == binding?.btnCameraLayout) {
            openCameraPicker()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Removes the activity that attachContainer registered with AiTimetableManager.
        activity?.let { AiTimetableManager.removeActivity(it) }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        imagePicker2?.onRequestPermissionsResult(requestCode, emptyArray(), grantResults)
    }


}
