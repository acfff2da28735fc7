/*
 * Base for helpers holding an Android Context passed to the constructor.
 */
package app.ui.base;

import android.content.Context;

public abstract class ContextHolder {
	public Context context;
	
	public ContextHolder(Context context) {
		this.context = context;
	}
	
}
