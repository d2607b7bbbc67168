// Stand-in for Matisse (not served by any registry): a picked media item, known by its content URI.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    private final Uri contentUri;

    public Item(Uri contentUri) {
        this.contentUri = contentUri;
    }

    public Uri getContentUri() {
        return contentUri;
    }
}
