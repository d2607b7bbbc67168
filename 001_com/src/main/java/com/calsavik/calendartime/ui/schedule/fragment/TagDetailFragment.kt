package com.calsavik.calendartime.ui.schedule.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.calsavik.calendartime.DatabaseManager
import com.calsavik.calendartime.TagLogoRepository
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.databinding.FragmentTagDetailBinding
import com.calsavik.calendartime.ui.schedule.adapter.TagSharedPersonAdapter
import com.calsavik.calendartime.ui.schedule.dao.TagAssociatedPersonnelDao
import com.calsavik.calendartime.ui.schedule.model.ScheduleTagTypeModel
import com.calsavik.calendartime.ui.schedule.model.TagAssociatedPersonnelModel

/**
 * Full-screen detail of one project tag: its icon, name and the people it is shared with.
 * Confirm hands the tag back through listener; cancel just closes.
 * A detail the system makes again (after a turn or a restore) has no listener, so its confirm just closes.
 */
class TagDetailFragment() : DialogFragment() {
    // The tag rides in the arguments, so a detail the system makes again keeps it.
    constructor(tag: ScheduleTagTypeModel) : this() {
        arguments = Bundle().apply { putSerializable("tag", tag) }
    }

    private val tag: ScheduleTagTypeModel
        get() = requireArguments().getSerializable("tag") as ScheduleTagTypeModel

    interface OnTagChangedListener {
        fun onTagSelected(tag: ScheduleTagTypeModel)
    }

    var listener: OnTagChangedListener? = null
    private var binding: FragmentTagDetailBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentTagDetailBinding.inflate(inflater, container, false)
        binding = b
        b.tagName.text = tag.className
        (TagLogoRepository.classLogoIcons[tag.classLogoNew] ?: TagLogoRepository.classLogoIcons[tag.classLogo])
            ?.let { b.tagIcon.setImageResource(it) }
        b.tagIcon.background = tag.getGradientDrawable()
        b.inviteFriend.visibility = if (tag.shared == "1") View.VISIBLE else View.GONE
        val persons = TagSharedPersonAdapter(requireContext(), tag)
        b.sharedPerson.layoutManager = LinearLayoutManager(context)
        b.sharedPerson.adapter = persons
        b.btnCancel.setOnClickListener { dismiss() }
        b.btnConfirm.setOnClickListener {
            listener?.onTagSelected(tag)
            dismiss()
        }
        ThreadUtils.runInBackground {
            val people = DatabaseManager.getInstance()
                .getDao(TagAssociatedPersonnelDao::class.java, TagAssociatedPersonnelModel::class.java).getByTag(tag.addTime)
            ThreadUtils.runOnUiThread {
                persons.personnel.clear()
                persons.personnel.addAll(people)
                persons.notifyDataSetChanged()
            }
        }
        return b.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
