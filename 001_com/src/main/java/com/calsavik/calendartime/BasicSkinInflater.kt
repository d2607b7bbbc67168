package com.calsavik.calendartime

import skin.support.app.SkinAppCompatViewInflater

/** Skins the plain AppCompat widgets (TextView, Button, ImageView, layouts...). */
class BasicSkinInflater : SkinAppCompatViewInflater()
