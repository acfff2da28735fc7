/*
 * Describes one list row, with texts, an image source, a background and a right-hand icon, set
 * through chainable with-methods. bindViews applies these values to the views passed in. It picks
 * one image source by a fixed priority, hides empty text views, and hides the icon area when no
 * icon is set. When only a subtitle exists, it hides the title and styles the subtitle like a
 * title.
 */
package app.ui.list;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvoro.contactold.free.R;
import app.ads.grid.DpConverter;
import app.ads.grid.ImageLoader;
import app.audio.StringUtils;

import java.io.File;

public class ItemSpec {

    /**
     * These are non-final statics. ICON_UNSET hides the icon area, and ICON_NONE shows the area
     * without setting an image.
     */
    public static int ICON_UNSET = -1;
    public static int ICON_NONE = 0;

    /**
     * The STYLE values sit in the same space as iconRes, but bindViews maps only STYLE_TWELVE, so
     * an iconRes of 12 becomes a fixed drawable.
     */
    public static int STYLE_ONE = 1;
    public static int STYLE_TWO = 2;
    public static int STYLE_THREE = 3;
    public static int STYLE_FOUR = 4;
    public static int STYLE_FIVE = 5;
    public static int STYLE_SIX = 6;
    public static int STYLE_SEVEN = 7;
    public static int STYLE_ELEVEN = 11;
    public static int STYLE_TWELVE = 12;

    public static final int MODE_ONE = 1;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;

    private String title;
    private String subtitle;
    private String note;
    private String imageUrl;
    private String thumbnailUrl;
    private String assetName;
    /**
     * -1 means no background resource. It is checked first in the image priority.
     */
    private int backgroundRes = -1;
    private int iconRes = ICON_UNSET;
    /**
     * 0 means a plain load with imageSize; any other value is passed to intoShaped instead.
     */
    private int imageShape;
    private int imageSize;
    private File imageFile;
    private Drawable background;



