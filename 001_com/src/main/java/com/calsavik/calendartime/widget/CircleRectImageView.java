/*
 * ImageView that paints its image through a BitmapShader clipped to a rounded rectangle and can
 * draw a stroked border around it; the scale type is locked to CENTER_CROP. Each image setter
 * turns the drawable into a bitmap and calls initBitmapShader, which sizes the rectangles from the
 * current view size and then fits the shader with updateShaderMatrix; onSizeChanged and
 * setBorderWidth rebuild the same way. A setter that runs from the superclass constructor only
 * sets pendingInit, and the constructor performs the deferred build once its own fields are ready.
 */
package com.calsavik.calendartime.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calsavik.calendartime.R;

/**
 * 圆角矩形Imageview
 */
@SuppressLint("AppCompatCustomView")
public class CircleRectImageView extends ImageView {

    /**
     * 默认边框颜色
     */
    public static final int DEFAULT_BORDER_COLOR = Color.BLACK;

    /**
     * 默认边框宽度
     */
    public static final int DEFAULT_BORDER_WIDTH = 0;

    /**
     * 默认ScaleType
     */
    public static final ScaleType DEFAULT_SCALE_TYPE = ScaleType.CENTER_CROP;

    /**
     * 位图配置
     */
    public static final Bitmap.Config DEFAULT_BITMAP_CONFIG = Bitmap.Config.ARGB_8888;

    /**
     * 位图尺寸
     */
    public static final int DEFAULT_BITMAP_SIZE = 1;

    /**
     * 边框矩形
     */
    public final RectF borderRect = new RectF();

    /**
     * ImageView矩形
     */
    public final RectF viewRect = new RectF();

    // 矩阵
    public final Matrix shaderMatrix = new Matrix();

    // 位图画笔
    public final Paint bitmapPaint = new Paint();

    // 边框画笔
    public final Paint borderPaint = new Paint();

    // 边框颜色
    public int borderColor = DEFAULT_BORDER_COLOR;

    // 边框宽度
    public int borderWidth = DEFAULT_BORDER_WIDTH;

    // 圆角半径
    public float cornerRadius;

    // 位图
    public Bitmap bitmap;

    // 位图着色器
    public BitmapShader shader;

    // 位图对象宽度
    public int bitmapWidth;

    // 位图对象高度
    public int bitmapHeight;

    // 圆半径
    public float circleRadius;

    // 标识已初始化完成
    public boolean initialized;

    // 标识正在等待初始化
    public boolean pendingInit;

    public CircleRectImageView(Context context) {
        this(context, null);
    }

    public CircleRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // 设置缩放类型
        super.setScaleType(DEFAULT_SCALE_TYPE);

        // 圆角矩形默认圆角值
        cornerRadius = getResources().getDimensionPixelSize(R.dimen.circle_rect_round_corner);

