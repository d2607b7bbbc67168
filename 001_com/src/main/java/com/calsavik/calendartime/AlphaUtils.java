/*
 * Supplies static helpers for home-screen widgets: refresh action and type strings, an alpha
 * derived from a 0–100 rating, icon resources chosen by rating, priority or widget theme, the text
 * for a schedule's time, and a rendered project icon bitmap. The bitmap is built by inflating a
 * small layout off screen, giving its image view a rounded background and an icon, and drawing the
 * view into a 23 dp square. Icon and colour choices come from ImageLoader and the app's resources.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.desktop_widget.data.WidgetConfigrationModel;
import com.calsavik.calendartime.ui.schedule.model.ScheduleModel;

import java.util.Date;
import kotlin.text.StringsKt;

@StabilityInferred(parameters = 0)
public final class AlphaUtils {

    /**
     * Singleton instance; createProjectIconBitmapWithDefaults takes an instance as its first
     * argument.
     */
    @NonNull
    public static final AlphaUtils INSTANCE = new AlphaUtils();

    /**
     * Mutable through setWidgetTag, so readers get whatever was set last.
     */
    @NonNull
    public static String widgetTag = "DESTOP_WIDGET";

    /**
     * Action strings returned by getRefreshAction and getRefreshAllAction.
     */
    @NonNull
    public final static String ACTION_REFRESH = "com.widget.refrash";

    @NonNull
    public final static String ACTION_REFRESH_ALL = "com.widget.refrashALL";

    // "type" extra of refreshes the app sends itself; widgets count only other refreshes as taps.
    @NonNull
    public final static String REFRESH_TYPE = "appRefresh";

    public static final int $stable = 8;

    // 按位掩码为 isRunning / isClock 取默认值
    public static Bitmap createProjectIconBitmapWithDefaults(AlphaUtils utils, String kind, String theme, String styleType, Context context, boolean isRunning, boolean isClock, int mask, Object marker) {
        // Bit 0x10 forces isRunning to true and bit 0x20 forces isClock to false; otherwise the
        // given values pass through, and marker is ignored. For example mask 0x30 gives true and
        // false whatever was passed, while mask 0 keeps both.
        return utils.createProjectIconBitmap(kind, theme, styleType, context, (mask & 0x10) != 0 ? true : isRunning, (mask & 0x20) != 0 ? false : isClock);
    }

    public static int getRateAlpha(int rate) {
        // Maps a rating linearly from opaque to transparent and truncates: rate 0 gives 255, 40
        // gives 255 − 102 = 153, 50 gives 127 (from 127.5) and 100 gives 0; ratings above 100 come
        // out negative.
        int alpha = (int) (255 - rate * 2.55F);

        return alpha;
    }

    @NonNull
    public static String getWidgetTag() {
        return widgetTag;
    }

    public static void setWidgetTag(@NonNull String str) {
        // Throws on a null value, as a Kotlin non-null setter would.
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        widgetTag = str;
    }

    @Nullable
    public static String getScheduleTimeText(@Nullable ScheduleModel model) {
        if (model == null) return null;



        // Display dates take precedence over the raw begin and end times when present.
        Long beginCal = model.getShowBeginDate()  != null?model.getShowBeginDate():model.getBeginTime();
        Long endCal = model.getShowEndDate() != null?model.getShowEndDate():model.getEndTime();
        // True only when both ends exist, end is after begin, and the instant 1 ms before end
        // falls on another day than begin. For example 10:00 to midnight of the next day gives
        // false, since 23:59:59.999 is still the start day.
        boolean isWholeDay = endCal != null && beginCal != null &&
                !(endCal <= beginCal) && !(DateUtils.isSameDay(new Date(beginCal), new Date(endCal - 1)));

        // The app-wide isHour12 flag is passed with that flag to the model's own formatter.
        return model.getTime(isWholeDay, ZjzyApplication.isHour12);
    }

    /**
     * 根据项目类型获取项目图标
     */
    @Nullable
    public static Bitmap createProjectIconBitmap(@Nullable String kind, @Nullable String theme, @Nullable String styleType, @NonNull Context context, boolean isRunning, boolean isClock) {
        Intrinsics.checkNotNullParameter(context, "context");

        Bitmap bitmap = null;
        // Keeps the part of kind before its first underscore and appends _Normal, so Read_2
        // becomes Read_Normal; a null kind yields null_Normal through string concatenation.
        String mKind = (kind !=null?(kind.indexOf('_') < 0 ? kind : kind.substring(0, StringsKt.indexOf(kind,"_", 0, false))):null)+"_Normal";
        int[] colors = ImageLoader.INSTANCE.getIconColors(mKind,theme,styleType,isRunning);
        Integer res = ImageLoader.INSTANCE.getIconRes(mKind,theme,styleType);
        // Exactly two colour resource ids are needed for the gradient; anything else returns null
        // before any view work.
        if(colors == null || colors.length !=2) {
            return null;
        }

        int start = ZjzyApplication.Companion.getApp().getResources().getColor(colors[0]);
        int end = ZjzyApplication.Companion.getApp().getResources().getColor(colors[1]);
        GradientDrawable drawable;
        // A non-running icon on a white theme gets a plain white fill; every other case uses the
        // two-colour top-to-bottom gradient. Both get the same 1 dp stroke.
        if(!isRunning && ImageLoader.INSTANCE.isWhiteTheme(theme!=null?theme:"")){
             drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM
                    , new int[] {ZjzyApplication.Companion.getApp().getResources().getColor(R.color.white),ZjzyApplication.Companion.getApp().getResources().getColor(R.color.white)});
            int strokeColor = ColorUtils.getColor(ZjzyApplication.Companion.getApp(),R.color.target_new_img_strokeColor);
            drawable.setStroke(ScreenUtils.HELPER.dpToPxInt(1),strokeColor);
        }else{
             drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM
                    , new int[] {start,end});
            int strokeColor = ColorUtils.getColor(ZjzyApplication.Companion.getApp(),R.color.target_new_img_strokeColor);
            drawable.setStroke(ScreenUtils.HELPER.dpToPxInt(1),strokeColor);
        }
        drawable.setCornerRadius(ScreenUtils.HELPER.dpToPxInt(20));
        LayoutInflater inflater = LayoutInflater.from(ZjzyApplication.Companion.getApp());
        // Inflated with no parent only to be drawn into a bitmap, never attached to a window.
        View v = inflater.inflate(R.layout.tc_layout_app_widget_project_icon,null);
        ImageView img= (ImageView)v.findViewById(R.id.proIcon);
        // With no icon resource the image keeps whatever the layout sets; a running, non-clock
        // item shows widget_icon_daka_finish instead of its own icon.
        if(res!=null) {
            if(isRunning && !isClock)
                img.setImageResource(R.mipmap.widget_icon_daka_finish);
            else
                img.setImageResource(res);
        }
        img.setBackground(drawable);

        bitmap = BitmapTransforms.viewToBitmap(v,CommonExtKt.dpToPxInt(ZjzyApplication.Companion.getApp(),23),CommonExtKt.dpToPxInt(ZjzyApplication.Companion.getApp(),23));

        return bitmap;
    }


    /**
     * 根据评分获取评分图标
     */
    public static int getRateIconRes(int rate){
        // Buckets of ten from 1 to 100, so 45 falls in 41–50; 0, negatives and values over 100
        // keep the rate_0 icon.
        int icon = R.mipmap.icon_widget_rate_0;

        if(1 <= rate && rate <= 10){
            icon = R.mipmap.icon_widget_rate_1_10;
        }else if(11 <= rate && rate <= 20){
            icon = R.mipmap.icon_widget_rate_11_20;
        }else if(21 <= rate && rate <= 30){
            icon = R.mipmap.icon_widget_rate_21_30;
        }else if(31 <= rate && rate <= 40){
            icon = R.mipmap.icon_widget_rate_31_40;
        }else if(41 <= rate && rate <= 50){
            icon = R.mipmap.icon_widget_rate_41_50;
        }else if(51 <= rate && rate <= 60){
            icon = R.mipmap.icon_widget_rate_51_60;
        }else if(61 <= rate && rate <= 70){
            icon = R.mipmap.icon_widget_rate_61_70;
        }else if(71 <= rate && rate <= 80){
            icon = R.mipmap.icon_widget_rate_71_80;
        }else if(81 <= rate && rate <= 90){
            icon = R.mipmap.icon_widget_rate_81_90;
        }else if(91 <= rate && rate <= 100){
            icon = R.mipmap.icon_widget_rate_91_100;
        }
        return icon;
    }

    /**
     * 根据评分获取小组件图标
     */

    public static int getWidgetIconRes(int rate, @Nullable WidgetConfigrationModel configrationModel){
        // Builds the name widget_icon_ + mood prefix + theme suffix; rate 70 with no theme gives
        // widget_icon_happy_def. Rates 1–40, 0 and out-of-range values keep bad_.
        String head ="bad_";
        String type ="def";
        if(1 <= rate && rate <= 40){
            head ="bad_";
        }else if(41 <= rate && rate <= 60){
            head ="bored_";
        }else if(61 <= rate && rate <= 100){
            head ="happy_";
        }
        if(rate == 0) {
            // A zero rating with the theme type equal to this literal, or with night model 1,
            // returns widget_icon_bad at once.
            if (Intrinsics.areEqual(configrationModel!=null?configrationModel.getThemeType():null,"默认") || Intrinsics.areEqual(configrationModel!=null?configrationModel.getNightModel():null, Integer.valueOf(1))) {
                return R.mipmap.widget_icon_bad;
            }
        }
        // The theme suffix applies only when chooseTheme is 1 and night model is not 1; otherwise
        // it stays def.
        if(configrationModel !=null && Intrinsics.areEqual(configrationModel.getChooseTheme(), 1)&&(configrationModel==null || !Intrinsics.areEqual(configrationModel.getNightModel(), 1))){
            String themeType = configrationModel != null ? configrationModel.getThemeType() : null;
            if (themeType != null) {
                // Each listed theme type maps to a resource-name suffix; an unlisted one keeps
                // def.
                switch (themeType){
                    case "枫叶":
                        type = "fengye";
                        break;
                    case "箬竹":
                        type = "ruozhu";
                        break;
                    case "樱花":
                        type = "ying";
                        break;
                    case "杏仁茶":
                        type = "xingrencha";
                        break;
                    case "紫苑":
                        type = "ziyuan";
                        break;
                    case "马卡龙":
                        type = "makalong";
                        break;
                    case "糖果":
                        type = "tangguo";
                        break;
                    case "朋克":
                        type = "pengke";
                        break;
                }
            }
        }
        String widgetType = head + type;
        // Resolves the built name against R.mipmap through ResourceUtils.getResId; the result for
        // a missing name depends on that helper.
        int icon = ResourceUtils.getResId("widget_icon_"+widgetType,R.mipmap.class);
        return icon;
    }

    /**
     * 根据优先级获取优先级图标
     */
    public static int getPriorityIconRes(int priority){
        // Codes 4001, 4002 and 4003 select the low, medium and high circles; any other value, 0
        // included, keeps the nor icon.
        int icon = R.mipmap.icon_priority_circle_nor;

        switch (priority){
            case 4001:
                icon = R.mipmap.icon_priority_circle_low;
                break;
            case 4002:
                icon = R.mipmap.icon_priority_circle_medium;
                break;
            case 4003:
                icon = R.mipmap.icon_priority_circle_high;
                break;
        }

        return icon;
    }

    @NonNull
    public static String getRefreshAction(){
        // Same values as the constants, for callers that use accessors.
        return ACTION_REFRESH;
    }

    @NonNull
    public static String getRefreshType(){
        return REFRESH_TYPE;
    }

    @NonNull
    public static String getRefreshAllAction(){
        return ACTION_REFRESH_ALL;
    }
}
