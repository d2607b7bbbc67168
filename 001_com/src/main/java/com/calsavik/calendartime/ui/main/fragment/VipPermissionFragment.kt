/*
 * Shows VIP benefits in a bottom sheet as one pager page per VIP title, with a tab strip over
 * them, and preselects the tab whose title matches the permission passed in. The permission is
 * stored in the arguments and read back through a getter on each access. initView builds the
 * pages, then replaces the adapter's tabs with titles from buildTitles.
 */
package com.calsavik.calendartime.ui.main.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.calsavik.calendartime.BaseItemHolder
import com.calsavik.calendartime.VipActionManager
import com.calsavik.calendartime.VipContentPager
import com.calsavik.calendartime.VipPopupSource
import com.calsavik.calendartime.databinding.DialogVipPermissonBinding
import com.calsavik.calendartime.ui.mine.pager.BasePagerAdapter

class VipPermissionFragment() : BottomSheetDialogFragment() {

    // The permission rides in the arguments, so a fragment the system re-creates keeps it.
    constructor(permission: VipPopupSource) : this() {
        arguments = Bundle().apply { putSerializable("permission", permission) }
    }

    /**
     * requireArguments throws when the fragment was made with the no-argument constructor and
     * given no arguments.
     */
    val permission: VipPopupSource
        get() = requireArguments().getSerializable("permission") as VipPopupSource

    var binding: DialogVipPermissonBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
       binding = DialogVipPermissonBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()

    }

    fun initView() {
        // Stays 0 when no VIP title equals the permission title; with duplicate titles the last
        // match wins.
        var defaultIndex = 0
        val items= ArrayList<BaseItemHolder>()
        for (i in 0 until VipActionManager.getVipTitles().size) {
            val baseItemHolder: BaseItemHolder = VipContentPager(
                requireContext(), VipActionManager.getVipTitles().size,
                mutableListOf(),
                null
            )
            items.add(baseItemHolder)
            baseItemHolder.bindItem(i, VipActionManager.getVipTitles().get(i))
            if (permission.title == VipActionManager.getVipTitles().get(i)) {
                defaultIndex = i
            }
        }
        binding?.mViewPager?.adapter = BasePagerAdapter(
            items,
            VipActionManager.getVipTitles()
        )
        // setupWithViewPager creates tabs from the adapter's titles; they are then cleared and
        // rebuilt from buildTitles, so the tab text comes from the action titles, not from the VIP
        // titles.
        binding?.mTabLayout?.setupWithViewPager(binding?.mViewPager)
        binding?.mTabLayout?.removeAllTabs()
        val strs = buildTitles()
        for (str in strs) {
            binding?.mTabLayout?.let { it.addTab(it.newTab().setText(str)) }
        }
        binding?.mTabLayout?.getTabAt(defaultIndex)?.select()

        binding?.closeDialog?.setOnClickListener {
            dismiss()
        }

    }

    /**
     * Drops the first action title and, when firstIndexStr is non-empty, puts it in front; for
     * example, titles [A, B, C] give [B, C], or [X, B, C] with "X".
     */
    private fun buildTitles(
        firstIndexStr: String = ""
    ) : Array<String>{
        val desList = VipActionManager.getActionTitles().toMutableList()
        desList.removeAt(0)
        if (firstIndexStr.isNotEmpty()) {
            desList.add(0, firstIndexStr)
        }
        return desList.toTypedArray()
    }

}
