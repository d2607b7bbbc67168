package com.calsavik.calendartime

import skin.support.design.app.SkinMaterialViewInflater

/** Skins the Material widgets (TabLayout, FloatingActionButton, ...). */
class WidgetSkinInflater : SkinMaterialViewInflater()
