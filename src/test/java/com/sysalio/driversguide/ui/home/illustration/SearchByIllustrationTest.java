/*
 * Robolectric test of search by picture, run on a 360x900dp screen with the sample manual served
 * locally. It opens the home screen, waits for the "Search by picture" FAB and uses the intent it
 * starts to build SearchByIllustrationActivity. Once the picture has loaded, it checks that both
 * the hotspot list rows and taps on the picture's numbered circles open their articles, and that a
 * press which slides from one circle onto another opens nothing. A hotspot that points to another
 * picture opens that picture with its own list. The fab helper searches the view tree for a button
 * by its label, and tap sends a press and release at one point.
 */
package com.sysalio.driversguide.ui.home.illustration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import com.github.clans.fab.FloatingActionButton;
import com.sysalio.driversguide.LocalServers;
import com.sysalio.driversguide.SampleManual;
import com.sysalio.driversguide.Views;
import com.sysalio.driversguide.ui.home.HomeActivity;
import com.sysalio.driversguide.ui.home.HomeFragment;
import com.sysalio.driversguide.ui.home.article.ArticleViewerActivity;
import com.sysalio.driversguidecore.model.data.PictureSearchHotspot;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Search by picture from the home screen of a manual without its 360-degree images:
 * the start picture with its hotspot list, whose rows open their articles.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class SearchByIllustrationTest {
    @BeforeClass
    public static void device() {
        // Runs once for the class, before the SampleManual is built.
        LocalServers.installKeyStore();
    }

    @Test
    public void theSearchFabShowsTheStartPictureAndAHotspotOpensItsArticle() throws Exception {
        try (SampleManual sample = new SampleManual()) {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            home.replaceFragment(HomeFragment.Companion.newInstance(home));
            // Polls up to 30 times with settle(100) until the FAB appears; if it never appears,
            // the click below fails with a NullPointerException.
            for (int i = 0; i < 30 && fab(home.getWindow().getDecorView(), "Search by picture") == null; i++) {
                SampleManual.settle(100);
            }
            fab(home.getWindow().getDecorView(), "Search by picture").performClick();
            Intent search = shadowOf(home).getNextStartedActivity();
            assertEquals(SearchByIllustrationActivity.class.getName(), search.getComponent().getClassName());

            // The activity is built from the intent the FAB started, so it gets the extras the
            // home screen passed.
            SearchByIllustrationActivity activity = Robolectric.buildActivity(SearchByIllustrationActivity.class, search).setup().get();
            View root = activity.getWindow().getDecorView();
            HotspotStaticImageView picture = Views.ofType(root, HotspotStaticImageView.class);
            // Polls up to 40 times until the cockpit image has a drawable, since hotspot positions
            // and taps need the loaded picture.
            for (int i = 0; i < 40 && picture.getDrawable() == null; i++) {
                SampleManual.settle(100);
            }
            assertNotNull("the cockpit picture is shown", picture.getDrawable());
            assertNotNull(SampleManual.findText(root, "Hazard warning lights"));
            assertNotNull(SampleManual.findText(root, "Display"));

            ((View) SampleManual.findText(root, "Start/stop button").getParent()).performClick();
            // A list row opens its article, and the target keeps its "xml/" prefix.
            Intent article = shadowOf(activity).getNextStartedActivity();
            assertEquals(ArticleViewerActivity.class.getName(), article.getComponent().getClassName());
            assertEquals("xml/ownersmanual-driving.html", article.getStringExtra("target"));

            // A tap on the picture's numbered circle opens its hotspot too.
            picture.computeHotspotPoint((PictureSearchHotspot) picture.hotspots.get(1));
            // computeHotspotPoint writes its result into the hotspotPoint field, so it must run
            // before that field is read; hotspot 1 is the warning-lights circle.
            tap(picture, picture.hotspotPoint.x, picture.hotspotPoint.y);
            assertEquals("xml/warninglights-overview.html", shadowOf(activity).getNextStartedActivity().getStringExtra("target"));

            // A press on one circle that slides onto another opens neither.
            picture.computeHotspotPoint((PictureSearchHotspot) picture.hotspots.get(1));
            // Both circle centres are read before any touch, because every computeHotspotPoint
            // call overwrites hotspotPoint.
            int pressedX = picture.hotspotPoint.x, pressedY = picture.hotspotPoint.y;
            picture.computeHotspotPoint((PictureSearchHotspot) picture.hotspots.get(0));
            int otherX = picture.hotspotPoint.x, otherY = picture.hotspotPoint.y;
            SmartviewTest.touch(picture, MotionEvent.ACTION_DOWN, pressedX, pressedY);
            SmartviewTest.touch(picture, MotionEvent.ACTION_MOVE, otherX, otherY);
            SmartviewTest.touch(picture, MotionEvent.ACTION_UP, otherX, otherY);
            // The earlier starts were already taken off the queue, so null here shows the press
            // that slid from one circle onto another started nothing.
            assertNull(shadowOf(activity).getNextStartedActivity());

            // A hotspot that names another picture opens that picture with its own hotspots.
            ((View) SampleManual.findText(root, "Rear view").getParent()).performClick();
            // This hotspot opens another SearchByIllustrationActivity instead of an article.
            Intent rear = shadowOf(activity).getNextStartedActivity();
            assertEquals(SearchByIllustrationActivity.class.getName(), rear.getComponent().getClassName());
            View rearRoot = Robolectric.buildActivity(SearchByIllustrationActivity.class, rear).setup().get().getWindow().getDecorView();
            // Polls until the rear picture's hotspot list is shown, up to 30 times.
            for (int i = 0; i < 30 && SampleManual.findText(rearRoot, "Fuel filler flap") == null; i++) {
                SampleManual.settle(100);
            }
            assertNotNull(SampleManual.findText(rearRoot, "Fuel filler flap"));
            // "Display" belongs to the cockpit picture, so its absence shows the list now holds
            // only the rear picture's hotspots.
            assertNull(SampleManual.findText(rearRoot, "Display"));
        }
    }

    static FloatingActionButton fab(View view, String label) {
        // Matches on the button's label text rather than on its id.
        if (view instanceof FloatingActionButton && label.equals(((FloatingActionButton) view).getLabelText())) {
            return (FloatingActionButton) view;
        }
        // Depth-first search in child order that returns the first match; for a view that is not a
        // ViewGroup the loop never runs, and null comes back when nothing matches.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            FloatingActionButton found = fab(((android.view.ViewGroup) view).getChildAt(i), label);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void tap(View view, float x, float y) {
        // A press and a release at the same point with no move between them, which the picture
        // treats as a tap on whatever is at that point.
        SmartviewTest.touch(view, MotionEvent.ACTION_DOWN, x, y);
        SmartviewTest.touch(view, MotionEvent.ACTION_UP, x, y);
    }
}
