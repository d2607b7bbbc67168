package com.calsavik.calendartime.flutter.act

import com.calsavik.calendartime.flutter.FlutterEngineActivity

/** Host of the Flutter pages FlutterPageLauncher opens (the AI chat): the engine and route come from the intent. */
class MyFlutterActivity : FlutterEngineActivity()
