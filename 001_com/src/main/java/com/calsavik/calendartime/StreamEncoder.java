/*
 * Copies an InputStream into a file in chunks of up to 65536 bytes, using a byte array taken from
 * the shared ArrayPool. It returns true only when every chunk was written and the stream was
 * closed without an IOException. A failure is logged at debug level and gives false.
 */
package com.calsavik.calendartime;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamEncoder implements Encoder<InputStream> {
    public static final String TAG = "StreamEncoder";
    public final ArrayPool arrayPool;

    public StreamEncoder(ArrayPool byteArrayPool) {
        this.arrayPool = byteArrayPool;
    }

    @Override
    public boolean encode(@NonNull InputStream data, @NonNull File file, @NonNull LoadOptions options) {
        // The array obtained here goes back to the pool through put in the finally block, on every
        // path including failure.
        byte[] buffer = arrayPool.d(65536, byte[].class);
        boolean success = false;
        OutputStream os = null;
        try {
            os = new FileOutputStream(file);
            int read;
            // A read can fill less than the whole buffer, so only the first read bytes are written
            // each time.
            while ((read = data.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            // Closing inside try means a failure on close counts as failure. Closing a
            // FileOutputStream again in finally then has no effect.
            os.close();
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    // Do nothing.
                }
            }
            arrayPool.put(buffer);
        }
        return success;
    }

}
