/*
 * Converts between bytes and their binary text form, one '0' or '1' per bit, and exposes this
 * through the ByteEncoder and ByteDecoder interfaces. toBitBytes and toBitChars expand each byte
 * into eight characters, while unpackBitString, packBitChars and parseBitString pack them back.
 * Both directions walk the data from the end, so the last input byte comes first in the text and
 * the last eight characters form output byte 0, and a round trip restores the original order. Null
 * or empty input returns the shared empty arrays.
 */
package com.calsavik.calendartime;

public class BitCodec implements ByteDecoder, ByteEncoder {
    public static final int BIT_1 = 0x01;
    public static final int BIT_2 = 0x02;
    public static final int BIT_4 = 0x04;
    public static final int BIT_8 = 0x08;
    public static final int BIT_16 = 0x010;
    public static final int BIT_32 = 0x020;
    public static final int BIT_64 = 0x040;
    public static final int BIT_128 = 0x080;

    /**
     * These shared zero-length arrays are the result for every empty input, so callers receive the
     * same instance each time.
     */
    public static final char[] EMPTY_CHARS = new char[0];
    public static final byte[] EMPTY_BYTES = new byte[0];
    /**
     * Index k holds the mask for bit k, so bit 0 lands in the rightmost position of each
     * eight-character group.
     */
    public static final int[] BIT_MASKS = new int[]{
            BIT_1, BIT_2, BIT_4, BIT_8, BIT_16, BIT_32, BIT_64, BIT_128
    };


    public static boolean isEmptyBytes(final byte[] data) {
        return null == data || 0 == data.length;
    }

    /**
     * 将每个byte拆解成二进制表述存在另外一组byte中
     *
     */
    public static byte[] toBitBytes(final byte[] data) {
        if (isEmptyBytes(data)) {
            return EMPTY_BYTES;
        }
        // Worked example: {0x01, (byte) 0x80} gives "1000000000000001", because byte 0 fills
        // positions 8 to 15 as 00000001 and byte 1 fills positions 0 to 7 as 10000000.
        final byte[] bits = new byte[data.length << 3];
        for (int i = bits.length - 1, j = 0; j < data.length; i -= 8, j++) {
            for (int k = 0; k < BIT_MASKS.length; k++) {
                // Only the low eight bits are tested, so the sign extension of a negative byte has
                // no effect.
                if (0 == (data[j] & BIT_MASKS[k])) {
                    bits[i - k] = '0';
                } else {
                    bits[i - k] = '1';
                }
            }
        }
        return bits;
    }

    /**
     * 将每个byte拆解成二进制表述存在于一组char数据中
     *
     */
    public static char[] toBitChars(final byte[] data) {
        if (isEmptyBytes(data)) {
            return EMPTY_CHARS;
        }
        final char[] bits = new char[data.length << 3];
        for (int i = bits.length - 1, j = 0; j < data.length; i -= 8, j++) {
            for (int k = 0; k < BIT_MASKS.length; k++) {
                if (0 == (data[j] & BIT_MASKS[k])) {
                    bits[i - k] = '0';
                } else {
                    bits[i - k] = '1';
                }
            }
        }
        return bits;
    }

    public static String toBitString(final byte[] data) {
        return new String(toBitChars(data));
    }

    /**
     * 按每8个'0'或'1'字符组成的字符串转换成一个字节存储到另一组byte中，
     * 比如10个字符的字符串长度为10,转换后的数组长度为1
     *
     */
    public static byte[] unpackBitString(byte[] bits) {
        if (isEmptyBytes(bits)) {
            return EMPTY_BYTES;
        }
        // The length is rounded down, and reading starts at the end; for 10 characters one byte is
        // made and the first two characters are ignored.
        byte[] data = new byte[bits.length >> 3];
        for (int i = bits.length - 1, j = 0; j < data.length; i -= 8, j++) {
            for (int k = 0; k < BIT_MASKS.length; k++) {
                // Any character other than '1' counts as a zero bit.
                if (bits[i - k] == '1') {
                    data[j] |= BIT_MASKS[k];
                }
            }
        }
        return data;
    }

    public static byte[] packBitChars(char[] bits) {
        if (null == bits || 0 == bits.length) {
            return EMPTY_BYTES;
        }
        byte[] data = new byte[bits.length >> 3];
        for (int i = bits.length - 1, j = 0; j < data.length; i -= 8, j++) {
            for (int k = 0; k < BIT_MASKS.length; k++) {
                if (bits[i - k] == '1') {
                    data[j] |= BIT_MASKS[k];
                }
            }
        }
        return data;
    }

    @Override
    public Object encode(Object bytes) throws EncodingException {
        if (!(bytes instanceof byte[])) {
            throw new EncodingException("argument not a byte array");
        }
        // This overload returns a char[], while encode(byte[]) returns the same bits as ASCII
        // bytes.
        return toBitChars((byte[]) bytes);
    }

    @Override
    public byte[] encode(final byte[] data) {
        return toBitBytes(data);
    }

    public byte[] parseBitString(final String bits) {
        if (null == bits) {
            return EMPTY_BYTES;
        }
        return packBitChars(bits.toCharArray());
    }

    @Override
    public byte[] decode(byte[] data) {
        return unpackBitString(data);
    }

    @Override
    public Object decode(Object bits) throws DecodingException {
        if (null == bits) {
            return EMPTY_BYTES;
        }
        // A byte[] here is read as ASCII '0' and '1' characters, not as raw data.
        if (bits instanceof byte[]) {
            return unpackBitString((byte[]) bits);
        } else if (bits instanceof char[]) {
            return packBitChars((char[]) bits);
        } else if (bits instanceof String) {
            return packBitChars(((String)bits).toCharArray());
        } else {
            throw new DecodingException("argument not a byte array");
        }
    }
}
