/*
 * Compresses a message buffer in place with a raw deflate stream. Input goes through a
 * DeflaterSink into a private staging buffer, the tail of the output is adjusted, and the result
 * is written back into the caller's buffer. The Deflater lives across calls, so messages share one
 * compression history unless noContextTakeover resets it first. close closes the sink.
 */
package com.calsavik.calendartime;

import androidx.annotation.NonNull;
import kotlin.jvm.internal.Intrinsics;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Deflater;

public final class MessageDeflater implements Closeable {
    public final boolean noContextTakeover;
    @NonNull
    public final Buffer deflaterBuffer;
    @NonNull
    public final Deflater deflater;
    @NonNull
    public final DeflaterSink deflaterSink;

    public MessageDeflater(boolean noContextTakeover) {
        this.noContextTakeover = noContextTakeover;
        this.deflaterBuffer = new Buffer();
        // Level -1 selects the default compression level, and nowrap true produces raw deflate
        // data with no zlib header or checksum.
        this.deflater = new Deflater(-1, true);
        this.deflaterSink = new DeflaterSink(this.deflaterBuffer, this.deflater);
    }

    public final void deflate(@NonNull Buffer readBuffer) throws IOException {
        Intrinsics.checkNotNullParameter(readBuffer, "buffer");
        // The staging buffer must be empty on entry. This holds as long as each earlier call ended
        // by moving all of it out in the final write.
        if (!(this.deflaterBuffer.size() == 0)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }

        // Resetting discards the dictionary built from earlier messages, so this message
        // compresses on its own.
        if (this.noContextTakeover) {
            this.deflater.reset();
        }

        this.deflaterSink.write(readBuffer, readBuffer.size());
        this.deflaterSink.flush();

        // Drop the trailing 4 bytes when the output ends with the empty deflate block
        boolean trimLen = this.endsWithSuffix(this.deflaterBuffer, DeflateConstants.getEmptyDeflateBlock());
        if (trimLen) {
            long len = this.deflaterBuffer.size() - 4;
            // Shrinks the staging buffer in place, so 20 bytes of output that end with the 4-byte
            // block become 16. The cursor is closed on both the normal and the exception path.
            Buffer.UnsafeCursor cursor = Buffer.readAndWriteUnsafe$default(this.deflaterBuffer, null, 1, null);
            try {
                Buffer.UnsafeCursor it = cursor;
                it.resize(len);
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    CloseableHelper.closeFinally(cursor, throwable);
                }
            }
            CloseableHelper.closeFinally(cursor, null);
        } else {
            // When that tail is absent, a single zero byte is appended instead of trimming.
            this.deflaterBuffer.writeByte(0);
        }

        // Moves the compressed bytes into readBuffer, so the caller's buffer serves as both input
        // and output.
        readBuffer.write(this.deflaterBuffer, this.deflaterBuffer.size());
    }

    public final boolean endsWithSuffix(Buffer $this$endsWithSuffix, ByteString suffix) {
        // Compares the last suffix.size() bytes of the buffer against suffix.
        return $this$endsWithSuffix.rangeEquals($this$endsWithSuffix.size() - suffix.size(), suffix);
    }

    @Override
    public void close() throws IOException {
        this.deflaterSink.close();
    }
}
