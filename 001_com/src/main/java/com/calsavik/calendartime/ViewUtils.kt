/*
 * Gathers Kotlin extension functions and a static facade for everyday Android UI work: plain and
 * debounced clicks, visibility, height, scale, translation and bounce animations, bitmap decoding,
 * rounding, compression and scaling, tinting, icon-button padding and showing dialogs. Most
 * extensions in the lower half are thin aliases that forward to a few core functions:
 * setVisibleOrGone, setGone, setClickCallback, setDebouncedClickListener, ViewUtils.setImageTint,
 * setRoundedOutline and ViewUtils.runWhenLaidOut. The ViewUtils object exposes the same cores as
 * @JvmStatic methods that take a nullable View, so Java callers can use them and a null view is
 * ignored. Debounced clicks keep their timestamp in each view's R.id.view_tag tag, so other code
 * should not write that tag. Several helpers read resources through
 * ZjzyApplication.INSTANCE.getContext(), so the application instance must be ready before they
 * run.
 */
package com.calsavik.calendartime

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.Transformation
import android.widget.Button
import android.widget.ImageButton
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.calsavik.calendartime.app.AppConstants
import com.calsavik.calendartime.app.ZjzyApplication
import com.calsavik.calendartime.widget.timepicker.view.WheelView

// ===== 防抖点击 =====
fun android.view.View.setDebouncedClickListener(interval: Long = 80, block: (android.view.View) -> Unit) {
    // Wraps block in the shared debounced listener, so the last accepted click time lives in this
    // view's R.id.view_tag tag. The default here is 80 ms, while the clickLimit family of aliases
    // below defaults to 500 ms.
    setOnClickListener(debouncedClickListener(interval) { block(it) })
}

/**
 * 设置视图点击监听，点击时回调 callback
 */
fun android.view.View.setClickCallback(callback: (android.view.View) -> Unit) {
    // No debounce: every click reaches callback. Setting this replaces any listener set earlier on
    // the view, including a debounced one.
    setOnClickListener { v -> callback(v) }
}

// ===== 防抖点击监听 =====
fun debouncedClickListener(interval: Long = 80, block: (android.view.View) -> Unit): android.view.View.OnClickListener {
    // The listener holds no state of its own. The last accepted time is stored on whichever view
    // was clicked, so one listener instance can be shared by several views and each view is
    // debounced separately.
    return android.view.View.OnClickListener { v ->
        val now = android.os.SystemClock.uptimeMillis()
        // A missing tag, or a tag that is not a Long, counts as time 0, so the first click on a
        // view passes.
        val lastTime = v.getTag(R.id.view_tag) as? Long ?: 0L
        // The comparison is strict. With interval 80, a click at uptime 1000 followed by one at
        // 1080 rejects the second click, while a second click at 1081 would pass.
        if (now - lastTime > interval) {
            v.setTag(R.id.view_tag, now)
            block(v)
        } else {
            v.setTag(R.id.view_tag, 0)
        }
    }
}

/**
 * Checks the window and runs block at once instead of installing a listener, so it is meant to be
 * called from inside an existing click handler. It uses the same R.id.view_tag slot as
 * debouncedClickListener, so using both on one view makes them share one timestamp.
 */
fun android.view.View.setDebouncedClickBlock(interval: Long = 80, block: (android.view.View) -> Unit) {
    val now = android.os.SystemClock.uptimeMillis()
    val lastTime = getTag(R.id.view_tag) as? Long ?: 0L
    if (now - lastTime > interval) {
        setTag(R.id.view_tag, now)
        block(this)
    } else {
        setTag(R.id.view_tag, 0)
    }
}

// ===== 加载资源图片并圆角处理 =====
fun decodeRoundedResource(resId: Int, radius: Float = 11f): android.graphics.Bitmap? {
    // decodeResource returns null when the resource cannot be decoded, and the safe call below
    // then returns null as well.
    val bitmap = android.graphics.BitmapFactory.decodeResource(com.calsavik.calendartime.app.ZjzyApplication.INSTANCE.getContext().resources, resId)
    return bitmap?.roundCorners(radius)
}


/**
 * 一些自定义视图的属性动画
 *
 */

// 1. 展开View
fun View.expandView(duration: Long = 100, callback: VoidCallback? = null) {
    // Measured at the parent's inner width with unbounded height, so wrapping content gets its full height.
    val parentView = this.parent as View
    this.measure(
        View.MeasureSpec.makeMeasureSpec(parentView.width - parentView.paddingLeft - parentView.paddingRight, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    // targetHeight is the full content height at the parent's inner width. It is captured once, so
    // content changes during the animation only show up at the final WRAP_CONTENT step.
    val targetHeight = this.measuredHeight
    // Height is forced to 0 before the view becomes VISIBLE, so the first frame starts from
    // nothing instead of showing the view at full size.
    this.layoutParams.height = 0
    this.visibility = View.VISIBLE
    // The Animation is used only as a frame clock. applyTransformation ignores the Transformation
    // and instead sets layoutParams.height from interpolatedTime, then requests layout on every
    // frame. For example, with targetHeight 200, interpolatedTime 0.25 gives a height of 50.
    val a = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            if (interpolatedTime == 1f) {
                // On the last frame the height becomes WRAP_CONTENT rather than targetHeight, so
                // afterwards the view can still grow or shrink with its content.
                this@expandView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                callback?.onFinish()
            } else {
                this@expandView.layoutParams.height = (targetHeight * interpolatedTime).toInt()
            }
            this@expandView.requestLayout()
        }
    }
    a.duration = duration
    a.interpolator = LinearInterpolator()
    // The parent is cast with `as View` at the start, so a view without a parent View throws
    // before anything changes.
    this.startAnimation(a)
}

