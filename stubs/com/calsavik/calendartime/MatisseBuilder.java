package com.calsavik.calendartime;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.Set;

/**
 * Stand-in for the Matisse image picker's selection builder (not served by any registry), under the name the app calls
 * it by. It keeps the choices the app makes and, on {@link #f(int)}, opens the system's image chooser for a result.
 */
public final class MatisseBuilder {
    private final Activity activity;
    private final Fragment fragment;
    private int maxCount = 1;

    private MatisseBuilder(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static MatisseBuilder from(Activity activity) { return new MatisseBuilder(activity, null); }

    public static MatisseBuilder from(Fragment fragment) { return new MatisseBuilder(null, fragment); }

    /** Mime types to offer; only images are offered here. */
    public MatisseBuilder b(Set<MimeType> types, boolean singleType) { return this; }

    public MatisseBuilder b(boolean autoHideToolbar) { return this; }

    public MatisseBuilder c(boolean capture) { return this; }

    public MatisseBuilder d(FileProviderConfig config) { return this; }

    public MatisseBuilder e(boolean countable) { return this; }

    public MatisseBuilder h(ImageEngine loader) { return this; }

    public MatisseBuilder i(int maxOriginalSizeMb) { return this; }

    /** Most images to pick. */
    public MatisseBuilder j(int count) { maxCount = count; return this; }

    public MatisseBuilder l(boolean originalEnable) { return this; }

    public MatisseBuilder m(int orientation) { return this; }

    public MatisseBuilder q(boolean showSingleType) { return this; }

    public MatisseBuilder s(int theme) { return this; }

    public MatisseBuilder t(float thumbnailScale) { return this; }

    /** Opens the chooser; the picked images come back to onActivityResult under requestCode. */
    public void f(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        if (fragment != null) fragment.startActivityForResult(intent, requestCode);
        else activity.startActivityForResult(intent, requestCode);
    }
}
