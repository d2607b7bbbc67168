/*
 * Asks a list of image header parsers, one after another, for an image's orientation or type. The
 * image data can come from a file descriptor, an input stream or a byte buffer. Each public entry
 * point wraps its source in a g or h callback that runs one parser and then returns the source to
 * its start, so the next parser also reads from the beginning. The loops in d and h return the
 * first answer that is not -1 or UNKNOWN. The stream entry points mark the stream before the first
 * parser so that each reset has a position to return to.
 */
package com.bumptech.glide.load;

import static com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.calsavik.calendartime.ArrayPool;
import com.calsavik.calendartime.RecyclableStream;
import com.calsavik.calendartime.StreamUtils2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public final class a {
    /**
     * Read limit in bytes passed to mark. 5242880 is 5 × 1024 × 1024, so a parser may read up to 5
     * MiB of a stream and reset can still return to the mark.
     */
    public static final int a = 5242880;

    /**
     * Returns an orientation or -1 if no orientation could be found.
     */
    @RequiresApi(21)
    public static int a(
            @NonNull List<ImageHeaderParser> parsers,
            @NonNull ParcelFileDescriptorRewinder rewinder, @NonNull final ArrayPool arrayPool)
            throws IOException {
        // Each parser gets a new stream opened over the rewound descriptor, rather than sharing
        // one stream.
        return d(
                parsers,
                new g() {
                    @Override
                    public int a(ImageHeaderParser parser) throws IOException {

                        RecyclableStream recyclableStream = null;
                        try {

                            // rewindAndGet moves the descriptor back before a FileInputStream is
                            // opened on it, so this parser starts at the first byte even if an
                            // earlier parser consumed data.
                            recyclableStream = new RecyclableStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), arrayPool);
                            return parser.getOrientation(recyclableStream, arrayPool);
                        } finally {
                            if (recyclableStream != null) {
                                // Hands the stream's buffers back to arrayPool. Only the wrapping
                                // stream is released here; the rewinder keeps the descriptor.
                                recyclableStream.release();
                            }
                            // Rewinds again after the parser, whether it returned or threw, so the
                            // descriptor is left at the start for the next parser or the caller.
                            rewinder.rewindAndGet();
                        }
                    }
                });
    }

    /**
     * Returns an orientation or -1 if no orientation could be found.
     */
    public static int b(
            @NonNull List<ImageHeaderParser> parsers, @Nullable final InputStream is,
            @NonNull final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }
        // Each parser needs mark/reset to replay the header. A stream without mark support is
        // wrapped in a RecyclableStream, and from then on only the wrapper is read.
        final InputStream toUse = !is.markSupported() ? new RecyclableStream(is, byteArrayPool) : is;
        // Marks once, before any parser reads. Every reset in the callback returns to this same
        // position.
        toUse.mark(a);
        return d(
                parsers,
                new g() {
                    @Override
                    public int a(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.getOrientation(toUse, byteArrayPool);
                        } finally {
                            // Runs even if the parser throws, so the stream is back at the mark
                            // before the next parser runs. The mark only holds for a bytes, so a
                            // parser that reads further can make this reset fail with an
                            // IOException.
                            toUse.reset();
                        }
                    }
                });
    }

    /**
     * Returns an orientation or -1 if no orientation could be found.
     */
    public static int c(
            @NonNull List<ImageHeaderParser> parsers, @Nullable final ByteBuffer buffer,
            @NonNull final ArrayPool arrayPool)
            throws IOException {
        if (buffer == null) {
            return -1;
        }
        return d(
                parsers,
                new g() {
                    @Override
                    public int a(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.getOrientation(buffer, arrayPool);
                        } finally {
                            // Sits in finally, so the buffer is rewound after each parser, whether
                            // the parser returned or threw.
                            StreamUtils2.rewind(buffer);
                        }
                    }
                });
    }

    /**
     * Calls the parsers in list order and stops at the first result that is not -1. For example,
     * if three parsers would return -1, 6 and 3, this returns 6 and never calls the third. An
     * empty list, or a list where every parser gives -1, returns -1. An IOException from any
     * parser ends the loop and propagates to the caller.
     */
    public static int d(
            @NonNull List<ImageHeaderParser> parsers, g orientationParser)
            throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            int orientation = orientationParser.a(parser);
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    /**
     * Returns the type of image data, or UNKNOWN if no parser can identify it.
     */
    @NonNull
    @RequiresApi(21)
    public static ImageType e(
            @NonNull List<ImageHeaderParser> parsers, @NonNull final ParcelFileDescriptorRewinder rewinder,
            @NonNull final ArrayPool byteArrayPool)
            throws IOException {
        // Same flow as the orientation lookup from a descriptor, but calls getType, which takes no
        // pool.
        return h(
                parsers,
                new h() {
                    @Override
                    public ImageType a(ImageHeaderParser parser) throws IOException {

                        RecyclableStream recyclableStream = null;
                        try {
                            recyclableStream = new RecyclableStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), byteArrayPool);
                            return parser.getType(recyclableStream);
                        } finally {
                            if (recyclableStream != null) {
                                recyclableStream.release();
                            }
                            rewinder.rewindAndGet();
                        }
                    }
                });
    }

    /**
     * Returns the type of image data, or UNKNOWN if no parser can identify it.
     */
    @NonNull
    public static ImageType f(
            @NonNull List<ImageHeaderParser> parsers, @Nullable final InputStream is,
            @NonNull final ArrayPool byteArrayPool) throws IOException {
        if (is == null) {
            return UNKNOWN;
        }
        // Same wrapping rule as the orientation lookup. The wrapper, not the caller's stream, is
        // the one that gets marked and reset.
        final InputStream toUse = !is.markSupported() ? new RecyclableStream(is, byteArrayPool) : is;
        toUse.mark(a);
        return h(
                parsers,
                new h() {
                    @Override
                    public ImageType a(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.getType(toUse);
                        } finally {
                            toUse.reset();
                        }
                    }
                });
    }

    /**
     * Returns the type of image data, or UNKNOWN if no parser can identify it.
     */
    @NonNull
    public static ImageType g(
            @NonNull List<ImageHeaderParser> parsers, @Nullable final ByteBuffer buffer)
            throws IOException {
        if (buffer == null) {
            return UNKNOWN;
        }
        return h(
                parsers,
                new h() {
                    @Override
                    public ImageType a(ImageHeaderParser parser) throws IOException {
                        try {
                            return parser.getType(buffer);
                        } finally {
                            StreamUtils2.rewind(buffer);
                        }
                    }
                });
    }

    /**
     * Same first-match loop as d, but UNKNOWN is the "no answer" value. An empty list returns
     * UNKNOWN, and a parser's IOException stops the search.
     */
    @NonNull
    public static ImageType h(
            @NonNull List<ImageHeaderParser> parsers, h typeParser)
            throws IOException {
        for (int i = 0, size = parsers.size(); i < size; i++) {
            final ImageHeaderParser parser = parsers.get(i);
            final ImageType type = typeParser.a(parser);
            if (type != UNKNOWN) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * Runs one parser against a source the caller has captured. UNKNOWN means the parser could not
     * tell the type.
     */
    public interface h {
        ImageType a(ImageHeaderParser parser) throws IOException;
    }

    /**
     * Orientation counterpart of h. Returning -1 tells d to try the next parser.
     */
    public interface g {
        int a(ImageHeaderParser parser) throws IOException;
    }
}
