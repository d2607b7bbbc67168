/*
 * Passes every written byte through a StreamCodec, encoding or decoding as fixed at construction,
 * and forwards whatever output the codec has ready to the wrapped stream. One State object carries
 * the codec's progress across all calls. close signals end of input, then drains and flushes, then
 * closes the wrapped stream.
 */
package com.calsavik.calendartime;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Objects;

public class StreamingCipherOutputStream extends FilterOutputStream {
    public final StreamCodec cipher;
    public final boolean encrypting;
    /**
     * One-byte scratch array reused by write(int) and handed to the codec as the array when
     * signalling end of input.
     */
    public final byte[] buffer = new byte[1];
    public final StreamCodec.State state = new StreamCodec.State();

    public StreamingCipherOutputStream(OutputStream outputStream, StreamCodec cipher, boolean encrypting) {
        super(outputStream);
        this.cipher = cipher;
        this.encrypting = encrypting;
    }

    // A length of -1 tells the codec that the input has ended.
    public void finish() throws IOException {
        // Only hands the end marker to the codec; any output it yields reaches the wrapped stream
        // at the next flush or close.
        if (this.encrypting) {
            this.cipher.encode(this.buffer, 0, -1, this.state);
        } else {
            this.cipher.decode(this.buffer, 0, -1, this.state);
        }
    }

    /**
     * Asks the codec how many output bytes are ready, reads into an array of exactly that size and
     * writes only the count actually read; with nothing ready it writes nothing but still flushes
     * when flush is true.
     */
    public final void drainBuffer(boolean flush) throws IOException {
        int available = this.cipher.available(this.state);
        if (available > 0) {
            byte[] results = new byte[available];
            int read = this.cipher.readResults(results, 0, available, this.state);
            if (read > 0) {
                this.out.write(results, 0, read);
            }
        }
        if (flush) {
            this.out.flush();
        }
    }

    @Override // java.io.FilterOutputStream, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        // finish must come before flush so bytes produced at end of input are drained before the
        // wrapped stream closes.
        finish();
        flush();
        this.out.close();
    }

    @Override // java.io.FilterOutputStream, java.io.Flushable
    public void flush() throws IOException {
        drainBuffer(true);
    }

    @Override // java.io.FilterOutputStream
    public void write(int b) throws IOException {
        byte[] buf = this.buffer;
        buf[0] = (byte) b;
        write(buf, 0, 1);
    }

    @Override // java.io.FilterOutputStream
    public void write(byte[] b, int off, int len) throws IOException {
        Objects.requireNonNull(b);
        if (off < 0 || len < 0 || off > b.length || off + len > b.length) {
            throw new IndexOutOfBoundsException();
        }
        if (len > 0) {
            if (this.encrypting) {
                this.cipher.encode(b, off, len, this.state);
            } else {
                this.cipher.decode(b, off, len, this.state);
            }
            drainBuffer(false);
        }
    }
}
