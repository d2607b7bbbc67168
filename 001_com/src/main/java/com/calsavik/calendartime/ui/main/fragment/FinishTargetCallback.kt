package com.calsavik.calendartime.ui.main.fragment

import com.calsavik.calendartime.Function0
import com.calsavik.calendartime.Lambda
import com.calsavik.calendartime.ui.target.model.TargetModel

class FinishTargetCallback(val fragment: AimsMainFragment, val model: TargetModel) : Lambda(0), Function0<Unit> {
    override fun invoke() {
        // This always shows the finish dialog, with no check on the model's finished flag.
        AimsMainFragment.showTargetFinishDialog(fragment, model)
    }
}
