package com.calsavik.calendartime.flutter.api

import io.flutter.plugin.common.BinaryMessenger

/** User-behaviour host API (native side); Dart calls no method of it yet. */
interface UserBehaviorApi {
    companion object {
        fun setUp(binaryMessenger: BinaryMessenger, api: UserBehaviorApi?) = Unit
    }
}
