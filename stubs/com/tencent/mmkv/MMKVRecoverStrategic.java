// Stand-in for MMKV (not served by any registry): what to do with a damaged store file.
package com.tencent.mmkv;

public enum MMKVRecoverStrategic { OnErrorDiscard, OnErrorRecover }
