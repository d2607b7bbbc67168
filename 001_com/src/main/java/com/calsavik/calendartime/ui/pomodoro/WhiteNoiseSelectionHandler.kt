/*
 * Applies a newly chosen white noise type to the keep-time view. It stores the type on the view's
 * delegate and current model, sets the music icon and its tint, and saves the model on a
 * background thread. It then starts or stops the icon's rotation. The mute type tints the icon and
 * stops the spin, and every other type clears the tint and spins it.
 */
package com.calsavik.calendartime.ui.pomodoro

import com.calsavik.calendartime.R
import com.calsavik.calendartime.ThreadUtils
import com.calsavik.calendartime.WhiteNoiseType
import com.calsavik.calendartime.databinding.FragmentPomodoroDetailBinding
import com.calsavik.calendartime.setImageTint
import kotlin.jvm.internal.Lambda

internal class WhiteNoiseSelectionHandler(
    private val view: PomodoroKeepTimeView,
    private val binding: FragmentPomodoroDetailBinding,
) : Lambda<Unit>(1), Function1<WhiteNoiseType, Unit> {

    fun onWhiteNoiseChanged(type: WhiteNoiseType) {
        PomodoroKeepTimeView.getDelegate(view).whiteNoise = type
        PomodoroKeepTimeView.getDelegate(view).currentModel?.whiteNoise = type.key
        binding.tomatoBackgroundMusic.setImageResource(type.iconRes)
        if (type == WhiteNoiseType.MUTE) {
            PomodoroKeepTimeView.getBinding(view)?.tomatoBackgroundMusic?.setImageTint(R.color.e2)
        } else {
            PomodoroKeepTimeView.getBinding(view)?.tomatoBackgroundMusic?.setImageTint(0)
        }
        // The save reads the current model when it runs, not when it is scheduled.
        ThreadUtils.runInBackground {
            saveModel(view)
        }
        if (type == WhiteNoiseType.MUTE) {
            // Only an animation that has started is cancelled.
            if (PomodoroKeepTimeView.getRotateAnimation(view).hasStarted()) {
                PomodoroKeepTimeView.getRotateAnimation(view).cancel()
            }
        } else if (PomodoroKeepTimeView.getRotateAnimation(view).hasEnded() ||
            !PomodoroKeepTimeView.getRotateAnimation(view).hasStarted()
        ) {
            PomodoroKeepTimeView.startRotateAnimation(view)
        }
    }

    override fun invoke(type: WhiteNoiseType) {
        onWhiteNoiseChanged(type)
    }

    companion object {
        private fun saveModel(view: PomodoroKeepTimeView) {
            PomodoroKeepTimeView.getDelegate(view).pomodoroDao
                .updateAsNoSync(PomodoroKeepTimeView.getDelegate(view).currentModel ?: return)
        }
    }
}
