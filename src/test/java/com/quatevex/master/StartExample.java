/*
 * Serves as a runnable walk-through and asserts nothing. It binds BackendServer to the port
 * already in AppConfig.SERVICE_PATH and builds LaunchActivity. It takes the intent that
 * LaunchActivity started and builds the activity that intent names, with that same intent. It
 * prints the reached screen's texts and renders it to a PNG through Robolectric's native graphics
 * mode. The server is stopped in finally even when a step throws.
 */
package com.quatevex.master;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quatevex.backend.BackendServer;
import com.quatevex.master.common.AppConfig;
import com.quatevex.master.ui.LaunchActivity;

import java.io.FileOutputStream;
import java.net.URI;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: not a test. It does the host's part: starts the backend replacement on
 * the port of AppConfig.SERVICE_PATH, launches the app from LaunchActivity, follows the screen it opens, prints that
 * screen's visible texts and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        // AppTestSupport picks a free port and rewrites AppConfig instead. This run keeps
        // SERVICE_PATH and listens on its port, so the app's requests reach the server without any
        // configuration change.
        BackendServer server = BackendServer.start(URI.create(AppConfig.SERVICE_PATH).getPort());
        try {
            Activity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
            Intent next = shadowOf(launch).getNextStartedActivity();
            // The activity class is loaded by name from the intent's component and built with the
            // same intent, so any extras set by LaunchActivity arrive.
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            // Runs tasks posted during setup so the view tree is settled before it is read and
            // drawn.
            shadowOf(Looper.getMainLooper()).idle();
            View decor = screen.getWindow().getDecorView();
            System.out.println("Reached " + screen.getClass().getSimpleName() + ":");
            printTexts(decor);
            // The decor view's size comes from the layout pass done by setup(). NATIVE graphics
            // mode is what makes draw produce real pixels in the bitmap.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // The path is relative to the working directory of the run, and FileOutputStream fails
            // if the target directory does not exist there.
            try (FileOutputStream os = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            System.out.println("Picture: target/start.png");
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        // A hidden view is skipped along with its whole subtree. A TextView with text is printed
        // and not descended into, while empty TextViews and other leaf views print nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
