/*
 * Shows four chooser pages (theme, font, icon and sticker) under tabs. It then loads the server's
 * theme list on a background thread and delivers it on the UI thread to each child page that has a
 * view and implements StickerListener. The font page receives this fragment in its constructor.
 */
package com.calsavik.calendartime.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.R
import com.calsavik.calendartime.StickerListener
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.data.ZUpdateSchedule
import com.calsavik.calendartime.databinding.FragmentAppThemeBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import com.calsavik.calendartime.ui.mine.adapter.ThemePagerAdapter
import com.calsavik.calendartime.ui.mine.bean.ThemeList

/**
 * 主题外观：主题、字体、图标、贴纸四页。
 */
class AppThemeFragment : BaseFragment() {

    private var _binding: FragmentAppThemeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    /** Opened as its own page here, so choosers that ask for a VIP check let it show the login page. */
    fun isEmbedded(): Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAppThemeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topBar.mTitle.setText(R.string.text_theme_setting)
        binding.topBar.mBack.setOnClickListener { onBackPressed() }
        // Uses the child fragment manager, so the chooser pages are owned by this fragment.
        val adapter = ThemePagerAdapter(childFragmentManager)
        // Pages and titles are paired by position, so both lists must keep the same order and
        // length.
        adapter.updatePages(
            listOf(AppThemeChooseFragment(), AppFontChooseFragment(this), AppIconChooseFragment(), AppStickIconFragment()),
            listOf(R.string.text_theme_tab_theme, R.string.text_theme_tab_font, R.string.text_theme_tab_icon, R.string.text_theme_tab_sticker).map { getString(it) }
        )
        binding.mPages.adapter = adapter
        binding.tlItemThemeTop.setupWithViewPager(binding.mPages)
        loadThemeList()
    }

    /** Fetches the server's theme list and hands it to the pages that show it. */
    private fun loadThemeList() {
        ThreadUtils.runInBackground {
            // Any failure in fetching or parsing, or a null result, ends the job quietly, and the
            // pages keep what they already show.
            val list = runCatching { ThemeList.parseJson(ZUpdateSchedule.getThemeList()) }.getOrNull() ?: return@runInBackground
            ThreadUtils.runOnUiThread {
                // The view may be destroyed before the list arrives; in that case delivery is
                // skipped.
                if (_binding == null) return@runOnUiThread
                // Pages without a view are skipped, and a page whose view is created later does
                // not receive this list.
                childFragmentManager.fragments.filter { it.view != null }.forEach { (it as? StickerListener)?.onThemeListLoaded(list) }
            }
        }
    }
}
