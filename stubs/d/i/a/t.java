package d.i.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import java.io.File;

/**
 * Adapter from the project's minified image-loader calls to Picasso 2.5.2:
 * s(context) = Picasso.with, l(file) = load, c(imageView) = cancelRequest; on a request,
 * l(resId) = placeholder, c(resId) = error (0 means none), n(w, h) = resize, f() = fit,
 * r() = crop to the centre square, s(d0) = transform, h(view) = into, i(view, e) = into with callback.
 */
public class t {

    private final Picasso picasso;

    private t(Picasso picasso) {
        this.picasso = picasso;
    }

    /** with */
    public static t s(Context context) {
        return new t(Picasso.with(context));
    }

    /** load */
    public Request l(File file) {
        return new Request(picasso.load(file));
    }

    /** cancelRequest */
    public void c(ImageView view) {
        picasso.cancelRequest(view);
    }

    public static class Request {
        private final RequestCreator creator;

        Request(RequestCreator creator) {
            this.creator = creator;
        }

        /** placeholder */
        public Request l(int placeholderResId) {
            if (placeholderResId != 0) creator.placeholder(placeholderResId);
            return this;
        }

        /** error */
        public Request c(int errorResId) {
            if (errorResId != 0) creator.error(errorResId);
            return this;
        }

        /** resize */
        public Request n(int width, int height) {
            creator.resize(width, height);
            return this;
        }

        /** fit */
        public Request f() {
            creator.fit();
            return this;
        }

        /** crop: the centre square of the image (it needs no view size, so a hidden view loads too) */
        public Request r() {
            creator.transform(new Transformation() {
                @Override
                public Bitmap transform(Bitmap source) {
                    int size = Math.min(source.getWidth(), source.getHeight());
                    Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                            (source.getHeight() - size) / 2, size, size);
                    if (cropped != source) source.recycle();
                    return cropped;
                }

                @Override
                public String key() {
                    return "centre-square";
                }
            });
            return this;
        }

        /** transform */
        public Request s(final d0 transformation) {
            creator.transform(new Transformation() {
                @Override
                public Bitmap transform(Bitmap source) {
                    return transformation.a(source);
                }

                @Override
                public String key() {
                    return transformation.b();
                }
            });
            return this;
        }

        /** into */
        public void h(ImageView view) {
            creator.into(view);
        }

        /** into, with a callback */
        public void i(ImageView view, final e callback) {
            creator.into(view, new Callback() {
                @Override
                public void onSuccess() {
                    callback.U1();
                }

                @Override
                public void onError() {
                }
            });
        }
    }
}
