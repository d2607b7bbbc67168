/*
 * Base for calendar grid views: it holds the shared paints and cell metrics that subclasses draw
 * with, copies per-date scheme text and mark colors from the controller onto the displayed dates,
 * and places sticker images over cells. setup must run first, because it stores the
 * CalendarController that nearly every other method reads, then sizes the paints and the text
 * baseline from it. Sticker views are kept in stickerViews by date string. Tapping one opens a
 * delete panel tracked in the controller's stickerDelView, and long-pressing one starts a global
 * drag and removes it from this view. Database reads and writes for stickers run on a background
 * thread, and view changes are posted back to the UI thread.
 */
package com.calsavik.calendartime.widget.calendarview;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.calsavik.calendartime.ColorUtils;
import com.calsavik.calendartime.CalendarDate;
import com.calsavik.calendartime.TimeUtils;
import com.calsavik.calendartime.DbHelper;
import com.calsavik.calendartime.DimenUtil;
import com.calsavik.calendartime.FontProvider;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ScreenUtils;
import com.calsavik.calendartime.SoundPlayer;
import com.calsavik.calendartime.StickerCallback;
import com.calsavik.calendartime.StickerConfig;
import com.calsavik.calendartime.ThreadUtils;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.receiver.UpdateDataReceiver;
import com.calsavik.calendartime.ui.progress.fragment.MonthViewFragmentNew;
import com.calsavik.calendartime.ui.schedule.dao.StickerDao;
import com.calsavik.calendartime.ui.schedule.model.StickerModel;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete subclasses must supply onClick and onLongClick, which this class registers on itself
 * but does not implement, as well as onInitialize and onUpdate.
 */