// 2. 收起View，结束后隐藏
fun View.collapseView(duration: Long = 100, callback: VoidCallback? = null) {
    // Measured at the parent's inner width with unbounded height, so wrapping content gets its full height.
    val parentView = this.parent as View
    this.measure(
        View.MeasureSpec.makeMeasureSpec(parentView.width - parentView.paddingLeft - parentView.paddingRight, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    )
    // initialHeight is measured the same way as in expandView rather than read from the current
    // height. If the laid-out height differs from the wrap height, the first frame jumps to the
    // measured value.
    val initialHeight = this.measuredHeight
    val a = object : Animation() {
        override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
            if (interpolatedTime == 1f) {
                // On the last frame the view becomes GONE and layoutParams.height keeps the last
                // value set before that. expandView resets the height to 0 itself, so the two can
                // be called alternately.
                this@collapseView.visibility = View.GONE
                callback?.onFinish()
            } else {
                // Example: initialHeight 200 at interpolatedTime 0.3 gives 200 - 60 = 140.
                this@collapseView.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                this@collapseView.requestLayout()
            }
        }
    }
    a.duration = duration
    a.interpolator = LinearInterpolator()
    this.startAnimation(a)
}

// 3. 高度从p1变化到p2，失败时返回null
fun View.expandViewOnY(p1: Float, p2: Float, duration: Long): ValueAnimator? {
    // Any exception while building or starting the animator returns null, so callers must handle a
    // null result.
    return try {
        val a = ValueAnimator.ofFloat(p1, p2)
        a.duration = duration
        a.addUpdateListener {
            val value = it.animatedValue as Float
            val params = this.layoutParams
            // p1 and p2 are heights in pixels, and toInt truncates, so 99.9 becomes 99. If the
            // view has no layoutParams, the height assignment is skipped.
            params?.height = value.toInt()
            try {
                // Reassigning layoutParams is what triggers a new layout. An exception on a single
                // frame is dropped and the animation keeps running.
                this.layoutParams = params
            } catch (e: Exception) {
            }
        }
        a.start()
        a
    } catch (e: Exception) {
        null
    }
}

// 首次布局完成后回调一次
fun View.onGlobalLayoutOnce(callback: () -> Unit) {
    // The listener removes itself before calling callback, so callback runs on the first global
    // layout after registration and never again for this registration.
    this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            this@onGlobalLayoutOnce.viewTreeObserver.removeOnGlobalLayoutListener(this)
            callback()
        }
    })
}

/**
 * This setter, setGone and show each write visibility only when it differs from the target value,
 * which avoids a redundant assignment.
 */
fun View.setInvisible() {
    if (visibility != View.INVISIBLE) {
        visibility = View.INVISIBLE
    }
}

fun View.setGone() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun View.show() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}

fun View.hide(mode: Int = 0) {
    visibility = View.GONE
}

// 4. 渐隐View，结束后隐藏
fun View.fadeOut() {
    // Fades alpha from 1 to 0 over 500 ms and then sets GONE. Alpha stays at 0 afterwards, so
    // calling show() alone leaves the view fully transparent until alpha is set back.
    ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        .apply {
            this.duration = 500
            this.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    this@fadeOut.visibility = View.GONE
                }
            })
        }
        .start()
}

// 5. 缩放动画：从p1缩放到p2，isAlpha为true时往返重复3次
fun View.scaleAnimation(p1: Float, p2: Float, duration: Long, isAlpha: Boolean = true): ValueAnimator {
    // With isAlpha, the animator makes four passes in total: the first pass plus 3 reversed
    // repeats, going p1 to p2, back, forward and back again. It therefore ends at p1. Without
    // isAlpha it runs once and stays at p2.
    val a = ValueAnimator.ofFloat(p1,p2)
    a.duration = duration
    a.interpolator = AccelerateDecelerateInterpolator()
    if (isAlpha) {
        a.repeatCount = 3
        a.repeatMode = ValueAnimator.REVERSE
    }
    a.addUpdateListener {
        // Both axes get the same value, so the view scales uniformly around its pivot point.
        this.scaleX = it.animatedValue as Float
        this.scaleY = it.animatedValue as Float
    }
    a.start()
    return a
}
// 6. 平移动画：从p1平移到p1+p2
fun View.translateXAnimation(p1: Float, p2: Float, duration: Long): ValueAnimator {
    // The view jumps to absolute x = p1 before animating. p2 is an offset, so p1 100 with p2 50
    // moves the view from x 100 to x 150.
    this.x = p1
    val a = ValueAnimator.ofFloat(p1, p1 + p2)
    a.duration = duration
    a.interpolator = AccelerateDecelerateInterpolator()
    a.addUpdateListener { this.x = it.animatedValue as Float }
    a.start()
    return a
}

fun View.bounce(distance: Float, duration: Long): ValueAnimator {
    // baseY is read once, when bounce is called, so the bounce always centres on the y the view
    // had at that moment.
    val baseY = this.y
    val a = ValueAnimator.ofFloat(0f, distance)
    a.repeatMode = ValueAnimator.REVERSE
    a.repeatCount = ValueAnimator.INFINITE
    a.interpolator = LinearInterpolator()
    a.duration = duration
    // `as` binds tighter than `-`, so this is `baseY - (animatedValue as Float)`. The view moves
    // up from baseY by up to distance and back, repeating forever until the returned animator is
    // cancelled.
    a.addUpdateListener { this.y = baseY - it.animatedValue as Float }
    a.start()
    return a
}



// ===== 1. Uri 扩展：从Uri加载Bitmap =====
fun Uri.loadBitmapFromUri(): android.graphics.Bitmap? {
    // openInputStream throws for a missing or unreadable Uri, and that exception reaches the
    // caller. loadScaledBitmap and loadThumbnail catch it and return null.
    val inputStream: java.io.InputStream? = ZjzyApplication.INSTANCE.getContext().contentResolver.openInputStream(this)
    // decodeStream returns null when the data is not a decodable image, and that null is returned.
    val bitmap = android.graphics.BitmapFactory.decodeStream(inputStream)
    inputStream?.close()
    return bitmap
}

// 按采样率2、RGB_565解码本地文件
fun decodeSampledBitmap(filePath: String?): Bitmap? {
    val options = BitmapFactory.Options()
    // This pass reads only the image header into the options and allocates no pixels. The sample
    // size set below is fixed at 2.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(filePath, options)
    // inSampleSize 2 halves each dimension, and RGB_565 uses 2 bytes per pixel. A 4000x3000 file
    // therefore decodes to 2000x1500 at 6,000,000 bytes, instead of 48,000,000 bytes at full size
    // in ARGB_8888.
    options.inSampleSize = 2
    options.inJustDecodeBounds = false
    options.inPreferredConfig = Bitmap.Config.RGB_565
    options.inDither = true
    return BitmapFactory.decodeFile(filePath, options)
}

