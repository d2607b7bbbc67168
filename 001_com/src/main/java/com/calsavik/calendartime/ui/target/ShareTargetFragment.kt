/*
 * Fills a poster from the shareTitle and shareBody arguments and today's year and month/day. Each
 * tap on a channel button draws the scroll view's first child into a new bitmap. The WeChat and
 * Moments buttons pass that bitmap straight to ShareHelper. The QQ and save buttons open the share
 * dialog with it instead. The binding lives from onCreateView to onDestroyView.
 */
package com.calsavik.calendartime.ui.target

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calsavik.calendartime.databinding.FragmentShareTargetBinding
import com.calsavik.calendartime.ui.base.BaseFragment
import org.joda.time.DateTime

/**
 * Poster of a target (route zjzy://ui/target_share, arguments shareTitle and shareBody) with today's date;
 * the channel buttons share the poster image through ShareHelper.
 */
class ShareTargetFragment : BaseFragment() {

    private var binding: FragmentShareTargetBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentShareTargetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shadows the field with a non-null value for the rest of setup, and returns when no view
        // was inflated.
        val binding = binding ?: return
        // orEmpty shows "" when the argument or the whole arguments bundle is missing.
        binding.tvShareTargetTitle.text = arguments?.getString("shareTitle").orEmpty()
        binding.tvShareTargetDescribe.text = arguments?.getString("shareBody").orEmpty()
        val today = DateTime()
        binding.tvShareTargetYear.text = today.year.toString()
        // Joda pattern: the fifth day of March prints as "03/05".
        binding.tvShareTargetMonthDay.text = today.toString("MM/dd")
        binding.ivShareTargetFinish.setOnClickListener { finishPage() }
        // One listener serves all four buttons and picks the channel by comparing the clicked
        // view.
        val share = View.OnClickListener {
            // A poster that is not laid out yet gives null, and the tap does nothing.
            val poster = posterBitmap() ?: return@OnClickListener
            when (it) {
                binding.ivShareWeixin -> ShareHelper.shareToChat(activity, poster)
                binding.ivShareFriend -> ShareHelper.shareToMoments(activity, poster)
                else -> activity?.let { act -> ShareHelper.shareBitmap(poster, act) }
            }
        }
        // The QQ and save buttons fall into the else branch, which opens the dialog where those
        // channels are chosen.
        listOf(binding.ivShareWeixin, binding.ivShareFriend, binding.ivShareQq, binding.ivShareSave).forEach { it.setOnClickListener(share) }
    }

    /** The whole poster (scroll content) drawn into a bitmap. */
    private fun posterBitmap(): Bitmap? {
        // The scroll view's child holds the whole poster, including any part scrolled out of
        // sight, so the capture is larger than the visible screen.
        val content = binding?.svShareLayout?.getChildAt(0) ?: return null
        // createBitmap throws on a zero width or height, so an unmeasured view returns null.
        if (content.width == 0 || content.height == 0) return null
        return Bitmap.createBitmap(content.width, content.height, Bitmap.Config.ARGB_8888).also { content.draw(Canvas(it)) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view tree be released while the fragment instance lives
        // on.
        binding = null
    }
}
