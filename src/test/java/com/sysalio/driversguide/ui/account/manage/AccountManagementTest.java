package com.sysalio.driversguide.ui.account.manage;

import account.AccountManager;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.Button;
import android.view.View;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import com.sysalio.driversguide.LocalServers;
import com.sysalio.driversguide.R;
import com.sysalio.driversguide.Views;
import com.sysalio.driversguide.ui.account.policy.PolicyAcceptanceTest;
import com.sysalio.driversguide.ui.home.HomeActivity;
import java.net.HttpURLConnection;
import java.net.URL;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 49: the signed-in user edits his first and last name on the account screen, then logs out. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagementTest {
    private LocalServers servers;

    @BeforeClass
    public static void device() {
        LocalServers.installKeyStore();
    }

    @Before
    public void startServers() throws Exception {
        servers = new LocalServers(RuntimeEnvironment.getApplication());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("show_legal_disclaimer", false).commit();
    }

    @After
    public void stopServers() {
        servers.close();
    }

    private static void edit(AccountManagementActivity activity, View row, String value) throws InterruptedException {
        row.performClick();
        LocalServers.settle(300);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("TagEditDialog");
        View content = dialog.requireView();
        Views.ofType(content, EditText.class).setText(value);
        Views.withText(content, activity.getString(R.string.edit_dialog_save)).performClick();
        LocalServers.settle(1500);
    }

    @Test
    public void editedNamesAreSavedOnTheAccountAndShown() throws Exception {
        PolicyAcceptanceTest.signIn(AccountManagementActivity.class);
        AccountManagementActivity activity = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        LocalServers.settle(1500);
        AccountManagementFragment screen = (AccountManagementFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        View content = screen.requireView();
        assertNotNull(Views.withText(content, "driver@example.com"));

        edit(activity, content.findViewById(R.id.first_name_row), "  Ann ");
        edit(activity, content.findViewById(R.id.last_name_row), "Lee");

        assertNotNull(Views.withText(content, "Ann"));
        assertNotNull(Views.withText(content, "Lee"));
        assertEquals("Lee", screen.getViewModel().getCustomerStore().getCustomer().getSurname());
        assertEquals("Ann", screen.getViewModel().getCustomerStore().getCustomer().getGivenName());

        // Log out: the session ends and the app starts over at home.
        content.findViewById(R.id.home_row).performClick();
        assertNull(screen.getViewModel().getCustomerStore().getCustomer());
        assertFalse(AccountManager.access$getAccessTokenStore$p(screen.getViewModel().getAccountManager()).hasValidToken());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 50: from the account screen the user deletes his account; the app then starts over, signed out. */
    @Test
    public void deletingTheAccountRemovesItOnTheServerAndEndsTheSession() throws Exception {
        PolicyAcceptanceTest.signIn(AccountManagementActivity.class);
        AccountManagementActivity activity = Robolectric.buildActivity(AccountManagementActivity.class).setup().get();
        LocalServers.settle(1000);
        AccountManagementFragment screen = (AccountManagementFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        AccountManager accounts = screen.getViewModel().getAccountManager();
        String authorization = AccountManager.access$getAccessTokenStore$p(accounts).getAuthorizationHeader();

        screen.requireView().findViewById(R.id.delete_account_view).performClick();
        LocalServers.settle(300);
        View deletion = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView();
        assertTrue(Views.withText(deletion, activity.getString(R.string.account_deletion_message)).isShown());
        Views.ofType(deletion, Button.class).performClick();
        Intent started = null;
        for (int i = 0; i < 60 && started == null; i++) {
            LocalServers.settle(100);
            started = shadowOf(activity).getNextStartedActivity();
        }

        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(AccountManager.access$getAccessTokenStore$p(accounts).hasValidToken());
        assertNull(screen.getViewModel().getCustomerStore().getCustomer());
        HttpURLConnection account = (HttpURLConnection) new URL("http://localhost:" + servers.server.getAddress().getPort() + "/account/accounts").openConnection();
        account.setRequestProperty("Authorization", authorization);
        assertEquals("the server has let the account go", 401, account.getResponseCode());
    }
}
