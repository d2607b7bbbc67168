// Stand-in for MMKV (not served by any registry): log levels passed to MMKVHandler.mmkvLog.
package com.tencent.mmkv;

public enum MMKVLogLevel { LevelDebug, LevelInfo, LevelWarning, LevelError, LevelNone }
