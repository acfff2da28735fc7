package ui.dialog;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

/**
    A window added through the WindowManager whose position and size can be set.
 */
public class FloatingOverlay{

    public Context context;
    public View rootView;
    public WindowManager windowManager;

    public FloatingOverlay(Context context, int layoutId){
        this.context = context;

        // Inflated without a parent, so the root's XML layout params are ignored; the width and
        // height given to showOverlay or showLegacy apply instead.
        this.rootView = LayoutInflater.from(context).inflate(layoutId, null);
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        rootView.setOnClickListener(new View.OnClickListener(){
            public void onClick(View p1)
            {
                onContentClicked();
            }
        });
    }


    /**
     * removeView throws when the view is not attached, for example when dismissing twice or before
     * showing; that is swallowed here.
     */
    public void dismiss(){
        try {
            windowManager.removeView(rootView);
        }catch(Exception e){}

    }

    public View findViewById(int resId){
        return rootView.findViewById(resId);
    }

    /**
     * Called on a click of the root view; it does nothing unless a subclass overrides it.
     */
    public void onContentClicked(){}
    /**
     * Adds the content view as a system alert window with the given gravity and size.
     * @param gravity a one of the Gravity parameters.
     */
    public void showLegacy(int gravity, int width, int height) {

        try {
            // Position and size of the window.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    width,
                    height,
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT, // Permissions needed
                    10, // Flags
                    PixelFormat.TRANSLUCENT);
            // Gravity defines position on the screen.
            lp.gravity = gravity;

            // Draw view.
            windowManager.addView(rootView, lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAtGravity(int gravity) {
        showOverlay(gravity, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Adds the content view as an overlay window with the given gravity and size.
     * @param gravity a one of the Gravity parameters.
     */
    public void showOverlay(int gravity, int width, int height) {
        // Version dependent window type.
        int windowType;
        // Apps targeting 26 or higher must use TYPE_APPLICATION_OVERLAY for overlays. Both types
        // need the overlay permission; without it addView throws and only a stack trace is
        // printed.
        if (Build.VERSION.SDK_INT >= 26) {
            // Android O or greater uses a different type in its parameter.
            windowType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            // Legacy
            windowType = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        // Showing again while already attached makes addView throw; it is caught and printed.
        try {
            // Overlay drawing params.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    width,
                    height,
                    windowType,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE // Flags
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, // Flags
                    PixelFormat.TRANSLUCENT);

            // Position on the screen.
            lp.gravity = gravity;

            // Draw overlay view.
            this.windowManager.addView(this.rootView, lp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAtBottom() {
        showOverlay(Gravity.BOTTOM, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void showAtCenter() {
        showOverlay(Gravity.CENTER, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void showAtTop() {
        showOverlay(Gravity.TOP, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
