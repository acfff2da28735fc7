package com.google.android.gms.common.images;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Stand-in for the Play services ImageManager (Play services are not rebuilt): sets a local image
 * URI on the view, and clears the view for null.
 */
public class ImageManager {

    private ImageManager() {
    }

    public static ImageManager create(Context context) {
        return new ImageManager();
    }

    public void loadImage(ImageView imageView, Uri uri) {
        if (imageView == null) return;
        if (uri == null) {
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageURI(uri);
        }
    }
}
