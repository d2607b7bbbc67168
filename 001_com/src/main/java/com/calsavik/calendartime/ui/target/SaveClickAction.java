/*
 * Zero-argument callback that onCreate hands to Config.buildPopupContent. Calling it simulates a
 * tap on the share-save button, so it runs the same SaveAction permission check and save as a real
 * click, once onCreate has attached that handler.
 */
package com.calsavik.calendartime.ui.target;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.calsavik.calendartime.databinding.FragmentTargetShareBinding;

import kotlin.Unit;

public final class SaveClickAction extends Lambda<Unit> implements Function0<Unit> {
    public final FragmentTargetShareBinding binding;

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        binding.shareSave.performClick();
    }

    public SaveClickAction(FragmentTargetShareBinding fragmentTargetShareBinding) {
        super(0);
        this.binding = fragmentTargetShareBinding;
    }
}
