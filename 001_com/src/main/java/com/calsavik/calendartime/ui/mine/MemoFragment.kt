/*
 * Hosts a single MemoRealFragment in the root_View container of its own layout, using the child
 * fragment manager. The lazy holder creates that child once, so onViewCreated and onPageResumed
 * always reach the same instance.
 */
package com.calsavik.calendartime.ui.mine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ui.base.BaseFragment

class MemoFragment : BaseFragment() {

    private val realFragmentLazy: Lazy<MemoRealFragment> = lazy {
        MemoRealFragment()
    }

    fun getRealFragment(): MemoRealFragment = realFragmentLazy.value

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_memo_main, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Uses replace rather than add, so a recreated view puts the same child back instead of
        // stacking a second copy.
        childFragmentManager.beginTransaction()
            .replace(R.id.root_View, getRealFragment())
            .commit()
    }

    /**
     * Forwards the visibility refresh to the embedded MemoRealFragment.
     */
    override fun onPageResumed() {
        super.onPageResumed()
        getRealFragment().applyStatusBarTheme()
    }

}
