/*
 * The single test resolves the activity class by name, falling back to HomeActivity, tries to
 * start CommServer on port 8765, builds the activity and runs two seconds of its main looper. It
 * then prints the visible view tree, lays the decor view out at 480 by 800, draws it into a bitmap
 * and writes it as a PNG. The server, if started, is stopped once the screenshot is written.
 */
package start;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import server.comm.CommServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.fail;

/**
 * The start of the app here: Robolectric is its host. It builds the Application from the
 * manifest, launches the activity named by -Dstart.activity (./start passes it), prints the
 * visible texts and view ids of its window and saves target/start.png. Run it with ./start.
 * The community server's replacement (stubs/server/comm) runs meanwhile on 127.0.0.1:8765.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", "");
        // A value starting with $ is treated the same as no value.
        if (name.isEmpty() || name.startsWith("$")) name = "com.base.main.HomeActivity";
        Class<?> cls;
        try {
            cls = Class.forName(name);
        } catch (ClassNotFoundException e) {
            fail(name + " is not in the build yet (still on the pom's exclude list, or no such class)");
            // fail always throws, but the compiler does not know that; without this return cls
            // would not be definitely assigned.
            return;
        }
        // the replacement for the game's community server, at the address the app's setting names
        CommServer community = null;
        try {
            // If the server cannot start, for instance because the port is taken, the run goes on
            // without it and community stays null.
            community = CommServer.start(8765);
        } catch (Exception e) {
            System.out.println("community server not started: " + e);
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) cls).setup().get();
        // Lets posted work and timers due within two fake seconds run before the screen is read.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + " ==");
        print(root, activity.getResources(), "");
        // Exact specs give the decor view the bitmap's size, so the whole window is drawn into it.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        // Canvas draws real pixels because the class runs in NATIVE graphics mode.
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("user.dir"), "target/start.png");
        // Creates target/ if it is missing; the result is not checked.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out);
        if (community != null) community.stop();
    }

    private static void print(View view, Resources res, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                // Ids that have no resource entry, such as ones made at run time, throw
                // NotFoundException and are printed as numbers.
                id = " #" + res.getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                id = " #" + view.getId();
            }
        }
        // Buttons and edit fields are TextViews too, so their texts are printed as well.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level of children is indented two more spaces.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), res, indent + "  ");
        }
    }
}