    public File getImageFile() {
        return imageFile;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getNote() {
        return note;
    }

    public int getImageSize() {
        return imageSize;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public ItemSpec withBackgroundRes(int resource) {
        this.backgroundRes = resource;
        return this;
    }

    public ItemSpec withBackground(Drawable background) {
        this.background = background;
        return this;
    }

    /**
     * This only wraps the path; the file is not read until bindViews.
     */
    public ItemSpec withImageFile(String filePath) {
        File imageFile = new File(filePath);
        this.imageFile = imageFile;
        return this;
    }

    public ItemSpec withImageFileShaped(String filePath, int shape) {
        File imageFile = new File(filePath);
        this.imageFile = imageFile;
        this.imageShape = shape;
        return this;
    }

    public ItemSpec withAssetName(String assetName) {
        this.assetName = assetName;
        return this;
    }

    public ItemSpec withImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * Sets the file source from the path, not imageUrl, together with the max size used by the
     * plain load.
     */
    public ItemSpec withImageUrlSized(String filePath, int maxSize) {
        File imageFile = new File(filePath);
        this.imageFile = imageFile;
        this.imageSize = maxSize;
        return this;
    }

    public ItemSpec withThumbnailUrl(String imageUrl) {
        this.thumbnailUrl = imageUrl;
        return this;
    }

    public void bindViews(ImageView imageView, RelativeLayout imageLayout, TextView titleView,
            TextView subtitleView, TextView noteView, RelativeLayout iconLayout, ImageView iconView, Context context) {

        // Image priority: backgroundRes, then background drawable, then file, then URL, then
        // thumbnail, then asset. For example, with both a file and a URL set, only the file is
        // loaded.
        if (backgroundRes != -1 || imageFile != null || imageUrl != null
                || background != null || thumbnailUrl != null || assetName != null) {
            imageLayout.setVisibility(View.VISIBLE);

            if (backgroundRes != -1) {
                imageView.setBackgroundResource(backgroundRes);
            }
            else if (background != null) {
                imageView.setBackgroundDrawable(background);
            }
            else if (imageFile != null) {
                try {
                    // The target size is 50 dp converted to pixels through DpConverter for the
                    // given context.
                    int dpSize = DpConverter.of(context, 50).toPx();
                    if (imageShape == 0) {
                        ImageLoader.load(context, imageFile.getPath()).into(imageView, dpSize, imageSize);
                    }
                    else {
                        ImageLoader.load(context, imageFile.getPath()).intoShaped(context, imageShape, imageView, dpSize);
                    }
                }
                catch (Exception e) {
                    // A load failure is printed and swallowed, and the image area stays visible.
                    e.printStackTrace();
                }
            }
            else if (imageUrl != null) {
                try {
                    int dpSize = DpConverter.of(context, 50).toPx();
                    if (imageShape == 0) {
                        ImageLoader.load(context, imageUrl).into(imageView, dpSize, imageSize);
                    }
                    else {
                        ImageLoader.load(context, imageUrl).intoShaped(context, imageShape, imageView, dpSize);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
            else if (thumbnailUrl != null) {
                // The thumbnail is loaded with no target size and no shape.
                ImageLoader.loadUrl(thumbnailUrl, context).into(imageView);
            }
            else if (assetName != null) {
                int dpSize = DpConverter.of(context, 50).toPx();
                ImageLoader.loadAsset(context, assetName).into(imageView, dpSize);
            }
            else {
                imageLayout.setVisibility(View.GONE);
            }
        }
        else {
            imageLayout.setVisibility(View.GONE);
        }

        // Three cases: a title is shown as is; a subtitle alone hides the title and becomes dark,
        // 15 size and bold; with neither, the title is emptied.
        if (title != null) {
            titleView.setText(title);
        }
        else {
            // Without a title the subtitle is styled as the title
            if (title == null && subtitle != null) {
                titleView.setVisibility(View.GONE);
                subtitleView.setTextColor(0xff333333);
                subtitleView.setTextSize(15);
                subtitleView.setTypeface(null, Typeface.BOLD);
            }
            else {
                titleView.setText("");
            }
        }

        // An empty subtitle is hidden here, yet the null check above already counted it as
        // present. So with a null title and subtitle "", both views end up gone.
        if (StringUtils.isNotEmpty(subtitle)) {
            subtitleView.setText(subtitle);
            subtitleView.setVisibility(View.VISIBLE);
        }
        else {
            subtitleView.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(note)) {
            noteView.setText(note);
            noteView.setVisibility(View.VISIBLE);
        }
        else {
            noteView.setVisibility(View.GONE);
        }

        // -1 hides the icon area. 0 shows it and leaves whatever image the view already had. 12 is
        // replaced by a fixed drawable, and any other value is used as a drawable id.
        if (iconRes == ICON_UNSET) {
            iconLayout.setVisibility(View.GONE);
        }
        else {
            iconLayout.setVisibility(View.VISIBLE);

            if (iconRes != ICON_NONE) {

                // A local copy is used so that mapping 12 does not change the stored field.
                int iconRes = this.iconRes;
                if (iconRes == STYLE_TWELVE) {
                    iconRes = R.drawable.mcu_checkfist_xf;
                }
                iconView.setImageResource(iconRes);
            }
        }

    }

    public ItemSpec withIconRes(int resource) {
        this.iconRes = resource;
        return this;
    }

    public void setImageSize(int targetSize) {
        this.imageSize = targetSize;
    }
    
    public ItemSpec withTitle(String title) {
        this.title = title;
        return this;
    }
    
    public ItemSpec withTitleSubtitle(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
        return this;
    }
    
    public ItemSpec withTitleSubtitleNote(String title, String subtitle, String note) {
        this.title = title;
        this.subtitle = subtitle;
        this.note = note;
        return this;
    }

}
