/*
 * A pomodoro clock face: a LinearLayout that inflates its own layout and shows a time as hour,
 * minute and second text views beside an image. Callers drive it through the ProgressCallback
 * methods: updateProgress writes the digits, setProgress shows or hides the image and time block,
 * and setDuration lays everything out for landscape or portrait. Since minute margins follow the
 * hour view's visibility, setProgress and the 60-minute branch of updateProgress rerun setDuration
 * after switching it. setDuration also makes every time-block child wrap its content, and tapping
 * the root content runs the constructor's callback.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.children
import com.calsavik.calendartime.R
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.PomodoroClock5Binding
import com.calsavik.calendartime.dpToPx
import com.calsavik.calendartime.dpToPxInt
import com.calsavik.calendartime.gone

class ClockView5(context: Context,cbk:()->Unit) : LinearLayout(context),ProgressCallback {
    var binding: PomodoroClock5Binding? = null
    init {
        // Inflating with this as root attaches the views to this LinearLayout; bind maps them to
        // the fields reached through safe calls below.
        binding = PomodoroClock5Binding.bind(LayoutInflater.from(context).inflate(R.layout.pomodoro_clock5, this))
        binding?.rootContent?.setOnClickListener { cbk.invoke() }
    }

    override fun getProgress(): Int {
        return  0
    }

    /**
     * Only 0 shows the image and time block; any other value hides them and the hour view.
     */
    override fun setProgress(visible: Int) {
        if (visible==0){
            binding?.ivImg?.visibility = View.VISIBLE
            binding?.layoutTime?.visibility = View.VISIBLE
            if (binding?.hour?.visibility==View.GONE){
                binding?.hour?.visibility = View.VISIBLE
                setDuration(resources.configuration.orientation)
            }
        }else{
            binding?.ivImg?.visibility = View.GONE
            binding?.layoutTime?.visibility = View.GONE
            if (binding?.hour?.visibility==View.VISIBLE){
                binding?.hour?.visibility = View.GONE
                setDuration(resources.configuration.orientation)
            }

        }
    }


    // Text is "minutes:seconds"; from 60 minutes on, the minutes are split into hours and minutes
    override fun updateProgress(text: String, isPlaying: Boolean) {
        // For "130:05", split gives ["130","05"]; 130/60 is 2 and 130%60 is 10, so hour gets
        // padTwoDigits("2"), minute gets padTwoDigits("10") and second gets "05". Non-numeric
        // minutes make toInt throw NumberFormatException; text without ":" makes split[1] throw
        // IndexOutOfBoundsException.
        val split = text.split(":")
        val secondR: String
        val minuteR: String
        if (split[0].toInt()<60){
            binding?.hour?.gone()
            // secondR feeds the hour view, so this "00" lands in the hidden hour view; minutes
            // below 60 are shown unpadded.
            secondR="00"
            minuteR = split[0]
        }else{
            if (binding?.hour?.visibility==View.GONE){
                binding?.hour?.visibility = View.VISIBLE
                setDuration(resources.configuration.orientation)
            }
            var second =split[0].toInt()
            secondR = TimeUtils.padTwoDigits((second/60).toString())
            minuteR = TimeUtils.padTwoDigits((second%60).toString())
        }
        // Holds the seconds part, which goes to the second view.
        val hour =split[1]
        binding?.run {
            this.hour.text=secondR
            minute.text=minuteR
            this.second.text=hour
        }

    }

    /**
     * Any value other than 2 falls to portrait. Params are edited in place, so the requestLayout
     * calls closing each branch apply them; the casts need these views to sit in LinearLayout
     * parents.
     */
    override fun setDuration(oritation: Int) {
        // 2 is landscape: lay the clock out horizontally
        if (oritation==2){
            binding?.run {
                // Landscape gives the minute view 70dp side margins with the hour view gone and
                // 35dp with it shown, and zeroes the padding and other margins.
                layoutTime.orientation= LinearLayout.HORIZONTAL
                (layoutTime.layoutParams as LayoutParams).height=ViewGroup.LayoutParams.MATCH_PARENT
                (layoutTime.layoutParams as LayoutParams).width=ViewGroup.LayoutParams.WRAP_CONTENT
                (minute.layoutParams as LayoutParams).setMargins(ZjzyApplication.instance.dpToPx(if (hour.visibility==View.GONE) 70f else 35f),0,
                    ZjzyApplication.instance.dpToPx(if (hour.visibility==View.GONE) 70f else 35f),0)
                rootContent.setPadding(0,0,0,0)
                (ivImg.layoutParams as LayoutParams).setMargins(0,0,0,0)
                (layoutTime.layoutParams as LayoutParams).setMargins(0,0,0,0)
                // Forces each time-block child, minute included, to wrap its content; the margins
                // set above survive because the same params objects are edited.
                layoutTime.children.forEach {
                    val params = it.layoutParams
                    params.width=ViewGroup.LayoutParams.WRAP_CONTENT
                    params.height=ViewGroup.LayoutParams.WRAP_CONTENT
                }
                layoutTime.requestLayout()
                rootContent.orientation= LinearLayout.HORIZONTAL
                rootContent.requestLayout()
            }
        }else{

            binding?.run {
                // Portrait uses 50dp top padding, 20dp above the image and 80dp under the time
                // block; minute margins are 0dp top and 20dp bottom without the hour view, 10dp
                // each with it.
                rootContent.setPadding(0,ZjzyApplication.instance.dpToPxInt(50),0,0)

                layoutTime.orientation= LinearLayout.VERTICAL
                (layoutTime.layoutParams as LayoutParams).height=ViewGroup.LayoutParams.WRAP_CONTENT
                (layoutTime.layoutParams as LayoutParams).width=ViewGroup.LayoutParams.MATCH_PARENT
                (minute.layoutParams as LayoutParams).setMargins(0,ZjzyApplication.instance.dpToPx(if (hour.visibility==View.GONE) 0f else 10f),0,
                    ZjzyApplication.instance.dpToPx(if (hour.visibility==View.GONE) 20f else 10f))
                (ivImg.layoutParams as LayoutParams).setMargins(0,ZjzyApplication.instance.dpToPxInt(20),0,0)
                (layoutTime.layoutParams as LayoutParams).setMargins(0,0,0,ZjzyApplication.instance.dpToPxInt(80))
                // Repeated here so portrait also ends with every time-block child wrapping its
                // content, whatever size it had before.
                layoutTime.children.forEach {
                    val params = it.layoutParams
                    params.width=ViewGroup.LayoutParams.WRAP_CONTENT
                    params.height=ViewGroup.LayoutParams.WRAP_CONTENT
                }
                layoutTime.requestLayout()
                rootContent.orientation= LinearLayout.VERTICAL
                rootContent.requestLayout()
            }
        }
    }

}
