package com.calsavik.calendartime;

import org.json.JSONObject;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for the Walle channel reader (not served by any registry), under the name the app calls it by: reads the
 * channel entry (id 0x71777777, a JSON object) from the APK Signing Block of an APK file. Null when there is none.
 */
public final class ApkSignatureReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;

    private ApkSignatureReader() {
    }

    public static ApkSignatureInfo readSignatureInfo(File apk) {
        Map<String, String> map = readMetaData(apk);
        if (map == null) return null;
        return new ApkSignatureInfo(map.get("channel"));
    }

    public static Map<String, String> readMetaData(File apk) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long length = file.length();
            ByteBuffer tail = ByteBuffer.allocate((int) Math.min(length, 65557)).order(ByteOrder.LITTLE_ENDIAN);
            file.seek(length - tail.capacity());
            file.readFully(tail.array());
            int eocd = -1;
            for (int i = tail.capacity() - 22; i >= 0 && eocd < 0; i--) if (tail.getInt(i) == 0x06054b50) eocd = i;
            if (eocd < 0) return null;
            long centralDir = tail.getInt(eocd + 16) & 0xffffffffL;
            if (centralDir < 32) return null;
            ByteBuffer footer = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
            file.seek(centralDir - 24);
            file.readFully(footer.array());
            if (!"APK Sig Block 42".equals(new String(footer.array(), 8, 16, StandardCharsets.US_ASCII))) return null;
            long size = footer.getLong(0);
            ByteBuffer block = ByteBuffer.allocate((int) size - 16).order(ByteOrder.LITTLE_ENDIAN);
            file.seek(centralDir - size - 8 + 8);
            file.readFully(block.array());
            while (block.remaining() >= 12) {
                int entryLength = (int) block.getLong();
                int id = block.getInt();
                if (id == CHANNEL_BLOCK_ID) {
                    JSONObject json = new JSONObject(new String(block.array(), block.position(), entryLength - 4, StandardCharsets.UTF_8));
                    Map<String, String> map = new HashMap<>();
                    for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        map.put(key, json.optString(key));
                    }
                    return map;
                }
                block.position(block.position() + entryLength - 4);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