// ===== 2. View 扩展：显示/隐藏 =====
fun View.toggleVisibility(show: Boolean) {
    // Goes through show and setGone, which skip redundant writes, whereas setVisibleOrGone always
    // assigns visibility.
    if (show) {
        this.show()
    } else {
        this.setGone()
    }
}

fun View.setVisibleOrGone(isVisible: Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE

}

// ===== 3. Bitmap 扩展：圆角处理 =====
fun android.graphics.Bitmap.roundCorners(radius: Float = 10f): android.graphics.Bitmap? {
    // radius goes through DimenUtils.dpToPxInt, and the whole-pixel result is used as the corner
    // radius. The output is a new bitmap of the same width and height, and the receiver bitmap is
    // not changed.
    val context = com.calsavik.calendartime.app.ZjzyApplication.INSTANCE.getContext()
    val density = DimenUtils.dpToPxInt(context,radius)
    // If ARGB_8888 cannot be allocated, this falls back to RGB_565. That format has no alpha
    // channel, so the rounded mask cannot leave the corners transparent in that case. null is
    // returned only when both allocations fail.
    var output: android.graphics.Bitmap = try {
        android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
    } catch (e: OutOfMemoryError) {
        try {
            android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.RGB_565)
        } catch (e2: OutOfMemoryError) {
            // 返回空，避免崩溃
            return null
        }
    }
    val canvas = android.graphics.Canvas(output)
    val paint = android.graphics.Paint().apply { isAntiAlias = true }
    val rect = android.graphics.Rect(0, 0, width, height)
    val rectF = android.graphics.RectF(rect)
    // The opaque rounded rect is drawn first. SRC_IN then keeps the bitmap's pixels only where
    // that shape exists, which is what cuts the corners. Swapping the two draws would leave the
    // bitmap unclipped.
    canvas.drawRoundRect(rectF, density.toFloat(), density.toFloat(), paint)
    paint.xfermode = android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN)
    canvas.drawBitmap(this, rect, rect, paint)
    return output
}

// ===== 4. 全局复用函数：加载GIF到ImageView =====
fun android.widget.ImageView.loadGifInto(resId: Int) {
    // Glide.with(this) ties the request to the lifecycle of this view's host. into(this) also
    // cancels any earlier Glide request on the same ImageView.
    com.bumptech.glide.Glide.with(this)
        .asGif()
        .load(resId)
        .listener(object : com.bumptech.glide.request.RequestListener<GifDrawable> {
            override fun onResourceReady(
                resource: GifDrawable,
                model: Any,
                target: com.bumptech.glide.request.target.Target<GifDrawable>?,
                dataSource: com.bumptech.glide.load.DataSource,
                isFirstResource: Boolean
            ): Boolean {
                // 播放一次
                resource.setLoopCount(1)
                // Returning false lets Glide still put the drawable on the ImageView. Returning
                // true would mean the listener had set it itself.
                return false
            }
            // Returning false leaves failure handling to Glide's normal path.
            override fun onLoadFailed(
                e: com.bumptech.glide.load.engine.GlideException?,
                model: Any?,
                target: com.bumptech.glide.request.target.Target<GifDrawable>,
                isFirstResource: Boolean
            ): Boolean = false
        })
        .into(this)
}


fun android.widget.SeekBar.tintSeekBar(
    context: Context,
    drawableIdRes:Int?=null
) {
    try {
        // progressDrawable must be a LayerDrawable with at least three layers. Otherwise the cast
        // or the index throws, the exception is printed, and any layers already tinted stay
        // tinted. Layers 1 and 2 and the thumb all get a1_theme_main, read from this.context.
        // Layer 0 is left as it is. PorterDuff.Mode.SRC replaces each drawable's pixels with the
        // flat colour.
        val drawable = this.progressDrawable as LayerDrawable

        // 设置第二层颜色：LayerDrawable.getDrawable() 方法从 LayerDrawable 中获取指定索引的子 Drawable。
        drawable.getDrawable(1).setColorFilter(
            ColorUtils.getColor(
                this.context, R.color.a1_theme_main
            ),
            PorterDuff.Mode.SRC
        )

        // 设置第三层颜色
        drawable.getDrawable(2).setColorFilter(
            ColorUtils.getColor(
                this.context, R.color.a1_theme_main
            ),
            PorterDuff.Mode.SRC
        )

        // 设置滑块颜色
        thumb.setColorFilter(
            ColorUtils.getColor(
                this.context, R.color.a1_theme_main
            ),
            PorterDuff.Mode.SRC
        )

        invalidate()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}


/**
 * Both steps are needed: the provider only describes the rounded shape, and clipping to the
 * outline is what hides drawing outside it.
 */
fun android.view.View.setRoundedOutline(radius: Float) {
    // 1. 设置轮廓提供者
    this.outlineProvider = RoundedOutlineProvider(radius)
    // 2. 启用裁剪
    this.clipToOutline = true
}


// ===== 5. View 扩展：手势拖拽事件处理 =====
fun WheelView.bindNestedScrollTouch(nestedView: NestedScrollView) {
    // For every action other than ACTION_UP, the NestedScrollView is asked not to intercept, so it
    // does not take over a gesture that started on the wheel. UP hands interception back.
    // Returning false lets the wheel's own touch handling still receive every event.
    this.setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            nestedView.requestDisallowInterceptTouchEvent(false)
        } else {
            nestedView.requestDisallowInterceptTouchEvent(true)
        }
        false
    }
}


