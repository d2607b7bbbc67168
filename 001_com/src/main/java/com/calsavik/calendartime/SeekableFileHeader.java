/*
 * Reads a binary file header through a BinaryFileReader at fixed byte offsets, then opens records,
 * entries and chunks as reader-backed objects that share this header and reader.
 */
package com.calsavik.calendartime;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SeekableFileHeader extends BinaryFile.Header {
   public final BinaryFileReader reader;

   @Override
   public BinaryFile.Record openRecord(int record) throws IOException {
      return new FileRecord(this.reader, this, record);
   }

   @Override
   public BinaryFile.Entry openEntry(long offset) throws IOException {
      return new FileEntry(this.reader, this, offset);
   }

   @Override
   public BinaryFile.Chunk openChunk(long offset, int id) throws IOException {
      return new FileChunk(this.reader, this, offset, id);
   }

   /**
    * bigEndian is assigned before the buffer's byte order is chosen from it, and one 8-byte
    * buffer, wide enough for the long fields, is handed to every read.
    */
   public SeekableFileHeader(boolean bigEndian, BinaryFileReader reader) throws IOException {
      this.bigEndian = bigEndian;
      this.reader = reader;
      ByteBuffer b8 = ByteBuffer.allocate(8);
      b8.order(this.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
      // 按固定字节偏移读取头部字段
      this.type = reader.readShort(b8, 16L);
      this.programHeaderOffset = reader.readLong(b8, 32L);
      this.sectionHeaderOffset = reader.readLong(b8, 40L);
      this.programHeaderEntrySize = reader.readShort(b8, 54L);
      this.programHeaderCount = reader.readShort(b8, 56L);
      this.sectionHeaderEntrySize = reader.readShort(b8, 58L);
      this.sectionHeaderCount = reader.readShort(b8, 60L);
      this.sectionNameIndex = reader.readShort(b8, 62L);
   }
}
