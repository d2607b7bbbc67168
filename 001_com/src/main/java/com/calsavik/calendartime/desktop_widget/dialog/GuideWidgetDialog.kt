/*
 * Shows a dialog at the bottom of the screen that cannot be cancelled and guides the user to add a
 * home-screen widget. onCreate inflates the binding and runs in one of two modes. In video mode it
 * plays a tutorial in a loop, chosen first by device brand and then by language. In picture mode
 * it shows text and an image chosen by WidgetType. Both modes attach the same two button handlers.
 * The add button either only dismisses or calls onAddWidget first, depending on its current label.
 * showWithButtonText must call show before it sets text, because binding exists only after
 * onCreate.
 */
package com.calsavik.calendartime.desktop_widget.dialog

import android.app.Activity
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.Analytics
import com.calsavik.calendartime.DeviceBrand
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.WidgetType
import com.calsavik.calendartime.databinding.DialogGuideAddWidgetBinding
import com.calsavik.calendartime.widget.material.CommonDialog
import java.util.Locale

/**
 *
 * @Description: 引导添加桌面小组件的弹窗
 */
class GuideWidgetDialog
/**
 * type is used only when video is false, and click may be null, in which case the buttons only
 * dismiss the dialog.
 */
constructor(activiy: Activity,var click: GuideClickListener? = null,var video: Boolean = true,var type: WidgetType = WidgetType.other) : CommonDialog(activiy) {

    interface GuideClickListener {
        fun onAddWidget()
        fun onClose()
    }

    val activity = activiy

    private lateinit var binding: DialogGuideAddWidgetBinding

    fun showWithButtonText(
        showAdd: Boolean = true,
        buttonText: String = ""
    ) {
        // The first show runs onCreate, which assigns binding and sets the default label. The text
        // set after this then replaces that default.
        show();
        // An empty buttonText means the label is chosen by showAdd. With showAdd false the label
        // is I_know, and onAddWidgetClicked then skips the listener.
        if(buttonText.isEmpty()){
            if (showAdd){
                ViewUtils.setButtonText(binding.addWidgetView,context.getString(R.string.text_add_widget))
            }else{
                ViewUtils.setButtonText(binding.addWidgetView,context.getString(R.string.I_know))
            }
        }else{
            ViewUtils.setButtonText(binding.addWidgetView,buttonText)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every other member reads binding, so none of them may run before this line.
        binding = DialogGuideAddWidgetBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // 设置弹出动画
        val window = window
        // The dialog is full width and pinned to the bottom, with a transparent window background
        // so the layout's own shape shows.
        window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setGravity(Gravity.BOTTOM)

            attributes?.windowAnimations = R.style.vip_dialogAnim
        }


        // 设置点击外部无法取消，设置返回键无法取消
        setCanceledOnTouchOutside(false)
        // The only ways out are the two buttons. In video mode the close icon is hidden, so the
        // add button is the only way out.
        setCancelable(false)

        ViewUtils.setButtonText(binding.addWidgetView,activity.getString(R.string.text_go_widget_page))
        Analytics.onEvent("WidgetGuideShow");

        binding.addWidgetView.setOnClickListener {
            onAddWidgetClicked(it)
        }

        binding.dialogCloseIcon.setOnClickListener {
            onCloseClicked(it)
        }

        if (video){
            binding.dialogCloseIcon.visibility = View.GONE
            binding.picLayout.visibility = View.GONE
            binding.videoView.visibility = View.VISIBLE

            // Restarting on completion makes the tutorial loop until the dialog is dismissed.
            binding.videoView.setOnCompletionListener {
                replayVideo(it)
            }
            //播放视频
            if( DeviceBrand.INSTANCE.brand in arrayOf("oppo","vivo")){
                val uri = if(DeviceBrand.INSTANCE.brand == "oppo") {
                    //oppo单独用一个添加小组件视频教程
                    Uri.parse("http://media.example/development/oppo%E6%B7%BB%E5%8A%A0%E5%B0%8F%E7%BB%84%E4%BB%B6%E6%95%99%E7%A8%8B.mp4")
                } else {
                    Uri.parse("http://media.example/development/guidevivo.mp4")
                }
                binding.videoView.setVideoURI(uri);
                //添加小组件数据埋点统计
                Analytics.onEvent("Addwidgettutorialshow");
            }else{
                // This compares only the language code. Any locale with the same code as
                // Locale.CHINA, including Traditional Chinese regions, gets the cn video, and
                // languages other than Japanese and Chinese get the English one.
                val language = Locale.getDefault().language
                val cur =if(language == Locale.JAPAN.language){
                    R.raw.widget_guide_jp
                }else if(language == Locale.CHINA.language){
                    R.raw.widget_guide_cn
                }else{
                    R.raw.widget_guide_en
                }
                binding.videoView.setVideoURI(Uri.parse("android.resource://${activity.packageName}/$cur"))
            }
            binding.videoView.requestFocus()
            binding.videoView.start()
        }else{
            binding.dialogCloseIcon.visibility = View.VISIBLE
            binding.videoView.visibility = View.GONE
            binding.picLayout.visibility = View.VISIBLE
            // Widget types not listed here keep the layout's default text and image.
            when(type){
                WidgetType.zhuanZhu ->{
                    binding.descText.setText(R.string.text_guide_add_zhuanzhu_widget_tip)
                    binding.widgetIcon.setImageResource(R.mipmap.widget_guidance_tomato)
                }
                WidgetType.shengRi ,WidgetType.jiNianRi->{
                    binding.descText.setText(R.string.text_guide_add_jinianri_widget_tip)
                    binding.widgetIcon.setImageResource(R.mipmap.widget_guidance_jinianri)
                }
                WidgetType.daKa -> {
                    binding.descText.setText(R.string.text_guide_add_daka_widget_tip)
                    binding.widgetIcon.setImageResource(R.mipmap.widget_guidance_daka)
                }
                WidgetType.riCheng -> {
                    binding.descText.setText(R.string.text_guide_add_richeng_widget_tip)
                    binding.widgetIcon.setImageResource(R.mipmap.widget_guidance_richeng)
                }
                WidgetType.keCheng ->{
                    binding.descText.setText(R.string.text_guide_add_kecheng_widget_tip)
                    binding.widgetIcon.setImageResource(R.mipmap.widget_guidance_kecheng)
                }
                else -> {}
            }
        }
    }


    /**
     * 添加小组件点击
     */
    private fun onAddWidgetClicked(view: View) {
        Analytics.onEvent("guideWidgets","立即前往")
        // The action depends on the button's visible label. A custom buttonText equal to the
        // I_know string would also skip onAddWidget.
        if(ViewUtils.getButtonText(binding.addWidgetView) == activity.getString(R.string.I_know)){
            dismiss()
        }else{
            click?.onAddWidget();
            dismiss()
        }
    }
    /**
     * 关闭点击
     */
    private fun onCloseClicked(view: View) {
        // The listener runs before dismiss, so it is called while the dialog is still showing.
        click?.onClose()
        dismiss()
        Analytics.onEvent("guideWidgets","关闭")
    }

    // The MediaPlayer argument is ignored, and the VideoView is restarted directly. Any exception
    // from the restart is swallowed, so looping simply stops.
    private fun replayVideo(mp: MediaPlayer?) {
        try{
            binding.videoView.start()
        }catch (e: Exception){

        }
    }
}