// ===== 6. Bitmap压缩至100KB以内 =====
fun android.graphics.Bitmap.compressBitmap(): android.graphics.Bitmap? {
    // The result is decoded again from the final JPEG bytes, so it is a new opaque bitmap. The 100
    // KB limit applies to the encoded bytes, not to the pixel memory of the returned bitmap.
    val baos = java.io.ByteArrayOutputStream()
    var options = 100
    this.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, baos)
    // Integer division lets anything under 103,424 bytes stop the loop. After the first try at
    // quality 80, retries start again at 100 and step down by 10; quality 0 is the last try.
    while (baos.toByteArray().size / 1024 > 100 && options >= 0) {
        baos.reset()
        this.compress(android.graphics.Bitmap.CompressFormat.JPEG, options, baos)
        options -= 10
    }
    val isBm = java.io.ByteArrayInputStream(baos.toByteArray())
    return android.graphics.BitmapFactory.decodeStream(isBm, null, null)
}

// 解码文件路径并压缩
fun String.decodeAndCompress(): Bitmap? {
    // The `!!` turns an undecodable path into a NullPointerException, and this function does not
    // catch it.
    val bitmap = BitmapFactory.decodeFile(this)!!
    return bitmap.compressBitmap()
}

// ===== 7. 采样加载本地文件Bitmap =====
fun loadCompressedBitmap(filePath: String): android.graphics.Bitmap? {
    val cacheDir = java.io.File(AppConstants.downloadDir + "viewExt/")
    // Decoding goes through decodeSampledBitmap, so the returned bitmap is half size in each
    // dimension and RGB_565. It is null when the file cannot be decoded.
    val bitmap = decodeSampledBitmap(filePath)
    val output = java.io.ByteArrayOutputStream()
    bitmap?.compress(android.graphics.Bitmap.CompressFormat.JPEG, 100, output)
    return bitmap
}

