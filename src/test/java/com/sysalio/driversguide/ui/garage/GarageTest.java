/*
 * Robolectric tests that drive the garage screen through its real views and check the results in
 * the app's stores. Each test stores manuals through the inherited sample fixture and opens
 * GarageActivity with openGarage. It then finds a vehicle's card by climbing up from the text that
 * shows its VIN, and taps controls by their label. Outcomes are read from the manual store, the
 * bookmark store, the account manager, the activity's started intents and the text the cards show.
 * The helpers all use the activity and controller fields, so openGarage must run before card,
 * click or screen, and asynchronous work is awaited with SampleManual.settle, either once or in a
 * loop with a capped number of tries.
 */
package com.sysalio.driversguide.ui.garage;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import account.AccountManager;
import app.binding.ReportBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.SampleManual;
import com.sysalio.driversguide.Views;
import com.sysalio.driversguide.WithSampleManual;
import com.sysalio.driversguide.ui.home.HomeActivity;
import com.sysalio.driversguide.ui.newownersmanual.NewOwnersManualActivity;
import com.sysalio.driversguide.ui.videomigration.VideoMigrationActivity;
import com.sysalio.driversguidecore.model.data.Animation;
import com.sysalio.driversguidecore.model.data.Manual;
import com.sysalio.driversguidecore.model.data.ManualMetadata;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The garage (GarageActivity) over manuals that the app's setup worker stored from the stubs/ manual server. */
@RunWith(RobolectricTestRunner.class)
public class GarageTest extends WithSampleManual {
    /**
     * A second vehicle, stored next to SampleManual.VIN in tests that need two cards or need to
     * change one vehicle while the other stays as it was.
     */
    private static final String OTHER_VIN = "SMPL0S10000000002";

    /**
     * Set by openGarage and replaced on recreate, so the helpers always act on the screen that is
     * currently showing.
     */
    private GarageActivity activity;
    /**
     * Kept so that a test can recreate the activity, as a screen rotation does.
     */
    private ActivityController<GarageActivity> controller;

