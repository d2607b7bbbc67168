/*
 * Static helpers for media picking, built on ContentResolver and the Matisse configuration. They
 * check a picked Item against the configured MIME types and filters, turn content URIs into file
 * paths, and read image bounds and EXIF rotation. They also derive a display size and a megabyte
 * figure. getScaledSize chains getImageSize, isRotated and the screen metrics, and isRotated
 * depends on getPathFromUri to find the file whose EXIF data it reads.
 */
package com.calsavik.calendartime;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import com.zhihu.matisse.internal.entity.Item;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Locale;

public final class MediaUtils {
    public static final int MAX_SIZE = 1600;
    public static final String CONTENT_SCHEME = "content";
    public static final String TAG = "n86";

    public MediaUtils() {
        // Throws so that the class is only ever used through its static methods.
        throw new AssertionError("oops! the utility class is about to be instantiated...");
    }

    public static ToastOrDialog getFilterError(Context context, Item item) {
        // The type check runs first and wins, so a rejected type yields the type error even if a
        // filter would also fail. Otherwise the first filter that returns non-null decides, and
        // null means the item is accepted.
        if (!isAcceptedType(context, item)) {
            return new ToastOrDialog(context.getString(com.zhihu.matisse.R.string.error_file_type));
        }
        if (MatisseConfig.getInstance().filters == null) {
            return null;
        }
        Iterator fileFilters = MatisseConfig.getInstance().filters.iterator();
        while (fileFilters.hasNext()) {
            ToastOrDialog cause = ((ContentFilter) fileFilters.next()).filter(context, item);
            if (cause != null) {
                return cause;
            }
        }

        return null;
    }

    public static boolean isAcceptedType(Context context, Item item) {
        if (context == null) {
            return false;
        }
        ContentResolver contentResolver = context.getContentResolver();

        // Accepted as soon as any configured type's checkType matches the item's content URI. An
        // empty set returns false.
        Iterator pathUtilsIterator = MatisseConfig.getInstance().mimeTypeSet.iterator();
        do {

            if (!pathUtilsIterator.hasNext()) {
                return false;
            }
        } while ((!((MediaPathUtils) pathUtilsIterator.next()).checkType(contentResolver, item.getContentUri())));

        return true;
    }

    public static String getPathFromUri(ContentResolver resolver, Uri uri) {
        if (uri == null) {
            return null;

        } else {
            // Only content URIs are queried. For any other scheme the URI's own path is returned
            // unchanged.
            if (CONTENT_SCHEME.equals(uri.getScheme())) {
                Cursor cursor = null;

                try {
                    cursor = resolver.query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        // Only the first row is read.
                        String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        return data;
                    }
                } finally {
                    // The cursor is closed on every path, including the early return.
                    if (cursor != null) {
                        cursor.close();
                    }
                }


                return null;
            } else {
                return uri.getPath();
            }
        }
    }

    public static Point getImageSize(ContentResolver resolver, Uri imageUri) {
        InputStream inputStream = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes only the image header, so no pixel data is allocated. outWidth and outHeight
            // are -1 when the stream cannot be decoded.
            options.inJustDecodeBounds = true;
            inputStream = resolver.openInputStream(imageUri);
            BitmapFactory.decodeStream(inputStream, null, options);
            return new Point(options.outWidth, options.outHeight);
        } catch (FileNotFoundException e) {
            // A missing file reports 0 x 0, which getScaledSize treats as an unknown size.
            return new Point(0, 0);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean isRotated(ContentResolver resolver, Uri imageUri) {
        ExifInterface exif;
        try {
            exif = ExifUtils.fromPath(getPathFromUri(resolver, imageUri));
        }catch (IOException e) {
            return false;
        }

        // The default of -1, used when the tag is absent, counts as not rotated.
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
        return orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270;
    }

    public static Point getScaledSize(Uri imageUri, Activity activity) {
        ContentResolver resolver = activity.getContentResolver();
        Point imageSize = getImageSize(resolver, imageUri);
        int width = imageSize.x;
        int height = imageSize.y;
        // For 90 or 270 degree rotation the width and height are swapped, so a 4000 x 3000 image
        // stored rotated is treated as 3000 x 4000.
        if (isRotated(resolver, imageUri)) {
            width = imageSize.y;
            height = imageSize.x;
        }
        // A zero height means the size is unknown, and a fixed 1600 x 1600 (MAX_SIZE) is returned.
        if (height == 0) {
            return new Point(1600, 1600);
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Width is scaled by screen width over image width, and height by screen height over image
        // height, each on its own. For example, a 1080 x 2340 screen and a 540 x 1170 image both
        // scale by 2, giving 1080 x 2340.
        float orientationScale = (float) displayMetrics.widthPixels / ((float) width);
        float orientationScale2 = (float) displayMetrics.heightPixels / ((float) height);
        if (orientationScale > orientationScale2) {
            return new Point((int) (((float) width) * orientationScale), (int) (((float) height) * orientationScale2));
        }
        return new Point((int) (((float) width) * orientationScale), (int) (((float) height) * orientationScale2));
    }

    public static float formatSizeMb(long size) {
        // Locale.US keeps '.' as the decimal separator so that Float.valueOf can parse the result,
        // and any commas are turned into dots first. For example, 1572864 bytes becomes 1.5.
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.US);
        decimalFormat.applyPattern("0.0");
        return Float.valueOf(decimalFormat.format(size / 1024.0F / 1024.0F).replaceAll(",", "."));
    }

    public static int getImagePixelCount(ContentResolver resolver, Uri imageUri) {
        Point imageSize = getImageSize(resolver, imageUri);
        // The product is 0 when the file is missing, because getImageSize then reports 0 x 0.
        return imageSize.x * imageSize.y;
    }

}
