/*
 * Draws a completion-rate ring: a filled inner circle, a full background ring just outside it, a
 * clockwise progress arc from the top, and centred percentage and prompt text. The constructor
 * reads sizes, colours and the prompt from XML attributes, then builds one Paint per element from
 * those values, so initAttributes must run before initPaints. Setters later change the paints, the
 * progress or the text visibility, and some of them request a redraw. onDraw recomputes the centre
 * from the current size on every pass, so the ring follows whatever size layout gives the view.
 */
package com.calsavik.calendartime.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.calsavik.calendartime.FontProvider;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.manager.SpManager;

/**
 * 完成率圆环
 */
public class CompletedView extends View {

    /**
     * Reassigned at the start of every onDraw from the current width and height, so any value set
     * elsewhere is overwritten before use.
     */
    public int centerX;
    public int centerY;


    /**
     * Radius of the filled inner circle in pixels; it also sets ringRadius and both text sizes.
     */
    public float circleRadius;
    /**
     * Radius on which both ring strokes are centred, derived in initAttributes.
     */
    public float ringRadius;
    public float progressWidth;
    public float backgroundRingWidth;

    public int circleColor;
    public int progressColor;
    public int backgroundRingColor;

    public int percentTextColor;
    public int promptColor;

    public Paint circlePaint;
    public Paint backgroundRingPaint;
    public Paint progressPaint;
    public Paint percentPaint;
    public Paint promptPaint;

    /**
     * Drawn as-is, with no clamping: the arc sweep is progress / maxProgress of a full turn, and
     * the label prints the raw value followed by a percent sign.
     */
    public int progress;// 完成的百分比值
    public int maxProgress = 100;// 最大进度
    public float percentTextWidth;// 显示的百分比值的长度
    public float percentTextHeight;// 显示的百分比值的高度
    public float promptTextWidth;// 提示显示的长度
    public float promptTextHeight;// 提示显示的高度
    public String promptText;//提示文字
    /**
     * Decides whether the prompt is drawn and also how far the percent baseline is lowered.
     */
    public boolean showPrompt;//是否展示提示
    public boolean showCenterRate = true;//控制文字的显示隐藏

    public CompletedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // initAttributes runs next and always replaces this value, either with the styled
        // attribute or with a built-in fallback string.
        promptText =  ZjzyApplication.Companion.getAppContext().getString(R.string.clock_in_rate);

        // 从属性里获取
        initAttributes(context, attrs);

