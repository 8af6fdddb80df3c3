/*
 * Starts the launcher activity named in the manifest and advances the main looper's clock past the
 * splash countdown. It checks that the splash started MainActivity and finished, then opens
 * MainActivity with that intent. Finally it waits for the home sections to arrive from the
 * in-process server and renders the window to a PNG.
 */
package com.project.education.wisdom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.project.education.wisdom.fragment.HomeFragment;
import com.project.education.wisdom.ui.commonality.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as README's start command runs it: the host's part only. Starts the manifest's
 * launcher activity with the replacement server running, lets the splash count down into the main
 * screen, prints the screen reached and saves a screenshot of it as target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends ServerTestBase {

    @Test
    public void launcherCountsDownIntoMainShowingHomeTab() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        // idleFor moves the paused looper's clock six seconds ahead, which runs the delayed
        // countdown steps without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Robolectric does not run a started intent itself, so the test builds MainActivity from
        // it by hand.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertTrue(main.findViewById(R.id.main_tab_class_home).isSelected());
        // The list fills only after the server's answer arrives, so the test polls here instead of
        // asserting at once.
        waitUntil(() -> {
            ListView sections = main.findViewById(R.id.fg_class_home_listviews);
            return sections != null && sections.getAdapter() != null && sections.getAdapter().getCount() > 0;
        });
        // The cast fails the test if the container holds some other fragment.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        System.out.println("Screen reached: " + main.getClass().getSimpleName() + ", tab "
                + home.getClass().getSimpleName() + " (home)");

        View screen = main.getWindow().getDecorView();
        // The decor view is measured and laid out at a fixed 720 × 1280 so that the bitmap of the
        // same size receives drawn content.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);
        Bitmap shot = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, and FileOutputStream does not create the
        // target folder, so that folder must already exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}
