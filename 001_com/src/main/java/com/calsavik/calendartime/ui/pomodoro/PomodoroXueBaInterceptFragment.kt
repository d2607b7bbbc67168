/*
 * Shows a full-screen study-mode intercept page in ContainerActivity. Its only actions are a back
 * button that closes the page and a black status bar applied when the page is attached to its
 * container.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StatusBarHelper
import com.calsavik.calendartime.ViewUtils
import com.calsavik.calendartime.databinding.FragmentPomodoroXuebaInteceptBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.base.ContainerActivity

/**
 * 学霸模式拦截页面
 */
class PomodoroXueBaInterceptFragment : BaseFragment() {
    /**
     * Nullable so it can be cleared in onDestroyView; the fragment then holds no views after its
     * view is destroyed.
     */
    private var binding: FragmentPomodoroXuebaInteceptBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentPomodoroXuebaInteceptBinding.inflate(layoutInflater, container, false)

        // Safe to force-unwrap here because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // goBack is nullable in the binding, so the close action is wired only when the
            // inflated layout contains that view.
            goBack?.let {
                ViewUtils.setOnClick(it) {
                    finishPage()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }


    /**
     * 设置黑色状态栏
     */
    override fun attachContainer(containerActivity: ContainerActivity) {
        super.attachContainer(containerActivity)
        // The black color is set before StatusBarHelper applies the status bar to the container.
        setStatusBarColor(R.color.black)
        StatusBarHelper.applyStatusBar(containerActivity)
    }
}
