/*
 * Shows a clock as six flip digits in hour, minute and second groups, driven through
 * ProgressCallback. updateProgress reads a "minutes:seconds" string, splits the minutes into hours
 * and minutes from an hour up, and animates only the digits whose value changed. setProgress shows
 * or hides the three groups. setDuration receives a screen orientation and lays the groups out in
 * a row or a column, with margins chosen by whether the hour group is gone. A tap on the root
 * content runs the constructor's callback.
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
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.PomodoroClock2Binding
import com.calsavik.calendartime.dpToPx
import com.calsavik.calendartime.gone

@SuppressLint("ViewConstructor")
class ClockView2(context: Context,cbk: () -> Unit) :LinearLayout(context), ProgressCallback {
    /**
     * Set in init from the inflated layout; every member reaches the views through it with safe
     * calls.
     */
    var binding: PomodoroClock2Binding? = null
    init {
        // Inflating with this as parent attaches the layout to this view, and bind then finds the
        // digit views under the returned root.
        binding = PomodoroClock2Binding.bind(LayoutInflater.from(context).inflate(R.layout.pomodoro_clock2,this,))
        binding?.apply {
            hour0.setFlipTextBackground(R.mipmap.clock_pic_white_left)
            hour1.setFlipTextBackground(R.mipmap.clock_pic_white_right)
            minute0.setFlipTextBackground(R.mipmap.clock_pic_white_left)
            minute1.setFlipTextBackground(R.mipmap.clock_pic_white_right)
            second0.setFlipTextBackground(R.mipmap.clock_pic_white_left)
            second1.setFlipTextBackground(R.mipmap.clock_pic_white_right)
            rootContent.setOnClickListener {
                cbk.invoke()
            }
        }
    }

    override fun getProgress(): Int {
        return 0
    }

    /**
     * Any value other than View.VISIBLE, including INVISIBLE, hides all three groups with GONE.
     */
    override fun setProgress(visible: Int) {
        if(visible== View.VISIBLE){
            binding?.hourLayout?.visibility=View.VISIBLE
            binding?.minuteLayout?.visibility=View.VISIBLE
            binding?.secondLayout?.visibility=View.VISIBLE
        }
        else{
            binding?.hourLayout?.visibility=View.GONE
            binding?.minuteLayout?.visibility=View.GONE
            binding?.secondLayout?.visibility=View.GONE
        }
    }

    /**
     * Expects total minutes, a colon, then a seconds field of at least two digits, e.g. "75:09". A
     * missing colon, a shorter seconds field or non-digit characters make the indexing or toInt
     * calls throw. With init true each changed digit is set at once with initValue; otherwise it
     * animates with smoothFlip.
     */
    override fun updateProgress(text: String, init: Boolean) {
        var updHour ="00".toCharArray()
        var updMin ="00".toCharArray()
        val timeArr = text.split(":")
        // Under an hour the hour group is hidden, and it is never shown again here; only
        // setProgress restores it. The minutes text is padded to two characters so updMin[1]
        // always exists.
        if(timeArr[0].toInt() < 60){
           binding?.hourLayout?.gone()
            updMin = TimeUtils.padTwoDigits(timeArr[0]).toCharArray()
        }else{
            // the first field holds total minutes; split it into hours and minutes
            val totalMinutes = timeArr[0].toInt()
             // Example: "75:09" gives 75/60 = 1 and 75%60 = 15, so hours "01" and minutes "15".
             updHour =TimeUtils.padTwoDigits((totalMinutes/60).toString()).toCharArray()
            updMin=TimeUtils.padTwoDigits((totalMinutes%60).toString()).toCharArray()
        }
        // Each character becomes its digit value; under an hour the hour digits stay 0 while their
        // group is hidden.
        var updHour0 = updHour[0].toString().toInt()
        var updHour1 = updHour[1].toString().toInt()
        var updMin0 = updMin[0].toString().toInt()
        var updMin1 = updMin[1].toString().toInt()
        // Only the first two characters of the seconds field are read, so "09" gives 0 and 9.
        var updSec0 = timeArr[1].toCharArray()[0].toString().toInt()
        var updSec1 = timeArr[1].toCharArray()[1].toString().toInt()

        binding?.apply {
            // The string comparison with currentValue skips digits that already show the new
            // value, so they are neither reset nor animated. Tens digits of minutes and seconds
            // pass 6 as the second argument; the other digits pass 10.
            if(updHour0.toString()!=hour0.currentValue.toString()){
                if(init)
                    hour0.initValue(updHour0,10,"hour0")
                else
                    hour0.smoothFlip(1,10,"hour0",false,updHour0)
            }

            if(updHour1.toString()!=hour1.currentValue.toString()){
                if(init)
                    hour1.initValue(updHour1,10,"hour1")
                else
                    hour1.smoothFlip(1,10,"hour1",false,updHour1)
            }
            if(updMin0.toString()!=minute0.currentValue.toString()){
                if(init)
                    minute0.initValue(updMin0,6,"minute0")
                else
                    minute0.smoothFlip(1,6,"minute0",false,updMin0)
            }
            if(updMin1.toString()!=minute1.currentValue.toString()){
                if(init)
                    minute1.initValue(updMin1,10,"minute1")
                else
                    minute1.smoothFlip(1,10,"minute1",false,updMin1)
            }
            if(updSec0.toString()!=second0.currentValue.toString()){
                if(init)
                    second0.initValue(updSec0,6,"second0")
                else
                    second0.smoothFlip(1,6,"second0",false,updSec0)
            }
            if(updSec1.toString()!=second1.currentValue.toString()){
                if(init)
                    second1.initValue(updSec1,10,"second1")
                else
                    second1.smoothFlip(1,10,"second1",false,updSec1)
            }



        }

    }

    /**
     * Margins for the minutes group depend on hourLayout being GONE at the time of this call, so
     * they keep their values after a later visibility change until this runs again.
     */
    override fun setDuration(oritation: Int) {
        if(oritation == Configuration.ORIENTATION_LANDSCAPE){
            binding?.apply {
                rootContent.orientation = (HORIZONTAL)
                hourLayout.layoutParams.apply {
                    height = (WRAP_CONTENT)
                    width = (WRAP_CONTENT)
                }
                (minuteLayout.layoutParams as LinearLayout.LayoutParams).apply {
                    height = (WRAP_CONTENT)
                    width = (WRAP_CONTENT)
                    // With hours shown, the minutes group gets 40dp on each side; without them, it
                    // gets 0dp on the left and 50dp on the right.
                    this.setMargins( ZjzyApplication.instance().dpToPx(if(hourLayout.visibility != View.GONE)40F else 0F),0,ZjzyApplication.instance().dpToPx(if(hourLayout.visibility != View.GONE)40F else 50F),0)
                }
                (secondLayout.layoutParams as LinearLayout.LayoutParams).apply {
                    height = (WRAP_CONTENT)
                    width = (WRAP_CONTENT)
                }
                rootContent.requestLayout()
            }
        }else{
            binding?.apply {
                rootContent.orientation = (VERTICAL)
                hourLayout.layoutParams.apply {
                    height = (WRAP_CONTENT)
                    width = (MATCH_PARENT)
                }
                (minuteLayout.layoutParams as LinearLayout.LayoutParams).apply {
                    height = (WRAP_CONTENT)
                    width = (MATCH_PARENT)
                    // In a column, the minutes group gets 50dp above and below with hours shown,
                    // or 0dp above and 80dp below without them.
                    this.setMargins(0,ZjzyApplication.instance().dpToPx(if(hourLayout.visibility != View.GONE)50F else 0F),0,ZjzyApplication.instance().dpToPx(if(hourLayout.visibility != View.GONE)50F else 80F))
                }
                (secondLayout.layoutParams as LinearLayout.LayoutParams).apply {
                    height = (WRAP_CONTENT)
                    width = (MATCH_PARENT)

                }
                rootContent.requestLayout()
            }

        }
    }

}
