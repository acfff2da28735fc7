package com.elvoro.view.lib.topbar;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * An item of the top bar side list.
 */
public class TopBarSideItem {
	/** Resource id of the item image. */
	private int imageResId;

	/** The item text. */
	private String text;

	/**
	 * Constructs a TopBarSideItem.
	 * 
	 * @param imageResId
	 *            Resource id of the item image.
	 * @param text
	 *            The item text.
	 */
	public TopBarSideItem(int imageResId, String text) {
		// Nothing is checked here. An id of 0 makes bindView hide the image, and null or empty
		// text makes it hide both text views.
		this.imageResId = imageResId;
		this.text = text;
	}

	/**
	 * Gets resource id of the item image.
	 * 
	 * @return Resource id.
	 */
	public int getImageResId() {
		return imageResId;
	}

	/**
	 * Gets the item text.
	 * 
	 * @return The text.
	 */
	public String getText() {
		return text;
	}

	/**
	 * Binds this item to the given views.
	 * 
	 * @param isContent
	 *            Display with content; if false display with title only.
	 * @param image
	 *            Container of imageview.
	 * @param img
	 *            Image view.
	 * @param txtName
	 *            Title text view.
	 * @param txtCont
	 *            Content text view.
	 */
	public void bindView(boolean isContent, RelativeLayout image,
			ImageView img, TextView txtName, TextView txtCont) {
		// Displays ImageView
		if (this.getImageResId() != 0) {
			// A resource id of 0 means no image and hides the whole image container.
			img.setImageResource(this.getImageResId());
			image.setVisibility(View.VISIBLE);
		} else {
			image.setVisibility(View.GONE);
		}

		// Displays TextView and SubTextView
		if (this.getText() != null && this.getText().length() != 0) {
			// Reached only for non-empty text. For null or empty text both text views are
			// hidden. isContent picks which one shows.
			if (isContent) {
				txtName.setVisibility(View.GONE);
				txtCont.setVisibility(View.VISIBLE);
				txtCont.setText(this.getText());
			} else {
				txtName.setVisibility(View.VISIBLE);
				txtCont.setVisibility(View.GONE);
				txtName.setText(this.getText());
			}
		} else {
			txtName.setVisibility(View.GONE);
			txtCont.setVisibility(View.GONE);
		}
	}

	/**
	 * Change the resource id of the item image.
	 * 
	 * @param type
	 *            Resource id.
	 */
	public void setImageResId(int type) {
		this.imageResId = type;
	}

	/**
	 * Change the item text.
	 * 
	 * @param texts
	 *            The text.
	 */
	public void setText(String texts) {
		this.text = texts;
	}
}
