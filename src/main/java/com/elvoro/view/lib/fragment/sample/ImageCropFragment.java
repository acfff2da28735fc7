/*
 * Shows one ImageSpec in an ImageView, with an ImageCropView overlay that outlines a region from a
 * LayoutConfig when one is set. Configuration arrives through newInstance or the setters and takes
 * effect only in onMessageDelivered, which shows or hides the overlay and then calls loadImage.
 * loadImage switches the ViewAnimator to child 1, and child 0 comes back only when U1 is called on
 * the a_2 object passed along the chain through t. Taps on the image are passed to an optional
 * listener.
 */
package com.elvoro.view.lib.fragment.sample;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewAnimator;

import com.elvoro.contactold.free.R;

import app.image.model.ImageSpec;
import app.ui.base.BaseFragment;
import d.i.a.e.a_2;
import d.i.a.t;

public class ImageCropFragment extends BaseFragment {
    /**
     * index is always 0 from this fragment, which holds a single image.
     */
    public interface OnImageClickListener {
        public void onImageClick(int index, View v);
    }

    private OnImageClickListener clickListener;

    private ViewAnimator animator;
    private ImageView imageView;
    private ImageCropView cropView;

    private ImageSpec image;
    private boolean cropEnabled;

    /**
     * When this is null, onMessageDelivered hides cropView instead of giving it an outline.
     */
    private LayoutConfig cropInfo;

    /**
     * Leaves cropInfo null, so the overlay starts hidden.
     */
    public static ImageCropFragment newInstance(boolean cropEnabled, ImageSpec image) {
        ImageCropFragment f = new ImageCropFragment();
        f.setImage(image);
        f.setCropEnabled(cropEnabled);
        return f;
    }

    public static ImageCropFragment newInstance(boolean cropEnabled, ImageSpec image,  LayoutConfig info) {
        ImageCropFragment f = new ImageCropFragment();
        f.setImage(image);
        f.setCropEnabled(cropEnabled);
        f.setCropInfo(info);
        return f;
    }

    /**
     * The imageView goes to the chain's c call only when the host activity is finishing; an
     * ordinary pause leaves it alone.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (hostActivity.isFinishing()) {
            t.s(hostActivity).c(imageView);
        }
    }

    @Override
    public void onSetup(Bundle savedInstanceState) {

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        View v = inflateLayout(R.layout.frag_image_crop, inflater, container);
        this.animator = (ViewAnimator) v.findViewById(R.id.fragAnimator);
        this.imageView = (ImageView) v.findViewById(R.id.fragImg);
        this.cropView = (ImageCropView) v.findViewById(R.id.cropView);

        // The listener field is read at tap time, so setClickListener works before or after the
        // view is created.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onImageClick(0, v);
                }
            }
        });
        return v;
    }

    /**
     * With a null image the animator stays on whichever child it already shows.
     */
    private void loadImage() {
        if (this.image != null) {
            this.animator.setDisplayedChild(1);

            // The two branches differ only in the extra r() call when cropEnabled is true; both
            // return the animator to child 0 from U1.
            if (cropEnabled) {
                t.s(hostActivity).l(this.image.getFile()).r().i(imageView, new a_2() {
                    @Override
                    public void U1() {
                        animator.setDisplayedChild(0);
                    }
                });
            } else {
                t.s(hostActivity).l(this.image.getFile()).i(imageView, new a_2() {
                    @Override
                    public void U1() {
                        animator.setDisplayedChild(0);
                    }
                });
            }
        }
    }

    /**
     * The overlay's state is settled before the load starts. A later call after cropInfo was set
     * to null hides an outline drawn earlier.
     */
    @Override
    public void onMessageDelivered() {
        if (this.cropInfo != null) {
            this.cropView.setCropInfo(this.cropInfo);
            this.cropView.setVisibility(View.VISIBLE);
        }
        else {
            this.cropView.setVisibility(View.GONE);
        }

        loadImage();
    }

    public void setClickListener(OnImageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCropInfo(LayoutConfig raw) {
        this.cropInfo = raw;
    }

    public void setImage(ImageSpec image) {
        this.image = image;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

    /**
     * Leaves cropInfo as it was. Like the other setters, nothing on screen changes until
     * onMessageDelivered runs.
     */
    public void setImageAndCropEnabled(boolean cropEnabled, ImageSpec image) {
        this.image = image;
        this.cropEnabled = cropEnabled;
    }

    public void setAll(boolean cropEnabled, ImageSpec image,  LayoutConfig info) {
        this.image = image;
        this.cropEnabled = cropEnabled;
        this.cropInfo = info;
    }
}
