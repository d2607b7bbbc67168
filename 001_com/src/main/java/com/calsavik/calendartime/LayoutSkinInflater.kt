package com.calsavik.calendartime

import skin.support.constraint.app.SkinConstraintViewInflater

/** Skins ConstraintLayout. */
class LayoutSkinInflater : SkinConstraintViewInflater()
