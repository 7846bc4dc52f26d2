/*
 * Drives the 360-degree SmartView screen end to end under Robolectric. A setup step opens the home
 * screen and polls until the selected manual reports all its images. Each test then builds
 * Smartview360Activity, either from the intent the picture FAB starts or directly, and works it
 * through synthetic touches and clicks. The helpers find views by their position in the hierarchy,
 * so they depend on the screen's layout order: the buttons sit in the second child of the
 * container's parent, and the hotspot list sits in the third. Waits are bounded polling loops
 * around LocalServers.settle, each followed by an assertion that fails if the state never arrived.
 */
package com.sysalio.driversguide.ui.home.illustration;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.sysalio.driversguide.LocalServers;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.SampleManual;
import com.sysalio.driversguide.WithSampleManual;
import com.sysalio.driversguide.ui.home.HomeActivity;
import com.sysalio.driversguide.ui.home.HomeFragment;
import com.sysalio.driversguide.ui.home.article.ArticleViewerActivity;
import com.sysalio.driversguide.ui.home.illustration.smartview.Exterior360HotspotImageView;
import com.sysalio.driversguide.ui.home.illustration.smartview.Smartview360Activity;
import com.sysalio.driversguidecore.model.data.Manual;
import com.sysalio.driversguidecore.model.data.PictureSearchHotspot;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 360-degree view of a manual whose SmartView images the home screen downloaded: opened
 * by the picture FAB, the exterior (onboarding, drag, hotspot tap, pause) and the
 * interior panorama (hotspots, favourite view).
 */
@RunWith(RobolectricTestRunner.class)
public class SmartviewTest extends WithSampleManual {
    /**
     * Kept from setup so the first test can start the SmartView from this activity's FAB and read
     * the intent it launched.
     */
    private HomeActivity home;

    @Before
    public void installManualWithImages() throws Exception {
        // The home screen starts the download of the selected manual's SmartView images.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.replaceFragment(HomeFragment.Companion.newInstance(home));
        // blockingGet waits for the store's single result, so the manual is known before polling
        // starts.
        Manual manual = sample.store.getSelectedManual().blockingGet();
        // Polls for at most 100 rounds of settle(100) and stops as soon as every image is present;
        // the assertion after it turns a timeout into a clear failure.
        for (int i = 0; i < 100 && !manual.hasAllImages(sample.app); i++) {
            LocalServers.settle(100);
        }
        assertTrue("the SmartView images are downloaded", manual.hasAllImages(sample.app));
    }

