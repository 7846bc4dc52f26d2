/*
 * Runs under Robolectric against the local test servers. It signs in, adds a vehicle to the
 * account through a direct HTTP request, then checks that the account manager fetches the vehicle,
 * keeps it and forgets it after clearSession. Fetching is a suspend call, so the helper blocks the
 * test thread until the call returns.
 */
package account;

import android.preference.PreferenceManager;
import app.account.viewmodel.ProfileViewModel;
import app.guide.VehicleData;
import com.sysalio.driversguide.LocalServers;
import com.sysalio.driversguide.WithLocalServers;
import com.sysalio.driversguide.ui.account.policy.PolicyAcceptanceTest;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The vehicles of the signed-in account, as the garage fetches them (VURS) and keeps them until log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountVehiclesTest extends WithLocalServers {
    @Before
    public void disclaimerAccepted() {
        // Turns off the legal disclaimer preference before each test. commit writes it
        // synchronously, so it is in place before the test body runs.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("show_legal_disclaimer", false).commit();
    }

    @SuppressWarnings("unchecked")
    private static List<VehicleData.BrandCode> fetch(AccountManager accounts) throws InterruptedException {
        // runBlocking starts fetchVehicles(true) in a coroutine and waits for it, then the result
        // is cast to the vehicle list.
        return (List<VehicleData.BrandCode>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> accounts.fetchVehicles(true, continuation));
    }

    @Test
    public void theAccountsVehiclesAreFetchedAndForgottenAtLogOut() throws Exception {
        PolicyAcceptanceTest.signIn(ProfileViewModel.class);
        AccountManager accounts = new ProfileViewModel(RuntimeEnvironment.getApplication()).getAccountManager();
        // A vehicle added to the account on another device.
        HttpURLConnection add = (HttpURLConnection) new URL("http://localhost:" + servers.server.getAddress().getPort() + "/account/customers").openConnection();
        // Sends the signed-in session's own Authorization header with the request.
        add.setRequestProperty("Authorization", AccountManager.access$getAccessTokenStore$p(accounts).getAuthorizationHeader());
        // setDoOutput with no method set makes HttpURLConnection send a POST.
        add.setDoOutput(true);
        add.getOutputStream().write("{\"customer\":{\"vehicles\":{\"vehicles\":[{\"vin\":\"WBA00000000000042\",\"brand\":\"BMW\"}]}}}".getBytes(StandardCharsets.UTF_8));
        // Reading the response code sends the request and waits for the answer.
        assertEquals(200, add.getResponseCode());

        List<VehicleData.BrandCode> vehicles = fetch(accounts);
        assertEquals(1, vehicles.size());
        assertEquals("WBA00000000000042", vehicles.get(0).getVin());
        // The manager keeps the fetched list, and getVehicles returns an equal list.
        assertEquals(vehicles, accounts.getVehicles());

        // After clearSession the kept list is empty, and a new fetch also returns nothing.
        accounts.clearSession();
        assertTrue(accounts.getVehicles().isEmpty());
        assertTrue(fetch(accounts).isEmpty());
    }
}
