/*
 * Runs in the Robolectric sandbox with native graphics so the final window draws to real pixels.
 * The loop alternates 100 ms of main-looper time with 100 ms of real sleep, which gives the
 * backend's answers time to arrive. It launches each newly started activity as it appears, and the
 * last one launched is the screen reported. The backend is stopped in a finally block even when a
 * launch throws.
 */
package com.rentelor.empclient;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backendstub.BackendServer;

/**
 * The start command's host (not a test; run on demand with -Dtest=StartApp): runs the backend stand-in,
 * lets Robolectric create MainApp from the manifest, launches the MAIN/LAUNCHER activity and each activity
 * it starts for -Dstart.seconds (default 8), then prints the texts the last screen shows and saves its
 * window as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = new BackendServer();
        server.start(80);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Activity screen = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            // For example, -Dstart.seconds=20 gives a 20000 ms window; Integer.getInteger falls
            // back to 8 when the property is unset or not a number.
            for (long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 8);
                 System.currentTimeMillis() < end; ) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
                Intent next = shadowOf(app).getNextStartedActivity();
                // Implicit intents are skipped because launch needs a class name from the
                // component.
                if (next != null && next.getComponent() != null) {
                    screen = launch(next);
                }
            }
            System.out.println("== " + screen.getClass().getSimpleName());
            View window = screen.getWindow().getDecorView();
            printTexts(window);
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            // FileOutputStream does not create directories, so target must already exist.
            File png = new File("target", "start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        System.out.println("-> " + intent.getComponent().getClassName());
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty TextView, including an empty input field, prints its hint instead.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(shown);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
