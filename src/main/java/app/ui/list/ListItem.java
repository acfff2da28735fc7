/*
 * Holds the title, subtitle, icon and background choices for one row and writes them into that
 * row's views in bindView. The setters return the item so calls can be chained. A value of -1 in
 * rightIcon or backgroundRes means that part of the row is hidden.
 */
package app.ui.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.audio.StringUtils;

public class ListItem {

    public static int ICON_NONE = -1, ICON_TYPE_ONE = 1, ICON_TYPE_TWO = 2, ICON_TYPE_THREE = 3, ICON_TYPE_FOUR = 4, ICON_TYPE_FIVE = 5, ICON_TYPE_SIX = 6;

    private String title, subtitle;
    /**
     * Both start at -1, so an item with neither value set hides both side containers.
     */
    private int rightIcon = ICON_NONE, backgroundRes = -1;
    private int imageId, itemId;

    // no image mapping: always resolves to 0
    private int resolveImage(int imageId) {
        return 0;
    }

    public int getItemId() {
        return itemId;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public int getRightIcon() {
        return rightIcon;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public ListItem setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
        return this;
    }

    /**
     * bindView uses the value directly as the image resource id; only -1 hides the right side.
     */
    public ListItem setRightIcon(int rightIconType) {

        this.rightIcon = rightIconType;
        return this;
    }

    public ListItem setImageId(int imageId) {
        this.imageId = imageId;
        return this;
    }

    public ListItem setTitleAndId(String title, int itemId) {
        this.title = title;
        this.itemId = itemId;
        return this;
    }

    public ListItem setTitleSubtitleAndId(String title, String subtitle, int itemId) {
        this.title = title;
        this.subtitle = subtitle;
        this.itemId = itemId;
        return this;
    }

    /**
     * Every call sets the visibility of the left container, the subtitle and the right container,
     * so a recycled row hides whichever of these this item lacks.
     */
    public void bindView(ImageView imgTime, ImageView imgLeft, RelativeLayout relLeft, TextView textTitle, TextView textSub, RelativeLayout relRight, ImageView imgRight, Context context) {

        imgTime.setImageResource(resolveImage(imageId));
        if (backgroundRes != -1) {
            relLeft.setVisibility(View.VISIBLE);

            if (backgroundRes != -1) {
                imgLeft.setBackgroundResource(backgroundRes);
            } else {
                relLeft.setVisibility(View.GONE);
            }

        } else {
            relLeft.setVisibility(View.GONE);
        }

        // A null title is written as an empty string, so the row's previous text is cleared.
        textTitle.setText(title == null ? "" : title);

        if (StringUtils.hasText(subtitle)) {
            textSub.setText(subtitle);
            textSub.setVisibility(View.VISIBLE);
        } else {
            textSub.setVisibility(View.GONE);
        }

        if (rightIcon == -1) {
            relRight.setVisibility(View.GONE);
        } else {
            relRight.setVisibility(View.VISIBLE);
            imgRight.setImageResource(rightIcon);
        }


    }

}
