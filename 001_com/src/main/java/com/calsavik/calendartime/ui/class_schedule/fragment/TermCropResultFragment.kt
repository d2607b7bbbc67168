/*
 * Shows the picked timetable picture, uploads it, and passes its URL to AI recognition, then
 * either opens LinkTermFragment or closes with a message. Control runs from onViewCreated (copy to
 * cache, show, upload) through the upload listener, which starts recognition on a background
 * thread, to handleRecognizeResult back on the UI thread. Every failure ends in postMessage, which
 * shows a toast and then finishes the page.
 */
package com.calsavik.calendartime.ui.class_schedule.fragment

import android.graphics.Color
import android.net.Uri
import android.widget.Toast
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.AiTimetableManager
import com.calsavik.calendartime.Logger3
import com.calsavik.calendartime.OssUtil
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ResourceUtils
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.ToastUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.FragmentTermCropResultBinding
import com.calsavik.calendartime.gone
import com.calsavik.calendartime.toEncodedUrl
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity
import com.calsavik.calendartime.ui.class_schedule.bean.AiTermBean
import com.calsavik.calendartime.ui.mine.LinkTermFragment
import com.calsavik.calendartime.utils.LoadingHelper
import java.io.File

class TermCropResultFragment : BaseFragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView, so the destroyed view is
     * not kept alive by this fragment.
     */
    private var binding: FragmentTermCropResultBinding? = null

    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        setStatusBarColor(Color.parseColor("#3D3D3D"))
        StatusBarHelper.setLightStatusBar(containerActivity)
    }
    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View? {
        binding = FragmentTermCropResultBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        var path = arguments?.getString("imagePath")?:""
        // The picker hands a uri ("file:" or "content:"); the page shows and uploads a file, so the picture is copied
        // to the cache first.
        if (path.isNotEmpty()) {
            val file = File(requireContext().cacheDir, Uri.parse(path).lastPathSegment ?: "timetable.jpg")
            // Any failure, including a null stream hitting !! or an IO error while copying, turns
            // path into "", so the else branch below shows the error and closes the page.
            path = runCatching {
                requireContext().contentResolver.openInputStream(Uri.parse(path))!!.use { input -> file.outputStream().use { input.copyTo(it) } }
                file.path
            }.getOrDefault("")
        }
        if (path.isNotEmpty()){
            Analytics.onEvent("Click_SubmitRecognize_AITimetableScan", "AI课程表点击提交识别")
            binding!!.resultImg.setImageURI(Uri.fromFile(File(path)))

            // The object key is the file's name under the timetable/ prefix.
            val ossPath = "timetable/"+ ResourceUtils.getFileName(path)
            // Upload the cropped image, then hand its URL to the timetable recognition
            OssUtil.uploadObjectDefault(OssUtil.INSTANCE, ossPath, path, object : OssUtil.UploadListener {
                override fun complate(picPath: String) {
                    Logger3.INSTANCE.logWithTag("图片上传") {
                        "picPath:$picPath"
                    }
                    // The uploaded object's key is appended to the bucket URL and encoded before
                    // it is given to recognition.
                    val encodeUrl = (OssUtil.INSTANCE.getBucketUrl() + picPath).toEncodedUrl()
                    // Recognition starts off the UI thread, and its callback is moved back to the
                    // UI thread because handleRecognizeResult touches views and opens pages.
                    ThreadUtils.runInBackground {
                        AiTimetableManager.recognize(encodeUrl) { result ->
                            ThreadUtils.runOnUiThread {
                                handleRecognizeResult(result)
                            }
                        }
                    }
                }

                override fun failed(string: String) {
                    binding!!.loadingView.gone()
                    postMessage(ZjzyApplication.getContext().resources.getString(R.string.operate_error_hint))
                }
            }, null, null, 24, null)
        } else {
            binding!!.loadingView.gone()
            postMessage(ZjzyApplication.getContext().resources.getString(R.string.operate_error_hint))
        }
    }

    /**
     * An empty course list counts as failure: the service's errMsg is shown if present, otherwise
     * the generic ai_class_error text, and the page closes through postMessage.
     */
    private fun handleRecognizeResult(result: AiTermBean) {
        binding!!.loadingView.gone()
        val courses = result.course
        if (courses.isNotEmpty()) {
            Analytics.onEvent("Succeed_Recognize_AITimetableScan", "AI课程表识别成功")
            // Both lists are stored before LinkTermFragment is started, because that page is
            // opened with no arguments.
            AiTimetableManager.courseTables = courses
            AiTimetableManager.courseSubTables = result.courseSub
            // A result, not a tap: the quick-tap guard, set by the pick that opened this page, must not drop the page when
            // recognition answers within its 500 ms (this page would close with nothing shown).
            LoadingHelper.setLastClickTime(0L)
            ContainerActivity.startFragment(containerActivity, LinkTermFragment::class.java, null)
            finishPage()
        } else {
            Analytics.onEvent("Fail_Recognize_AITimetableScan", "AI课程表识别失败")
            var errorMsg = result.errMsg
            if (!errorMsg.isNullOrEmpty()) {
                postMessage(errorMsg)
            } else {
                postMessage(ZjzyApplication.getContext().resources.getString(R.string.ai_class_error))
            }
        }
    }

    /**
     * Posts to the decor view, so the toast and finishPage run on the UI thread in a later loop
     * turn; every message shown here also closes the page.
     */
    fun postMessage(msg:String){
        containerActivity!!.window.decorView.post {
           ToastUtils.showAnchoredToast(msg, containerActivity!!.window.decorView, Toast.LENGTH_LONG)
           finishPage()
        }
    }
    /**
     * The empty body means the base back handling is not run for this page.
     */
    override fun onBackPressed() {
    }
}
