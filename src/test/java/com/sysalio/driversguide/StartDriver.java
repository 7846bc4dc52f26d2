/*
 * Runs the app's launcher activity under Robolectric with native graphics against local servers,
 * then reports what came up on standard output and saves a picture of the window. The keystore is
 * installed once before the test. The servers live only for the try block, so everything that
 * reaches them happens inside it. The activity is given time to settle before its fragments and
 * views are read, and print walks the decor view tree recursively.
 */
package com.sysalio.driversguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.sysalio.driversguide.ui.home.HomeActivity;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (README): launches the launcher activity with the manifest's Application against the
 * server replacements on this machine, prints what the screen shows and writes
 * target/start-screen.png. Run by the README's start command; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDriver {
    @BeforeClass
    public static void device() {
        LocalServers.installKeyStore();
    }

    @Test
    public void start() throws Exception {
        // Try-with-resources closes the servers even when drawing or writing fails; the printed
        // port comes from their bound address.
        try (LocalServers servers = new LocalServers(RuntimeEnvironment.getApplication())) {
            System.out.println("Servers: http://localhost:" + servers.server.getAddress().getPort());
            FragmentActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
            // The screen is read only after settle(3000), so fragments that the start adds after
            // setup are listed too.
            LocalServers.settle(3000);
            System.out.println("Application: " + activity.getApplication().getClass().getName());
            System.out.println("Activity: " + activity.getClass().getName());
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Fragments that are attached but not visible are still listed, marked as hidden.
                System.out.println("Fragment: " + fragment.getClass().getName() + (fragment.isVisible() ? "" : " (hidden)"));
            }
            View root = activity.getWindow().getDecorView();
            print(root);
            File png = new File("target/start-screen.png");
            // createBitmap throws for a zero width or height, so the decor view must already have
            // been laid out to a real size.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // FileOutputStream does not create the target directory, so it must already exist. The
            // quality of 100 is ignored for PNG, which is lossless.
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath() + " (" + root.getWidth() + "x" + root.getHeight() + ")");
        }
    }

    /** The visible texts and buttons, in layout order. */
    private static void print(View view) {
        // A view that is not VISIBLE ends the walk for its whole subtree, children included.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button extends TextView, so it is tested first; otherwise buttons would print as plain
        // text. Checkboxes and other compound buttons also print as buttons, and a button prints
        // even with empty text.
        if (view instanceof Button) {
            System.out.println("  [button] " + ((Button) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
