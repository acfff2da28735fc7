/*
 * from, with and getInstance each return a new instance that holds the context. inflate passes a
 * null parent, so the root's layout_ attributes are not applied, and the cast throws
 * ClassCastException when the root is not a LinearLayout.
 */
package ui.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * Inflates a layout whose root is a LinearLayout, without a parent.
 */
public class ViewInflaterFactory {
	private final Context context;

	private ViewInflaterFactory(Context context) {
		this.context = context;
	}

	public static ViewInflaterFactory from(Context context) {
		return new ViewInflaterFactory(context);
	}

	public static ViewInflaterFactory with(Context context) {
		return new ViewInflaterFactory(context);
	}

	public static ViewInflaterFactory getInstance(Context context) {
		return new ViewInflaterFactory(context);
	}

	public LinearLayout inflate(int layoutId) {
		return (LinearLayout) LayoutInflater.from(context).inflate(layoutId, null);
	}
}
