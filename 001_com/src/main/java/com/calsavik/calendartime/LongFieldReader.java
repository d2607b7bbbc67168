/*
 * Reads one 8-byte value for entry i of a table, with the byte order taken from header.bigEndian.
 * Example: tableOffset 64, entrySize 56 and i 2 read at 64 + 112 + 44 = 220.
 */
package com.calsavik.calendartime;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class LongFieldReader extends BinaryLayout.Entry {
    public LongFieldReader(BinaryFileParser parser, BinaryLayout.Header header, int i) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // 读取第 i 个表项内偏移 44 处的值
        this.value = parser.readLong(buffer, header.tableOffset + (i * header.entrySize) + 44);
    }
}
