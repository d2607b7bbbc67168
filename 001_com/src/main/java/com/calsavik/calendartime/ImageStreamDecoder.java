/*
 * Decodes an InputStream into a Bitmap on API 28 and above. The stream is first gathered into a
 * ByteBuffer by StreamUtils2 and wrapped as an ImageDecoder.Source. It is then passed with the
 * requested size and options to the shared BitmapDecoder.
 */
package com.calsavik.calendartime;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.io.InputStream;

/**
 * 需要android 9以上才能使用
 * {@link ImageDecoder}.
 */
@RequiresApi(api = 28)
public final class ImageStreamDecoder implements ResourceDecoder<InputStream, Bitmap> {
    public final BitmapDecoder bitmapDecoder =  new BitmapDecoder();

    @Override
    public Resource<Bitmap> decode(@NonNull InputStream is, int width, int height, @NonNull LoadOptions options) throws IOException {
        ImageDecoder.Source source = ImageDecoder.createSource(StreamUtils2.toByteBuffer(is));
        return bitmapDecoder.decode(source, width, height, options);
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull LoadOptions options)
            throws IOException {
        // Accepts every stream regardless of content or options.
        return true;
    }

}
