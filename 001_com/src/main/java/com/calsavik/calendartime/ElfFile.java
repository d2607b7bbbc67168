/*
 * Reads the fixed fields of a 64-bit ELF header through an ElfParser, then creates program
 * headers, section headers and sections that share this parser and header. The constructor sets
 * the byte order on the scratch buffer before any field is read, so each value is decoded in the
 * file's own endianness.
 */
package com.calsavik.calendartime;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfFile extends Elf.Header {
  public final ElfParser parser;

  public ElfFile(boolean bigEndian, ElfParser parser) throws IOException {
    super.bigEndian = bigEndian;
    this.parser = parser;

    // Eight bytes fit the widest field read here, the long offsets at 0x20 and 0x28.
    ByteBuffer buffer = ByteBuffer.allocate(8);
    buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
    // ELF64 header fields, read from their fixed offsets
    super.type = parser.readHalf(buffer, 0x10);
    super.phoff = parser.readLong(buffer, 0x20);
    super.shoff = parser.readLong(buffer, 0x28);
    super.phentsize = parser.readHalf(buffer, 0x36);
    super.phnum = parser.readHalf(buffer, 0x38);
    super.shentsize = parser.readHalf(buffer, 0x3a);
    super.shnum = parser.readHalf(buffer, 0x3c);
    super.shstrndx = parser.readHalf(buffer, 0x3e);
  }

  @Override
  public Elf.ProgramHeader getProgramHeader(long baseOffset, int index)
      throws IOException {
    return new Elf64ProgramHeader(parser, this, baseOffset, index);
  }

  @Override
  public Elf.SectionHeader getSectionHeader(long index)
      throws IOException {
    return new Elf64SectionHeader(parser, this, index);
  }

  @Override
  public Elf.Section getSection(int index)
      throws IOException {
    return new Elf64Section(parser, this, index);
  }
}
