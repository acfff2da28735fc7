package app.ads.grid;

import android.content.Context;
import android.util.TypedValue;

/**
 * Converts a dp value to pixels for the given context's display.
 */
public class DpConverter {
	private final Context context;
	private final int dp;

	private DpConverter(Context context, int dp) {
		this.context = context;
		this.dp = dp;
	}

	public static DpConverter of(Context context, int dp) {
		return new DpConverter(context, dp);
	}

	public int toPx() {
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics()));
	}
}
