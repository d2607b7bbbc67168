/*
 * Reads id-keyed data blocks from a file. readBuffers opens the file read-only, locates the block
 * and parses it into a map from integer id to ByteBuffer. readBytes looks up a single id and
 * copies that buffer's readable bytes out, and readString decodes those bytes as UTF-8. Every
 * public method returns null instead of throwing when the file can't be read, has no block, or
 * lacks the id. Each call opens and parses the whole file again; nothing is cached between calls.
 */
package com.calsavik.calendartime;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public final class FileBufferReader {

    /**
     * 读取文件中指定id对应的数据
     * @param file
     * @param key
     * @return 未找到时返回null
     */
    public static byte[] readBytes(File file, int key) {
        // A null map covers both an unreadable file and a file without a block, so callers can't
        // tell those cases apart from a missing id.
        Map<Integer, ByteBuffer> map = readBuffers(file);
        if (map == null) {
            return null;
        }
        ByteBuffer byteBuffer = map.get(key);
        if (byteBuffer == null) {
            return null;
        }
        return toByteArray(byteBuffer);
    }

    /**
     * An IOException leaves map null. A BlockNotFoundException is caught outside the finally, so
     * the channel and file are closed before either null result is returned. Close failures are
     * ignored so they can't hide the result.
     */
    public static Map<Integer, ByteBuffer> readBuffers(File file) {
        RandomAccessFile randomAccessFile = null;
        FileChannel fileChannel = null;
        Map<Integer, ByteBuffer> map = null;
        try {
            try {
                randomAccessFile = new RandomAccessFile(file, "r");
                fileChannel = randomAccessFile.getChannel();
                // findBlock returns a pair, and only its first element, the block's buffer, is
                // parsed into the id map.
                ByteBuffer buffer = (ByteBuffer) BlockReaderUtil.findBlock(fileChannel).getFirst();
                map = BlockReaderUtil.readIdValues(buffer);
            } catch (IOException e) {
                // 读取失败时返回null
            } finally {
                if (fileChannel != null) {
                    try {
                        fileChannel.close();
                    } catch (IOException ignored) {

                    }
                }
                if (randomAccessFile != null) {
                    try {
                        randomAccessFile.close();
                    } catch (IOException ignored) {

                    }
                }
            }
        } catch (BlockNotFoundException e) {
            // 文件中没有数据块时返回null
        }
        return map;
    }

    public static byte[] toByteArray(ByteBuffer bb) {
        // Copies the bytes between position and limit of the backing array, shifted by
        // arrayOffset. For example, with offset 4, position 2 and limit 10, indices 6 to 13 are
        // copied, giving 8 bytes. The buffer must be array-backed and writable, or array() throws;
        // position and limit are left unchanged.
        return Arrays.copyOfRange(bb.array(), bb.arrayOffset() + bb.position(), bb.arrayOffset() + bb.limit());
    }

    /**
     * 读取文件中指定id对应的数据，并按UTF-8转化为字符串
     * @param file
     * @param key
     * @return 未找到或转换失败时返回null
     */
    public static String readString(File file, int key) {
        byte[] b = readBytes(file, key);
        if (b == null) {
            return null;
        }
        String result = null;
        try {
            // If the charset can't be found, the stack trace is printed and null is returned.
            result = new String(b, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
