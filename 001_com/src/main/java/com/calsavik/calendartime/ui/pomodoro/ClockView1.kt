/*
 * Draws a flip clock of six digit views, two each for hours, minutes and seconds, inside this
 * LinearLayout, and drives it through the ProgressCallback methods. updateProgress parses a
 * "minutes:seconds" string, splits minutes of 60 or more into hours and minutes, and touches only
 * the digits whose shown value changed. setProgress shows or hides the three digit groups.
 * setDuration arranges the groups for landscape or portrait and reads the hour group's visibility
 * to pick margins, so it spaces them as intended only after updateProgress has set that
 * visibility. Tapping the root content runs cbk.
 */
package com.calsavik.calendartime.ui.pomodoro

import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.calsavik.calendartime.R
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.databinding.PomodoroClock1Binding
import com.calsavik.calendartime.TimeUtils
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.ViewUtils

class ClockView1(context: Context, cbk:()->Unit) : LinearLayout(context) ,
    ProgressCallback {
        /**
         * Set once in init and never cleared in this class, so the null-safe calls below always
         * find it set.
         */
        private var binding: PomodoroClock1Binding? = null
        init {
            // Inflating with attachToRoot true adds the layout under this view, and bind wraps the
            // inflated root.
            binding = PomodoroClock1Binding.bind(
                LayoutInflater.from(context).inflate(R.layout.pomodoro_clock1, this, true)
            )

            binding?.let {
                // Each tens digit gets the left image and each units digit gets the right image.
                it.hour0.setFlipTextBackground(R.mipmap.clock_pic_black_left)
                it.hour1.setFlipTextBackground(R.mipmap.clock_pic_black_right)
                it.minute0.setFlipTextBackground(R.mipmap.clock_pic_black_left)
                it.minute1.setFlipTextBackground(R.mipmap.clock_pic_black_right)
                it.second0.setFlipTextBackground(R.mipmap.clock_pic_black_left)
                it.second1.setFlipTextBackground(R.mipmap.clock_pic_black_right)
                it.rootContent.setOnClickListener { cbk()}
            }
        }


        /**
         * Always returns 0, since this view keeps no progress value.
         */
        override fun getProgress(): Int {
            return 0
        }

        /**
         * The argument is a visibility value. View.VISIBLE shows all three digit groups, and any
         * other value hides them with GONE, so they take no space.
         */
        override fun setProgress(visible: Int) {
            if (visible == View.VISIBLE) {
                binding?.hourLayout?.visibility = View.VISIBLE
                binding?.minuteLayout?.visibility = View.VISIBLE
                binding?.secondLayout?.visibility = View.VISIBLE
            } else {
                binding?.hourLayout?.visibility = View.GONE
                binding?.minuteLayout?.visibility = View.GONE
                binding?.secondLayout?.visibility = View.GONE
            }
        }

        /**
         * Expects a colon and at least two characters after it. A missing colon or a non-digit
         * character throws from the indexing or toInt calls.
         */
        override fun updateProgress(text: String, isPause: Boolean) {
            val list = text.split(":")
            var hourString: CharArray = "00".toCharArray()
            // With minutes under 60 this string is padded to two digits, so "5:07" reads
            // minuteString[1] safely.
            var minuteString: CharArray = list[0].toCharArray()
            val hour0: Int
            val minute0: Int
            val hour1: Int
            val minute1: Int

            // Below 60 the hour group is hidden and hourString stays "00", so both hour digits
            // compute as 0.
            if (list[0].toInt() < 60) {
                binding?.hourLayout?.let { ViewUtils.gone(it) }
                minuteString = TimeUtils.padTwoDigits(list[0]).toCharArray()
            } else {
                // 分钟数达到60时拆分为小时和分钟
                val hourInt = list[0].toInt() / 60
                // For "75:09", hourInt is 1 and minuteInt is 15, so the hour digits come from
                // padTwoDigits("1") and the minute digits are 1 and 5.
                val minuteInt = list[0].toInt() % 60
                hourString = TimeUtils.padTwoDigits("$hourInt").toCharArray()
                minuteString = TimeUtils.padTwoDigits("$minuteInt").toCharArray()
            }
            hour0 = hourString[0].toString().toInt()
            hour1 = hourString[1].toString().toInt()
            minute0 = minuteString[0].toString().toInt()
            minute1 = minuteString[1].toString().toInt()

            // Seconds are used as given, without padding, so "5:7" throws at secondString[1].
            val secondString = list[1].toCharArray()
            val second0 = secondString[0].toString().toInt()
            val second1 = secondString[1].toString().toInt()

            binding?.let {
                // A digit view is updated only when its shown value differs, so unchanged digits
                // are left alone on each call. Paused updates go through showValue and running
                // ones through flipToValue.
                if (hour0.toString() != it.hour0.getCurrentValue().toString()) {
                    if (isPause) {
                        it.hour0.showValue(hour0, 10, "hour0")
                    } else {
                        it.hour0.flipToValue(1, 10, "hour0", false, hour0)
                    }
                }
                if (hour1.toString() != it.hour1.getCurrentValue().toString()) {
                    if (isPause) {
                        it.hour1.showValue(hour1, 10, "hour1")
                    } else {
                        it.hour1.flipToValue(1, 10, "hour1", false, hour1)
                    }
                }
                if (minute0.toString() != it.minute0.getCurrentValue().toString()) {
                    if (isPause) {
                        // The tens digits of minutes and seconds pass 6 as the second argument,
                        // while every other digit passes 10.
                        it.minute0.showValue(minute0, 6, "minute0")
                    } else {
                        it.minute0.flipToValue(1, 6, "minute0", false, minute0)
                    }
                }
                if (minute1.toString() != it.minute1.getCurrentValue().toString()) {
                    if (isPause) {
                        it.minute1.showValue(minute1, 10, "minute1")
                    } else {
                        it.minute1.flipToValue(1, 10, "minute1", false, minute1)
                    }
                }
                if (second0.toString() != it.second0.getCurrentValue().toString()) {
                    if (isPause) {
                        it.second0.showValue(second0, 6, "second0")
                    } else {
                        it.second0.flipToValue(1, 6, "second0", false, second0)
                    }
                }
                if (second1.toString() != it.second1.getCurrentValue().toString()) {
                    if (isPause) {
                        it.second1.showValue(second1, 10, "second1")
                    } else {
                        it.second1.flipToValue(1, 10, "second1", false, second1)
                    }
                }
            }
        }

        /**
         * Compares the argument with Configuration.ORIENTATION_LANDSCAPE, and any other value
         * takes the vertical layout.
         */
        override fun setDuration(oritation: Int) {
            if (oritation == Configuration.ORIENTATION_LANDSCAPE) {
                binding?.run {
                    rootContent.orientation = HORIZONTAL
                    // The hour params are only resized, so any LayoutParams type works here. The
                    // minute and second params are cast to LinearLayout.LayoutParams for
                    // setMargins, and the cast throws if their parent is another layout type.
                    val hourParams = hourLayout.layoutParams
                    hourParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    hourParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    var params = minuteLayout.layoutParams as LayoutParams
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    // With the hour group visible, the minute group gets 40dp on both sides. With
                    // it gone, the margins become 0dp left and 50dp right.
                    params.setMargins(
                        DimenUtils.dpToPxInt(ZjzyApplication.instance, if (binding!!.hourLayout.visibility != GONE) 40f else 0f),
                        0,
                        DimenUtils.dpToPxInt(ZjzyApplication.instance, if (binding!!.hourLayout.visibility != GONE) 40f else 50f), 0
                    )
                    params=secondLayout.layoutParams as LayoutParams
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    // requestLayout applies the changed orientation and params.
                    rootContent.requestLayout()
                }
            } else {
                binding?.run {
                    // Portrait stacks the groups vertically at full width.
                    rootContent.orientation = LinearLayout.VERTICAL
                    val hourParams = hourLayout.layoutParams
                    hourParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    hourParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    var params = minuteLayout.layoutParams as LayoutParams
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    // The minute group's margins are 50dp top and bottom when hours show, and 0dp
                    // top and 80dp bottom when they are gone.
                    params.setMargins(
                        0,
                        DimenUtils.dpToPxInt(ZjzyApplication.instance, if (binding!!.hourLayout.visibility != GONE) 50f else 0f),
                        0,
                        DimenUtils.dpToPxInt(ZjzyApplication.instance, if (binding!!.hourLayout.visibility != GONE) 50f else 80f)
                    )
                    // The second group only gets size changes and keeps whatever margins it
                    // already had.
                    params=secondLayout.layoutParams as LayoutParams
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    rootContent.requestLayout()
                }
            }
        }
    }
