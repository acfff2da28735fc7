/*
 * Maps seven palette colours by index to a display name, an ARGB colour int and a drawable
 * resource. These are held in three parallel arrays, so one index selects the same colour in each,
 * and the static index fields name positions 0 to 6.
 */
package app.calendar;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.elvoro.contactold.free.R;

public class ColorPalette {

	public static int defaultColorIndex = 0;
	public static int secondColorIndex = 1;
	public static int thirdColorIndex = 2;
	public static int fourthColorIndex = 3;
	public static int fifthColorIndex = 4;
	public static int sixthColorIndex = 5;
	public static int seventhColorIndex = 6;

	private String[] colorNames = { "빨강색", "하늘색", "주황색", "노랑색", "보라색", "회색", "파랑색" };

	/**
	 * Must keep the same order and length as colorNames and colorDrawables.
	 */
	private int[] colorValues = { 0xFFCC0000, 0xFF2CC6FF, 0xFFFF6000, 0xFFFFBB33, 0xFF5C3566, 0xFFAAAAAA, 0xFF729FCF };

	private int[] colorDrawables = { R.drawable.color_red, R.drawable.color_sky, R.drawable.color_orange, R.drawable.color_yellow, R.drawable.color_purple, R.drawable.color_gray, R.drawable.color_blue };

	public ColorPalette() {
	}

	/**
	 * An index outside 0 to 6 throws ArrayIndexOutOfBoundsException.
	 */
	public int getColorValue(int index) {
		return colorValues[index];
	}

	public String getColorName(int index) {
		return colorNames[index];
	}

	/**
	 * Returns the internal array, so a caller's changes alter the palette's names.
	 */
	public String[] getColorNames() {
		return colorNames;
	}

	public Drawable getColorDrawable(Context context, int index) {
		return context.getResources().getDrawable(colorDrawables[index]);
	}

	// returns the drawable resource matching the color, or the first one if none matches
	public int findColorIndex(int color) {
		for (int i = 0; i < colorValues.length; ++i) {
			if (colorValues[i] == color)
				return colorDrawables[i];
		}
		return colorDrawables[0];
	}

}