// ===== 8. 加载文件并按内存阈值缩放至fraction倍大小 =====
fun String.loadScaledBitmap(context: android.content.Context): android.graphics.Bitmap? {
    return try {
        val file = java.io.File(this)
        // getUriForFile needs this authority to match a FileProvider declared in the manifest, and
        // the file must sit under one of its configured paths. Otherwise it throws
        // IllegalArgumentException, which the catch below turns into null.
        val uri = androidx.core.content.FileProvider.getUriForFile(
            com.calsavik.calendartime.app.ZjzyApplication.INSTANCE.getContext(),
            "com.calsavik.calendartime.fileprovider",
            file
        )
        uri.loadBitmapFromUri()
        // The `!!` turns an undecodable file into a NullPointerException, which the catch also
        // turns into null.
        val bm = uri.loadBitmapFromUri()!!
        val fraction = 0.64f
        val matrix = android.graphics.Matrix()
        matrix.setScale(fraction, fraction)
        // The matrix scales both axes, so a 1000x800 source becomes 640x512.
        val matrixBm = android.graphics.Bitmap.createBitmap(bm, 0, 0, bm.width,bm.height, matrix,false)
        // getByteCount is width times height times bytes per pixel, so a 1000x800 ARGB_8888 bitmap
        // is 3,200,000 bytes. Below MemoryUtils.getMemoryThreshold(context) the original is
        // returned. Otherwise the scaled copy is returned, which holds 0.64 squared, about 41%, of
        // the bytes.
        if (bm.getByteCount() < MemoryUtils.getMemoryThreshold(context)) {
            bm
        } else {
            matrixBm
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

// ===== 9. 加载文件Bitmap =====
fun String.loadThumbnail(context: android.content.Context): android.graphics.Bitmap? {
    // Returns the decoded bitmap at its full size. The FileProvider requirements and
    // null-on-exception behaviour are the same as in loadScaledBitmap.
    return try {
        val file = java.io.File(this)
        val uri = androidx.core.content.FileProvider.getUriForFile(
            com.calsavik.calendartime.app.ZjzyApplication.INSTANCE.getContext(),
            "com.calsavik.calendartime.fileprovider",
            file
        )
        val bm = uri.loadBitmapFromUri()!!
        val fraction = 0.7f
        val matrix = android.graphics.Matrix()
        matrix.setScale(fraction, fraction)
        val matrixBm = android.graphics.Bitmap.createBitmap(bm, 0, 0, bm.width,bm.height, matrix,false)
        bm
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

// ===== 10. 反射安全弹框 =====
fun DialogFragment.showDialogSafely(manager: FragmentManager, tag: String?) {
    // Uses reflection to set DialogFragment's private mDismissed to false and mShownByMe to true,
    // the same flags that show() updates. It then adds the fragment itself. If a field is renamed
    // or inaccessible, the error is printed and the transaction is still committed.
    try {
        val mDismissedField = androidx.fragment.app.DialogFragment::class.java.getDeclaredField("mDismissed")
        mDismissedField.isAccessible = true
        mDismissedField.set(this, false)
    } catch (e1: NoSuchFieldException) {
        e1.printStackTrace()
    } catch (e1: IllegalAccessException) {
        e1.printStackTrace()
    }

    try {
        val mShownByMeField = androidx.fragment.app.DialogFragment::class.java.getDeclaredField("mShownByMe")
        mShownByMeField.isAccessible = true
        mShownByMeField.set(this, true)
    } catch (e1: NoSuchFieldException) {
        e1.printStackTrace()
    } catch (e1: IllegalAccessException) {
        e1.printStackTrace()
    }
    val ft = manager.beginTransaction()
    ft.add(this, tag)
    // commitAllowingStateLoss does not throw after the host has saved its state, but a fragment
    // added then can be lost if that saved state is restored later.
    ft.commitAllowingStateLoss()
}

// ===== 11. View Setting =====
fun android.view.View.setButtonText(str: String) {
    // Views that are not a Button are ignored without an error.
    val button = this as? android.widget.Button
    button?.text = str
}

fun android.widget.TextView.setTextColorRes(colorResId: Int) {
    this.setTextColor(
        ColorUtils.getColor(
            com.calsavik.calendartime.app.ZjzyApplication.INSTANCE.getContext(),
            colorResId
        )
    )
}

/**
 * Returns null for a null text and for any view that is not a Button.
 */
fun android.view.View.getButtonText(): String? {
    val button = this as? android.widget.Button
    return button?.text?.toString()
}

fun android.widget.ImageView.tintImageView(drawableId: Int) {
    // With no drawable there is nothing to tint, so the function returns early. drawableId is used
    // as a colour resource for ColorUtils.getColor, and the wrapped drawable is set back so the
    // tint is drawn.
    val imageDrawable = drawable ?: return
    val wrappedDrawable = androidx.core.graphics.drawable.DrawableCompat.wrap(imageDrawable)
    androidx.core.graphics.drawable.DrawableCompat.setTint(
        wrappedDrawable, ColorUtils.getColor(
            com.calsavik.calendartime.app.ZjzyApplication.INSTANCE.getContext(), drawableId))
    setImageDrawable(wrappedDrawable)
}

fun android.widget.ImageView.setImageTintRes(colorResId: Int) {
    // colorResId 0 clears the tint. Any other id becomes a single-colour ColorStateList, the same
    // for every state.
    imageTintList = if (colorResId == 0) null else android.content.res.ColorStateList.valueOf(ColorUtils.getColor(
        com.calsavik.calendartime.app.ZjzyApplication.INSTANCE.getContext(), colorResId))
}

/**
 * Centres the icon and text together by giving equal left and right padding. For example, a 300 px
 * button with a 24 px icon, an 8 px gap and 120 px of text gets (300 - 152) / 2 = 74 px on each
 * side. This needs the laid-out width, so it is only called from post. A non-Button view changes
 * nothing, and content wider than the button gives negative padding.
 */
private fun adjustButtonPadding(thisBottomBtn2: android.view.View, text: String, padding: Int) {
    val btn = thisBottomBtn2 as? android.widget.Button
    val drawable = btn?.compoundDrawables?.get(0)
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    val iconWidth = drawable?.intrinsicWidth ?: 0
    val textWidth = btn?.paint?.measureText(text)?.toInt() ?: 0
    val totalContentWidth = iconWidth + padding + textWidth
    val horizontalPadding = ((btn?.width ?: 0) - totalContentWidth) / 2
    btn?.setPadding(horizontalPadding, 0, horizontalPadding, 0)


}

/**
 * Uses the same centring formula as adjustButtonPadding, but requires a Button and also tints the
 * left drawable with a1_theme_main.
 */
private fun centerButtonText(button: Button, text: String, padding: Int) {
    val drawable = button.compoundDrawables[0]
    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
    drawable?.tintDrawableRes(com.calsavik.calendartime.R.color.a1_theme_main )
    val drawableWidth = drawable?.intrinsicWidth ?: 0
    val textWidth = button.paint.measureText(text).toInt()
    val totalContentWidth = drawableWidth + padding + textWidth
    val buttonWidth = button.width
    val horizontalPadding = (buttonWidth - totalContentWidth) / 2
    button.setPadding(horizontalPadding, 0, horizontalPadding, 0)
}

fun android.view.View.bottomBtn2(str: String, iconRes: Int) {
    val button = this as? android.widget.Button
    button?.text = str
    button?.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
    // The compound drawable padding, which is the icon-to-text gap, is read before the padding is
    // zeroed. It is then counted as part of the content width.
    val padding = button?.compoundDrawablePadding ?: 0
    button?.setPadding(0, 0, 0, 0)
    // post moves the calculation to a later UI-thread message, by which point a pending layout has
    // normally given the button its width.
    button?.post {
        adjustButtonPadding(this, str, padding)
    }
}

// ===== AppButtonSet按钮布局统筹
fun android.view.View.setupDualButtons(leftStr: String, iconRes: Int, rightDrawableRes: Int): Pair<android.view.View, android.view.View> {
    // Both ids must exist under this view, or the `!!` throws. The pair is returned so callers can
    // attach listeners to the two buttons.
    val leftBtn = this.findViewById<Button>( R.id.left_btn)!!
    val rightBtn = this.findViewById<ImageButton>(R.id.right_btn)!!
    leftBtn?.text = leftStr
    rightBtn.setImageResource(rightDrawableRes)
    leftBtn.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
    val padding = leftBtn.compoundDrawablePadding
    leftBtn.setPadding(0, 0, 0, 0)
    leftBtn.post { centerButtonText(leftBtn, leftStr, padding) }
    return Pair(leftBtn, rightBtn)
}

fun android.widget.Button.setButtonBackground(context: android.content.Context,drawableIdRes:Int?=null){
    // A null drawableIdRes falls back to bottom_btn_1.
    this.background = ColorUtils.getDrawable(
        context,
        drawableIdRes?:R.drawable.bottom_btn_1
    )
}

fun android.view.View.setButtonTextOnly(str: String) {
    val button = this as? android.widget.Button
    button?.text = str
}

fun android.graphics.drawable.Drawable.tintDrawableRes(colorResId: Int) {
    val drawable = DrawableCompat.wrap(this)
    DrawableCompat.setTint(
        drawable, ColorUtils.getColor(
            com.calsavik.calendartime.app.ZjzyApplication.INSTANCE.getContext(), colorResId))
}

fun android.graphics.drawable.Drawable.tintDrawableCopy(colorResId: Int): android.graphics.drawable.Drawable {
    // mutate() comes first so the tint does not spread to other drawables that share the same
    // constant state. Callers must use the returned drawable. The id is read as a ColorStateList,
    // so per-state colours from a selector keep working.
    val drawable = DrawableCompat.wrap(this.mutate())
    DrawableCompat.setTintList(
        drawable, com.calsavik.calendartime.app.ZjzyApplication.INSTANCE.getContext().resources.getColorStateList(
            colorResId))
    return drawable
}

/**
 * SwitchButton设置自定义主题样式
 *
 */
fun com.kyleduo.switchbutton.SwitchButton.setSwitchTheme(context: android.content.Context) {
    // Replaces both the track drawable and the thumb drawable with the app's selector drawables,
    // loaded through ColorUtils with the given context.
    this.setBackDrawable(
        ColorUtils.getDrawable(
            context,
            R.drawable.switch_custom_track_selector
        )
    )
    this.setThumbDrawable(
        ColorUtils.getDrawable(
            context,
            R.drawable.switch_custom_thumb_selector
        )
    )
}

// ===== View 扩展：显示/隐藏 =====
fun View.visible(isVisible: Boolean = true) = setVisibleOrGone(isVisible)
fun View.setVisible(isVisible: Boolean = true) = setVisibleOrGone(isVisible)
@JvmName("setVisibleOf") fun setVisible(v: View?, isVisible: Boolean) { v?.setVisibleOrGone(isVisible) }
fun View.visibleOrGone(isVisible: Boolean) = setVisibleOrGone(isVisible)
fun View.showIf(isVisible: Boolean) = setVisibleOrGone(isVisible)
/**
 * Both go through setGone, so a view that is already GONE is not written again.
 */
fun View.gone() = setGone()
fun View.hideView() = setGone()

// ===== View 扩展：点击（clickLimit 等带 500ms 防抖）=====
fun View.onClick(block: (View) -> Unit) = setClickCallback(block)
fun View.setOnClick(block: (View) -> Unit) = setClickCallback(block)
/**
 * Renamed on the JVM for the same reason as setVisibleOf: it would otherwise clash with the
 * View.setOnClick extension.
 */
@JvmName("setOnClickOf") fun setOnClick(v: View?, block: (View) -> Unit) { v?.setClickCallback(block) }
fun View.setClickListener(block: (View) -> Unit) = setClickCallback(block)
fun View.setClickAction(block: (View) -> Unit) = setClickCallback(block)
/**
 * These five aliases default to a 500 ms window instead of the 80 ms default of
 * setDebouncedClickListener.
 */
fun View.clickLimit(interval: Long = 500, block: (View) -> Unit) = setDebouncedClickListener(interval, block)
fun View.clickWithTrigger(interval: Long = 500, block: (View) -> Unit) = setDebouncedClickListener(interval, block)
fun View.onSingleClick(interval: Long = 500, block: (View) -> Unit) = setDebouncedClickListener(interval, block)
fun View.setSingleClickListener(interval: Long = 500, block: (View) -> Unit) = setDebouncedClickListener(interval, block)
fun View.onViewClick(interval: Long = 500, block: (View) -> Unit) = setDebouncedClickListener(interval, block)

// 扩大点击区域（像素），通过父布局的 TouchDelegate
fun View.expandTouchArea(extra: Number) {
    // Does nothing when the parent is not a View. post waits so getHitRect returns laid-out
    // bounds. A 40x40 child at (100,100) with extra 10 gets the hit area (90,90)-(150,150). A
    // parent holds only one touchDelegate, so calling this for a second child of the same parent
    // replaces the first child's area.
    val parentView = parent as? View ?: return
    parentView.post {
        val rect = android.graphics.Rect()
        getHitRect(rect)
        val px = extra.toInt()
        rect.inset(-px, -px)
        parentView.touchDelegate = android.view.TouchDelegate(rect, this)
    }
}

// ===== View 扩展：着色（颜色资源 id，0 清除）=====
fun View.setTint(colorResId: Int) = ViewUtils.setImageTint(this, colorResId)
fun View.tint(colorResId: Int) = ViewUtils.setImageTint(this, colorResId)
fun View.tintColorRes(colorResId: Int) = ViewUtils.setImageTint(this, colorResId)
fun View.setTintRes(colorResId: Int) = ViewUtils.setImageTint(this, colorResId)
fun View.setTintColor(colorResId: Int) = ViewUtils.setImageTint(this, colorResId)
fun View.setTintColorRes(colorResId: Int) = ViewUtils.setImageTint(this, colorResId)
fun View.setImageTint(colorResId: Int) = ViewUtils.setImageTint(this, colorResId)
fun View.setImageTintColor(colorResId: Int) = ViewUtils.setImageTint(this, colorResId)
fun View.setIconTint(colorResId: Int) = ViewUtils.setImageTint(this, colorResId)
fun View.setIconTintRes(colorResId: Int) = ViewUtils.setImageTint(this, colorResId)
fun View.setIconColor(colorResId: Int) = ViewUtils.setImageTint(this, colorResId)
fun View.tintIcon(colorResId: Int) = ViewUtils.setImageTint(this, colorResId)
fun View.setDrawableTint(colorResId: Int) = ViewUtils.setImageTint(this, colorResId)
fun View.setSkinImageTint(colorResId: Int) = ViewUtils.setImageTint(this, colorResId)
fun View.setOnlyImageTheme(colorResId: Int) = ViewUtils.setImageTint(this, colorResId)
fun View.setColorName(colorResId: Int) = ViewUtils.setImageTint(this, colorResId)
/**
 * SRC_IN colours only the image's opaque pixels and keeps its alpha. This colour filter is
 * separate from imageTintList, so both can be active on one view.
 */
fun android.widget.ImageView.setColorFilterRes(colorResId: Int) =
    setColorFilter(ColorUtils.getColor(context, colorResId), PorterDuff.Mode.SRC_IN)
fun android.widget.ImageView.setColorFilterDarkExtObject(colorResId: Int) = setColorFilterRes(colorResId)
fun android.widget.ImageView.setImageRes(resId: Int) = setImageResource(resId)

// ===== 颜色资源取色（皮肤感知，经 ColorUtils）=====
fun Context.getColorCompat(colorResId: Int): Int = ColorUtils.getColor(this, colorResId)
/**
 * Renamed on the JVM so it does not clash with the Context.getColorCompat extension, which has the
 * same static signature.
 */
@JvmName("getColorCompatOf") fun getColorCompat(context: Context, colorResId: Int): Int = ColorUtils.getColor(context, colorResId)

// ===== View 扩展：文字 =====
fun android.widget.TextView.setTextColorTheme(colorResId: Int) = setTextColorRes(colorResId)
/**
 * px is applied as raw pixels, so no scaled-density conversion happens. Taking a Number lets
 * callers pass an Int or a Float.
 */
fun android.widget.TextView.setTextSizePx(px: Number) = setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, px.toFloat())
/**
 * A TextView gets the text itself. Any other view gets it as contentDescription.
 */
fun View.setLabel(str: CharSequence?) = ViewUtils.setLabel(this, str)
fun View.setTextWithIcon(str: String, iconRes: Int) = bottomBtn2(str, iconRes)

// ===== View 扩展：开关主题、圆角、内边距 =====
fun View.applySwitchStyle(context: Context?) = ViewUtils.setSwitchTheme(this, context)
fun View.applyThemeStyle(context: Context?) = ViewUtils.setSwitchTheme(this, context)
fun View.setOnTextExtra(context: Context?) = ViewUtils.setSwitchTheme(this, context)
fun View.setCornerRadius(radius: Float) = setRoundedOutline(radius)
@JvmName("setCornerRadiusOf") fun setCornerRadius(v: View?, radius: Float) { v?.setRoundedOutline(radius) }
fun View.setRadius(radius: Float) = setRoundedOutline(radius)
fun View.setAllPadding(padding: Int) = setPadding(padding, padding, padding, padding)

// ===== View 扩展：布局回调 =====
fun View.afterLayout(block: () -> Unit) = ViewUtils.runWhenLaidOut(this, block)
/**
 * A null view does nothing. Otherwise this behaves like the afterLayout extension above.
 */
@JvmName("afterLayoutOf") fun afterLayout(v: View?, block: () -> Unit) = ViewUtils.runWhenLaidOut(v, block)
/**
 * Each call registers another listener, and block runs on every layout change reported for the
 * view.
 */
fun View.onLayoutChanged(block: () -> Unit) = addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> block() }

// 高度从 from 动画到 to（像素）
fun View.scrollPagerTo(from: Int, to: Int, duration: Long = 300): ValueAnimator {
    // ofInt produces whole pixel heights, so no truncation is needed. Frames are skipped while the
    // view has no layoutParams, and each reassignment requests a new layout.
    val a = ValueAnimator.ofInt(from, to)
    a.duration = duration
    a.addUpdateListener {
        val lp = layoutParams ?: return@addUpdateListener
        lp.height = it.animatedValue as Int
        layoutParams = lp
    }
    a.start()
    return a
}

// ===== 动画结束回调 =====
fun Animator.onEnd(block: (Animator) -> Unit) = addListener(object : AnimatorListenerAdapter() {
    // onAnimationEnd is also called after cancel(), so block runs when the animation is cancelled
    // too.
    override fun onAnimationEnd(animation: Animator) = block(animation)
})
fun Animator.onAnimEnd(block: (Animator) -> Unit) = onEnd(block)
fun ValueAnimator.onValueAnimEnd(block: (Animator) -> Unit) = onEnd(block)

/** Static view helpers for callers that write ViewUtils.xxx(view, ...) (Kotlin and Java). */
object ViewUtils {
    // ===== 显示/隐藏 =====
    @JvmStatic fun show(v: View?) { v?.show() }
    @JvmStatic fun visible(v: View?) = show(v)
    @JvmStatic fun showView(v: View?) = show(v)
    @JvmStatic fun setGone(v: View?) { v?.setGone() }
    @JvmStatic fun gone(v: View?) = setGone(v)
    @JvmStatic fun hide(v: View?) = setGone(v)
    @JvmStatic fun hideView(v: View?) = setGone(v)
    // @JvmOverloads also generates setVisible(View) for Java callers, which shows the view.
    @JvmStatic @JvmOverloads fun setVisible(v: View?, isVisible: Boolean = true) { v?.setVisibleOrGone(isVisible) }
    @JvmStatic fun setVisibleOrGone(v: View?, isVisible: Boolean) = setVisible(v, isVisible)
    @JvmStatic fun visibleOrGone(v: View?, isVisible: Boolean) = setVisible(v, isVisible)
    @JvmStatic fun toggleVisibility(v: View?, isVisible: Boolean) { v?.toggleVisibility(isVisible) }
    // Passes the raw visibility constant through, so INVISIBLE is possible here, unlike with
    // setVisible.
    @JvmStatic fun setVisibility(v: View?, visibility: Int) { v?.visibility = visibility }
    // Only switches the view between VISIBLE and GONE.
    @JvmStatic fun applyWheelStyle(wheel: View?, isVisible: Boolean) = setVisible(wheel, isVisible)

    // ===== 着色：ImageView 用 imageTintList，TextView 用 compound drawable =====
    @JvmStatic fun setImageTint(v: View?, colorResId: Int) {
        // ImageView and TextView do not overlap as types, so the order of these branches does not
        // matter. Any other type, and null, falls through with no change.
        when (v) {
            is android.widget.ImageView -> v.setImageTintRes(colorResId)
            is android.widget.TextView -> v.compoundDrawableTintList = if (colorResId == 0) null else
                android.content.res.ColorStateList.valueOf(ColorUtils.getColor(v.context, colorResId))
        }
    }
    @JvmStatic fun setImageTintRes(v: View?, colorResId: Int) = setImageTint(v, colorResId)
    @JvmStatic fun setTint(v: View?, colorResId: Int) = setImageTint(v, colorResId)
    @JvmStatic fun setTintColor(v: View?, colorResId: Int) = setImageTint(v, colorResId)
    @JvmStatic fun setTintColorRes(v: View?, colorResId: Int) = setImageTint(v, colorResId)
    @JvmStatic fun tintImage(v: View?, colorResId: Int) = setImageTint(v, colorResId)
    @JvmStatic fun tintImageView(v: View?, colorResId: Int) = setImageTint(v, colorResId)
    @JvmStatic fun tintIcon(v: View?, colorResId: Int) = setImageTint(v, colorResId)
    @JvmStatic fun setIconTint(v: View?, colorResId: Int) = setImageTint(v, colorResId)
    @JvmStatic fun setIconTintRes(v: View?, colorResId: Int) = setImageTint(v, colorResId)
    @JvmStatic fun setIconTintColor(v: View?, colorResId: Int) = setImageTint(v, colorResId)
    @JvmStatic fun setIconColor(v: View?, colorResId: Int) = setImageTint(v, colorResId)
    @JvmStatic fun setColorRes(v: View?, colorResId: Int) = setImageTint(v, colorResId)
    @JvmStatic fun setBackIconTint(v: View?, colorResId: Int) = setImageTint(v, colorResId)
    @JvmStatic fun setTopIconTint(v: View?, colorResId: Int) = setImageTint(v, colorResId)
    @JvmStatic fun setPopupIconTint(v: View?, colorResId: Int) = setImageTint(v, colorResId)
    @JvmStatic fun applyTint(v: View?, colorResId: Int) = setImageTint(v, colorResId)
    @JvmStatic fun applyTintIfNeeded(v: View?, colorResId: Int) = setImageTint(v, colorResId)
    @JvmStatic fun tintDrawable(v: View?, colorResId: Int) = setImageTint(v, colorResId)
    // This overload is chosen by the argument's static type. The Drawable form returns a tinted
    // copy, while the View form above tints the view in place.
    @JvmStatic fun tintDrawable(d: android.graphics.drawable.Drawable?, colorResId: Int): android.graphics.drawable.Drawable? = d?.tintDrawableCopy(colorResId)
    @JvmStatic fun tintDrawableRes(d: android.graphics.drawable.Drawable?, colorResId: Int) { d?.tintDrawableRes(colorResId) }

    // ===== 文字 =====
    @JvmStatic fun setTextColorRes(v: View?, colorResId: Int) { (v as? android.widget.TextView)?.setTextColorRes(colorResId) }
    @JvmStatic fun setTextColor(v: View?, colorResId: Int) = setTextColorRes(v, colorResId)
    @JvmStatic fun setButtonText(v: View?, str: String) { v?.setButtonText(str) }
    @JvmStatic fun getButtonText(v: View?): String? = v?.getButtonText()
    @JvmStatic fun setIconText(v: View?, str: String, iconRes: Int) { v?.bottomBtn2(str, iconRes) }
    @JvmStatic fun setViewText(v: View?, str: CharSequence?) {
        // A view that is not a TextView gets contentDescription, which accessibility services read
        // but which is not displayed. A null v does nothing.
        if (v is android.widget.TextView) v.text = str else v?.contentDescription = str
    }
    @JvmStatic fun setLabel(v: View?, str: CharSequence?) = setViewText(v, str)
    @JvmStatic fun setDescription(v: View?, str: CharSequence?) = setViewText(v, str)
    @JvmStatic fun setAccessibilityLabel(v: View?, str: CharSequence?) { v?.contentDescription = str }

    // ===== SwitchButton 主题 =====
    @JvmStatic fun setSwitchTheme(v: View?, context: Context?) {
        // Returns without change for null and for any view that is not a SwitchButton.
        val sb = v as? com.kyleduo.switchbutton.SwitchButton ?: return
        sb.setSwitchTheme(context ?: sb.context)
    }
    @JvmStatic fun applySwitchStyle(v: View?, context: Context?) = setSwitchTheme(v, context)
    @JvmStatic fun applySwitchTheme(v: View?, context: Context?) = setSwitchTheme(v, context)
    @JvmStatic fun applySwitchSkin(v: View?, context: Context?) = setSwitchTheme(v, context)
    @JvmStatic fun applyThemeColor(v: View?, context: Context?) = setSwitchTheme(v, context)
    @JvmStatic fun styleSwitch(v: View?, context: Context?) = setSwitchTheme(v, context)
    @JvmStatic fun setupSwitchStyle(v: View?, context: Context?) = setSwitchTheme(v, context)

    // ===== 点击 =====
    @JvmStatic fun setClickCallback(v: View?, block: (View) -> Unit) { v?.setClickCallback(block) }
    @JvmStatic fun setOnClick(v: View?, block: (View) -> Unit) = setClickCallback(v, block)
    @JvmStatic fun onClick(v: View?, block: (View) -> Unit) = setClickCallback(v, block)
    @JvmStatic fun setClickListener(v: View?, block: (View) -> Unit) = setClickCallback(v, block)

    // ===== 布局与动画 =====
    @JvmStatic fun runWhenLaidOut(v: View?, block: () -> Unit) {
        if (v == null) return
        // isLaidOut together with no pending layout request means the current bounds are valid, so
        // block runs at once. Otherwise it waits for one global layout pass through
        // onGlobalLayoutOnce.
        if (v.isLaidOut && !v.isLayoutRequested) block() else v.onGlobalLayoutOnce(block)
    }
    @JvmStatic fun doOnLayout(v: View?, block: () -> Unit) = runWhenLaidOut(v, block)
    @JvmStatic fun setSize(v: View?, size: Int) {
        // Sets width and height to the same pixel size. A null view or a view without layoutParams
        // is skipped, and reassigning the params requests layout.
        val lp = v?.layoutParams ?: return
        lp.width = size
        lp.height = size
        v.layoutParams = lp
    }
    @JvmStatic fun setCornerRadius(v: View?, radius: Float) { v?.setRoundedOutline(radius) }
    @JvmStatic fun setRoundCorner(v: View?, radius: Float) = setCornerRadius(v, radius)
    @JvmStatic fun setRoundedOutline(v: View?, radius: Float) = setCornerRadius(v, radius)
    // Uses scaleAnimation's default isAlpha, so the view goes 1 to 1.15 and back twice over 4
    // passes of 300 ms each and ends at scale 1 after 1200 ms.
    @JvmStatic fun pulse(v: View?) { v?.scaleAnimation(1f, 1.15f, 300) }
    // Unlike most members of this object, v is non-null here. @JvmOverloads gives Java the (v) and
    // (v, duration) forms as well.
    @JvmStatic @JvmOverloads fun expandView(v: View, duration: Long = 100, callback: VoidCallback? = null) = v.expandView(duration, callback)
    @JvmStatic @JvmOverloads fun collapseView(v: View, duration: Long = 100, callback: VoidCallback? = null) = v.collapseView(duration, callback)

    // ===== 图片与弹框 =====
    @JvmStatic fun loadBitmap(path: String, context: Context): Bitmap? = path.loadThumbnail(context)
    @JvmStatic fun loadScaledBitmap(path: String, context: Context): Bitmap? = path.loadScaledBitmap(context)
    @JvmStatic fun showSafely(dialog: DialogFragment, manager: FragmentManager, tag: String?) = dialog.showDialogSafely(manager, tag)
}
