/*
 * Reacts to a white-noise choice from the picker. The type is stored on the fragment's delegate
 * and its key on the current model, and the music icon is swapped. The model is then saved in a
 * posted main-thread task. Muting cancels a running rotation, while any other sound starts the
 * rotation when it is not running.
 */
package com.calsavik.calendartime.ui.pomodoro

import kotlin.jvm.functions.Function1
import com.calsavik.calendartime.MainThreadPoster
import com.calsavik.calendartime.WhiteNoiseType as WhiteNoise
import com.calsavik.calendartime.databinding.FragmentPomodoroDetailBinding

class WhiteNoiseSelectListener(private val fragment: PomodoroDetailFragment, private val binding: FragmentPomodoroDetailBinding) : Function1<WhiteNoise, Unit> {
    override fun invoke(value: WhiteNoise) {
        onWhiteNoiseSelected(value)
    }

    private fun onWhiteNoiseSelected(type: WhiteNoise) {
        PomodoroDetailFragment.getDelegateOf(fragment).mPomodoroRingtone = type
        PomodoroDetailFragment.getDelegateOf(fragment).pomodoroModel?.whiteNoise = type.key
        binding.tomatoBackgroundMusic.setImageResource(type.iconRes)
        // The save is posted, so it runs after this method returns and sees the updated whiteNoise
        // key.
        MainThreadPoster.post {
            saveCurrentModel(fragment)
        }
        if (type == WhiteNoise.MUTE) {
            if (PomodoroDetailFragment.getRotateAnimationOf(fragment).hasStarted()) {
                PomodoroDetailFragment.getRotateAnimationOf(fragment).cancel()
            }
        } else {
            // 动画已结束（hasEnded 为 true）或尚未开始（hasStarted 为 false）时，重新启动动画。
            if (PomodoroDetailFragment.getRotateAnimationOf(fragment).hasEnded() || !PomodoroDetailFragment.getRotateAnimationOf(fragment).hasStarted()) {
                PomodoroDetailFragment.callStartMusicAnimation(fragment)
            }
        }
    }

    companion object {
        private fun saveCurrentModel(fragment: PomodoroDetailFragment) {
            // Does nothing when no model is loaded.
            PomodoroDetailFragment.getDelegateOf(fragment).pomodoroDao.updatePomodoro(PomodoroDetailFragment.getDelegateOf(fragment).pomodoroModel ?: return)
        }
    }
}