        // 画笔
        initPaints();
    }

    public final void initAttributes(Context context, AttributeSet attrs) {

        // With defStyleAttr and defStyleRes both 0, values come from the XML attributes or the
        // theme; anything absent uses the default in each get call below, such as an 80px radius
        // and white colours.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TasksCompletedView, 0, 0);

        circleRadius = typedArray.getDimension(R.styleable.TasksCompletedView_circle_progress_circleRadius, 80);
        progressWidth = typedArray.getDimension(R.styleable.TasksCompletedView_circle_progress_progressWidth, 10);
        backgroundRingWidth = typedArray.getDimension(R.styleable.TasksCompletedView_circle_progress_background_ringWidth, 10);
        circleColor = typedArray.getColor(R.styleable.TasksCompletedView_circle_progress_circleColor, Color.WHITE);
        progressColor = typedArray.getColor(R.styleable.TasksCompletedView_circle_progress_progressColor, Color.WHITE);
        backgroundRingColor = typedArray.getColor(R.styleable.TasksCompletedView_circle_progress_background_ringColor, Color.WHITE);
        percentTextColor = typedArray.getColor(R.styleable.TasksCompletedView_circle_progress_samplePercentColor, Color.WHITE);
        promptColor = typedArray.getColor(R.styleable.TasksCompletedView_circle_progress_samplePromptColor, Color.WHITE);
        showPrompt = typedArray.getBoolean(R.styleable.TasksCompletedView_circle_progress_showSamplePrompt, true);
        String tempStr = typedArray.getString(R.styleable.TasksCompletedView_circle_progress_promptText);
        promptText = tempStr == null ? "打卡率" : tempStr;

        // Places the ring just outside the inner circle: with the defaults 80 + 10 / 2 = 85, so a
        // 10px stroke centred there spans radius 80 to 90.
        ringRadius = circleRadius + progressWidth / 2;

        // Returns the TypedArray to the system; nothing may be read from it after this.
        typedArray.recycle();
    }

    /**
     * Must run after initAttributes, because every paint copies the radius, widths and colours
     * read there.
     */
    public final void initPaints() {
        // 画笔
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);

        backgroundRingPaint = new Paint();
        backgroundRingPaint.setAntiAlias(true);
        backgroundRingPaint.setColor(backgroundRingColor);
        backgroundRingPaint.setStyle(Paint.Style.STROKE);
        backgroundRingPaint.setStrokeWidth(backgroundRingWidth);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);
        // Round caps give the arc rounded ends that reach half a stroke width past the sweep's
        // start and end.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        percentPaint = new Paint();
        percentPaint.setAntiAlias(true);
        percentPaint.setStyle(Paint.Style.FILL);
        percentPaint.setColor(percentTextColor);
        // Percent text size scales with the circle: 80 * 2 / 3 ≈ 53.3px with the default radius.
        percentPaint.setTextSize(circleRadius * 2 / 3);
        percentPaint.setTypeface(FontProvider.INSTANCE.getTypeface(ZjzyApplication.Companion.getAppContext()));

        promptPaint = new Paint();
        promptPaint.setAntiAlias(true);
        promptPaint.setStyle(Paint.Style.FILL);
        promptPaint.setColor(promptColor);
        // A quarter of the radius times the user font scale from SpManager, so 20px at scale 1
        // with the default radius.
        promptPaint.setTextSize(circleRadius / 4*SpManager.INSTANCE.getFontScale());
        promptPaint.setTypeface(FontProvider.INSTANCE.getTypeface(ZjzyApplication.Companion.getAppContext()));

        Paint.FontMetrics fontMetrics = percentPaint.getFontMetrics();
        // Full line height from ascent to descent, rounded up; onDraw lowers the percent baseline
        // by a quarter of it when no prompt is shown.
        percentTextHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);
        fontMetrics = percentPaint.getFontMetrics();
        promptTextHeight = (int) Math.ceil(fontMetrics.descent - fontMetrics.ascent);

    }
    /**
     * 分别设置百分比文字、进度、背景圆环和提示文字的颜色
     */
    public void setAllColors(int percentTextColor,int progressColor,int backgroundRingColor,int promptColor){
        percentPaint.setColor(percentTextColor);
        progressPaint.setColor(progressColor);
        backgroundRingPaint.setColor(backgroundRingColor);
        promptPaint.setColor(promptColor);
        // postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
        postInvalidate();
    }
    /**
     * 动态设置主题色
     * @param color 百分比文字和进度的颜色
     * @param color2 背景圆环的颜色
     */
    public void setThemeColors(int color,int color2){
        percentPaint.setColor(color);
        progressPaint.setColor(color);
        backgroundRingPaint.setColor(color2);
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        centerX = this.getWidth() / 2;
        centerY = this.getHeight() / 2;

        // The inner circle goes first so the ring and text are painted over it.
        canvas.drawCircle(centerX, centerY, circleRadius, circlePaint);

        // 背景圆环
        RectF backgroundOval = new RectF();
        // Bounding square of side 2 * ringRadius centred on the view: a 200x200 view with
        // ringRadius 85 gives 15 to 185 on both axes.
        backgroundOval.left = centerX - ringRadius;
        backgroundOval.top = centerY - ringRadius;
        backgroundOval.right = centerX - ringRadius + 2 * ringRadius;
        backgroundOval.bottom = centerY - ringRadius + 2 * ringRadius;
        // A 360° sweep with useCenter false strokes the whole outline and draws no wedge lines to
        // the centre.
        canvas.drawArc(backgroundOval, 0, 360, false, backgroundRingPaint);

        // Progress of zero or below skips the arc, but the centre text and prompt are still drawn.
        if(progress > 0) {
            RectF progressOval = new RectF();
            progressOval.left = centerX - ringRadius;
            progressOval.top = centerY - ringRadius;
            progressOval.right = centerX - ringRadius + 2 * ringRadius;
            progressOval.bottom = centerY - ringRadius + 2 * ringRadius;
            // Starts at -90°, which is the top, and sweeps clockwise: progress 25 of 100 sweeps
            // 90° and ends at the 3 o'clock position.
            canvas.drawArc(progressOval, -90, 360 * (float) progress / (float) maxProgress, false, progressPaint);

            if (showCenterRate) {
                // 显示百分比
                String percentText = progress + "%";
                // Measured on every draw so the text can be centred horizontally at centerX -
                // width / 2.
                percentTextWidth = percentPaint.measureText(percentText, 0, percentText.length());
                float percentTextYLine = centerY;
                // Without a prompt the baseline drops a quarter of the line height below centre so
                // the number sits near the middle; with a prompt it drops a fixed 10px.
                if (!showPrompt) {
                    percentTextYLine += percentTextHeight / 4;
                } else {
                    percentTextYLine += 10;
                }
                canvas.drawText(percentText, centerX - percentTextWidth / 2, percentTextYLine, percentPaint);
            }

            if (showPrompt) {
                // 提示
                promptTextWidth = promptPaint.measureText(promptText, 0, promptText.length());
                // The prompt baseline is two thirds of promptTextHeight below centerY, and it is
                // centred horizontally the same way as the percent text.
                canvas.drawText(promptText, centerX - promptTextWidth / 2, centerY + (promptTextHeight * 2) / 3, promptPaint);
            }
        }else {
            // Lays out the same text as the branch above, so the label and prompt look the same
            // whether or not an arc is drawn.
            if (showCenterRate) {
                // 显示百分比
                String percentText = progress + "%";
                percentTextWidth = percentPaint.measureText(percentText, 0, percentText.length());
                float percentTextYLine = centerY;
                if (!showPrompt) {
                    percentTextYLine += percentTextHeight / 4;
                } else {
                    percentTextYLine += 10;
                }
                canvas.drawText(percentText, centerX - percentTextWidth / 2, percentTextYLine, percentPaint);
            }

            if (showPrompt) {
                // 提示
                promptTextWidth = promptPaint.measureText(promptText, 0, promptText.length());
                canvas.drawText(promptText, centerX - promptTextWidth / 2, centerY + (promptTextHeight * 2) / 3, promptPaint);
            }
        }

    }

    public void setShowCenterRate(boolean showCenterRate) {
        this.showCenterRate = showCenterRate;
        postInvalidate();
    }

    /**
     * Any int is stored; postInvalidate schedules a redraw that recomputes the sweep and the label
     * from it.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        circlePaint.setColor(circleColor);
    }

    public void setRingColor(int ringColor) {
        this.progressPaint.setColor(ringColor);
        postInvalidate();
    }

    public void setPercentTextColor(int percentTextColor) {
        this.percentTextColor = percentTextColor;
        percentPaint.setColor(percentTextColor);
    }

    public void setPercentPromptColor(int percentPromptColor) {
        this.promptColor = percentPromptColor;
        promptPaint.setColor(percentPromptColor);
    }

}
