package com.calsavik.calendartime.widget.aifloat

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** The AI floating ball. FRONT shows it whole; LEFT/RIGHT tuck it against that screen edge, pushed out by an offset in px. */
class AiFloatBallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {
    enum class State { FRONT, LEFT, RIGHT }

    private var current = State.FRONT

    fun setState(state: State) {
        current = state
    }

    /** Moves the ball for this state: a side state shifts it off screen by offset px and dims it. */
    fun applyState(state: State, offset: Int) {
        current = state
        translationX = when (state) {
            State.LEFT -> -offset.toFloat()
            State.RIGHT -> offset.toFloat()
            State.FRONT -> 0f
        }
        alpha = if (state == State.FRONT) 1f else 0.6f
    }
}
