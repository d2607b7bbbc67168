/*
 * Wraps a Source and counts the bytes that pass through it, throwing IOException once the data
 * proves shorter or longer than expectedLength. With clampReads, each read asks the delegate for
 * at most the remaining bytes and returns -1 once exactly expectedLength bytes were read, so extra
 * bytes are never pulled.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

public final class ExactLengthSource extends ForwardingSource {
    public long bytesRead;
    public final long expectedLength;
    public final boolean clampReads;

    public ExactLengthSource(@NonNull Source source, long expectedLength, boolean clampReads) {
        super(source);
        Intrinsics.checkNotNullParameter(source, "delegate");
        this.expectedLength = expectedLength;
        this.clampReads = clampReads;
    }

    // Truncates the buffer to newSize bytes
    public final void discardExcess(Buffer buffer, long newSize) throws IOException {
        // Moves every byte into discard and then writes only the first newSize back. For example,
        // a buffer of 10 bytes with newSize 7 keeps the first 7.
        Buffer discard = new Buffer();
        discard.writeAll(buffer);
        buffer.write(discard, newSize);
        discard.clear();
    }

    @Override
    public long read(@NonNull Buffer sink, long byteCount) throws IOException {
        Intrinsics.checkNotNullParameter(sink, "sink");
        long bytesRead = this.bytesRead;
        long expectedLength = this.expectedLength;
        // Once the count is already past the limit, the read asks for 0 bytes, so the check below
        // rethrows without reading more.
        if (bytesRead > expectedLength) {
            byteCount = 0L;
        } else if (clampReads) {
            long remaining = expectedLength - bytesRead;
            if (remaining == 0L) {
                return -1L;
            }
            byteCount = Math.min(byteCount, remaining);
        }
        long read = super.read(sink, byteCount);
        if (read != -1L) {
            this.bytesRead += read;
        }
        long totalRead = this.bytesRead;
        long expected = this.expectedLength;
        // The read fails on early end of stream or on overshoot. For example, expected 100, 90
        // already read and 20 more gives 110, so the last 10 bytes are cut from sink before
        // throwing.
        if ((totalRead < expected && read == -1L) || totalRead > expected) {
            if (read > 0L && totalRead > expected) {
                discardExcess(sink, sink.size() - (this.bytesRead - this.expectedLength));
            }
            throw new IOException("expected " + this.expectedLength + " bytes but got " + this.bytesRead);
        }
        return read;
    }
}
