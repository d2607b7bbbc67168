/*
 * Pomodoro clock face that inflates its own layout and shows a countdown as separate hour, minute
 * and second texts, arranged in a row in landscape and a column in portrait. updateProgress parses
 * the countdown text, shows the hour field only from 60 minutes up, and calls setDuration whenever
 * that visibility flips so the minute margins match. setProgress shows or hides the whole time row
 * together with the hour. The binding is set once in init, and the other methods reach the views
 * through it with safe calls.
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
import com.calsavik.calendartime.databinding.PomodoroClock6Binding
import com.calsavik.calendartime.hideView

class ClockView6(
    context: Context, cbk: () -> Unit
) : FrameLayout(context), ProgressCallback {

    private var binding: PomodoroClock6Binding? = null

    init {
        // Inflating with this as the parent attaches the layout to the FrameLayout, and bind wraps
        // the inflated root.
        binding = PomodoroClock6Binding.bind(LayoutInflater.from(context).inflate(R.layout.pomodoro_clock6, this))
        // A tap on the time row runs the constructor callback.
        binding?.layoutTime?.setOnClickListener{
            cbk()
        }
    }


    /**
     * Always 0, since this face keeps no progress value of its own.
     */
    override fun getProgress(): Int {
        return 0
    }

    /**
     * A value of 0 shows the row and the hour, and any other value hides both. setDuration runs
     * again only when the hour visibility actually changed, because the minute margins depend on
     * it.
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
        // The text needs a colon, and its first part must parse as an Int of total minutes. For
        // example, "125:07" gives arr = ["125", "07"]. Text without a colon makes arr[1] fail.
        val arr = text.split(":")
        val hourTxt: String
        val minuteTxt: String
        // Below 60 minutes the minute text is shown exactly as given, and the hour text is set to
        // "00" while hidden.
        if (arr[0].toInt() < 60) {
            // The hour is hidden and, when it was showing, the layout is redone so the minute
            // margins follow the new hour visibility.
            val hourWasShown = binding?.hour?.visibility == View.VISIBLE
            binding?.hour?.hideView()
            if (hourWasShown) setDuration(resources.configuration.orientation)
            hourTxt = "00"
            minuteTxt = arr[0]
        } else {
            if (binding != null && binding?.hour?.visibility != View.VISIBLE) {
                binding?.hour?.visibility = View.VISIBLE
                setDuration(resources.configuration.orientation)
            }
            // For 125 minutes, the hour is 125/60 = 2 and the minute is 125%60 = 5, and each is
            // passed through padTwoDigits.
            val min = arr[0].toInt()
            hourTxt = TimeUtils.padTwoDigits((min / 60).toString())
            minuteTxt= TimeUtils.padTwoDigits((min % 60).toString())
        }
        val secondTxt = arr[1]
        binding?.apply {
            hour.text = hourTxt
            minute.text = minuteTxt
            second.text = secondTxt
        }
    }

    /**
     * In landscape, the minute margins are 70 dp left and 70 dp right with the hour shown, or 0 dp
     * left and 120 dp right without it. In portrait, they are 30 dp top and 30 dp bottom, or 0 dp
     * top and 50 dp bottom.
     */
    override fun setDuration(oritation: Int) {
        if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
            binding?.apply {
                layoutTime.orientation = LinearLayout.HORIZONTAL
                layoutTime.requestLayout()
                bgLayout.orientation = LinearLayout.HORIZONTAL
                val marginLayoutParams = minute.layoutParams as LinearLayout.LayoutParams
                marginLayoutParams.setMargins(
                    DimenUtils.dpToPxInt(
                        ZjzyApplication.getInstance(),
                        if (hour.visibility != View.GONE) 70f else 0f
                    ), 0,
                    DimenUtils.dpToPxInt(
                        ZjzyApplication.getInstance(),
                        if (hour.visibility == View.GONE) 120f else 70f
                    ), 0
                )
                // Each child of bgLayout gets zero size along the row and fills across it.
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
                val marginLayoutParams = minute.layoutParams as LinearLayout.LayoutParams
                marginLayoutParams.setMargins(
                    0, DimenUtils.dpToPxInt(
                        ZjzyApplication.getInstance(),
                        if (hour.visibility != View.GONE) 30f else 0f
                    ),
                    0, DimenUtils.dpToPxInt(
                        ZjzyApplication.getInstance(),
                        if (hour.visibility == View.GONE) 50f else 30f
                    )
                )
                bgLayout.orientation = LinearLayout.VERTICAL
                // Each child is swapped to the portrait arrangement: full width and zero height
                // along the column.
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
