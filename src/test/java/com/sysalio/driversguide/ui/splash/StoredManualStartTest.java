/*
 * Covers the start when WithSampleManual has already put a manual on the device. After sign-in,
 * the vehicle selection screen offers that manual, checked. Saving then takes one of two paths: it
 * keeps the manual, links it to the account, opens home and routes to the manual; or, if unchecked
 * and confirmed, it deletes the manual and leaves the download screen. The private helpers offered
 * and signIn do the shared part: wait for the splash, sign in through the local sign-in service
 * and poll until VehicleSelectionFragment is shown.
 */
package com.sysalio.driversguide.ui.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import app.download2.DownloadFragment;
import com.sysalio.driversguide.LocalServers;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.SampleManual;
import com.sysalio.driversguide.Views;
import com.sysalio.driversguide.WithSampleManual;
import com.sysalio.driversguide.ui.home.HomeActivity;
import com.sysalio.driversguide.ui.home.HomeFragment;
import com.sysalio.driversguidecore.model.api.account.Vehicle;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import app.vehicleselection.VehicleSelectionFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start with a manual on the device: keep it in the account, or delete it, then straight to it. */
@RunWith(RobolectricTestRunner.class)
public class StoredManualStartTest extends WithSampleManual {
    @Before
    public void storeManual() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(sample.app).edit().putBoolean("show_legal_disclaimer", false).commit();
    }

    @Test
    public void signInOffersTheStoredManualAndKeepingItLinksItAndOpensIt() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        Fragment selection = offered(controller);
        View list = selection.requireView();
        // The stored manual is offered checked, and its VIN is both listed and used as the
        // screen's title.
        assertTrue(Views.ofType(list, CheckBox.class).isChecked());
        assertTrue(Views.withText(list, SampleManual.VIN).isShown());
        assertEquals(SampleManual.VIN, ((TextView) list.findViewById(R.id.vehicle_selection_title)).getText().toString());

        // keep it: the account gets the vehicle, the manual stays and the home screen opens
        Views.withText(list, sample.app.getString(R.string.edit_dialog_save)).performClick();
        // Saving with the box still checked must keep the manual on the device and add the vehicle
        // to the account.
        Intent home = LocalServers.nextStarted(controller.get());
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((Boolean) sample.store.hasManualWithVin(SampleManual.VIN).blockingGet());
        // The vehicle list is reached through the fragment's view model and account manager, and
        // its first entry must carry the stored VIN.
        List<Vehicle> vehicles = (List<Vehicle>) ((VehicleSelectionFragment) selection).getViewModel().getAccountManager().getVehicleList();
        assertEquals(SampleManual.VIN, vehicles.get(0).getVin());

        // the start's routing runs again and goes straight to the manual
        Fragment shown = LocalServers.homeStarted(controller, home);
        assertTrue(String.valueOf(shown), shown instanceof HomeFragment);
    }

    @Test
    public void uncheckingTheStoredManualDeletesItAfterConfirmationAndOffersTheDownload() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        View list = offered(controller).requireView();
        // This click unchecks the box. Saving then asks for confirmation in a dialog, and the
        // positive button is pressed to confirm the delete.
        Views.ofType(list, CheckBox.class).performClick();
        Views.withText(list, sample.app.getString(R.string.edit_dialog_save)).performClick();
        LocalServers.settle(300);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LocalServers.settle(300);

        assertFalse((Boolean) sample.store.hasManualWithVin(SampleManual.VIN).blockingGet());
        // With no manual left, the start falls back to the download screen.
        assertTrue(String.valueOf(LocalServers.shown(controller)), LocalServers.shown(controller) instanceof DownloadFragment);
    }

    /** The start with the stored manual: after sign-in the splash offers it for the account. */
    private static Fragment offered(ActivityController<HomeActivity> controller) throws Exception {
        // Waits for the splash so that its login button exists when signIn clicks it.
        LocalServers.settle(1500);
        signIn(controller);
        Fragment selection = LocalServers.shown(controller);
        // Selection appears only after the sign-in work finishes, so the test polls up to 50
        // settles. The assert after the loop reports the fragment that was shown instead.
        for (int i = 0; i < 50 && !(selection instanceof VehicleSelectionFragment); i++) {
            LocalServers.settle(100);
            selection = LocalServers.shown(controller);
        }
        assertTrue(String.valueOf(selection), selection instanceof VehicleSelectionFragment);
        return selection;
    }

    /** The login bar's sign-in: the sign-in page sends the browser back to the app with a code. */
    private static void signIn(ActivityController<HomeActivity> controller) throws Exception {
        LocalServers.shown(controller).requireView().findViewById(R.id.button_first).performClick();
        // The login click's browser intent is read from the activity's shadow, and its data is the
        // login URL.
        Uri login = shadowOf(controller.get()).getNextStartedActivity().getData();
        Uri page = Uri.parse(login.toString().replace("/#/login", "/authorize") + "&email=ann@example.com");
        HttpURLConnection connection = (HttpURLConnection) new URL(page.toString()).openConnection();
        connection.setInstanceFollowRedirects(false);
        // Redirects are not followed, so the Location header, the app callback with the code, is
        // delivered as a new intent between pause and resume.
        controller.pause().newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(connection.getHeaderField("Location")))).resume();
    }
}