    private GarageFragment openGarage() throws InterruptedException {
        // setup() takes the activity through create, start and resume; the 500 ms settle then lets
        // the list of stored manuals load before callers look for cards.
        controller = Robolectric.buildActivity(GarageActivity.class).setup();
        activity = controller.get();
        SampleManual.settle(500);
        // The garage is whichever fragment sits in fragment_container, so the cast fails if the
        // activity ever shows something else there.
        return (GarageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private View screen() {
        return activity.getWindow().getDecorView();
    }

    /** The card of the vehicle with this VIN, or null. */
    private CardView card(String vin) {
        // When no view shows the VIN, vinText is null, the loop does not run and null is returned;
        // tests rely on this to assert that a card is gone.
        TextView vinText = Views.withText(screen(), vin);
        View view = vinText;
        // Climbs from the VIN text through its ancestors and stops at the first CardView, which is
        // the whole card holding that vehicle's buttons and labels.
        while (view != null && !(view instanceof CardView)) {
            view = (View) view.getParent();
        }
        return (CardView) view;
    }

    private static boolean shows(View card, String text) {
        TextView view = Views.withText(card, text);
        // isShown also requires every ancestor to be visible, so a label that exists in the card
        // but sits in a hidden part of it counts as not shown.
        return view != null && view.isShown();
    }

    private void click(View view) throws InterruptedException {
        // Failing on hidden views keeps tests from tapping something a user could not reach; the
        // 300 ms settle then gives the click's work time to run.
        assertTrue(view.isShown());
        view.performClick();
        SampleManual.settle(300);
    }

    private Manual stored(String vin) {
        // findManualByVin is only called after hasManualWithVin reports a match; an absent manual
        // becomes null, which the tests assert on after a delete.
        return sample.store.hasManualWithVin(vin).blockingGet() ? (Manual) sample.store.findManualByVin(vin).blockingGet() : null;
    }

    /** The stored manual's version, or null while there is none (an update replaces the manual). */
    private String level(String vin) {
        Manual manual = stored(vin);
        // During an update this returns null until the replacement manual is stored, so polling
        // loops simply keep waiting.
        return manual == null ? null : manual.getIntegrationLevel();
    }

    @Test
    public void listsTheStoredVehiclesAndTappingOneOpensItsManual() throws Exception {
        // The second manual is stored before the garage opens, so both cards are in the first
        // list.
        sample.setUp(OTHER_VIN, sample.metadata(OTHER_VIN));
        openGarage();

        for (String vin : new String[] {SampleManual.VIN, OTHER_VIN}) {
            assertTrue(shows(card(vin), "Sample manual of the invented S10"));
            assertTrue(shows(card(vin), "Select to open"));
        }
        // Tapping a card makes that manual the store's selected one and finishes the garage, as
        // the next two assertions check.
        click(card(OTHER_VIN));

        assertEquals(OTHER_VIN, ((Manual) sample.store.getSelectedManual().blockingGet()).getVin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addButtonAndAnEmptyGarageOpenTheNewManualScreen() throws Exception {
        GarageFragment garage = openGarage();

        // The floating action button starts NewOwnersManualActivity; getNextStartedActivity also
        // takes that intent off the queue.
        click(Views.ofType(garage.requireView(), FloatingActionButton.class));
        assertEquals(NewOwnersManualActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With the only manual removed, opening the garage again (a new activity in the field)
        // must start the new-manual screen without any tap.
        sample.store.removeManualByVin(activity, SampleManual.VIN);
        openGarage();
        assertEquals(NewOwnersManualActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editModeShowsTheDeleteButtonsAndStopsOpeningManuals() throws Exception {
        GarageFragment garage = openGarage();
        // The button is looked up once before edit mode, so the same view's visibility is checked
        // on the way in and on the way out.
        View fab = Views.ofType(garage.requireView(), FloatingActionButton.class);

        // action_edit toggles the mode: this first click turns it on, which hides the add button
        // and swaps "Select to open" for the delete buttons.
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        SampleManual.settle(300);
        assertFalse(fab.isShown());
        assertTrue(shows(card(SampleManual.VIN), "Remove vehicle"));
        assertTrue(shows(card(SampleManual.VIN), "Delete manual"));
        assertFalse(shows(card(SampleManual.VIN), "Select to open"));
        // In edit mode, a tap on the card must neither select the manual nor finish the screen.
        click(card(SampleManual.VIN));
        assertFalse(activity.isFinishing());

        // A second click on the same menu item leaves edit mode and restores the add button and
        // the open label.
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        SampleManual.settle(300);
        assertTrue(fab.isShown());
        assertFalse(shows(card(SampleManual.VIN), "Remove vehicle"));
        assertTrue(shows(card(SampleManual.VIN), "Select to open"));
    }

    /** A turn of the screen closes an open confirmation, whose action cannot outlive the screen; a new tap asks again. */
    @Test
    public void aTurnClosesTheConfirmationAndDeleteAsksAgain() throws Exception {
        sample.setUp(OTHER_VIN, sample.metadata(OTHER_VIN));
        openGarage();
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        SampleManual.settle(300);
        // Opens the confirmation dialog for the second vehicle without answering it.
        click(Views.withText(card(OTHER_VIN), "Delete manual"));

        // recreate destroys the activity and builds a new one, so the activity field now points to
        // the new screen and its new garage fragment.
        activity = controller.recreate().get();
        SampleManual.settle(300);
        GarageFragment garage = (GarageFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The "delete_all" dialog must not be restored into the new garage.
        assertNull(garage.getChildFragmentManager().findFragmentByTag("delete_all"));
        // deleteFromEditMode turns edit mode on with its own menu click and then goes through the
        // whole confirmation again.
        deleteFromEditMode(garage, "Delete manual");
    }

    /** Deletes after the confirmation dialog; only the vehicle's own manual and bookmarks go. */
    private void deleteFromEditMode(GarageFragment garage, String button) throws Exception {
        // The manual object is captured before the delete, because stored returns null afterwards
        // while the bookmark check still needs the object.
        Manual other = stored(OTHER_VIN);
        // Both manuals get a bookmark with the same title and file, so the assertions below show
        // that only the deleted vehicle's bookmark goes.
        garage.mBookmarkStore.addBookmark(other, "Brakes", "brakes.html");
        garage.mBookmarkStore.addBookmark(stored(SampleManual.VIN), "Brakes", "brakes.html");
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        SampleManual.settle(300);

        click(Views.withText(card(OTHER_VIN), button));
        // The confirmation is a child fragment of the garage under the tag "delete_all";
        // tertiaryText of its binding is the view the test taps to confirm.
        DialogFragment dialog = (DialogFragment) garage.getChildFragmentManager().findFragmentByTag("delete_all");
        assertNotNull(dialog);
        click(ReportBinding.bind(dialog.requireView()).tertiaryText);

        assertNull(stored(OTHER_VIN));
        assertFalse((Boolean) garage.mBookmarkStore.existsMatching(other, "Brakes", "brakes.html").blockingGet());
        assertNotNull(stored(SampleManual.VIN));
        assertTrue((Boolean) garage.mBookmarkStore.existsMatching(stored(SampleManual.VIN), "Brakes", "brakes.html").blockingGet());
        assertTrue(shows(card(SampleManual.VIN), "Select to open"));
    }

    /** Signs in from the garage and adds the vehicles of these stored manuals to the account. */
    private AccountManager signInWith(GarageFragment garage, String... vins) throws InterruptedException {
        // Uses the garage's own account manager, so the vehicles the garage lists and the
        // account's vehicles come from the same instance.
        AccountManager accounts = garage.accountManager;
        accounts.loginWithCode("garage");
        // Polls up to 50 times at 100 ms, about 5 s, until the customer store holds the signed-in
        // customer.
        for (int i = 0; i < 50 && garage.mCustomerStore.getCustomer() == null; i++) {
            SampleManual.settle(100);
        }
        for (String vin : vins) {
            // Each VIN must already have a stored manual, because the Manual read by stored is
            // what gets added to the account; each addition is then polled for up to about 5 s.
            accounts.addManualVehicle(stored(vin));
            for (int i = 0; i < 50 && !accounts.hasVehicle(vin); i++) {
                SampleManual.settle(100);
            }
        }
        return accounts;
    }

    /** The garage was listed before the user signed in and added the vehicle to the account. */
    @Test
    public void removingAVehicleDeletesItFromTheAccount() throws Exception {
        GarageFragment garage = openGarage();
        AccountManager accounts = signInWith(garage, SampleManual.VIN);
        assertTrue(accounts.hasVehicle(SampleManual.VIN));
        shadowOf(activity).clickMenuItem(R.id.action_edit);
        SampleManual.settle(300);

        // "Remove vehicle" opens the same "delete_all" confirmation as "Delete manual", but the
        // assertions show that it also takes the vehicle off the account and the card off the
        // list.
        click(Views.withText(card(SampleManual.VIN), "Remove vehicle"));
        DialogFragment dialog = (DialogFragment) garage.getChildFragmentManager().findFragmentByTag("delete_all");
        click(ReportBinding.bind(dialog.requireView()).tertiaryText);
        // The card disappears asynchronously, so this waits up to about 5 s for card to return
        // null.
        for (int i = 0; i < 50 && card(SampleManual.VIN) != null; i++) {
            SampleManual.settle(100);
        }

        assertFalse(accounts.hasVehicle(SampleManual.VIN));
        assertNull(stored(SampleManual.VIN));
        assertNull(card(SampleManual.VIN));
    }

    @Test
    public void removingAManualsContentKeepsTheVehicleToDownloadAgain() throws Exception {
        sample.setUp(OTHER_VIN, sample.metadata(OTHER_VIN));
        GarageFragment garage = openGarage();

        // After the content is deleted the card stays, now labelled "Download needed", because the
        // vehicle itself is kept.
        deleteFromEditMode(garage, "Delete manual");
        assertTrue(shows(card(OTHER_VIN), "Download needed"));

        // in the same visit, the tap downloads it again
        click(Views.withText(card(OTHER_VIN), "Download needed"));
        // Polls up to 100 times at 100 ms, about 10 s, for the download to store the manual again;
        // the extra settle afterwards lets the card show the new state.
        for (int i = 0; i < 100 && stored(OTHER_VIN) == null; i++) {
            SampleManual.settle(100);
        }
        SampleManual.settle(300);
        assertNotNull(stored(OTHER_VIN));
        assertTrue(shows(card(OTHER_VIN), "Select to open"));
    }

    @Test
    public void updatingAnOlderManualSetsTheServersVersionUp() throws Exception {
        ManualMetadata older = sample.metadata(OTHER_VIN);
        // The tests expect the server to offer version "2" for this VIN, so storing "1" makes the
        // local manual older, and tapping it starts an update.
        older.setVersion("1");
        sample.setUp(OTHER_VIN, older);
        openGarage();

        click(Views.withText(card(OTHER_VIN), "Select to open"));
        // The loop ends once the stored level reads "2", or after about 10 s, in which case the
        // assertion below fails.
        for (int i = 0; i < 100 && !"2".equals(level(OTHER_VIN)); i++) {
            SampleManual.settle(100);
        }
        SampleManual.settle(300);

        assertEquals("2", level(OTHER_VIN));
        assertTrue(shows(card(OTHER_VIN), "Select to open"));
    }

    /** The next screen of this class that the activity starts within the time, or null. */
    private static Intent started(Activity activity, Class<?> screen, int tenths) throws InterruptedException {
        // Each pass takes one queued intent and returns it only if it starts the given class.
        for (int i = 0; i < tenths; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            // With nothing queued it waits 100 ms; when an intent for some other class was taken,
            // the next check happens at once, so tenths caps both the waiting and the skipped
            // intents (30 means about 3 s when nothing starts).
            SampleManual.settle(next == null ? 100 : 0);
        }
        return null;
    }

    /** An old manual (its videos not part of it yet) takes the start to the video migration once; its OK updates it; a current manual whose article plays an animation is not offered it. */
    @Test
    public void theStartOffersTheVideoMigrationOnceForAnOldManualAndItsOkUpdatesIt() throws Exception {
        ManualMetadata older = sample.metadata(OTHER_VIN);
        older.setVersion("1");
        sample.setUp(OTHER_VIN, older);
        Manual old = stored(OTHER_VIN);
        // Clearing the video name of the first animation gives the old manual the state in which
        // its videos are not yet part of it.
        old.getAnimations().get(0).setVideoName(null);
        sample.store.updateManual(old);
        // The current manual's article plays an animation: the article's parser adds it under its file name only.
        Manual current = stored(SampleManual.VIN);
        Animation played = new Animation();
        played.setManual(current);
        played.setName("tyre-pressure.mp4");
        current.addAnimation(played);
        sample.store.updateManual(current);
        // Signed in with both vehicles in the account, so that the start goes to the home screen.
        signInWith(openGarage(), SampleManual.VIN, OTHER_VIN);
        // Committed synchronously before HomeActivity is built, so the new activity already reads
        // the disclaimer flag as off.
        PreferenceManager.getDefaultSharedPreferences(sample.app).edit().putBoolean("show_legal_disclaimer", false).commit();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits up to about 10 s for the home screen to start the migration, skipping any other
        // screens it starts first.
        Intent migration = started(home, VideoMigrationActivity.class, 100);
        assertNotNull(migration);
        VideoMigrationActivity screen = Robolectric.buildActivity(VideoMigrationActivity.class, migration).setup().get();
        // The migration screen's Button is its OK; tapping it must finish the screen.
        click(Views.ofType(screen.getWindow().getDecorView(), Button.class));
        assertTrue(screen.isFinishing());
        // The two activities are built separately, so the migration screen's result code is
        // delivered to home by hand.
        shadowOf(home).receiveResult(migration, shadowOf(screen).getResultCode(), null);
        for (int i = 0; i < 100 && !"2".equals(level(OTHER_VIN)); i++) {
            SampleManual.settle(100);
        }

        assertEquals("2", level(OTHER_VIN));
        // A second migration start within about 3 s would mean the offer is made more than once.
        assertNull(started(home, VideoMigrationActivity.class, 30));
    }

    @Test
    public void theAbortImageStopsARunningUpdate() throws Exception {
        ManualMetadata older = sample.metadata(OTHER_VIN);
        older.setVersion("1");
        sample.setUp(OTHER_VIN, older);
        openGarage();

        // Tapped without click's settle, so the test can look for the abort image while the update
        // is still running.
        Views.withText(card(OTHER_VIN), "Select to open").performClick();
        // The abort image is the ImageView inside the parent of the card's ProgressBar.
        ImageView abort = Views.ofType((View) Views.ofType(card(OTHER_VIN), ProgressBar.class).getParent(), ImageView.class);
        // Polls up to 50 times at 20 ms, about 1 s, for the abort image to appear.
        for (int i = 0; i < 50 && !abort.isShown(); i++) {
            SampleManual.settle(20);
        }
        click(abort);
        // After a 2 s wait, the aborted update must have left version "1" stored and the card back
        // in its normal state.
        SampleManual.settle(2000);

        assertEquals("1", stored(OTHER_VIN).getIntegrationLevel());
        assertFalse(abort.isShown());
        assertTrue(shows(card(OTHER_VIN), "Select to open"));
    }

    @Test
    public void updateOfAVehicleTheServerDoesNotKnowShowsWhy() throws Exception {
        String unknown = "SMPL0S10000000099";
        // A VIN that the tests expect the server not to know, stored locally with the sample VIN's
        // metadata so it gets a card.
        sample.setUp(unknown, sample.metadata(SampleManual.VIN));
        GarageFragment garage = openGarage();

        click(Views.withText(card(unknown), "Select to open"));
        SampleManual.settle(500);

        // The error dialog is in the garage's parent fragment manager under
        // "download_metadata_error", not in the child manager used for delete confirmations.
        DialogFragment dialog = (DialogFragment) garage.getParentFragmentManager().findFragmentByTag("download_metadata_error");
        assertNotNull(dialog);
        assertTrue(dialog.getDialog().isShowing());
        TextView message = dialog.getDialog().findViewById(android.R.id.message);
        // The shown message must equal the brand-formatted "manual not available" string.
        assertEquals(app.brand.strings.BrandStrings.formatWithDefaultBrand(activity, R.string.onboarding_caruavailability_errormsg_manual_not_available),
                message.getText().toString());
    }

    @Test
    public void copyPutsTheVinOnTheClipboard() throws Exception {
        openGarage();

        // The card's "Copy" button puts this VIN on the system clipboard and changes its label to
        // "Copied".
        click(Views.withText(card(SampleManual.VIN), "Copy"));

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(SampleManual.VIN, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(shows(card(SampleManual.VIN), "Copied"));
    }
}
