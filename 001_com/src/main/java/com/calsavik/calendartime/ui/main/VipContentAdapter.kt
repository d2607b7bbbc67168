/*
 * Shows a list of VIP price plans in a RecyclerView, where position 0 uses a featured layout and
 * every other position uses a compact layout. Both holders read the adapter's shared state:
 * selectedIndex marks the chosen card, and animationState, endTime and timer drive the featured
 * card only. When animationState is 1, binding the featured card counts its price down from the
 * original price to the real price and then fades in the badge, struck-through original price and
 * countdown. It also sets the state to 2, so later binds only show those views and run the
 * countdown. Clicks are reported through onItemClick with the plan and its bound position.
 */
package com.calsavik.calendartime.ui.main

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Paint
import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calsavik.calendartime.R
import com.calsavik.calendartime.VipPriceHelper
import com.calsavik.calendartime.TryPeriod
import com.calsavik.calendartime.data.syncbean.Price
import com.calsavik.calendartime.databinding.ItemVipContent1Binding
import com.calsavik.calendartime.databinding.ItemVipContent2Binding

class VipContentAdapter(
    data: MutableList<Price>,
    private val onItemClick: (price: Price, index: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for all positions, held as the same reference that was passed in, so the
     * caller's changes show up only after it notifies the adapter.
     */
    val prices: MutableList<Price> = data
    /**
     * Compared with each bound position to set the card's selected state; the adapter never
     * changes it, so the caller must update it and rebind.
     */
    var selectedIndex = 0;
    /**
     * 0 shows the original price as static text, 1 requests the one-time price animation on the
     * next bind of position 0, and 2 means the animation has run, so the extra views are shown and
     * the countdown runs.
     */
    var animationState: Int = 0;
    /**
     * Deadline in epoch milliseconds, compared against System.currentTimeMillis(); the countdown
     * starts only while it lies in the future.
     */
    var endTime: Long = 0;
    /**
     * One timer shared by the adapter, so a new bind of the featured card replaces the previous
     * countdown rather than adding a second one.
     */
    var timer: CountDownTimer? = null;

    override fun getItemViewType(position: Int): Int {
        // Position 0 maps to view type 1, which onCreateViewHolder turns into ViewHolder1; every
        // other position gets ViewHolder2.
        return if (position == 0) {
            1
        } else {
            0
        }
    }


    inner class ViewHolder1(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemVipContent1Binding.bind(itemView)


        /**
         * The currency symbol sits in its own view, so tvPrice here holds only the number.
         */
        fun bind(price: Price, index: Int) {
            binding.llContent.isSelected = selectedIndex == index;
            binding.tvPriceSymbol.text = "¥"
            binding.tvPriceSymbol.typeface =
                Typeface.createFromAsset(binding.root.context.assets, "fonts/Rany-Medium.ttf")
            binding.tvPrice.typeface =
                Typeface.createFromAsset(binding.root.context.assets, "fonts/Rany-Medium.ttf")
            binding.tvPrice.text = price.price

            binding.tvOrignalPrice.typeface =
                Typeface.createFromAsset(binding.root.context.assets, "fonts/Rany-Medium.ttf")
            binding.tvOrignalPrice.text =
                "¥${VipPriceHelper.getOriginalPrice(price.price.toDoubleOrNull() ?: 0.0)}"
            binding.tvOrignalPrice.setPaintFlags(binding.tvOrignalPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)

            binding.tvOrignalPrice.typeface =
                Typeface.createFromAsset(binding.root.context.assets, "fonts/Rany-Medium.ttf")
            binding.tvOrignalPrice.text =
                "¥${VipPriceHelper.getOriginalPrice(price.price.toDoubleOrNull() ?: 0.0)}"
            binding.tvOrignalPrice.setPaintFlags(binding.tvOrignalPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            binding.tvTitle.text = VipPriceHelper.getPlanName(price.priceKey)
            // The state is moved to 2 before the animation starts, so a rebind during or after it
            // takes the branch that only shows the views instead of replaying it.
            if (animationState == 1) {
                animationState = 2 // 设置状态为2，防止重复执行

                // 初始设置所有View为透明
                binding.leftFlag.alpha = 0f
                binding.tvOrignalPrice.alpha = 0f
                binding.tvCountdown.alpha = 0f
                binding.llCountdown.alpha = 0f

                binding.leftFlag.visibility = View.VISIBLE
                binding.tvOrignalPrice.visibility = View.VISIBLE
                binding.tvCountdown.visibility = View.VISIBLE
                binding.llCountdown.visibility = View.VISIBLE
                // The empty prefix keeps the ¥ out of tvPrice, and toInt truncates, so a price of
                // "19.9" ends at 19; the price must parse as a number here.
                animateNumber(
                    textView = binding.tvPrice,
                    fromValue = VipPriceHelper.getOriginalPrice(price.price.toDoubleOrNull() ?: 0.0),
                    toValue = price.price.trim().toDouble().toInt(),
                    duration = 500,
                    ""
                ) {
                    // 创建透明度动画
                    val alphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                        duration = 500
                        addUpdateListener { animator ->
                            val alpha = animator.animatedValue as Float
                            binding.tvOrignalPrice.alpha = alpha
                            binding.tvCountdown.alpha = alpha
                            binding.llCountdown.alpha = alpha
                            binding.leftFlag.alpha = alpha
                        }
                    }

                    // 创建缩放动画
                    val scaleAnimator = ValueAnimator.ofFloat(1.1f, 1f).apply {
                        duration = 500
                        addUpdateListener { animator ->
                            val scale = animator.animatedValue as Float
                            binding.leftFlag.scaleX = scale
                            binding.leftFlag.scaleY = scale
                        }
                    }

                    // 同时执行透明度和缩放动画
                    AnimatorSet().apply {
                        playTogether(alphaAnimator, scaleAnimator)
                        start()
                    }
                }
            } else if (animationState == 2) {
                binding.leftFlag.visibility = View.VISIBLE
                binding.tvOrignalPrice.visibility = View.VISIBLE
                binding.tvCountdown.visibility = View.VISIBLE
                binding.llCountdown.visibility = View.VISIBLE
            } else {
                // Before the animation is requested, the card shows the original price, which is
                // the value the later count starts from.
                binding.tvPrice.text =
                    VipPriceHelper.getOriginalPrice(price.price.toDoubleOrNull() ?: 0.0).toString()
            }
            // Cancelled on every bind, so the countdown stops whenever the state is not 2 or the
            // deadline has passed.
            timer?.cancel()
            // 倒计时显示时、分、秒
            if (animationState == 2 && endTime > System.currentTimeMillis()) {
                // The duration is the time left at bind time, and ticks come once per second.
                timer = object : CountDownTimer(
                    endTime - System.currentTimeMillis(), 1000
                ) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Hours are not wrapped at 24; for example 3,725,000 ms left gives 1 h, 2
                        // min and 5 s, shown as "01", "02" and "05".
                        val hours = millisUntilFinished / (1000 * 60 * 60)
                        val minutes = (millisUntilFinished / (1000 * 60)) % 60
                        val seconds = (millisUntilFinished / 1000) % 60
                        binding.tvTime1.setText(String.format("%02d", hours))
                        binding.tvTime2.setText(String.format("%02d", minutes))
                        binding.tvTime3.setText(String.format("%02d", seconds))
                    }

                    // Pins the display to zeros, because the last tick can stop at a nonzero
                    // second.
                    override fun onFinish() {
                        binding.tvTime1.setText("00")
                        binding.tvTime2.setText("00")
                        binding.tvTime3.setText("00")
                    }
                }.start();
            }
            binding.root.setOnClickListener {
                onItemClick(price, index)
            }
        }

        /**
         * Animates an integer shown in textView from fromValue to toValue, slowing near the end,
         * and calls onEnd once it finishes.
         */
        fun animateNumber(
            textView: TextView,
            fromValue: Int,
            toValue: Int,
            duration: Long = 1000,
            prefix: String = "¥",
            postfix: String = "",
            onEnd: (() -> Unit)? = null
        ) {
            ValueAnimator.ofInt(fromValue, toValue).apply {
                this.duration = duration
                interpolator = DecelerateInterpolator()

                addUpdateListener { animator ->
                    val value = animator.animatedValue
                    // The animated value is boxed, so string interpolation prints it as a plain
                    // integer.
                    textView.text = "$prefix$value$postfix"
                }

                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Writes the exact target so the final text does not depend on the last
                        // animation frame, then runs the follow-up.
                        textView.text = "$prefix$toValue$postfix"
                        onEnd?.invoke()
                    }
                })

            }.start()
        }
    }


    inner class ViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemVipContent2Binding.bind(itemView)

        @SuppressLint("SetTextI18n")
        fun bind(price: Price, index: Int) {
            binding.llContent.isSelected = selectedIndex == index;
            // 创建SpannableString
            val text = "¥${price.price}"
            val ss = SpannableString(text)
            binding.tvPrice.typeface =
                Typeface.createFromAsset(binding.root.context.assets, "fonts/Rany-Medium.ttf")
            // 设置第一个字符的大小
            ss.setSpan(
                AbsoluteSizeSpan(20, true),  // 20dp的绝对大小
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.tvPrice.text = ss;
            binding.tvOrignalPrice.typeface =
                Typeface.createFromAsset(binding.root.context.assets, "fonts/Rany-Medium.ttf")
            binding.tvOrignalPrice.text =
                "¥${VipPriceHelper.getOriginalPrice(price.price.toDoubleOrNull() ?: 0.0)}"
            binding.tvOrignalPrice.setPaintFlags(binding.tvOrignalPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            binding.tvTitle.text = VipPriceHelper.getPlanName(price.priceKey)
            val vipType = VipPriceHelper.getVipType(price.priceKey)
            binding.tvPriceDesc.visibility = View.VISIBLE
            // toFloat throws if the price text is not numeric; a blank result hides the
            // description.
            val discountText = getDiscountText(vipType, price.price.toFloat())
            if (discountText.isNotBlank()) {
                binding.tvPriceDesc.text = discountText
            } else {
                // INVISIBLE keeps the view's space, so cards with and without a description stay
                // the same height.
                binding.tvPriceDesc.visibility = View.INVISIBLE
            }

            binding.root.setOnClickListener {
                onItemClick(price, index)
            }
        }

        /**
         * Converts a plan's total price into a per-day or per-week figure with one decimal,
         * formatted in the default locale; types not listed give an empty string.
         */
        fun getDiscountText(vipType: TryPeriod, price: Float): String {
            return when (vipType) {
                TryPeriod.oneyue, TryPeriod.Monthly -> {
                    // 月度会员，按天计算
                    val daysInMonth = 30  // 假设一个月30天
                    // For example, 30 over 30 days gives "折合1.0元/天".
                    val dailyPrice = price / daysInMonth
                    String.format("折合%.1f元/天", dailyPrice)
                }

                TryPeriod.onejidu, TryPeriod.quarterly -> {
                    // 季度会员，按周计算
                    val weeksInQuarter = 12  // 一个季度约12周
                    // Uses 12 weeks, so 60 gives "折合5.0元/周".
                    val weeklyPrice = price / weeksInQuarter
                    String.format("折合%.1f元/周", weeklyPrice)
                }

                TryPeriod.onenian, TryPeriod.annually -> {
                    // 年度会员，按周计算
                    val weeksInYear = 52  // 一年52周
                    // For example, 104 over 52 weeks gives "折合2.0元/周".
                    val weeklyPrice = price / weeksInYear
                    String.format("折合%.1f元/周", weeklyPrice)
                }

                else -> ""
            }

        }
    }

    /**
     * View type 1 comes only from position 0, so exactly one ViewHolder1 is bound at a time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            ViewHolder1(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_vip_content1, parent, false)
            )
        } else {
            ViewHolder2(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_vip_content2, parent, false)
            )
        }
    }

    override fun getItemCount(): Int = prices.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Dispatches on the holder's class because the two holders share no common bind method.
        if (holder is ViewHolder1) {
            holder.bind(prices[position], position)
        } else if (holder is ViewHolder2) {
            holder.bind(prices[position], position)
        }
    }
}
