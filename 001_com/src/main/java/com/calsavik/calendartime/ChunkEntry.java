/*
 * Reads one 8-byte chunk-table entry as two 4-byte words, using a buffer set to the byte order
 * given by the header's bigEndian flag.
 */
package com.calsavik.calendartime;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChunkEntry extends BinaryFile.Entry {
    public ChunkEntry(BinaryFileParser reader, BinaryFile.Header indexParser,
               long offLargeTableChunks, int chunkIndex) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(indexParser.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // Entries sit 8 bytes apart: chunkIndex 3 gives pos = offLargeTableChunks + 24, so second
        // is read from offLargeTableChunks + 28.
        long pos = offLargeTableChunks + chunkIndex * 8;
        first = reader.readWord(buffer, pos);
        second = reader.readWord(buffer, pos + 4L);
    }
}
