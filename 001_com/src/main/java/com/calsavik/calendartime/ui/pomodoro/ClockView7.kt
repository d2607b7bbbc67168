/*
 * Pomodoro clock face with the same flow as its sibling clock views, using the pomodoro_clock7
 * layout. updateProgress turns a minutes:seconds string into hour, minute and second texts. When
 * the hour field appears or disappears, setDuration is called again to rebuild the
 * orientation-dependent margins and child sizes. setProgress toggles the time row and the hour
 * together. A click on the time row forwards to the constructor callback.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.children
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.PomodoroClock7Binding
import com.calsavik.calendartime.hideView

class ClockView7(
    context: Context, cbk: () -> Unit
) : FrameLayout(context), ProgressCallback {

    private var binding: PomodoroClock7Binding? = null

    init {
        binding = PomodoroClock7Binding.bind(LayoutInflater.from(context).inflate(R.layout.pomodoro_clock7, this))
        binding?.layoutTime?.setOnClickListener{
            cbk()
        }
    }


    /**
     * Returns a constant 0, so callers get no real progress from this view.
     */
    override fun getProgress(): Int {
        return 0
    }

    /**
     * 0 means visible and any other value means gone. The layout is redone only on a real hour
     * visibility change.
     */
    override fun setProgress(visible: Int) {
        if (visible == 0) {
            binding?.layoutTime?.visibility = View.VISIBLE
            if (binding?.hour?.visibility == View.GONE) {
                binding?.hour?.visibility = View.VISIBLE
                setDuration(resources.configuration.orientation)
            }
        } else {
            binding?.layoutTime?.visibility = View.GONE
            if (binding?.hour?.visibility == View.VISIBLE) {
                binding?.hour?.visibility = View.GONE
                setDuration(resources.configuration.orientation)
            }
        }
    }

    override fun updateProgress(text: String, isRun: Boolean) {
        // Expects "minutes:seconds" with minutes possibly 60 or more. A missing colon fails at
        // arr[1], and non-numeric minutes fail in toInt.
        val arr = text.split(":")
        val hourTxt: String
        val minuteTxt: String
        if (arr[0].toInt() < 60) {
            // The layout is recomputed when the hour visibility changes, so the margins follow it.
            if (binding?.hour?.visibility == View.VISIBLE) {
                binding?.hour?.hideView()
                setDuration(resources.configuration.orientation)
            }
            hourTxt = "00"
            minuteTxt = arr[0]
        } else {
            // For "90:30", the hour field becomes visible, the hour text is 90/60 = 1 and the
            // minute text is 90%60 = 30, both passed through padTwoDigits. The seconds stay "30".
            val min = arr[0].toInt()
            if (binding?.hour?.visibility != View.VISIBLE) {
                binding?.hour?.visibility = View.VISIBLE
                setDuration(resources.configuration.orientation)
            }
            hourTxt = TimeUtils.padTwoDigits((min / 60).toString())
            minuteTxt= TimeUtils.padTwoDigits((min % 60).toString())
        }
        // The second part is shown without reformatting.
        val secondTxt = arr[1]
        binding?.apply {
            hour.text = hourTxt
            minute.text = minuteTxt
            second.text = secondTxt
        }
    }

    /**
     * Landscape places the time parts side by side with horizontal minute margins. Portrait stacks
     * them with vertical margins. Each margin value depends on whether the hour is currently GONE.
     */
    override fun setDuration(oritation: Int) {
        if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
            binding?.apply {
                layoutTime.orientation = LinearLayout.HORIZONTAL
                layoutTime.requestLayout()
                bgLayout.orientation = LinearLayout.HORIZONTAL
                val marginLayoutParams = minute.layoutParams as LinearLayout.LayoutParams
                // With the hour shown, the margins are 70 dp on both sides. When it is hidden, the
                // left margin drops to 0 and the right margin grows to 120 dp.
                marginLayoutParams.setMargins(
                    DimenUtils.dpToPxInt(
                        ZjzyApplication.getInstance(),
                        if (hour.visibility != View.GONE) 70f else 0f
                    ),
                    0,
                    DimenUtils.dpToPxInt(
                        ZjzyApplication.getInstance(),
                        if (hour.visibility == View.GONE) 120f else 70f
                    ),
                    0
                )
                bgLayout.children.forEach {
                    val lp = it.layoutParams as LinearLayout.LayoutParams
                    lp.width = 0
                    lp.height = LinearLayout.LayoutParams.MATCH_PARENT
                }
                bgLayout.requestLayout()
            }
        } else {
            binding?.apply {
                layoutTime.orientation = LinearLayout.VERTICAL
                layoutTime.requestLayout()
                bgLayout.orientation = LinearLayout.VERTICAL
                val marginLayoutParams = minute.layoutParams as LinearLayout.LayoutParams
                // With the hour shown, the margins are 30 dp above and below. When it is hidden,
                // the margins are 0 above and 50 dp below.
                marginLayoutParams.setMargins(
                    0,
                    DimenUtils.dpToPxInt(
                        ZjzyApplication.getInstance(),
                        if (hour.visibility != View.GONE) 30f else 0f
                    ), 0,
                    DimenUtils.dpToPxInt(
                        ZjzyApplication.getInstance(),
                        if (hour.visibility == View.GONE) 50f else 30f
                    )
                )
                // In portrait each child fills the width and takes zero height along the column.
                bgLayout.children.forEach {
                    val lp = it.layoutParams as LinearLayout.LayoutParams
                    lp.width = LinearLayout.LayoutParams.MATCH_PARENT
                    lp.height = 0
                }
                bgLayout.requestLayout()
            }

        }
    }
}
