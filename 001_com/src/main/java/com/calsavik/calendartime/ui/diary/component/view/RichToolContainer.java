/*
 * Builds a horizontal toolbar of eight tinted icons and keeps, per EditText, a list of three
 * rich-text tools: BoldToolButton, TypefaceTool and SubsectionTool, in that order. Child views are
 * addressed by their index in toolIcons and tools by their list position, so both orders must stay
 * in step with the click setters and linkTools. A caller gets or creates an editor's tools and
 * binds them with setupWithToolContainer, then calls linkTools to attach them to icons.
 * removeTools drops a list, so the next request builds fresh tools.
 */
package com.calsavik.calendartime.ui.diary.component.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.calsavik.calendartime.BackgroundTool;
import com.calsavik.calendartime.BoldToolButton;
import com.calsavik.calendartime.ColorUtils;
import com.calsavik.calendartime.R;
import com.calsavik.calendartime.RichTextSpanBase;
import com.calsavik.calendartime.SubsectionTool;
import com.calsavik.calendartime.ui.diary.component.utils.HyperLibUtils;
import com.calsavik.calendartime.TypefaceTool;
import com.calsavik.calendartime.app.ZjzyApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 富文本工具的容器
 */
public class RichToolContainer extends LinearLayout {

    /**
     * Holds one tool list per editor. It is filled lazily by getOrCreateTools and emptied only by
     * removeTools.
     */
    public HashMap<EditText, ArrayList<RichTextSpanBase>> toolsMap = new HashMap<>();
    /**
     * This order fixes the child indices: 0 picture, 1 typeface, 2 overstriking, 3 subsection, 4
     * subsection figure, 5 background, and 6 and 7 the two time icons. The click setters and
     * linkTools rely on these positions.
     */
    public int[] toolIcons = new int[]{R.mipmap.diary_icon_picture,//增加图片
            R.drawable.diary_icon_typeface, R.drawable.diary_icon_overstriking,
            R.drawable.diary_icon_subsection, R.drawable.diary_icon_subsection_figure,R.drawable.diary_icon_bg,
            R.mipmap.diary_icon_time1,R.mipmap.diary_icon_time2};
    public Context context;
    public RichToolContainer(Context context) {
        this(context, null);
    }

    public RichToolContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RichToolContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        setOrientation(LinearLayout.HORIZONTAL);
        addToolIcons();
    }

    public void addToolIcons() {
        for (int i = 0; i < toolIcons.length; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(toolIcons[i]);
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.weight = 1f;
            // The first matching state wins, so a selected icon takes diary_toolbar_sel_color and
            // any other icon takes e1.
            int[][] states = new int[][]{
                    new int[]{android.R.attr.state_selected}, // selected
                    new int[]{-android.R.attr.state_selected}, // not selected
            };
            int[] colors = new int[]{
                    ContextCompat.getColor(context, R.color.diary_toolbar_sel_color),
                    ColorUtils.getColor(ZjzyApplication.INSTANCE.getAppContext(),
                            R.color.e1)
            };
            ColorStateList colorStateList = new ColorStateList(
                    states,
                    colors
            );
            imageView.setImageTintList(colorStateList);
            // Values are converted from dp so that the 1dp margin and 5dp padding keep their size
            // across screen densities.
            int l=HyperLibUtils.dp2px(context,1);
            params.setMargins(l,l, l, l);
            imageView.setLayoutParams(params);
            int l2=HyperLibUtils.dp2px(context,5);
            imageView.setPadding(l2,l2,l2,l2);
            addView(imageView);
        }
    }

    public void setFontClickListener(OnClickListener onClickListener){
        // Index 1 is the diary_icon_typeface entry, the same view that getFontImg returns.
        getChildAt(1).setOnClickListener(onClickListener);
    }

    public void setRichBgClickListener(OnClickListener onClickListener){
        getChildAt(5).setOnClickListener(onClickListener);
    }

    public void setPictureClickListener(OnClickListener onClickListener){
        getChildAt(0).setOnClickListener(onClickListener);
    }

    public void setTime1ClickListener(OnClickListener onClickListener){
        getChildAt(6).setOnClickListener(onClickListener);
    }

    public void setTime2ClickListener(OnClickListener onClickListener){
        getChildAt(7).setOnClickListener(onClickListener);
    }

    public void linkTools(EditText editText) {
        // Does nothing unless getOrCreateTools has already run for this editor, so tools must
        // exist before they are linked to icons.
        if (toolsMap.containsKey(editText)) {
            // Tool 0 is bound to icon 2, tool 2 (SubsectionTool) to icon 3 and tool 1
            // (TypefaceTool) to icon 4. The two click listeners make the last two tools exclusive,
            // since clicking either one unchecks the other.
            ArrayList tools = toolsMap.get(editText);
            ((RichTextSpanBase) tools.get(0)).setToolView(getChildAt(2));
            ((RichTextSpanBase) tools.get(2)).setToolView(getChildAt(3));
            ((RichTextSpanBase) tools.get(2)).setOnToolClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((TypefaceTool) tools.get(1)).setChecked( false);
                }
            });
            ((RichTextSpanBase) tools.get(1)).setToolView(getChildAt(4));
            ((RichTextSpanBase) tools.get(1)).setOnToolClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SubsectionTool) tools.get(2)).setChecked( false);
                }
            });
        }
    }

    public View getFontImg() {
        return getChildAt(1);
    }

    public View getRichBg() {
        return getChildAt(5);
    }


    public List<RichTextSpanBase> getOrCreateTools(EditText editText) {
        if (toolsMap.containsKey(editText)) {
            // Returns the same tool objects on every call for a known editor, so their state is
            // shared between callers.
            return toolsMap.get(editText);
        }
        BoldToolButton boldToolButton = new BoldToolButton();
        TypefaceTool typefaceTool = new TypefaceTool();
        SubsectionTool subsectionTool = new SubsectionTool();
        // linkTools casts position 1 to TypefaceTool and position 2 to SubsectionTool, so this
        // order must be kept.
        ArrayList<RichTextSpanBase> l = new ArrayList();
        l.add(boldToolButton);
        l.add(typefaceTool);
        l.add(subsectionTool);
        toolsMap.put(editText,l);
        return l;
    }

    public void dispatchIntent(EditText editText, Intent data) {
        // Creates the editor's tools if none exist yet, then passes the intent only to tools that
        // are BackgroundTool instances.
        List<RichTextSpanBase> l = getOrCreateTools(editText);
        for (RichTextSpanBase tool : l) {
            if (tool instanceof BackgroundTool) {
                ((BackgroundTool) tool).handleIntent(data);
            }
        }
    }

    public void removeTools(EditText editText) {
        if (toolsMap.containsKey(editText)) {
            // After removal, the next getOrCreateTools call for this editor builds a new set of
            // tools.
            toolsMap.remove(editText);
        }
    }

    public void setupWithToolContainer(EditText editText) {
        // Binds each tool to the editor but leaves RichEditText's own toolListeners field
        // untouched. RichEditText.setupWithToolContainer does both.
        List<RichTextSpanBase> toolListeners = getOrCreateTools(editText);
        for (RichTextSpanBase toolListener : toolListeners) {
            toolListener.setEditText(editText);
        }
    }
}
