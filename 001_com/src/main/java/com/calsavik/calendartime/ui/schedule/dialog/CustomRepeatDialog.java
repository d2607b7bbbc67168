/*
 * Dialog that docks at the bottom of the screen and asks the user to choose between a date repeat
 * and an Appoint repeat. onCreate inflates the binding, sets the window's animation, bottom
 * gravity and full width, and then calls bindListeners, which highlights the row for the initial
 * type and registers both rows for clicks. A click re-tints the icons, reports the choice to the
 * callback as a boolean (true for Appoint) and then dismisses the dialog. The binding is null
 * until onCreate runs, so bindListeners and updateSelection only work once the dialog has been
 * created.
 */
package com.calsavik.calendartime.ui.schedule.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.compose.runtime.internal.StabilityInferred;

import com.calsavik.calendartime.R;
import com.calsavik.calendartime.ColorUtils;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.calsavik.calendartime.app.ZjzyApplication;
import com.calsavik.calendartime.databinding.DialogSetCustomRepeatTypeBinding;
import com.calsavik.calendartime.ui.schedule.bean.CustomRepeateBean;

import java.util.Objects;

@StabilityInferred(parameters = 0)
public final class CustomRepeatDialog extends Dialog implements View.OnClickListener {
    public static final int $stable = 8;
    /**
     * Null until onCreate inflates it; every view access in this class goes through it.
     */
    public DialogSetCustomRepeatTypeBinding binding;
    @NonNull
    public final Activity context;
    /**
     * Only read when bindListeners runs in onCreate; setType after that does not re-tint the
     * icons, and onClick never writes to it.
     */
    public int type;
    @NonNull
    public final Callback callback;
    
    public CustomRepeatDialog(@NonNull Activity mContext, int type, @NonNull Callback cbk) {
        // The commonDialog style sets the base theme; the window tweaks in onCreate are applied on
        // top of it.
        super(mContext, R.style.commonDialog);
        context = mContext;
        this.type = type;
        callback = cbk;
    }
    
    @NonNull
    public final Callback getCbk() {
        return callback;
    }
    
    public final int getType() {
        return type;
    }
    
    /**
     * Must run after binding is set, which is why onCreate calls it last.
     */
    public final void bindListeners() {
        updateSelection(type);
        binding.dateTypeLayout.setOnClickListener(this);
        binding.appointTypeLayout.setOnClickListener(this);
    }
    
    /**
     * Tints the icon of the selected repeat type with the theme colour and greys out the other one.
     */
    public final void updateSelection(int type) {
        // Any type other than Appoint's int selects the date row; for example, a type of 0
        // highlights the date icon and greys out the Appoint icon, as long as 0 differs from
        // Appoint's value.
        int appointType = CustomRepeateBean.RepeatType.Appoint.getTypeInt();
        if (type != appointType) {
            ZjzyApplication.Companion companion = ZjzyApplication.Companion;
            binding.dateRepeatImg.setImageTintList(ColorStateList.valueOf(ColorUtils.getColor(companion.getContext(), R.color.a1_theme_main)));
            binding.dateRepeatImg.setImageResource(R.mipmap.todo_icon_todo_sele);
            binding.appointRepeatImg.setImageTintList(ColorStateList.valueOf(ColorUtils.getColor(companion.getContext(), R.color.e5)));
            binding.appointRepeatImg.setImageResource(R.mipmap.todo_icon_todo_nor);
        } else {
            ZjzyApplication.Companion companion = ZjzyApplication.Companion;
            binding.appointRepeatImg.setImageTintList(ColorStateList.valueOf(ColorUtils.getColor(companion.getContext(), R.color.a1_theme_main)));
            binding.appointRepeatImg.setImageResource(R.mipmap.todo_icon_todo_sele);
            binding.dateRepeatImg.setImageTintList(ColorStateList.valueOf(ColorUtils.getColor(companion.getContext(), R.color.e5)));
            binding.dateRepeatImg.setImageResource(R.mipmap.todo_icon_todo_nor);
        }
    }
    
    public final void setType(int type) {
        this.type = type;
    }
    
    @Override
    public void onClick(@Nullable View v) {
        if (Objects.equals(v, binding.dateTypeLayout)) {
            // 0 stands for the date choice here; it reaches the date branch of updateSelection
            // because it is not Appoint's int.
            updateSelection(0);
            // The callback runs before dismiss, so it sees the dialog still showing.
            callback.onResult(false);
            dismiss();
        } else if (Objects.equals(v, binding.appointTypeLayout)) {
            updateSelection(CustomRepeateBean.RepeatType.Appoint.getTypeInt());
            callback.onResult(true);
            dismiss();
        }
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding comes from the activity's inflater and must exist before setContentView and
        // bindListeners use it.
        binding = DialogSetCustomRepeatTypeBinding.inflate(context.getLayoutInflater());
        setContentView(binding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.dialogAnim);
            window.setGravity(Gravity.BOTTOM);
        }
        // getWindow can return null, so every window step is guarded, and the width change is
        // skipped when there is no window.
        WindowManager.LayoutParams params = window != null ? window.getAttributes() : null;
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (window != null) {
            // The attributes are written back through setAttributes so that the MATCH_PARENT width
            // takes effect and the bottom-docked dialog spans the full screen width.
            window.setAttributes(params);
        }
        bindListeners();
    }
    
    /**
     * Receives the user's choice: true when the Appoint row is tapped and false for the date row.
     */
    public interface Callback {
        
        void onResult(boolean isCustom);
    }
}
