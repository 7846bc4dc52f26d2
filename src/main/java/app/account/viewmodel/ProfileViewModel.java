/*
 * Backs a profile screen that reads first name, last name and account email on demand from the
 * latest Customer. refresh may ask the account manager to refresh, then replaces the subscriptions
 * to the customer store's updates and to the account manager's name-change state. Each loaded
 * Customer is stored, and notifyChange makes bindings re-read. editFirstName and editLastName set
 * editingFlag and send the new name to the account manager, and a name-change result clears the
 * flag again. visibilityField follows editingFlag, and dispose ends both subscriptions.
 */
package app.account.viewmodel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import account.AccountManager;

import android.content.Context;

import androidx.databinding.BaseObservable;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import app.account.ManualRepository;
import app.core.CustomerRepository;
import app.portal.DeviceUtils;
import io.reactivex.disposables.Disposable;


import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguidecore.model.api.account.AccountResponse;
import com.sysalio.driversguidecore.model.api.account.Customer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import logging.Logger;

import s2.DialogResult;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public final class ProfileViewModel extends BaseObservable {
    private Disposable customerDisposable;

    private Disposable updateDisposable;

    /**
     * Latest customer from the store, null until the first update arrives; the name and account-id
     * fields return null until then.
     */
    private Customer customer;

    /**
     * These fields are public so ProfileInjector can set them; the getters below throw while they
     * are null.
     */
    public CustomerRepository customerStore;

    public ManualRepository dataStore;

    public AccountManager accountManager;

    private final Context context;

    private final ObservableField firstNameField;
    private final ObservableField lastNameField;
    private final ObservableField accountIdField;
    private final ObservableBoolean editingFlag;
    private final ObservableField visibilityField;
    private final Lazy firstNameSubject;
    private final Lazy lastNameSubject;

    public ProfileViewModel(Context context) {
        this.context = context;
        // Each field overrides get to compute its value from customer instead of storing one, so a
        // set call has no lasting effect and changes show only after notifyChange.
        this.firstNameField = new ObservableField() { 
            @Override
            public String get() {
                Customer customer = ProfileViewModel.this.customer;
                return customer != null ? customer.getGivenName() : null;
            }
        };

        this.lastNameField = new ObservableField() { 
            @Override
            public String get() {
                Customer customer = ProfileViewModel.this.customer;
                return customer != null ? customer.getSurname() : null;
            }
        };

        this.accountIdField = new ObservableField() {
            @Override
            public String get() {
                Customer customer = ProfileViewModel.this.customer;
                if (customer != null) {
                    // A null customer and a null account response both give null, not an empty
                    // string.
                    AccountResponse response = customer.getAccountResponse();
                    if (response != null) {
                        return response.getEmail();
                    }
                }

                return null;
            }
        };

        this.editingFlag = new ObservableBoolean(false);
        // Passing editingFlag as a dependency makes visibilityField notify its own observers
        // whenever editingFlag changes, so bindings run get again.
        Observable[] observedFields = new Observable[]{this.editingFlag};
        this.visibilityField = new ObservableField(observedFields) {
            @Override
            public Integer get() {
                // For example, while editing this yields 0, otherwise 8.
                return editingFlag.get() ? 0 : 8;
            }
        };

        // These are lazy because the suppliers call getAccountManager, which would throw here,
        // since injection only happens on the next line.
        this.firstNameSubject = LazyKt.lazy(new FirstNameSubjectSupplier());
        this.lastNameSubject = LazyKt.lazy(new LastNameSubjectSupplier());
        DriversGuideApplication.Companion.componentOf(context).inject(this);
    }

    public final ObservableField getFirstNameField() {
        return this.firstNameField;
    }

    public final ObservableField getLastNameField() {
        return this.lastNameField;
    }

    public final ObservableField getVisibilityField() {
        return this.visibilityField;
    }

    public final void refresh() {
        Context ctx = this.context;
        // Without a context or a network connection the account refresh is skipped, but the
        // subscriptions below are still renewed.
        if (ctx != null && DeviceUtils.isNetworkConnected(ctx)) {
            this.getAccountManager().refreshAccount();
        }

        // Disposing the previous subscription first keeps repeated refresh calls from stacking
        // several handlers on the same stream.
        Disposable customerResult = this.customerDisposable;
        if (customerResult != null) {
            customerResult.dispose();
        }

        io.reactivex.Observable customerUpdates = this.getCustomerStore().getUpdates();
        Function1 customerHandler = new CustomerLoadedHandler();
        // Stream errors are only logged; after one, that subscription is over until refresh runs
        // again.
        Function1 customerErrorHandler = ProfileErrorLogger.instance;
        this.customerDisposable = customerUpdates.subscribe(
                loaded -> customerHandler.invoke(loaded),
                error -> customerErrorHandler.invoke(error));
        Disposable updateResult = this.updateDisposable;
        if (updateResult != null) {
            updateResult.dispose();
        }

        // The account manager's name change results end the editing mode.
        io.reactivex.Observable nameUpdates = (Subject) this.lastNameSubject.getValue();
        Function1 resultUpdateHandler = new UpdateResultHandler();
        Function1 updateErrorHandler = ProfileUpdateErrorLogger.instance;
        this.updateDisposable = nameUpdates.subscribe(
                result -> resultUpdateHandler.invoke(result),
                error -> updateErrorHandler.invoke(error));
    }

    public final ObservableBoolean getEditingFlag() {
        return this.editingFlag;
    }

    public final void save() {
        // editingFlag is true only while clearSession runs and is false again when save returns.
        this.editingFlag.set(true);
        this.getAccountManager().clearSession();
        this.editingFlag.set(false);
    }

    public final void editFirstName(String firstName) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Logger.INSTANCE.info("Editing first name");
        // Editing stays true until the name-change subscription made by refresh receives a result;
        // without an earlier refresh, nothing resets it.
        this.editingFlag.set(true);
        this.getAccountManager().updateFirstName(firstName);
    }

    public final void editLastName(String lastName) {
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Logger.INSTANCE.info("Editing last name");
        this.editingFlag.set(true);
        this.getAccountManager().updateLastName(lastName);
    }

    /**
     * The null checks cover the case where refresh was never called.
     */
    public final void dispose() {
        Disposable
                loadResult = this.customerDisposable;
        if (loadResult != null) {
            loadResult.dispose();
        }

        Disposable
                updateResult = this.updateDisposable;
        if (updateResult != null) {
            updateResult.dispose();
        }

    }

    public final AccountManager getAccountManager() {
        AccountManager manager = this.accountManager;
        if (manager != null) {
            return manager;
        }

        // Throws when injection never set accountManager, so the null return is never reached;
        // getCustomerStore follows the same rule.
        Intrinsics.throwUninitializedPropertyAccessException("accountManager");
        return null;
    }

    public final CustomerRepository getCustomerStore() {
        CustomerRepository store = this.customerStore;
        if (store != null) {
            return store;
        }

        Intrinsics.throwUninitializedPropertyAccessException("customerStore");
        return null;
    }

    public final ObservableField getAccountIdField() {
        return accountIdField;
    }

    /**
     * The first call resolves the lazy value through FirstNameSubjectSupplier, so it must come
     * after injection.
     */
    public final Subject getFirstNameSubject() {
        return (Subject) this.firstNameSubject.getValue();
    }

    /**
     * Supplies the account manager's vehicle setup state as the subject behind
     * getFirstNameSubject.
     */
    class FirstNameSubjectSupplier extends Lambda implements Function0 {
        FirstNameSubjectSupplier() {
            super(0);
        }

        @Override
        public final Subject invoke() {
            return getAccountManager().getVehicleSetupState();
        }
    }

    /**
     * Supplies the name-change state that refresh subscribes to for update results.
     */
    class LastNameSubjectSupplier extends Lambda implements Function0 {
        LastNameSubjectSupplier() {
            super(0);
        }

        @Override
        public final Subject invoke() {
            return getAccountManager().getNameChangeState();
        }
    }

    class CustomerLoadedHandler extends Lambda implements Function1 {
        CustomerLoadedHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object loaded) {
            this.handle((Customer) loaded);
            return Unit.INSTANCE;
        }

        /**
         * Stores the customer and calls notifyChange so bindings re-read the computed fields;
         * editingFlag is set true before and false after, so it ends false.
         */
        public final void handle(Customer customer) {
            editingFlag.set(true);
            ProfileViewModel.this.customer = customer;
            notifyChange();
            editingFlag.set(false);
        }
    }

    class UpdateResultHandler extends Lambda implements Function1 {
        UpdateResultHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object result) {
            this.handle((DialogResult) result);
            return Unit.INSTANCE;
        }

        /**
         * Any result, success or failure, ends editing; the result itself is not inspected.
         */
        public final void handle(DialogResult result) {
            editingFlag.set(false);
        }
    }
}
