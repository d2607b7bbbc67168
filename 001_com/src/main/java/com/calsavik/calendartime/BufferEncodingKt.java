package com.calsavik.calendartime;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;

import java.io.EOFException;

public final class BufferEncodingKt {
    /**
     * Returns true if `this` is likely to be mostly human-readable text.
     *
     * This function determines if the first few bytes in `this` look like UTF-8 text.
     *
     * @return a `Boolean` indicating whether `this` looks like UTF-8 text or not.
     */
    public static final boolean isPlainText(@NotNull Buffer $this$isPlainText) {
        Intrinsics.checkNotNullParameter($this$isPlainText, "<this>");
        // Limiting reads to a maximum of 16 sequences.

        try {
            Buffer relativeBuffer = new Buffer();
            // At most 64 bytes are copied and examined, and the loop reads at most 16 times.
            long byteCount = MathUtils.coerceAtMost($this$isPlainText.V0(), 64L);
            $this$isPlainText.copyTo(relativeBuffer, 0L, byteCount);

            for (int i = 0; i < 16 && !relativeBuffer.x0(); i++) {

                // Get the next code point in the read block

                int codePoint = relativeBuffer.O();

                // If it is an ISO control character and is not whitespace,
                // then this buffer is not likely to be human-readable.

                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }

            return true;
        } catch (EOFException e) {
            // An EOFException during the scan counts as not plain text.
            return false;
        }
    }
}
