// Stand-in for MMKV (not served by any registry): notice of a change made by another process (never sent here: one process).
package com.tencent.mmkv;

public interface MMKVContentChangeNotification {
    void onContentChangedByOuterProcess(String mmapID);
}
