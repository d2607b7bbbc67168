package com.calsavik.calendartime.flutter.act

import com.calsavik.calendartime.flutter.FlutterEngineActivity

/** Host page of the AI chat Flutter module (opened by AiChatLauncher through FlutterPageLauncher). */
class MyFlutterActivity : FlutterEngineActivity()
