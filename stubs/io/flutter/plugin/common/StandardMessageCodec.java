// Stand-in for the Flutter embedding (not served by any registry; the real engine needs libflutter.so): the standard binary encoding (null, booleans, numbers, strings, typed arrays, lists, maps; little-endian, sizes and alignment as Flutter writes them).
package io.flutter.plugin.common;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();

    private static final byte NULL = 0, TRUE = 1, FALSE = 2, INT = 3, LONG = 4, BIGINT = 5, DOUBLE = 6, STRING = 7,
            BYTE_ARRAY = 8, INT_ARRAY = 9, LONG_ARRAY = 10, DOUBLE_ARRAY = 11, LIST = 12, MAP = 13, FLOAT_ARRAY = 14;

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) return null;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        writeValue(stream, message);
        ByteBuffer buffer = ByteBuffer.allocateDirect(stream.size());
        buffer.put(stream.toByteArray());
        return buffer;
    }

    @Override
    public Object decodeMessage(ByteBuffer message) {
        if (message == null) return null;
        // Flutter uses the device's native byte order here, and its writeChar, writeInt and
        // writeLong pick their byte order to match. This stub always uses little-endian on both
        // sides, so the bytes agree with Flutter's only on little-endian hosts.
        message.order(ByteOrder.LITTLE_ENDIAN);
        Object value = readValue(message);
        if (message.hasRemaining()) throw new IllegalArgumentException("Message corrupted");
        return value;
    }

    protected static final void writeSize(ByteArrayOutputStream stream, int value) {
        if (value < 254) {
            stream.write(value);
        } else if (value <= 0xffff) {
            stream.write(254);
            writeChar(stream, value);
        } else {
            stream.write(255);
            writeInt(stream, value);
        }
    }

    protected static final void writeChar(ByteArrayOutputStream stream, int value) {
        stream.write(value);
        stream.write(value >>> 8);
    }

    protected static final void writeInt(ByteArrayOutputStream stream, int value) {
        for (int i = 0; i < 4; i++) stream.write(value >>> (8 * i));
    }

    protected static final void writeLong(ByteArrayOutputStream stream, long value) {
        for (int i = 0; i < 8; i++) stream.write((int) (value >>> (8 * i)));
    }

    protected static final void writeFloat(ByteArrayOutputStream stream, float value) {
        writeInt(stream, Float.floatToIntBits(value));
    }

    protected static final void writeDouble(ByteArrayOutputStream stream, double value) {
        writeLong(stream, Double.doubleToLongBits(value));
    }

    protected static final void writeBytes(ByteArrayOutputStream stream, byte[] bytes) {
        writeSize(stream, bytes.length);
        stream.write(bytes, 0, bytes.length);
    }

    protected static final void writeAlignment(ByteArrayOutputStream stream, int alignment) {
        int mod = stream.size() % alignment;
        if (mod != 0) for (int i = 0; i < alignment - mod; i++) stream.write(0);
    }

    protected void writeValue(ByteArrayOutputStream stream, Object value) {
        if (value == null || value.equals(null)) {
            stream.write(NULL);
        } else if (value instanceof Boolean) {
            stream.write((Boolean) value ? TRUE : FALSE);
        } else if (value instanceof Number) {
            if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
                stream.write(INT);
                writeInt(stream, ((Number) value).intValue());
            } else if (value instanceof Long) {
                stream.write(LONG);
                writeLong(stream, (Long) value);
            } else if (value instanceof Float || value instanceof Double) {
                stream.write(DOUBLE);
                writeAlignment(stream, 8);
                writeDouble(stream, ((Number) value).doubleValue());
            } else if (value instanceof BigInteger) {
                stream.write(BIGINT);
                writeBytes(stream, ((BigInteger) value).toString(16).getBytes(StandardCharsets.UTF_8));
            } else {
                throw new IllegalArgumentException("Unsupported Number type: " + value.getClass());
            }
        } else if (value instanceof CharSequence) {
            stream.write(STRING);
            writeBytes(stream, value.toString().getBytes(StandardCharsets.UTF_8));
        } else if (value instanceof byte[]) {
            stream.write(BYTE_ARRAY);
            writeBytes(stream, (byte[]) value);
        } else if (value instanceof int[]) {
            int[] array = (int[]) value;
            stream.write(INT_ARRAY);
            writeSize(stream, array.length);
            writeAlignment(stream, 4);
            for (int n : array) writeInt(stream, n);
        } else if (value instanceof long[]) {
            long[] array = (long[]) value;
            stream.write(LONG_ARRAY);
            writeSize(stream, array.length);
            writeAlignment(stream, 8);
            for (long n : array) writeLong(stream, n);
        } else if (value instanceof double[]) {
            double[] array = (double[]) value;
            stream.write(DOUBLE_ARRAY);
            writeSize(stream, array.length);
            writeAlignment(stream, 8);
            for (double d : array) writeDouble(stream, d);
        } else if (value instanceof float[]) {
            float[] array = (float[]) value;
            stream.write(FLOAT_ARRAY);
            writeSize(stream, array.length);
            writeAlignment(stream, 4);
            for (float f : array) writeFloat(stream, f);
        } else if (value instanceof List) {
            List<?> list = (List<?>) value;
            stream.write(LIST);
            writeSize(stream, list.size());
            for (Object o : list) writeValue(stream, o);
        } else if (value instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) value;
            stream.write(MAP);
            writeSize(stream, map.size());
            for (Map.Entry<?, ?> e : map.entrySet()) {
                writeValue(stream, e.getKey());
                writeValue(stream, e.getValue());
            }
        } else {
            throw new IllegalArgumentException("Unsupported value: '" + value + "' of type '" + value.getClass() + "'");
        }
    }

    protected static final int readSize(ByteBuffer buffer) {
        if (!buffer.hasRemaining()) throw new IllegalArgumentException("Message corrupted");
        int value = buffer.get() & 0xff;
        if (value < 254) return value;
        if (value == 254) return buffer.getChar();
        return buffer.getInt();
    }

    protected static final byte[] readBytes(ByteBuffer buffer) {
        byte[] bytes = new byte[readSize(buffer)];
        buffer.get(bytes);
        return bytes;
    }

    protected static final void readAlignment(ByteBuffer buffer, int alignment) {
        int mod = buffer.position() % alignment;
        if (mod != 0) buffer.position(buffer.position() + alignment - mod);
    }

    protected final Object readValue(ByteBuffer buffer) {
        if (!buffer.hasRemaining()) throw new IllegalArgumentException("Message corrupted");
        return readValueOfType(buffer.get(), buffer);
    }

    protected Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (type) {
            case NULL: return null;
            case TRUE: return true;
            case FALSE: return false;
            case INT: return buffer.getInt();
            case LONG: return buffer.getLong();
            case BIGINT: return new BigInteger(new String(readBytes(buffer), StandardCharsets.UTF_8), 16);
            case DOUBLE: readAlignment(buffer, 8); return buffer.getDouble();
            case STRING: return new String(readBytes(buffer), StandardCharsets.UTF_8);
            case BYTE_ARRAY: return readBytes(buffer);
            case INT_ARRAY: {
                int[] a = new int[readSize(buffer)];
                readAlignment(buffer, 4);
                buffer.asIntBuffer().get(a);
                buffer.position(buffer.position() + 4 * a.length);
                return a;
            }
            case LONG_ARRAY: {
                long[] a = new long[readSize(buffer)];
                readAlignment(buffer, 8);
                buffer.asLongBuffer().get(a);
                buffer.position(buffer.position() + 8 * a.length);
                return a;
            }
            case DOUBLE_ARRAY: {
                double[] a = new double[readSize(buffer)];
                readAlignment(buffer, 8);
                buffer.asDoubleBuffer().get(a);
                buffer.position(buffer.position() + 8 * a.length);
                return a;
            }
            case FLOAT_ARRAY: {
                float[] a = new float[readSize(buffer)];
                readAlignment(buffer, 4);
                buffer.asFloatBuffer().get(a);
                buffer.position(buffer.position() + 4 * a.length);
                return a;
            }
            case LIST: {
                int size = readSize(buffer);
                List<Object> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) list.add(readValue(buffer));
                return list;
            }
            case MAP: {
                int size = readSize(buffer);
                Map<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) map.put(readValue(buffer), readValue(buffer));
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }
}