        // Attributes are read by index in R.styleable.CircleRectImageView; when an attribute is
        // absent, the default or the resource corner radius is kept.
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.CircleRectImageView, defStyleAttr, 0
        );
        borderWidth = typedArray.getDimensionPixelSize(
                2, DEFAULT_BORDER_WIDTH
        );
        borderColor = typedArray.getColor(
                1, DEFAULT_BORDER_COLOR
        );
        cornerRadius = typedArray.getDimension(0, cornerRadius);

        typedArray.recycle();

        initialized = true;

        // Builds the shader for an image set during super(); the view size may still be 0 here,
        // and onSizeChanged rebuilds it later.
        if (pendingInit) {
            initBitmapShader();
            pendingInit = false;
        }
    }

    /**
     * A BitmapDrawable yields its own bitmap; any other drawable is rendered into a new bitmap.
     * Null input, or running out of memory, returns null, and the shader is then not rebuilt.
     */
    public final Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        try {
            Bitmap bitmap;
            if (drawable instanceof ColorDrawable || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                // A ColorDrawable or any drawable without intrinsic size is drawn into a 1x1 bitmap
                // that the shader then stretches.
                bitmap = Bitmap.createBitmap(DEFAULT_BITMAP_SIZE, DEFAULT_BITMAP_SIZE, DEFAULT_BITMAP_CONFIG);
            } else {
                // The drawable has a positive intrinsic size here.
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), DEFAULT_BITMAP_CONFIG);
            }

            Canvas canvas = new Canvas(bitmap);

            // Bounds match the bitmap so the drawable fills it exactly.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());

            drawable.draw(canvas);

            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    public final void initBitmapShader() {
        // Before the constructor finishes, the final rectangle and paint fields are not assigned
        // yet, so the work is postponed instead of being done.
        if (!initialized) {
            pendingInit = true;
            return;
        }

        if (bitmap == null) {
            return;
        }

        // CLAMP repeats the edge pixels wherever the scaled bitmap does not reach.
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setShader(shader);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        borderPaint.setStrokeWidth(borderWidth);

        bitmapHeight = bitmap.getHeight();
        bitmapWidth = bitmap.getWidth();

        viewRect.set(0, 0, getWidth(), getHeight());
        // Insets the image area by the border on every side; for example, a 100x80 view with
        // border 4 gives (4,4,96,76), which is 92x72.
        borderRect.set(borderWidth, borderWidth, viewRect.width() - borderWidth, viewRect.height() - borderWidth);

        // For the 92x72 example this is 36.
        circleRadius = Math.min(borderRect.height() / 2f, borderRect.width() / 2f);

        updateShaderMatrix();

        invalidate();
    }

    /**
     * Requires shader to exist; it is only called from initBitmapShader after the shader is
     * created.
     */
    public final void updateShaderMatrix() {
        float scale;
        float dx = 0;
        float dy = 0;

        shaderMatrix.set(null);

        // Compares aspect ratios without division. For a 200x100 bitmap in the 92x72 rect, 200*72
        // = 14400 > 92*100 = 9200, so scale = 72/100 = 0.36, the scaled width is 72, and dx = (92
        // - 72) * 0.5 = 10, centring it horizontally with the sides cropped.
        if (bitmapWidth * borderRect.height() > borderRect.width() * bitmapHeight) {
            scale = borderRect.height() / bitmapHeight;
            dx = (borderRect.width() - bitmapWidth * scale) * 0.5f;
        } else {
            scale = borderRect.width() / bitmapWidth;
            dy = (borderRect.height() - bitmapHeight * scale) * 0.5f;
        }

        shaderMatrix.setScale(scale, scale);
        // Adding 0.5 before the int cast rounds non-negative offsets to whole pixels, and the
        // border width shifts the image into the inset rectangle; in the example the translation
        // is (14,4).
        shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

        shader.setLocalMatrix(shaderMatrix);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        // An unchanged color skips the repaint.
        if (borderColor == this.borderColor) {
            return;
        }

        this.borderColor = borderColor;
        borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        if (borderWidth == this.borderWidth) {
            return;
        }

        // The rectangles and the matrix depend on the border width, so the whole shader setup is
        // rebuilt.
        this.borderWidth = borderWidth;
        initBitmapShader();
    }

    @Override
    public ScaleType getScaleType() {
        // Always reports CENTER_CROP, whatever the superclass holds.
        return DEFAULT_SCALE_TYPE;
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // CENTER_CROP is accepted silently and nothing is stored.
        if (scaleType != DEFAULT_SCALE_TYPE) {
            throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Without a drawable, neither the image nor the border is drawn.
        if (getDrawable() == null) {
            return;
        }

        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // Draws the shader inside the border inset with cornerRadius, then the border around it.
        // circleRadius is prepared but not used here.
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, bitmapPaint);
        if (borderWidth > 0) {
            // The stroke is centred on its path, so insetting by half the width keeps it inside
            // the view; with width 4 it spans 0 to 4 from each edge.
            rectF.inset(borderWidth / 2f, borderWidth / 2f);
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, borderPaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initBitmapShader();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // The bitmap is used as given, without conversion through drawableToBitmap.
        bitmap = bm;
        initBitmapShader();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawableToBitmap(drawable);
        initBitmapShader();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        // The bitmap is read back from getDrawable because super has just resolved the resource.
        bitmap = drawableToBitmap(getDrawable());
        initBitmapShader();
    }

    public void setRoundCorner(float roundCorner) {
        // Only a repaint is needed, since the corner radius is used only in onDraw.
        this.cornerRadius = roundCorner;
        invalidate();
    }
}
