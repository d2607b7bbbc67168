/*
 * Wraps an InputStream in CodecInputStream with a new StreamCodec for each instance; close is
 * forwarded, and defaults to false.
 */
package com.calsavik.calendartime;

import java.io.InputStream;

public class StreamDecoder extends CodecInputStream {
    public StreamDecoder(InputStream in) {
        this(in, false);
    }

    public StreamDecoder(InputStream in, boolean close) {
        super(in, new StreamCodec(false), close);
    }

    /**
     * Lets callers choose the codec's buffer size and input buffer.
     */
    public StreamDecoder(InputStream in, boolean close, int bufferSize, byte[] inBuf) {
        super(in, new StreamCodec(bufferSize, inBuf), close);
    }
}
