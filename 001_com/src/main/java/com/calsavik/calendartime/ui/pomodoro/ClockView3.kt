/*
 * Shows the pomodoro clock as three text fields plus an image, driven through ProgressCallback.
 * updateProgress writes hours, minutes and seconds from a "minutes:seconds" string and hides the
 * hour text below an hour. setDuration picks margins from the hour's visibility. For that reason,
 * setProgress re-runs it whenever it flips that visibility, and updateProgress re-runs it when it
 * shows the hour again. A tap on the root content runs the constructor's callback.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.core.view.children
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.PomodoroClock3Binding
import com.calsavik.calendartime.dpToPx
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.gone

/**
 * Pomodoro clock that shows hours, minutes and seconds as plain text.
 */
@SuppressLint("ViewConstructor")
class ClockView3(context: Context, cbk: () -> Unit) : LinearLayout(context), ProgressCallback {
    var binding: PomodoroClock3Binding? = null
    init {
        binding = PomodoroClock3Binding.bind(LayoutInflater.from(context).inflate(R.layout.pomodoro_clock3,this))
        binding?.apply {
           rootContent?.setOnClickListener {
                cbk.invoke()
           }
        }
    }

    override fun getProgress(): Int {
        return 0
    }

    /**
     * The checks on the hour's current visibility make the relayout run only when it actually
     * flips; an INVISIBLE hour is left alone in both branches.
     */
    override fun setProgress(visible: Int) {
        if(visible== View.VISIBLE){
            binding?.ivImg?.visibility=View.VISIBLE
            binding?.layoutTime?.visibility=View.VISIBLE
            if(binding?.hour?.visibility== View.GONE){
                binding?.hour?.visibility= View.VISIBLE
                // Passing the current configuration's orientation reapplies the layout, so the
                // minute margins match the new hour visibility.
                setDuration(resources.configuration.orientation)
            }
        }
        else{
            binding?.ivImg?.visibility=View.GONE
            binding?.layoutTime?.visibility=View.GONE
            if(binding?.hour?.visibility== View.VISIBLE){
                binding?.hour?.visibility= View.GONE
                setDuration(resources.configuration.orientation)
            }
        }
    }

    /**
     * Expects total minutes, a colon, then seconds. Text without a colon throws on timeArr[1], and
     * non-digit minutes throw in toInt. Examples: "45:07" hides the hour and shows "45" and "07";
     * "130:07" gives 130/60 = 2 and 130%60 = 10, so it shows "02", "10" and "07".
     */
    override fun updateProgress(text: String, init: Boolean) {
        var updHour = "00"
        var updMin = "00"
        val timeArr = text.split(":")
        // Under an hour the hour text is hidden; from an hour on it is shown again.
        if(timeArr[0].toInt() < 60){
            binding?.hour?.gone()
            // Below an hour the minutes field is written unpadded, so "5:07" shows "5".
            updMin = timeArr[0]
        }else{
            // the first field holds total minutes; split it into hours and minutes
            if(binding?.hour?.visibility== View.GONE){
                binding?.hour?.visibility= View.VISIBLE
                setDuration(resources.configuration.orientation)
            }
            val totalMinutes = timeArr[0].toInt()
            updHour =TimeUtils.padTwoDigits((totalMinutes/60).toString())
            updMin=TimeUtils.padTwoDigits((totalMinutes%60).toString())
        }

        binding?.apply {
            hour.text=updHour
            minute.text=updMin
            second.text=timeArr[1]
        }
    }

    /**
     * Landscape puts the image and the time block side by side with no padding. Portrait stacks
     * them with 50dp top padding, a 20dp top margin on the image and 80dp below the time block.
     */
    override fun setDuration(oritation: Int) {
        if(oritation == Configuration.ORIENTATION_LANDSCAPE){
            binding?.apply {
                rootContent.setPadding(0,0,0,0)
                layoutTime.orientation = (HORIZONTAL)
                (layoutTime.layoutParams as LinearLayout.LayoutParams).apply {
                    height = (MATCH_PARENT)
                    width = (WRAP_CONTENT)
                }
                (minute.layoutParams as LinearLayout.LayoutParams).apply {
                    // The minutes get 35dp on each side between the hour and the seconds, widening
                    // to 70dp when the hour is GONE.
                    this.setMargins(ZjzyApplication.instance().dpToPx(if(hour.visibility == View.GONE)70F else 35F),0,ZjzyApplication.instance().dpToPx(if(hour.visibility == View.GONE)70F else 35F),0)
                }

                (ivImg.layoutParams as LinearLayout.LayoutParams).apply {
                    this.setMargins(0,0,0,0)
                }
                (layoutTime.layoutParams as LinearLayout.LayoutParams).apply {
                    this.setMargins(0,0,0,0)
                }
                // Child sizes are reassigned on every call, so switching orientation back and
                // forth always restores the sizes that match.
                layoutTime.children.forEach {
                    it.layoutParams.apply {
                        width = (MATCH_PARENT)
                        height = (WRAP_CONTENT)
                    }
                }

                layoutTime.requestLayout()
                rootContent.orientation = (HORIZONTAL)
                rootContent.requestLayout()
            }
        }else{
            binding?.apply {
                rootContent.setPadding(0,
                    ZjzyApplication.instance().dpToPxInt(50),0,0)
                (minute.layoutParams as LinearLayout.LayoutParams).apply {
                    // In portrait the minutes get 10dp above and below with the hour shown, or 0dp
                    // above and 20dp below without it.
                    this.setMargins(0,ZjzyApplication.instance().dpToPx(if(hour.visibility == View.GONE)0F else 10F),0,ZjzyApplication.instance().dpToPx(if(hour.visibility == View.GONE)20F else 10F))
                }
                layoutTime.orientation = (VERTICAL)
                (layoutTime.layoutParams as LinearLayout.LayoutParams).apply {
                    height = (WRAP_CONTENT)
                    width = (MATCH_PARENT)
                }
                (ivImg.layoutParams as LinearLayout.LayoutParams).apply {
                    this.setMargins(0,ZjzyApplication.instance().dpToPxInt(20),0,0)
                }
                (layoutTime.layoutParams as LinearLayout.LayoutParams).apply {
                    this.setMargins(0,0,0,ZjzyApplication.instance().dpToPxInt(80))
                }
                layoutTime.children.forEach {
                    it.layoutParams.apply {
                        width = (WRAP_CONTENT)
                        height = (WRAP_CONTENT)
                    }
                }
                layoutTime.requestLayout()
                rootContent.orientation = (VERTICAL)
                rootContent.requestLayout()
            }
        }
    }

}
