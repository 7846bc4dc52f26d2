/*
 * Robolectric tests of the signed-in account screens, run against the local servers that
 * WithLocalServers provides. Each test signs in through PolicyAcceptanceTest.signIn, opens
 * AccountManagementActivity and waits with LocalServers.settle for network work. It then drives
 * the views and checks the screen, the database's account row, the token store and the server.
 * Closing the servers mid-test makes the next requests fail, which the failure cases rely on. The
 * server is also called directly over HttpURLConnection, with the screen's own authorization
 * header, to seed and read account data.
 */
package com.sysalio.driversguide.ui.account.manage;

import account.AccountManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.preference.PreferenceManager;
import app.account.AccountRepository;
import app.database.ManualsDatabaseHelper;
import android.widget.Button;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;
import com.sysalio.driversguide.LocalServers;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.Views;
import com.sysalio.driversguide.WithLocalServers;
import com.sysalio.driversguide.ui.account.policy.PolicyAcceptanceTest;
import com.sysalio.driversguide.ui.home.HomeActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account screen of a signed-in user: his names, their edit, log out and deletion. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagementTest extends WithLocalServers {
    /**
     * Runs before each test and stores the preference that turns off the legal disclaimer.
     */
    @Before
    public void disclaimerAcceptedAndOnline() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("show_legal_disclaimer", false).commit();
        // The device is online (the screen refreshes the account only then).
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet);
    }

    /**
     * Returns the status and body as "code body", e.g. "200 {...}". The body is read only below
     * 400, because HttpURLConnection's getInputStream throws for error codes. With a null body no
     * output is opened, so the request goes out as a GET; with a body, setDoOutput turns it into a
     * POST.
     */
    private String post(String path, String authorization, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:" + servers.server.getAddress().getPort() + path).openConnection();
        connection.setRequestProperty("Authorization", authorization);
        if (body != null) {
            connection.setDoOutput(true);
            connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        }
        return connection.getResponseCode() + " " + (connection.getResponseCode() < 400 ? new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8) : "");
    }

    /**
     * Opens the last-name edit dialog, finds it by its tag, types the value and saves. The first
     * wait lets the dialog appear, the second lets the save request finish.
     */
    private static void editLastName(AccountManagementActivity activity, String value) throws InterruptedException {
        activity.findViewById(R.id.last_name_row).performClick();
        LocalServers.settle(300);
        View dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TagEditDialog")).requireView();
        Views.ofType(dialog, EditText.class).setText(value);
        Views.withText(dialog, activity.getString(R.string.edit_dialog_save)).performClick();
        LocalServers.settle(1500);
    }

    @Test
    public void theScreenShowsTheRefreshedAccountAndSavesAnEditedNameThenLogsOut() throws Exception {
        // signIn leaves a session behind, so the activity opens on an account.
        PolicyAcceptanceTest.signIn(AccountManagementActivity.class);
        ActivityController<AccountManagementActivity> controller = Robolectric.buildActivity(AccountManagementActivity.class).setup();
        AccountManagementActivity activity = controller.get();
        LocalServers.settle(1000);
        AccountManagementFragment screen = (AccountManagementFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        AccountManager accounts = screen.getViewModel().getAccountManager();
        View content = screen.requireView();
        assertNotNull(Views.withText(content, "driver@example.com"));
        // The account row is stored: a new process reads it from the database.
        assertEquals("driver@example.com", new AccountRepository(new ManualsDatabaseHelper(activity)).getAccount().getEmail());

        // The first name changed on another device: the screen's next start refreshes the account.
        String authorization = AccountManager.access$getAccessTokenStore$p(accounts).getAuthorizationHeader();
        // Writes the name straight to the server with the screen's own authorization, so only a
        // refresh can bring it onto the screen.
        post("/account/customers", authorization, "{\"customer\":{\"givenName\":\"Ann\"}}");
        // Takes the activity through stop and start without recreating it, so the same content
        // view is checked afterwards.
        controller.pause().stop().start().resume();
        LocalServers.settle(1500);
        assertNotNull(Views.withText(content, "Ann"));

        // The value has spaces around it, and the checks below expect "Lee" both on screen and as
        // the stored surname, so the edit must store it trimmed.
        editLastName(activity, "  Lee ");

        assertNotNull(Views.withText(content, "Lee"));
        // Without a body this reads the stored customer back; the whole response serves as the
        // assertion message.
        String stored = post("/account/customers", authorization, null);
        assertTrue(stored, stored.contains("\"givenName\":\"Ann\"") && stored.contains("\"surname\":\"Lee\""));
        // The local customer store must hold the refreshed first name as well.
        assertEquals("Ann", screen.getViewModel().getCustomerStore().getCustomer().getGivenName());

        // Offline the edit fails: the screen leaves the editing mode (no progress) and keeps the name.
        servers.close();
        // With the servers closed the save fails. The screen must drop its progress bar and still
        // show the last saved name.
        editLastName(activity, "Ray");
        assertEquals(View.GONE, Views.ofType(content, ProgressBar.class).getVisibility());
        assertNotNull(Views.withText(content, "Lee"));

        // Log out: the session ends and the app starts over at home.
        content.findViewById(R.id.home_row).performClick();
        // Every layer is checked: the in-memory customer, the database row, the token and the next
        // started activity.
        assertNull(screen.getViewModel().getCustomerStore().getCustomer());
        assertNull(new AccountRepository(new ManualsDatabaseHelper(activity)).getAccount());
        assertFalse(AccountManager.access$getAccessTokenStore$p(accounts).hasValidToken());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theUpArrowStaysAfterARotation() throws Exception {
        PolicyAcceptanceTest.signIn(AccountManagementActivity.class);
        ActivityController<AccountManagementActivity> controller = Robolectric.buildActivity(AccountManagementActivity.class).setup();
        LocalServers.settle(1000);
        // recreate rebuilds the activity the way a rotation does. The up arrow is checked through
        // the DISPLAY_HOME_AS_UP bit of the action bar's display options.
        controller.recreate();
        assertTrue((controller.get().getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    /** From the account screen the user deletes his account; the app then starts over, signed out. */
    @Test
    public void deletingTheAccountRemovesItOnTheServerAndEndsTheSession() throws Exception {
        PolicyAcceptanceTest.signIn(AccountManagementActivity.class);
        AccountManagementActivity activity = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        LocalServers.settle(1000);
        AccountManagementFragment screen = (AccountManagementFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        AccountManager accounts = screen.getViewModel().getAccountManager();
        // The header is kept from before the deletion, so the server can be asked afterwards
        // whether it still accepts it.
        String authorization = AccountManager.access$getAccessTokenStore$p(accounts).getAuthorizationHeader();

        // Opens the deletion screen, which replaces the account screen in the same container.
        screen.requireView().findViewById(R.id.delete_account_view).performClick();
        LocalServers.settle(300);
        View deletion = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        assertTrue(Views.withText(deletion, activity.getString(R.string.account_deletion_message)).isShown());
        Views.ofType(deletion, Button.class).performClick();
        Intent started = null;
        // Polls in up to 60 rounds of settle(100) and stops at the first activity that was
        // started.
        for (int i = 0; i < 60 && started == null; i++) {
            LocalServers.settle(100);
            started = shadowOf(activity).getNextStartedActivity();
        }

        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(AccountManager.access$getAccessTokenStore$p(accounts).hasValidToken());
        assertNull(screen.getViewModel().getCustomerStore().getCustomer());
        // With the old header the server answers 401, which shows the account is gone on the
        // server and not only locally.
        HttpURLConnection account = (HttpURLConnection) new URL("http://localhost:" + servers.server.getAddress().getPort() + "/account/accounts").openConnection();
        account.setRequestProperty("Authorization", authorization);
        assertEquals("the server has let the account go", 401, account.getResponseCode());
    }

    @Test
    public void aDeletionThatFailsSaysSoAndKeepsTheSession() throws Exception {
        PolicyAcceptanceTest.signIn(AccountManagementActivity.class);
        AccountManagementActivity activity = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        LocalServers.settle(1000);
        activity.findViewById(R.id.delete_account_view).performClick();
        LocalServers.settle(300);
        View deletion = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();

        // Closing the servers before the click makes the deletion request fail.
        servers.close();
        Views.ofType(deletion, Button.class).performClick();
        LocalServers.settle(1500);

        // The error text shows, the button is enabled again, nothing was started, and the account
        // row is still stored.
        assertTrue(Views.withText(deletion, activity.getString(R.string.account_deletion_error)).isShown());
        assertTrue(Views.ofType(deletion, Button.class).isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNotNull(new AccountRepository(new ManualsDatabaseHelper(activity)).getAccount());

        // Back on the account screen, the closed deletion screen no longer follows the account's reloads.
        activity.onSupportNavigateUp();
        LocalServers.settle(300);
        AccountManagementFragment screen = (AccountManagementFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertFalse(screen.getViewModel().getAccountManager().getReloadState().hasObservers());
    }
}
