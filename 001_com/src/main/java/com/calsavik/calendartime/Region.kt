package com.calsavik.calendartime

/** The market the app runs for (see Internationalization.getRegion): mainland China, Japan, or the rest (USA). */
enum class Region { CN, USA, JP }
