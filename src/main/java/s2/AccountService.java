/*
 * Declares the account endpoints as Retrofit calls and adds a static helper class that supplies a
 * correlation id when the caller leaves it out. Fetching accounts and customers, the update and
 * the delete send the client variant as a query parameter and the correlation id as a header. The
 * consents call sends only the id in its path. The list calls return Observable streams, and the
 * update returns a Single of the account in the answer.
 */
package s2;

import app.privacy.PolicyConsent;

import com.sysalio.driversguidecore.model.api.account.AccountResponse;
import com.sysalio.driversguidecore.model.api.account.Customer;
import com.sysalio.driversguidecore.model.api.account.CustomerAccount;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;
import java.util.UUID;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The account service of the sign-in backend (Bearer token added by GcdmAuthInterceptor). Each
 * request names the client variant and carries a correlation id, a new one when none is given.
 */
public interface AccountService {

    /**
     * Both list calls decode the JSON array body into a List.
     */
    @GET("/account/accounts")
    Observable<List<AccountResponse>> getAccounts(@Query("clientVariant") String clientVariant, @Header("X-Correlation-Id") String correlationId);

    @GET("/account/customers")
    Observable<List<Customer>> getCustomers(@Query("clientVariant") String clientVariant, @Header("X-Correlation-Id") String correlationId);

    /**
     * gcid fills the path segment, so one request is made per id, with no client variant or
     * correlation id.
     */
    @GET("/account/consents/{gcid}")
    Observable<List<PolicyConsent>> getPolicyConsents(@Path("gcid") String gcid);

    /** Name change, vehicles, brand, activation and consents all go through this one update. */
    @POST("/account/customers")
    Single<CustomerAccount> updateCustomerAccount(@Body CustomerAccount customerAccount, @Query("clientVariant") String clientVariant, @Header("X-Correlation-Id") String correlationId);

    /** Deletes the account. */
    @DELETE("/account")
    Observable<Response<Void>> reloadAccount(@Query("clientVariant") String clientVariant, @Header("X-Correlation-Id") String correlationId);

    /**
     * Fills in omitted arguments: mask bit 2 (4 for the update) gives a new correlation id.
     */
    abstract class DefaultImpls {
        /**
         * mask holds one bit per argument position the caller omitted, and bit is the position of
         * the correlation id argument.
         */
        private static String correlationId(String given, int mask, int bit, Object handler, String function) {
            // A non-null handler is refused with an exception naming the function, before any
            // request is built.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: " + function);
            }
            // For getAccounts, mask 2 ignores the given id and sends a fresh random UUID string;
            // mask 0 or 1 passes the given value through unchanged.
            return (mask & bit) != 0 ? UUID.randomUUID().toString() : given;
        }

        public static Observable getAccounts(AccountService service, String clientVariant, String correlationId, int mask, Object handler) {
            return service.getAccounts(clientVariant, correlationId(correlationId, mask, 2, handler, "getAccounts"));
        }

        public static Observable getCustomers(AccountService service, String clientVariant, String correlationId, int mask, Object handler) {
            return service.getCustomers(clientVariant, correlationId(correlationId, mask, 2, handler, "getCustomers"));
        }

        public static Observable reloadAccount(AccountService service, String clientVariant, String correlationId, int mask, Object handler) {
            return service.reloadAccount(clientVariant, correlationId(correlationId, mask, 2, handler, "reloadAccount"));
        }

        /**
         * Here the correlation id is the third argument, after the account, so its bit is 4 and
         * not 2. Mask 6 still replaces only the id, because the client variant is always passed as
         * given.
         */
        public static Single updateCustomerAccount(AccountService service, CustomerAccount customerAccount, String clientVariant, String correlationId, int mask, Object handler) {
            return service.updateCustomerAccount(customerAccount, clientVariant, correlationId(correlationId, mask, 4, handler, "updateCustomerAccount"));
        }
    }
}