    @Test
    public void exteriorShowsTheOnboardingTurnsWithADragAndOpensTheTappedHotspot() throws Exception {
        // With all images the picture FAB opens the 360-degree view.
        SearchByIllustrationTest.fab(home.getWindow().getDecorView(), "Search by picture").performClick();
        // getNextStartedActivity consumes the intent recorded by the click, and building the
        // activity from it gives the activity the same extras.
        Intent smartview = shadowOf(home).getNextStartedActivity();
        assertEquals(Smartview360Activity.class.getName(), smartview.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(Smartview360Activity.class, smartview).setup().get();
        // find returns the first exterior view in a depth-first walk of the window.
        Exterior360HotspotImageView exterior = find(activity.getWindow().getDecorView(), Exterior360HotspotImageView.class);
        // A first visit plays the onboarding once the 36 images are loaded, and remembers it.
        for (int i = 0; i < 40 && !introShown(activity); i++) {
            LocalServers.settle(250);
        }
        assertTrue(introShown(activity));
        // Only one onboarding row is expected in the hotspot list beside the container.
        assertEquals(List.of("Headlights"), texts(activity, R.id.guide_fragment_container));

        // The front image's bitmap object is kept so later checks can compare by identity: a
        // turned view shows a different bitmap instance, and the front view shows the same one
        // again.
        Object front = ((BitmapDrawable) exterior.getDrawable()).getBitmap();
        // The drag goes down at x 250, moves left in 13 steps of 10 pixels to x 120 at a fixed y
        // of 90 (a 130-pixel sweep), and is then released.
        touch(exterior, MotionEvent.ACTION_DOWN, 250, 90);
        for (int x = 240; x >= 120; x -= 10) {
            touch(exterior, MotionEvent.ACTION_MOVE, x, 90);
        }
        touch(exterior, MotionEvent.ACTION_UP, 120, 90);
        LocalServers.settle(100);
        assertNotSame("a drag turns the car", front, ((BitmapDrawable) exterior.getDrawable()).getBitmap());

        // Released, the view turns back to the front view, whose hotspot a tap opens once it shows.
        for (int i = 0; i < 40 && front != ((BitmapDrawable) exterior.getDrawable()).getBitmap(); i++) {
            LocalServers.settle(100);
        }
        assertSame(front, ((BitmapDrawable) exterior.getDrawable()).getBitmap());
        Intent article = null;
        for (int i = 0; i < 40 && article == null; i++) {
            LocalServers.settle(100);
            // The hotspot point is recomputed every round, just before the tap, so the down and up
            // land where the first hotspot sits in the current image; a round that starts no
            // activity is retried.
            PictureSearchHotspot headlights = (PictureSearchHotspot) exterior.hotspots.get(0);
            ((HotspotImageView) exterior).computeHotspotPoint(headlights);
            // A down and an up at the same point, with no move between them, form a tap rather
            // than a drag.
            touch(exterior, MotionEvent.ACTION_DOWN, exterior.hotspotPoint.x, exterior.hotspotPoint.y);
            touch(exterior, MotionEvent.ACTION_UP, exterior.hotspotPoint.x, exterior.hotspotPoint.y);
            article = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(ArticleViewerActivity.class.getName(), article.getComponent().getClassName());
        // The article is identified by its target extra, the page the first hotspot points to.
        assertEquals("xml/ownersmanual-driving.html", article.getStringExtra("target"));

        // Button index 0 is the action button; full alpha means it is active before the click.
        ImageView action = button(activity, 0);
        assertEquals(1f, action.getAlpha(), 0f);
        action.performClick();
        LocalServers.settle(100);
        assertEquals("the action button pauses the view", 0.5f, action.getAlpha(), 0f);
    }

    @Test
    public void interiorPanoramaShowsItsHotspotsAndTheActionKeepsTheFavouriteView() throws Exception {
        // Declaring the gyroscope feature before the activity exists lets the screen see it at
        // creation, and the stored intro flag skips the onboarding.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_SENSOR_GYROSCOPE, true);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("has_show_intro_animation", true).commit();
        // Built without an intent, directly rather than through the home FAB.
        Activity activity = Robolectric.buildActivity(Smartview360Activity.class).setup().get();
        LocalServers.settle(100);

        // Button index 1 is the mode button, which switches to the interior panorama.
        button(activity, 1).performClick();
        ViewGroup panorama = null;
        // Waits for at least three children: the panorama image first, then the two numbered
        // markers.
        for (int i = 0; i < 40 && (panorama == null || panorama.getChildCount() < 3); i++) {
            LocalServers.settle(100);
            panorama = activity.findViewById(R.id.interior_panorama_view);
        }
        assertTrue(panorama.isShown());
        assertNotNull("the panorama image is shown", ((ImageView) panorama.getChildAt(0)).getDrawable());
        assertEquals(List.of("1", "2"), texts(activity, R.id.interior_panorama_view));
        List<String> rows = texts(activity, R.id.guide_fragment_container);
        assertEquals(List.of("Steering wheel", "Start/stop button"), rows);

        // Child 1 is the first marker; the touch at (5, 5) is in the marker's own coordinates, so
        // it lands inside the marker wherever it sits in the panorama.
        View marker = panorama.getChildAt(1);
        touch(marker, MotionEvent.ACTION_DOWN, 5, 5);
        touch(marker, MotionEvent.ACTION_UP, 5, 5);
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals("xml/ownersmanual-driving.html", article.getStringExtra("target"));

        // The favourite view (the gyroscope) is on at first; the action button switches it and
        // the choice is kept.
        button(activity, 0).performClick();
        LocalServers.settle(100);
        // Each getBoolean default is the opposite of the expected value, so each check passes only
        // if the click actually wrote the preference.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("gyroscope_enabled", true));
        button(activity, 0).performClick();
        LocalServers.settle(100);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("gyroscope_enabled", false));
    }

    /**
     * Reads the flag the screen stores after the onboarding; it is false when it was never
     * written.
     */
    private static boolean introShown(Activity activity) {
        return PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("has_show_intro_animation", false);
    }

    /** The action (0) and the mode (1) button under the picture. */
    private static ImageView button(Activity activity, int index) {
        // Walks up from the fragment container to its parent, whose second child holds the buttons
        // in order.
        ViewGroup content = (ViewGroup) activity.findViewById(R.id.guide_fragment_container).getParent();
        return (ImageView) ((ViewGroup) content.getChildAt(1)).getChildAt(index);
    }

    /** The texts shown in the hotspot list beside the container, or inside the view of the id. */
    private static List<String> texts(Activity activity, int id) {
        View view = activity.findViewById(id);
        List<String> texts = new ArrayList<>();
        // The hotspot list is the third child of the container's parent, and each row's second
        // child is its label; labels are read even when not shown.
        if (id == R.id.guide_fragment_container) {
            ViewGroup list = (ViewGroup) ((ViewGroup) view.getParent()).getChildAt(2);
            for (int i = 0; i < list.getChildCount(); i++) {
                texts.add(((TextView) ((ViewGroup) list.getChildAt(i)).getChildAt(1)).getText().toString());
            }
        } else {
            // Any other id gathers the visible texts inside that view in depth-first order, for
            // example the panorama's marker numbers.
            collect(view, texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown also requires every ancestor to be visible, so texts in hidden branches are left
        // out, and a hidden TextView adds nothing.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both the current uptime, and meta state is 0; the
        // coordinates are relative to the view that receives the event.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the MotionEvent pool after dispatch, so it must not be kept.
        event.recycle();
    }

    static <T> T find(View view, Class<T> type) {
        // The root itself counts, so a matching view is returned before its children are searched;
        // the result is null when nothing in the tree matches.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
