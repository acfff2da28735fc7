package app.ads.grid;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import app.image.model.ImageTransforms;

import java.io.File;

/**
 * Loads a row image (file path, URL or asset) into an ImageView through Picasso.
 */
public class ImageLoader {
	private final RequestCreator request;

	private ImageLoader(RequestCreator request) {
		this.request = request;
	}

	/** A path with a URI scheme is loaded as a URI, anything else as a local file. */
	public static ImageLoader load(Context context, String path) {
		Picasso picasso = Picasso.with(context);
		return new ImageLoader(path.contains("://") ? picasso.load(path) : picasso.load(new File(path)));
	}

	public static ImageLoader loadUrl(String url, Context context) {
		return new ImageLoader(Picasso.with(context).load(url));
	}

	public static ImageLoader load(String url, Context context) {
		return loadUrl(url, context);
	}

	public static ImageLoader with(String url, Context context) {
		return loadUrl(url, context);
	}

	public static ImageLoader loadAsset(Context context, String assetName) {
		return new ImageLoader(Picasso.with(context).load("file:///android_asset/" + assetName));
	}

	/** Fits the image inside its view. */
	public ImageLoader prepare() {
		request.fit().centerInside();
		return this;
	}

	/** Loads the image into the cache only. */
	public void prefetch() {
		request.fetch();
	}

	public void into(ImageView imageView) {
		request.into(imageView);
	}

	public void into(ImageView imageView, int size) {
		request.resize(size, size).centerInside().into(imageView);
	}

	/** A positive maxSize replaces the default size. */
	public void into(ImageView imageView, int size, int maxSize) {
		into(imageView, maxSize > 0 ? maxSize : size);
	}

	/** Any shape other than 0 is drawn as a stroked circle. */
	public void intoShaped(Context context, int shape, ImageView imageView, int size) {
		final ImageTransforms.CircleStrokeTransform circle = new ImageTransforms.CircleStrokeTransform();
		request.resize(size, size).centerCrop().transform(new Transformation() {
			@Override
			public Bitmap transform(Bitmap source) {
				return circle.a(source);
			}

			@Override
			public String key() {
				return circle.b();
			}
		}).into(imageView);
	}
}
