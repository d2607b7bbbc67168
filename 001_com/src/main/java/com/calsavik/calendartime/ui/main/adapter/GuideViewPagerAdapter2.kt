/*
 * Drives a two-page onboarding pager. On page 0 a phone image fades and rises into place, then
 * four text labels pop in one after another. On page 1 two WebP images load and a Lottie animation
 * plays once. getItemViewType returns the position itself, so each position gets its own holder
 * type and layout. The activity can flag a position through setPage1Played or setPage2Played. The
 * flag is read on the next bind, handed to the holder and then cleared, so it lasts for one bind
 * only.
 */
package com.calsavik.calendartime.ui.main.adapter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.calsavik.calendartime.DatePair
import com.calsavik.calendartime.DimenUtils
import com.calsavik.calendartime.R
import com.calsavik.calendartime.ServiceLocator
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.UnitTransformation
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.calsavik.calendartime.databinding.ItemGuideCreate1Binding
import com.calsavik.calendartime.databinding.ItemGuideCreate2Binding
import com.calsavik.calendartime.dpToPx
import com.calsavik.calendartime.ui.main.SplashGuideActivity

class GuideViewPagerAdapter2(private val activity: SplashGuideActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 下次绑定对应位置时传给页面的标记，用后即清除
    private val page1Played = mutableSetOf<Int>()
    private val page2Played = mutableSetOf<Int>()

    /**
     * These values equal the positions, because getItemViewType returns the position unchanged.
     */
    companion object {
        const val TYPE_PAGE1 = 0
        const val TYPE_PAGE2 = 1
    }

    // 公开方法：设置Page1的动画状态
    fun setPage1Played(position: Int, played: Boolean = true) {
        // When played is false nothing is recorded, but the item still rebinds, and binding
        // restarts that page's animations.
        if (played) {
            page1Played.add(position)
        }
        // 强制刷新该位置
        notifyItemChanged(position)
    }

    // 公开方法：设置Page2的动画状态
    fun setPage2Played(position: Int, played: Boolean = false) {
        // With the default of false the call only forces a rebind and records no flag.
        if (played) {
            page2Played.add(position)
        }
        // 强制刷新该位置
        notifyItemChanged(position)
    }

    /**
     * Position 0 maps to TYPE_PAGE1 and position 1 falls to the else branch of onCreateViewHolder.
     * With getItemCount fixed at 2, no other type ever appears.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These locals shadow the sets, which is why the removals below go through this.
        val page1Played = page1Played.contains(position)
        val page2Played = page2Played.contains(position)

        when (holder) {
            is Page1ViewHolder -> holder.bindTexts(page1Played, page2Played)
            is Page2ViewHolder -> holder.playPage2Animation(page1Played, page2Played)
        }

        // Removing after the bind makes each flag one-shot: a later rebind without a new set call
        // sees false.
        this.page1Played.remove(position)
        this.page2Played.remove(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_PAGE1 -> {
                // attachToRoot is false because RecyclerView attaches the item view itself. The
                // parent is still passed so the layout params resolve.
                val view = LayoutInflater.from(activity).inflate(
                    R.layout.item_guide_create1,
                    parent,
                    false
                )
                Page1ViewHolder(view)
            }

            else -> {
                val view = LayoutInflater.from(activity).inflate(
                    R.layout.item_guide_create2,
                    parent,
                    false
                )
                Page2ViewHolder(view)
            }
        }
    }

    override fun getItemCount(): Int {
        return 2
    }

    inner class Page1ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemGuideCreate1Binding.bind(itemView)

        /**
         * Fills the four labels and then starts the image animation, which starts the text
         * animation when it ends.
         */
        fun bindTexts(
            page1Played: Boolean = false,
            page2Played: Boolean = false
        ) {

            val locator = ServiceLocator.getInstance()
            // A missing entry for the first key gives an empty string rather than null.
            val txt1 =
                locator.getRes().getItems()[activity.params.firstKey()]?.toString() ?: ""
            // txt2 only takes a value when the entry is a DatePair. Any other type, or no entry,
            // gives an empty string.
            val txt2 =
                (locator.getRes().getItems()[activity.params.secondKey()] as? DatePair)
                    ?.value()?.toString() ?: ""

            val txt3 = activity.params.thirdText()
            val txt4 = activity.params.fourthText()
            // txt1 and txt2 are never null here. If txt3 or txt4 is null it is dropped, so later
            // texts move up a slot and getOrElse leaves the trailing labels empty.
            val list = listOf(txt1, txt2, txt3, txt4).filterNotNull()

            // Each label is capped at half the screen width left after 110 dp. For example, a 1080
            // px screen at 3x density gives (1080 − 330) / 2 = 375 px.
            val maxTxtWidth = (DimenUtils.getScreenWidth() - (110f).dpToPx()) / 2

            binding.ivFlag1.setMaxWidth(maxTxtWidth.toInt())
            binding.ivFlag2.setMaxWidth(maxTxtWidth.toInt())
            binding.ivFlag3.setMaxWidth(maxTxtWidth.toInt())
            binding.ivFlag4.setMaxWidth(maxTxtWidth.toInt())
            binding.ivFlag1.text = list.getOrElse(0) { "" }
            binding.ivFlag2.text = list.getOrElse(1) { "" }
            binding.ivFlag3.text = list.getOrElse(2) { "" }
            binding.ivFlag4.text = list.getOrElse(3) { "" }
            playImageAnimation()
        }

        fun playTextAnimation() {
            // Animation order is labels 1, 3, 2, 4. The index checks below follow this order, not
            // the label numbers.
            val textList = listOf(binding.ivFlag1, binding.ivFlag3, binding.ivFlag2, binding.ivFlag4)
            for ((index, text) in textList.withIndex()) {
                text.visibility = View.VISIBLE
                text.alpha = 0f
                text.scaleX = 0f
                text.scaleY = 0f
                // Indices 0 and 2 (labels 1 and 2) grow from their bottom-right corner; the others
                // grow from bottom-left. Pivots and offsets use the measured size, which is zero
                // if the views are not laid out yet.
                if (index == 0 || index == 2) {
                    text.pivotX = text.width.toFloat()
                    text.pivotY = text.height.toFloat()
                } else {
                    text.pivotX = 0f
                    text.pivotY = text.height.toFloat()
                }
                // 位移
                when (index) {
                    // Translations are set once and never animated, so they fix each label's final
                    // place around the phone image.
                    0 -> {
                        text.translationX = -(text.width / 2f)
                        text.translationY = -(text.height / 2f) - (45f).dpToPx()
                    }
                    1 -> {
                        text.translationX = (text.width / 2f) + (45f).dpToPx()
                        text.translationY = -(text.height / 2f)
                    }
                    2 -> {
                        text.translationX = -(text.width / 2f) - (36f).dpToPx()
                        text.translationY = (text.height / 2f) + (20f).dpToPx()
                    }
                    3 -> {
                        text.translationX = (text.width / 2f) + (18.5f).dpToPx()
                        text.translationY = (text.height / 2f) + (30f).dpToPx()
                    }
                }
            }
            val animatorSet = AnimatorSet()
            val animatorList = mutableListOf<Animator>()
            for (text in textList) {
                animatorList.add(
                    AnimatorSet().apply {
                        playTogether(
                            listOf(
                                ObjectAnimator.ofFloat(text, "alpha", 0f, 1f),
                                ObjectAnimator.ofFloat(text, "scaleX", 0f, 1f),
                                ObjectAnimator.ofFloat(text, "scaleY", 0f, 1f)
                            )
                        )
                        duration = 500
                        // AnticipateOvershootInterpolator makes each label dip below zero size
                        // first, then grow past full size before settling.
                        interpolator = AnticipateOvershootInterpolator()
                    })
            }
            // Four 500 ms steps in sequence take 2 s in all, with each label starting only after
            // the previous one finishes.
            animatorSet.playSequentially(animatorList)
            animatorSet.start()
        }

        /**
         * Resets the phone image to transparent, 90% size and 100 px lower. All four properties
         * then animate back together over 1000 ms.
         */
        fun playImageAnimation() {
            binding.planPhone.apply {
                alpha = 0f
                scaleX = 0.9f
                scaleY = 0.9f
                translationY = 100f
                visibility = View.VISIBLE
            }

            val animatorSet = AnimatorSet()
            val animatorList = mutableListOf<Animator>()

            animatorList.add(ObjectAnimator.ofFloat(binding.planPhone, "alpha", 0f, 1f))
            animatorList.add(ObjectAnimator.ofFloat(binding.planPhone, "scaleX", 0.9f, 1f))
            animatorList.add(ObjectAnimator.ofFloat(binding.planPhone, "scaleY", 0.9f, 1f))
            animatorList.add(ObjectAnimator.ofFloat(binding.planPhone, "translationY", 100f, 0f))
            animatorList.forEach {
                it.duration = 1000L
                it.interpolator = AccelerateDecelerateInterpolator()
            }

            animatorSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    // The text animation starts from here, chaining the second stage after the
                    // image finishes.
                    playTextAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

            // 执行
            animatorSet.playTogether(animatorList)
            animatorSet.start()
        }

    }

    inner class Page2ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = ItemGuideCreate2Binding.bind(itemView)


        /**
         * Loads the top and bottom images and plays the bottom Lottie animation from the named
         * asset. A repeat count of 0 means it runs a single time.
         */
        fun playPage2Animation(
            page1Played: Boolean = false,
            page2Played: Boolean = false
        ) {

            loadImage(R.drawable.guide_create_plan_top, binding.ivTop)
            loadImage(R.drawable.guide_create_plan_bottom, binding.ivBottom)
            binding.bottomLottie.setAnimation("guide_step3_2_bottom.json")
            binding.bottomLottie.setSpeed(1f)
            binding.bottomLottie.setRepeatCount(0)
            binding.bottomLottie.playAnimation()

        }

        /**
         * optionalTransform applies the bitmap transformation to each frame only when the result
         * is a WebpDrawable. The default UnitTransformation leaves frames unchanged, and
         * WebpLoadListener limits playback to one loop.
         */
        fun loadImage(
            drawableResId: Int,
            imageView: ImageView,
            transformation: Transformation<Bitmap> = UnitTransformation.get()
        ) {
            Glide.with(imageView.context)
                .load(drawableResId)
                .optionalTransform(
                    WebpDrawable::class.java,
                    WebpDrawableTransformation(transformation)
                ).listener(WebpLoadListener()).into(imageView)
        }
    }
}
