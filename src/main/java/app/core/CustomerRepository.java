/*
 * Keeps one customer cached in memory and mirrored in three database tables (customer, vehicle,
 * parameter), and publishes changes through a BehaviorSubject. The constructor and getCustomer
 * load the first stored customer row. Its vehicle list is replaced by the vehicle table's rows,
 * deduplicated by VIN, and the account comes from AccountRepository. saveCustomer empties all
 * three tables and rewrites them from the given customer before emitting it. clear deletes rows,
 * completes the subject and installs a new one, so callers must call getUpdates again after a
 * clear to keep receiving customers.
 */
package app.core;

import app.account.AccountRepository;
import app.database.BatchingDao;
import app.database.ManualsDatabaseHelper;
import app.portal.VehicleUtils;
import com.sysalio.driversguidecore.model.api.account.UserName;

import kotlin.collections.CollectionsKt;

import com.sysalio.driversguidecore.model.api.account.AccountResponse;
import com.sysalio.driversguidecore.model.api.account.Customer;
import com.sysalio.driversguidecore.model.api.account.Extension;
import com.sysalio.driversguidecore.model.api.account.Parameter;
import com.sysalio.driversguidecore.model.api.account.Vehicle;
import com.sysalio.driversguidecore.model.api.account.VehiclesList;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import io.reactivex.subjects.BehaviorSubject;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CustomerRepository {
    private final AccountRepository accountStore;
    private final BatchingDao customerDao;
    /**
     * Cached customer. It is null until a customer row exists, and null again after clear.
     */
    private Customer customer;
    /**
     * Not final, because clear swaps in a new subject after completing the old one.
     */
    private BehaviorSubject customerSubject;
    private final BatchingDao parameterDao;
    private final BatchingDao vehicleDao;

    public CustomerRepository(ManualsDatabaseHelper databaseHelper, AccountRepository accountStore) {
        Intrinsics.checkNotNullParameter(databaseHelper, "databaseHelper");
        Intrinsics.checkNotNullParameter(accountStore, "accountStore");
        this.accountStore = accountStore;
        this.customerDao = databaseHelper.getCustomerDao();
        this.vehicleDao = databaseHelper.getVehicleDao();
        this.parameterDao = databaseHelper.getParameterDao();
        BehaviorSubject behaviorSubject = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(behaviorSubject, "create(...)");
        this.customerSubject = behaviorSubject;
        loadFromDatabase();
    }

    /**
     * Only the first customer row is used. If the table is empty, customer stays null and nothing
     * is emitted, so the subject holds no value.
     */
    private final void loadFromDatabase() {
        Customer customer = (Customer) CollectionsKt.firstOrNull(this.customerDao.queryForAll());
        VehiclesList vehicles = customer != null ? customer.getVehicles() : null;
        if (vehicles != null) {
            // The vehicle table is attached only when the stored customer already carries a
            // VehiclesList object. Duplicate VINs keep a single entry.
            vehicles.setVehicles(VehicleUtils.distinctByVin(this.vehicleDao.queryForAll()));
        }
        if (customer != null) {
            customer.setAccountResponse(this.accountStore.getAccount());
        }
        this.customer = customer;
        if (customer != null) {
            this.customerSubject.onNext(customer);
        }
    }

    /**
     * Deletes every customer row, but only the vehicles listed in the cached customer. Parameter
     * rows are left as they are.
     */
    public final void clear() {
        List customers = this.customerDao.queryForAll();
        this.customerDao.delete(customers);
        Customer customer = this.customer;
        VehiclesList vehicles = customer != null ? customer.getVehicles() : null;
        Collection vehicles2 = vehicles != null ? vehicles.getVehicles() : null;
        if (vehicles2 != null) {
            this.vehicleDao.delete(vehicles2);
        }
        this.customer = null;
        // Completion tells current subscribers that no further customer will arrive on this
        // subject.
        this.customerSubject.onComplete();
        // A completed subject cannot emit again, so a fresh one replaces it.
        BehaviorSubject behaviorSubject = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(behaviorSubject, "create(...)");
        this.customerSubject = behaviorSubject;
    }

    /**
     * While the table is empty, each call queries the database again and returns null.
     */
    public final Customer getCustomer() {
        if (this.customer == null) {
            loadFromDatabase();
        }
        return this.customer;
    }

    public final BehaviorSubject getUpdates() {
        return this.customerSubject;
    }

    /**
     * Searches only the cached customer, without touching the database. It returns the first
     * vehicle whose VIN equals the argument, or null when there is no customer, no list or no
     * match.
     */
    public final Vehicle getVehicle(String vin) {
        Intrinsics.checkNotNullParameter(vin, "vin");
        Customer customer = this.customer;
        Vehicle vehicle = null;
        if (customer != null) {
            VehiclesList vehicles = customer.getVehicles();
            if (vehicles != null) {
                Iterable vehicles2 = vehicles.getVehicles();
                if (vehicles2 != null) {
                    Iterator it = vehicles2.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        }
                        Object next = it.next();
                        if (Intrinsics.areEqual(((Vehicle) next).getVin(), vin)) {
                            vehicle = (Vehicle) next;
                            break;
                        }
                    }
                }
            }
        }
        return vehicle;
    }

    public final void saveCustomer(Customer customer) {
        Intrinsics.checkNotNullParameter(customer, "customer");
        // All parameter, vehicle and customer rows are deleted first, so no earlier customer's
        // data lingers beside the new one.
        List parameterRows = this.parameterDao.queryForAll();
        this.parameterDao.delete(parameterRows);
        List vehicleRows = this.vehicleDao.queryForAll();
        this.vehicleDao.delete(vehicleRows);
        List customerRows = this.customerDao.queryForAll();
        this.customerDao.delete(customerRows);
        // The cache is set before any write, so it holds the new customer even if a later insert
        // throws.
        this.customer = customer;
        try {
            this.customerDao.create(customer);
        } catch (Exception unused) {
            Timber.Forest.e("Error setting the customer");
            // If create throws, the error is logged and the same object is written with update
            // instead.
            this.customerDao.update(customer);
        }
        VehiclesList vehicles2 = customer.getVehicles();
        Collection collection;
        List vehicles;
        // A null at any step (no VehiclesList, no collection, or a null result from distinctByVin)
        // yields an empty list. The deduplicated list goes to the database, while the cached
        // customer keeps its original collection.
        if (vehicles2 == null || (collection = vehicles2.getVehicles()) == null || (vehicles = VehicleUtils.distinctByVin(collection)) == null) {
            vehicles = CollectionsKt.emptyList();
        }
        this.vehicleDao.create(vehicles);
        for (Vehicle vehicle : (List<Vehicle>) vehicles) {
            Extension extension = vehicle.getExtension();
            if (extension != null) {
                Collection parameters = extension.getParameters();
                if (parameters != null) {
                    // Each parameter gets a reference back to its owning extension before insert,
                    // so the stored rows are linked to it.
                    for (Parameter parameter : (Collection<Parameter>) parameters) {
                        parameter.setExtension(extension);
                    }
                    this.parameterDao.create(parameters);
                }
            }
        }
        AccountResponse account = customer.getAccountResponse();
        if (account != null) {
            // The account is saved only when the customer carries one, so an earlier saved account
            // otherwise stays in place.
            this.accountStore.saveAccount(account);
        }
        // Subscribers are notified only after every table write has finished.
        this.customerSubject.onNext(customer);
    }

    /**
     * Does nothing when no customer is cached; it does not load one from the database. Otherwise
     * it changes both names, writes the row and emits the updated customer.
     */
    public final void updateUserName(UserName userName) {
        Intrinsics.checkNotNullParameter(userName, "userName");
        Customer customer = this.customer;
        if (customer != null) {
            customer.setSurname(userName.getSurname());
            customer.setGivenName(userName.getGivenName());
            this.customerDao.update(customer);
            this.customerSubject.onNext(customer);
        }
    }
}