public abstract class BaseView extends FrameLayout implements
        View.OnClickListener, View.OnLongClickListener {
    /**
     * Size in sp for the initial text paints; setup later replaces these sizes with the
     * controller's.
     */
    public static final int DEFAULT_TEXT_SIZE = 14;
    /**
     * 当前日历的绘制画笔
     */
    public Paint textPaint = new Paint();

    /**
     * 被选中的日历画笔
     */
    public Paint selectedTextPaint = new Paint();

    /**
     * 农历字符的画笔
     */
    public Paint lunarPaint = new Paint();

    /**
     * 假期画笔
     */
    public Paint holidayPaint = new Paint();

    /**
     * 非当前月份字符的画笔
     */
    public Paint otherMonthPaint = new Paint();

    /**
     * 显示周末文本字符的画笔
     */
    public Paint weekendPaint = new Paint();

    /**
     * 显示today的日期的画笔
     */
    public Paint todayPaint = new Paint();

    /**
     * 边框画笔
     */
    public Paint strokePaint = new Paint();

    /**
     * 绘制日历背景颜色的画笔
     */
    public Paint fillPaint = new Paint();

    /**
     * 绘制日历标记点的画笔
     */
    public Paint dotPaint = new Paint();

    /**
     * 高亮背景色画笔
     */
    public Paint highlightPaint = new Paint();

    /**
     * 事物标记字符的画笔
     */
    public Paint schemeTextPaint = new Paint();

    /**
     * 事物对应农历文本显示的画笔
     */
    public Paint schemeLunarPaint = new Paint();

    /**
     * 被选择时标记事物的画笔
     */
    public Paint schemeSelectedPaint = new Paint();

    /**
     * 日历年字符画笔
     */
    public Paint yearPaint = new Paint();
    /**
     * Paint for lunar text. initPaints gives it only anti-aliasing, alignment and typeface, and
     * setup gives it the controller's lunar text color and lunar text size.
     */
    public Paint lunarTextPaint = new Paint();

    /**
     * 日历文字基线
     */
    public float textBaseline;

    /**
     * 日历每一项的宽度
     */
    public int itemWidth;

    /**
     * 日历项的高度
     */
    public int itemHeight;

    /**
     * Null until setup is called. refreshData, refreshSchemeData, the scheme binders, showSticker,
     * updateTextBaseline, isItemEnabled and isTouchInRange all dereference it without a null
     * check, so none of them may run before setup.
     */
    public CalendarController calendarController;

    /**
     * 当前显示的日历项
     */
    public List<CalendarDate> days;

    /**
     * 日历容器
     */
    public CalendarLayout calendarLayout;

    /**
     * Cleared by onTouchEvent once a gesture drifts more than 50 px vertically from its down
     * point, and set again on the next ACTION_DOWN.
     */
    public boolean canClick = true;
    /**
     * Position of the last ACTION_DOWN, overwritten with the ACTION_UP position when the gesture
     * ends.
     */
    public float downX;
    public float downY;

    /**
     * Index in days that isItemAtIndex compares against; it starts at -1.
     */
    public int currentIndex = -1;
    /**
     * 以日期作为key
     * 用来临时存储贴纸视图
     */
    public HashMap<String, ImageView> stickerViews = new HashMap<>();
    public HashMap<String, Integer> stickerTypes = new HashMap<>();
    public HashMap<String, Integer> stickerIds = new HashMap<>();
    public Point lastTouchPoint = null;
    /**
     * Side length in pixels of each sticker view, 20dp converted by ScreenUtils; also used to
     * offset the drag shadow's helper view.
     */
    public int stickerSize = ScreenUtils.HELPER.dpToPxInt(20);

    /**
     * Shows, refreshes or removes the sticker for one date, with x and y as pixel positions inside
     * this view. The controller's sticker key for the date decides the outcome: no key removes any
     * existing view, and an existing view whose tag already equals the key is just made visible
     * again. Otherwise the view is bound to the key's image file, positioned, attached and given
     * tap-to-delete and long-press-to-drag listeners. The date string must be in yyyyMMdd form,
     * because both listeners parse it with that pattern.
     */
    public void showSticker(final String date, final int x, final int y) {

        ZjzyApplication.Companion app = ZjzyApplication.INSTANCE;

        //如果素材是空的 ，清除掉
        String key = calendarController.getStickerKey(date);
        // A null or empty key means the date has no sticker, so any view left from an earlier bind
        // is detached and forgotten.
        if (key == null || key.isEmpty()) {
            //如果没有信息 清除掉
            if (stickerViews.containsKey(date)) {
                removeView(stickerViews.get(date));
                stickerViews.remove(date);
            }
            return;
        }

        //把素材规则 和 日期 存到map里,如果数据没有变，就不执行了
        ImageView stickerView = null;
        // A view whose tag differs from the key, including one whose tag a drag reset to "", falls
        // through and is rebound below with the new image.
        if (stickerViews.containsKey(date)) {
            stickerView = stickerViews.get(date);
            //素材不同，需要重绘
            if (!key.equals(stickerView.getTag())) {

            } else {
                // While a delete panel for this key is open, the sticker has been hidden by its
                // click handler, so it is left invisible rather than shown again.
                if (calendarController.stickerDelView != null && key.equals(calendarController.stickerDelView.getTag())) {
                    return;
                }

                stickerView.setVisibility(View.VISIBLE);
                return;
            }
        } else {
            // New views enter stickerViews only at the end, after a config and an existing image
            // file are found.
            stickerView = new ImageView(getContext());
        }

        final StickerConfig config = app.getInstance().getStickIconManager().getConfig(key);
        // Without a config the date's view is detached and dropped from stickerViews, and nothing is added.
        if (config == null) {
            removeView(stickerView);
            stickerViews.remove(date);
            return;
        }
        // If the image file is not on disk, nothing changes: a new view is discarded, and an
        // existing view keeps its old image, position and tag.
        final String filePath = app.getInstance().getStickIconManager().getStickImagePathByName(config, key);
        File file = new File(filePath);
        if (!file.exists()) {
            return;
        }
        // A view can have only one parent, and addView throws if the child is still attached
        // elsewhere, so a rebound view is detached first.
        if (stickerView.getParent() != null) {
            ((FrameLayout) stickerView.getParent()).removeView(stickerView);
        }

        // Final alias so the anonymous listeners below can capture the view.
        final ImageView sticker = stickerView;
        sticker.setX(x);
        sticker.setY(y);
        // The tag records which key the view shows; the unchanged-key check above compares against
        // it.
        sticker.setTag(key);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(stickerSize, stickerSize);
        sticker.setLayoutParams(params);
        // Glide loads the file asynchronously, so the view may be attached before its image
        // appears.
        Glide.with(this).load(filePath).into(sticker);

        addView(sticker);

        // Tapping hides the sticker and opens a delete panel with a larger copy of the image. Only
        // one panel exists at a time; it is tracked in the controller, so it is shared by every
        // view using the same controller.
        sticker.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                sticker.setVisibility(INVISIBLE);
                // 如果有存在的 先删除掉


                View o = calendarController.stickerDelView;
                // Any panel already open, for this or another date, is removed first; its parent
                // is assumed to still be a ViewGroup.
                if (o != null) {
                    ((ViewGroup) o.getParent()).removeView(o);
                    calendarController.stickerDelView = null;
                }
                // 设置素材删除按钮
                final View bigSticker = LayoutInflater.from(BaseView.this.getContext()).inflate(R.layout.item_sticker_del, null);
                FrameLayout.LayoutParams p3 = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                bigSticker.setLayoutParams(p3);
                ImageView v3i = (ImageView) bigSticker.findViewById(R.id.stickerView);
                // Loads the same image file into the panel's preview.
                Glide.with(BaseView.this.getContext()).load(app.getInstance().getStickIconManager().getStickImagePathByName(config, key)).into(v3i);
                // 根据x轴坐标修改删除按钮的位置

                if (sticker.getX() > calendarController.getCalendarPadding() + (itemWidth * 6)) {
                    ImageView del = (ImageView) bigSticker.findViewById(R.id.stickerDel);
                    FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) del.getLayoutParams();
                    l.gravity = android.view.Gravity.START;
                }


                // The panel is placed 15dp left of and 21dp below the sticker's own coordinates.
                bigSticker.setX(sticker.getX() - ScreenUtils.HELPER.dpToPxInt(15));
                bigSticker.setY(sticker.getY() + ScreenUtils.HELPER.dpToPxInt(21));

                // The panel is added to this view's grandparent rather than to this view, and the
                // cast assumes that grandparent is a ViewGroup.
                final ViewGroup group = (ViewGroup) BaseView.this.getParent().getParent();
                group.addView(bigSticker);
                // Stored with the key as tag so that showSticker can recognise the open panel and
                // keep the sticker hidden.
                calendarController.stickerDelView = bigSticker;
                bigSticker.setTag(key);

                bigSticker.findViewById(R.id.stickerDel).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Deleting marks the stored sticker deleted off the UI thread, then
                        // removes panel and sticker on the UI thread and notifies the controller's
                        // callback.
                        ThreadUtils.INSTANCE.runInBackground(new Runnable() {
                            @Override
                            public void run() {
                                StickerDao dao = DbHelper.getStickerDao();
                                // Without a DAO nothing is deleted and the panel stays open.
                                if (null == dao) return;
                                Long dd = TimeUtils.INSTANCE.parseTimeMillis(date, "yyyyMMdd");
                                // Marks the record at position 1 for this date's millisecond value
                                // as deleted; the long-press path looks records up with the same
                                // position.
                                dao.markDeletedByDateAndPos(1, dd);
                                ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ((ViewGroup) bigSticker.getParent()).removeView(bigSticker);
                                        BaseView.this.removeView(sticker);

                                        // Drops the date from the controller's sticker map; the
                                        // view object itself stays in stickerViews until
                                        // showSticker runs for that date again or clearStickers
                                        // runs.
                                        calendarController.stickerMap.remove(date);
                                        calendarController.stickerDelView = null;


                                        StickerCallback callback = calendarController.stickerCallback;
                                        if (callback != null) {
                                            callback.onStickerDeleted();

                                        }
                                    }
                                });
                                // The update broadcast is sent from the background thread right
                                // after the UI work is posted, not after that work has run.
                                UpdateDataReceiver.Companion.sendUpdateBroadcast();
                            }
                        });
                    }
                });
            }
        });
        sticker.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // A long press reads the stored sticker record in the background, then on the UI
                // thread starts a drag carrying the key and removes the sticker from this view. It
                // returns true at once so the press is consumed.
                ThreadUtils.INSTANCE.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        StickerDao dao = DbHelper.getStickerDao();
                        if (dao == null) return;

                        Long dd = TimeUtils.INSTANCE.parseTimeMillis(date, "yyyyMMdd");
                        // An unparsable date ends the long press with no drag, though true has
                        // already been returned.
                        if (dd == null) return;

                        StickerModel model = dao.findStickerByDateAndPos(dd, 1);


                        ThreadUtils.INSTANCE.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 如果有存在的 先删除掉
                                View o = calendarController.stickerDelView;
                                // Closes any open delete panel before the drag starts.
                                if (o != null) {
                                    ((ViewGroup) o.getParent()).removeView(o);
                                    calendarController.stickerDelView = null;
                                }

                                // The drag payload is the sticker key as plain text; the sticker
                                // view itself travels as the drag's local state.
                                ClipData clipData = ClipData.newPlainText("name", key);
                                MonthViewFragmentNew.Companion.setImgbg(key);
                                View v = new View(BaseView.this.getContext());
                                // Helper view for the shadow builder, placed one cell width left
                                // of the sticker's right edge: with x 300, stickerSize 60 and
                                // itemWidth 100 it sits at x 260. Its size comes from the cell,
                                // but the metrics override below fixes the shadow size.
                                v.setX(x + stickerSize - itemWidth);
                                v.setY(y);
                                v.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, itemHeight));
                                View.DragShadowBuilder dragView = new View.DragShadowBuilder(v) {

                                    @Override
                                    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
                                        // The shadow is 140 by 140 px with the touch point at (50,
                                        // 100). With the 100 px icon drawn from 20 to 120 on each
                                        // axis, this puts the finger 30 px right of the icon's
                                        // left edge and 20 px above its bottom edge.
                                        int h = 140;
                                        int w = 140;
                                        int r = 100;
                                        outShadowSize.set(w, h);
                                        outShadowTouchPoint.set(r / 2, r);
                                    }

                                    @Override
                                    public void onDrawShadow(@NonNull Canvas canvas) {
                                        super.onDrawShadow(canvas);
                                        View sticker2 = sticker;
                                        int w = sticker2.getWidth();
                                        int h = sticker2.getHeight();
                                        // Snapshot of the sticker at its laid-out size.
                                        // Bitmap.createBitmap rejects a zero width or height, so
                                        // the sticker must already have been measured.
                                        Bitmap sb = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                                        Canvas canvas1 = new Canvas(sb);
                                        sticker2.draw(canvas1);
                                        int r = 100;
                                        Bitmap bitmap = Bitmap.createScaledBitmap(sb, r, r, false);
                                        int ww = 140;
                                        int hh = 140;
                                        // The move background fills the whole 140 px shadow, and
                                        // the 100 px scaled snapshot is drawn over it at offset
                                        // (140 - 100) / 2 = 20 on each axis, which centres it.
                                        BitmapDrawable bd = (BitmapDrawable) ContextCompat.getDrawable(BaseView.this.getContext(), R.mipmap.view_icon_sticker_move);
                                        bd.setBounds(0, 0, ww, hh);
                                        bd.draw(canvas);
                                        int offx = (ww - r) / 2;
                                        int offy = (hh - r) / 2;
                                        canvas.drawBitmap(bitmap, offx, offy, null);
                                    }
                                };
                                // DRAG_FLAG_GLOBAL lets the drag cross window boundaries.
                                sticker.startDragAndDrop(clipData,
                                        dragView,
                                        sticker,
                                        View.DRAG_FLAG_GLOBAL);
                                SoundPlayer.INSTANCE.play();

                                StickerCallback callback = calendarController.stickerCallback;
                                // The callback gets the date millis, the key, the sticker's
                                // position, its config and the stored add time; it is skipped when
                                // no record was found.
                                if (callback != null && model != null) {
                                    Point p3 = new Point((int) sticker.getX(), (int) sticker.getY());
                                    callback.onStickerDragStarted(dd, key, p3, config, model.getAddTime());
                                }

                                // Clearing the tag makes the next showSticker for this date rebind
                                // the view instead of merely showing it. The view is detached
                                // while the drag is in progress.
                                sticker.setTag("");
                                BaseView.this.removeView(sticker);
                                calendarController.stickerMap.remove(date);
                            }
                        });
                    }
                });
                return true;
            }
        });
        // Recorded last, after attaching and wiring listeners; a rebound view replaces itself
        // under the same date.
        stickerViews.put(date, sticker);

    }

    /**
     * ViewGroups skip onDraw by default, so this turns drawing on for subclasses that paint cells.
     */
    public final void enableDraw() {
        setWillNotDraw(false);
    }

    public final void invalidateView() {
        invalidate();
    }
    /**
     * Delegates to the two-argument constructor, so both paths enable drawing and build the
     * default paints.
     */
    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        enableDraw();
        initPaints(context);

    }
    /**
     * 初始化画笔
     */
    public final void initPaints(Context context) {
        // Defaults applied before any controller exists. setup later overwrites every color and
        // text size set here, leaving anti-aliasing, alignment, style, fake bold and typeface in
        // effect.
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF111111);
        textPaint.setFakeBoldText(true);
        textPaint.setTypeface(FontProvider.INSTANCE.getTypeface(context));
        textPaint.setTextSize(DimenUtil.spToPx(context, DEFAULT_TEXT_SIZE));

        selectedTextPaint.setAntiAlias(true);
        selectedTextPaint.setTextAlign(Paint.Align.CENTER);
        selectedTextPaint.setColor(0xFFE1E1E1);
        selectedTextPaint.setTypeface(FontProvider.INSTANCE.getTypeface(context));
        selectedTextPaint.setTextSize(DimenUtil.spToPx(context, DEFAULT_TEXT_SIZE));
        selectedTextPaint.setFakeBoldText(true);

        lunarPaint.setAntiAlias(true);
        lunarPaint.setTextAlign(Paint.Align.CENTER);
        lunarPaint.setTypeface(FontProvider.INSTANCE.getTypeface(context));

        holidayPaint.setAntiAlias(true);
        holidayPaint.setTextAlign(Paint.Align.CENTER);
        holidayPaint.setColor(0xFFF67722);
        holidayPaint.setTypeface(FontProvider.INSTANCE.getTypeface(context));

        otherMonthPaint.setAntiAlias(true);
        otherMonthPaint.setTextAlign(Paint.Align.CENTER);
        otherMonthPaint.setTypeface(FontProvider.INSTANCE.getTypeface(context));

        weekendPaint.setAntiAlias(true);
        weekendPaint.setTextAlign(Paint.Align.CENTER);
        weekendPaint.setTypeface(FontProvider.INSTANCE.getTypeface(context));

        todayPaint.setAntiAlias(true);
        todayPaint.setTextAlign(Paint.Align.CENTER);
        todayPaint.setTypeface(FontProvider.INSTANCE.getTypeface(context));

        schemeTextPaint.setAntiAlias(true);
        schemeTextPaint.setStyle(Paint.Style.FILL);
        schemeTextPaint.setTextAlign(Paint.Align.CENTER);
        schemeTextPaint.setColor(0xFFED5353);
        schemeTextPaint.setFakeBoldText(true);
        schemeTextPaint.setTextSize(DimenUtil.spToPx(context, DEFAULT_TEXT_SIZE));
        schemeTextPaint.setTypeface(FontProvider.INSTANCE.getTypeface(context));

        schemeLunarPaint.setAntiAlias(true);
        schemeLunarPaint.setStyle(Paint.Style.FILL);
        schemeLunarPaint.setTextAlign(Paint.Align.CENTER);
        schemeLunarPaint.setColor(0xFFF67722);
        schemeLunarPaint.setFakeBoldText(true);
        schemeLunarPaint.setTextSize(DimenUtil.spToPx(context, DEFAULT_TEXT_SIZE));
        schemeLunarPaint.setTypeface(FontProvider.INSTANCE.getTypeface(context));

        schemeSelectedPaint.setAntiAlias(true);
        schemeSelectedPaint.setStyle(Paint.Style.FILL);
        schemeSelectedPaint.setTextAlign(Paint.Align.CENTER);
        schemeSelectedPaint.setColor(0xFFED5353);
        schemeSelectedPaint.setFakeBoldText(true);
        schemeSelectedPaint.setTextSize(DimenUtil.spToPx(context, DEFAULT_TEXT_SIZE));
        schemeSelectedPaint.setTypeface(FontProvider.INSTANCE.getTypeface(context));

        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setStrokeWidth(2);
        strokePaint.setColor(0xFFEFEFEF);

        yearPaint.setAntiAlias(true);
        yearPaint.setTextAlign(Paint.Align.CENTER);
        yearPaint.setTypeface(FontProvider.INSTANCE.getTypeface(context));
        yearPaint.setTextSize(DimenUtil.spToPx(context, DEFAULT_TEXT_SIZE));

        lunarTextPaint.setAntiAlias(true);
        lunarTextPaint.setTextAlign(Paint.Align.CENTER);
        lunarTextPaint.setTypeface(FontProvider.INSTANCE.getTypeface(context));

        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(2);
        fillPaint.setTypeface(FontProvider.INSTANCE.getTypeface(context));

        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setStrokeWidth(2);
        dotPaint.setTypeface(FontProvider.INSTANCE.getTypeface(context));

        highlightPaint.setAntiAlias(true);
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setStrokeWidth(2);
        highlightPaint.setTypeface(FontProvider.INSTANCE.getTypeface(context));

        // Registers this view as its own click and long-click listener, so the subclass's onClick
        // and onLongClick receive taps on the whole grid.
        setOnClickListener(this);

        setOnLongClickListener(this);

    }

    /**
     * Reads the item height from the controller and centres text vertically: baseline = itemHeight
     * / 2 - descent + (bottom - top) / 2, with integer division on the first term. For itemHeight
     * 101, descent 5, top -20 and bottom 6 this gives 50 - 5 + 13 = 58 px.
     */
    public void updateTextBaseline() {
        itemHeight = calendarController.getCalendarItemHeight();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        textBaseline = itemHeight / 2 - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    public abstract void onInitialize();

    public abstract void onUpdate();

    /**
     * Empty hook that subclasses may override.
     */
    public void onAttach() {

    }

    /**
     * Stores the controller and copies its colors and sizes onto the paints; it must run before
     * drawing or any data refresh. The highlight is the theme color passed through
     * ColorUtils.withAlpha with 20. The baseline is recomputed last because it depends on
     * textPaint's new size.
     */
    public void setup(CalendarController calendarController) {
        this.calendarController = calendarController;

        lunarTextPaint.setColor(calendarController.getLunarTextColor());
        textPaint.setColor(calendarController.getTextColor());
        selectedTextPaint.setColor(calendarController.getSelectedTextColor());
        lunarPaint.setColor(calendarController.getLunarColor());
        otherMonthPaint.setColor(calendarController.getOtherMonthColor());
        schemeSelectedPaint.setColor(calendarController.getSchemeSelectedColor());
        weekendPaint.setColor(calendarController.getWeekendColor());
        todayPaint.setColor(calendarController.getTodayColor());
        strokePaint.setColor(calendarController.getStrokeColor());

        schemeTextPaint.setColor(calendarController.getSchemeTextColor());

        textPaint.setTextSize(calendarController.getTextSize());
        selectedTextPaint.setTextSize(calendarController.getTextSize());
        yearPaint.setTextSize(calendarController.getTextSize());
        schemeTextPaint.setTextSize(calendarController.getTextSize());

        schemeLunarPaint.setTextSize(calendarController.getTextSize());
        schemeLunarPaint.setColor(calendarController.getThemeColor());

        holidayPaint.setColor(calendarController.getThemeColor());
        schemeSelectedPaint.setTextSize(calendarController.getTextSize());

        lunarPaint.setTextSize(calendarController.getLunarTextSize());

        holidayPaint.setTextSize(calendarController.getLunarTextSize());
        otherMonthPaint.setTextSize(calendarController.getLunarTextSize());
        lunarTextPaint.setTextSize(calendarController.getLunarTextSize());
        weekendPaint.setTextSize(calendarController.getLunarTextSize());
        todayPaint.setTextSize(calendarController.getLunarTextSize());


        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(calendarController.getThemeColor());

        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(calendarController.getDotColor());

        highlightPaint.setStyle(Paint.Style.FILL);
        int color = calendarController.getThemeColor();
        highlightPaint.setColor(ColorUtils.withAlpha(color, 20));
        updateTextBaseline();
    }

    /**
     * Rebinds both scheme text and mark colors when the controller's schemeMap has entries, and
     * otherwise clears the scheme text fields; the view is invalidated in both cases.
     */
    public final void refreshData() {
        if (calendarController.schemeMap == null ||
                calendarController.schemeMap.size() == 0) {
            clearTextData();
            invalidate();
        } else {
            bindSchemeText();
            bindSchemeColors();
            invalidate();
        }
    }
    /**
     * Same as refreshData but gated on colorSchemeMap. With colorSchemeMap filled but schemeMap
     * empty, bindSchemeText returns early and only the marks are rebound.
     */
    public final void refreshSchemeData() {
        if (calendarController.colorSchemeMap == null ||
                calendarController.colorSchemeMap.size() == 0) {
            clearTextData();
            invalidate();
        } else {
            bindSchemeText();
            bindSchemeColors();
            invalidate();
        }
    }
    /**
     * Resets scheme text, color and list on every displayed date, leaving mark colors and marks as
     * they are; days must be non-null.
     */
    public final void clearTextData() {
        for (CalendarDate item : days) {
            item.setScheme("");
            item.setSchemeColor(0);
            item.setSchemes(null);
        }
    }

    /**
     * Matches displayed dates to schemeMap by their toString() key. A matched scheme with empty
     * text falls back to the controller's default scheme text, and unmatched dates are reset. A
     * key mapped to null leaves that date unchanged.
     */
    public final void bindSchemeText() {
        Map<String, CalendarDate> schemeMap = calendarController.schemeMap;
        if (schemeMap == null || schemeMap.size() == 0) return;

        for (CalendarDate item : days) {
            if (schemeMap.containsKey(item.toString())) {
                CalendarDate scheme = schemeMap.get(item.toString());
                if (scheme == null) continue;
                item.setScheme(TextUtils.isEmpty(scheme.getScheme()) ? calendarController.getDefaultSchemeText() : scheme.getScheme());
                item.setSchemeColor(scheme.getSchemeColor());
                item.setSchemes(scheme.getSchemes());
            } else {
                item.setScheme("");
                item.setSchemeColor(0);
                item.setSchemes(null);
            }
        }
    }

    /**
     * Copies mark color and marks from colorSchemeMap, matched by toString() key, and resets
     * unmatched dates to 0 and null. A null or empty map leaves every date untouched.
     */
    public final void bindSchemeColors() {
        Map<String, CalendarDate> schemeMap = calendarController.colorSchemeMap;
        if (schemeMap == null || schemeMap.size() == 0) return;

        for (CalendarDate item : days) {
            if (schemeMap.containsKey(item.toString())) {
                CalendarDate scheme = schemeMap.get(item.toString());
                item.setMarkColor(scheme.getMarkColor());
                item.setMarks(scheme.getMarks());
            } else {
                item.setMarkColor(0);
                item.setMarks(null);
            }
        }
    }

    /**
     * Detaches every sticker view from whatever parent holds it and empties stickerViews;
     * stickerTypes, stickerIds and any open delete panel are not touched.
     */
    public final void clearStickers() {
        Set<Map.Entry<String, ImageView>> entries = stickerViews.entrySet();
        Iterator<Map.Entry<String, ImageView>> its = entries.iterator();
        while (its.hasNext()) {
            Map.Entry<String, ImageView> it = its.next();
            ImageView sticker = it.getValue();
            if (sticker != null && sticker.getParent() != null) {
                ((ViewGroup) sticker.getParent()).removeView(sticker);
            }
        }
        stickerViews.clear();
        invalidate();
    }
    //如果此条目等于要选择的日期，则为true
    public boolean isItemAtIndex(CalendarDate date) {
        // indexOf uses equals. A date absent from days yields -1, which equals currentIndex while
        // currentIndex is still -1.
        return days != null && days.indexOf(date) == currentIndex;
    }

    //如果日期类在最小或最大日期返回true
    public final boolean isSelectable(CalendarDate date) {
        // False when setup has not run; otherwise the range check is left to
        // DimenUtil.isCalendarInRange.
        return calendarController != null
                && DimenUtil.isCalendarInRange(date, calendarController);
    }

    /**
     * A date counts as enabled only when a filter is set and accepts it, so with no filter every
     * date is disabled.
     */
    public final boolean isItemEnabled(CalendarDate date) {
        return calendarController.itemFilter != null
                && calendarController.itemFilter.accept(date);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Multi-touch events are rejected without reaching super, so they never produce clicks
        // here.
        if (event.getPointerCount() > 1) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                canClick = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!canClick) break;
                // Once the finger moves more than 50 px vertically from the down point, canClick
                // stays false until the next ACTION_DOWN; horizontal movement is ignored.
                canClick = Math.abs(event.getY() - downY) <= 50;
                break;
            case MotionEvent.ACTION_UP:
                downX = event.getX();
                downY = event.getY();
                break;
        }
        // Passing the event to super keeps the click and long-click listeners working.
        return super.onTouchEvent(event);
    }

    //判断触摸点是否在区间内[minX,maxX]x[minY,maxY]
    //direction为-1时也接受上方，为1时也接受下方，为3时上下都接受
    public boolean isTouchInRange(int minX, int minY, int maxX, int maxY, int selected) {
        // Tests the controller's stored touch point rather than a MotionEvent; with no stored
        // point the result is false.
        Point p = calendarController.getTouchPoint();
        if (null == p) return false;
        int touchX = p.x;
        int touchY = p.y;
        if (touchX >= minX && touchX <= maxX && touchY >= minY && touchY <= maxY) {
            return true;
        } else if (selected == -1 && touchY < minY) {
            return touchX >= minX && touchX <= maxX;
        } else if (selected == 1 && touchY > maxY) {
            return touchX >= minX && touchX <= maxX;
        } else if (selected == 3 && (touchY < minY || touchY > maxY) && touchX >= minX && touchX <= maxX) {
            return true;
        }
        return false;
    }
}
