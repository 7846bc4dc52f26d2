/*
 * Coordinates the signed-in user's account data. It exchanges a login code for a token, loads
 * account, customer and policy consents into local stores, and sends customer-account updates for
 * names, vehicles, brands and consents. Each operation subscribes to an RxJava stream and reports
 * its outcome as a DialogResult on its own PublishSubject, while loadingState tracks login
 * progress. currentAccount is set by load and refresh and attached to customers saved after
 * updates. clearSession resets the stores.
 */
package account;

import kotlin.Pair;
import kotlin.Unit;

import app.account.AccountRepository;
import app.core.CustomerRepository;
import app.core.PolicyStore;
import app.download.AuthApi;
import app.guide.VehicleData;
import app.guide.AppBrand;
import app.portal.AppEnvironment;
import app.portal.DeviceUtils;
import app.portal.VehicleUtils;
import app.session.SettingsReader;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import com.sysalio.driversguidecore.exceptions.GCDMAccountException;
import com.sysalio.driversguidecore.model.api.account.AccountResponse;
import com.sysalio.driversguidecore.model.api.account.Customer;
import com.sysalio.driversguidecore.model.api.account.Extension;
import com.sysalio.driversguidecore.model.api.account.Parameter;
import com.sysalio.driversguidecore.model.api.account.Vehicle;
import com.sysalio.driversguidecore.model.api.account.VehiclesList;
import com.sysalio.driversguidecore.model.data.Brand;
import com.sysalio.driversguidecore.model.data.Manual;
import com.sysalio.driversguidecore.model.data.ManualMetadata;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import analytics.AnalyticsUtils;

import logging.Logger;

import s2.AccountService;
import s2.AuthToken;
import s2.DialogResult;

import com.sysalio.driversguidecore.model.api.account.CustomerAccount;
import com.sysalio.driversguidecore.model.api.account.UserName;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.subjects.PublishSubject;

public final class AccountManager {
   /**
    * Account from the last successful load or refresh, written by storeVehiclesAndAccount.
    * storeCustomerAccount attaches it to every updated customer before saving. It is null before
    * the first load and after clearSession.
    */
   private AccountResponse currentAccount;
   private final TokenStore accessTokenStore;
   private final AccountService accountService;
   private final AuthApi authService;
   private final CustomerRepository customerStore;
   private final AccountRepository accountStore;
   private final PolicyStore policyStore;
   private final VehicleRepository vursVehicleManager;
   /**
    * The only dependency the constructor doesn't null-check. resolveClientVariant tests it before
    * reading the locale override.
    */
   private final SettingsReader localeStore;
   /**
    * Result channels, one per operation, each fed DialogResult values. A PublishSubject keeps no
    * history, so an observer that subscribes after a result is emitted never sees it.
    */
   private final PublishSubject accountLoadState;
   private final PublishSubject vehicleSetupState;
   private final PublishSubject nameChangeState;
   private final PublishSubject addVehiclesState;
   private final PublishSubject vehicleBrandState;
   private final PublishSubject consentsState;
   private final PublishSubject reloadState;
   /**
    * True from the start of loginWithCode until its stream terminates. Exposed through
    * getLoadingState.
    */
   private MutableLiveData loadingState;

   public AccountManager(TokenStore accessTokenStore,
      AccountService accountService,
      AuthApi authService,
      CustomerRepository customerStore,
      AccountRepository accountStore,
      PolicyStore policyStore,
      VehicleRepository vursVehicleManager,
      SettingsReader localeStore) {
      super();
      Intrinsics.checkNotNullParameter(accessTokenStore, "accessTokenStore");
      Intrinsics.checkNotNullParameter(accountService, "accountService");
      Intrinsics.checkNotNullParameter(authService, "authService");
      Intrinsics.checkNotNullParameter(customerStore, "customerStore");
      Intrinsics.checkNotNullParameter(accountStore, "accountStore");
      Intrinsics.checkNotNullParameter(policyStore, "policyStore");
      Intrinsics.checkNotNullParameter(vursVehicleManager, "vursVehicleManager");
      this.accessTokenStore = accessTokenStore;
      this.accountService = accountService;
      this.authService = authService;
      this.customerStore = customerStore;
      this.accountStore = accountStore;
      this.policyStore = policyStore;
      this.vursVehicleManager = vursVehicleManager;
      this.localeStore = localeStore;
      // Each subject is created once here and lives as long as the manager. Nothing in this class
      // completes them, so observers stay attached across repeated operations.
      PublishSubject subject = PublishSubject.create();
      Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
      this.accountLoadState = subject;
      subject = PublishSubject.create();
      Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
      this.vehicleSetupState = subject;
      subject = PublishSubject.create();
      Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
      this.nameChangeState = subject;
      subject = PublishSubject.create();
      Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
      this.addVehiclesState = subject;
      subject = PublishSubject.create();
      Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
      this.vehicleBrandState = subject;
      subject = PublishSubject.create();
      Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
      this.consentsState = subject;
      subject = PublishSubject.create();
      Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
      this.reloadState = subject;
      MutableLiveData liveData = new MutableLiveData();
      // Loading starts as false. loginWithCode sets it to true, and endLoading sets it
      // back.
      liveData.setValue(false);
      this.loadingState = liveData;
   }

   // Combines account and customer, then attaches the policy consents of the customer's GCID.
   private final Observable buildAccountStream() {
      // Accounts and customers come from two separate requests. The client variant is resolved
      // when the stream is built, so a later locale change only affects streams built afterwards.
      Observable accountStream = AccountService.DefaultImpls.getAccounts(this.accountService, this.resolveClientVariant(), null, 2, null);
      Observable customerStream = AccountService.DefaultImpls.getCustomers(this.accountService, this.resolveClientVariant(), null, 2, null);
      Function2 combiner = AccountCustomerCombiner.instance;
      // combineLatest waits until both requests have emitted, then pairs their latest lists on
      // every new emission. An exception thrown by the combiner, such as a missing account or
      // matching customer, ends the stream with that error.
      Observable accountAndCustomer = Observable.combineLatest(
         accountStream,
         customerStream,
         (o1, o2) -> combineAccountAndCustomer(combiner, o1, o2)
      );
      // Turns one account/customer pair into a stream that adds the customer's policy consents. It
      // reaches the private account service through the static access bridge.
      final class AccountStreamBuilder extends Lambda implements Function1 {
         AccountStreamBuilder() {
            super(1);
         }

         /**
          * Adapter so the Kotlin error mapper can serve as the onErrorReturn function.
          */
         private static final List recoverMissingConsents(Function1 $tmp0, Object p0) {
            Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
            Intrinsics.checkNotNullParameter(p0, "p0");
            return (List) $tmp0.invoke(p0);
         }

         private static final CustomerAccount combineWithConsents(Function1 $tmp0, Object p0) {
            Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
            Intrinsics.checkNotNullParameter(p0, "p0");
            return (CustomerAccount) $tmp0.invoke(p0);
         }

         @Override
         public Object invoke(Object o1) {
            return invoke((Pair) o1);
         }

         /**
          * A customer without a GCID can't fetch consents, so the whole stream fails with
          * MissingGcidException instead of emitting a partial account.
          */
         public final ObservableSource invoke(Pair accountAndCustomer) {
            Intrinsics.checkNotNullParameter(accountAndCustomer, "accountAndCustomer");
            String gcid = ((Customer) accountAndCustomer.getSecond()).getGcid();
            if (gcid == null) {
               throw new GCDMAccountException.MissingGcidException();
            }
            Observable consentsStream = AccountManager.access$getAccountService$p(AccountManager.this).getPolicyConsents(gcid);
            Function1 errorMapper = NotFoundToEmptyHandler.instance;
            // A 404 from the consents request becomes an empty list, so accounts without consents
            // still load. Any other failure is rethrown inside onErrorReturn, and RxJava reports
            // it downstream wrapped in a CompositeException.
            Observable recoveredStream = consentsStream.onErrorReturn(o1 -> recoverMissingConsents(errorMapper, o1));
            // Each consent list emitted for this pair is joined with the captured account and
            // customer into a CustomerAccount.
            Function1 consentsMapper = new ConsentsCombiner(accountAndCustomer);
            return recoveredStream.map(o1 -> combineWithConsents(consentsMapper, o1));
         }
      }

      Function1 streamBuilder = new AccountStreamBuilder();
      // switchMap drops the consent request of an older pair as soon as a newer pair arrives, so
      // only consents for the latest account and customer are emitted.
      Observable customerAccountStream = accountAndCustomer.switchMap(o1 -> loadWithConsents(streamBuilder, o1));
      Intrinsics.checkNotNullExpressionValue(customerAccountStream, "switchMap(...)");
      return customerAccountStream;
   }

   /**
    * Saves the customer returned by an update after attaching currentAccount to it, because the
    * update requests carry no account. A response without a customer saves nothing. If no account
    * has been loaded yet, null is attached.
    */
   private final void storeCustomerAccount(CustomerAccount account) {
      Customer customer = account.getCustomer();
      if (customer != null) {
         customer.setAccountResponse(this.currentAccount);
      }

      if (customer != null) {
         this.customerStore.saveCustomer(customer);
      }
   }

   /**
    * Shared failure path for addVehicles and addManualVehicle. It logs the error, then emits an
    * error result on addVehiclesState.
    */
   private final void addVehiclesError(Throwable error) {
      Logger.INSTANCE.error(error);
      this.addVehiclesState.onNext(DialogResult.Companion.error(error));
   }

   /**
    * Shared success path for addVehicles and addManualVehicle. The returned customer is stored
    * before success is emitted, so observers reacting to it read the updated store.
    */
   private final void addVehiclesSuccess(CustomerAccount account) {
      this.storeCustomerAccount(account);
      this.addVehiclesState.onNext(DialogResult.Companion.success());
   }

   /**
    * Called after a load or refresh. A missing customer, vehicles list or vehicles yields an empty
    * list, so analytics always receives a collection. The account is attached to the customer
    * before saving, and currentAccount is set last, even when the customer is null.
    */
   private final void storeVehiclesAndAccount(Customer customer, AccountResponse account) {
      VehiclesList vehiclesList;
      Collection fetchedVehicles;
      if (customer == null || (vehiclesList = customer.getVehicles()) == null || (fetchedVehicles = vehiclesList.getVehicles()) == null) {
         fetchedVehicles = CollectionsKt.emptyList();
      }

      AnalyticsUtils.INSTANCE.reportVehicles(fetchedVehicles);
      if (customer != null) {
         customer.setAccountResponse(account);
      }

      if (customer != null) {
         this.customerStore.saveCustomer(customer);
      }

      this.currentAccount = account;
   }

   /**
    * Failure path for name changes, reached through UserNameChangeErrorRef.
    */
   private final void userNameChangeError(Throwable error) {
      Logger.INSTANCE.error(error);
      this.nameChangeState.onNext(DialogResult.Companion.error(error));
   }

   /**
    * Sends a copy of the stored customer with the new names. Without a stored customer, no request
    * is made and nothing is emitted on nameChangeState.
    */
   private final void updateCustomerName(String newFirstName, String newLastName) {
      Customer customer = this.customerStore.getCustomer();
      if (customer != null) {
         // Only the name fields are set on this copy. Every other field keeps the stored
         // customer's value.
         Customer updatedCustomer = Customer.copy$default(customer, null, null, null, null, null, null, null, null, null, 511, null);
         if (updatedCustomer != null) {
            updatedCustomer.setGivenName(newFirstName);
            updatedCustomer.setSurname(newLastName);
            // The request carries only the customer, leaving the account and consents empty.
            Single update = AccountService.DefaultImpls.updateCustomerAccount(
               this.accountService,
               new CustomerAccount(updatedCustomer, null, null, 6, null),
               this.resolveClientVariant(),
               null,
               4,
               null
            );
            final class NameChangeSuccessHandler extends Lambda implements Function1 {
               NameChangeSuccessHandler() {
                  super(1);
               }

               @Override
               public Object invoke(Object o1) {
                  invoke((CustomerAccount) o1);
                  return Unit.INSTANCE;
               }

               /**
                * Rebuilds the stored name from the server's response rather than from the sent
                * values, and a missing customer or name part becomes an empty string. Example: a
                * response with given name Ann and no surname stores UserName(Ann, "").
                */
               public final void invoke(CustomerAccount it) {
                  Customer customer = it.getCustomer();
                  String lastName = "";
                  String firstName;
                  if (customer == null || (firstName = customer.getGivenName()) == null) {
                     firstName = "";
                  }

                  Customer responseCustomer = it.getCustomer();
                  if (responseCustomer != null) {
                     String responseLastName = responseCustomer.getSurname();
                     if (responseLastName != null) {
                        lastName = responseLastName;
                     }
                  }

                  UserName updatedUserName = new UserName(firstName, lastName);
                  AccountManager.access$getCustomerStore$p(AccountManager.this).updateUserName(updatedUserName);
                  AccountManager.this.getNameChangeState().onNext(DialogResult.Companion.success());
               }
            }

            Function1 onSuccess = new NameChangeSuccessHandler();
            Consumer successConsumer = o1 -> handleNameChangeSuccess(onSuccess, o1);
            Function1 onError = new UserNameChangeErrorRef(this);
            update.subscribe(successConsumer, o1 -> handleNameChangeError(onError, o1));
         }
      }
   }

   /**
    * Reloads account, customer and consents with whatever token is stored. Unlike loginWithCode,
    * it leaves loadingState and every result subject untouched.
    */
   public final void refreshAccount() {
      Observable accountStream = this.buildAccountStream();
      final class AccountRefreshSuccessHandler extends Lambda implements Function1 {
         AccountRefreshSuccessHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object o1) {
            invoke((CustomerAccount) o1);
            return Unit.INSTANCE;
         }

         /**
          * Consents are saved even when the account is missing. Vehicles and account are stored
          * only when an account is present.
          */
         public final void invoke(CustomerAccount it) {
            AccountManager.access$getPolicyStore$p(AccountManager.this).saveConsents(it.getConsents());
            AccountResponse response = it.getAccount();
            if (response != null) {
               AccountManager.access$storeVehiclesAndAccount(AccountManager.this, it.getCustomer(), response);
            }
         }
      }

      Function1 onSuccess = new AccountRefreshSuccessHandler();
      Consumer successConsumer = o1 -> handleRefreshSuccess(onSuccess, o1);
      final class AccountRefreshErrorHandler extends Lambda implements Function1 {
         AccountRefreshErrorHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object o1) {
            invoke((Throwable) o1);
            return Unit.INSTANCE;
         }

         /**
          * A NullPointerException keeps the token. Any other failure clears the token store, so
          * later requests start without a saved token.
          */
         public final void invoke(Throwable it) {
            Logger.INSTANCE.error(it);
            if (it instanceof NullPointerException) {
               return;
            }
            AccountManager.access$getAccessTokenStore$p(AccountManager.this).clear();
         }
      }

      Function1 onError = new AccountRefreshErrorHandler();
      accountStream.subscribe(successConsumer, o1 -> handleRefreshError(onError, o1));
   }

   public final PublishSubject getAccountLoadState() {
      return this.accountLoadState;
   }

   /**
    * Logs in with an authorization code. It exchanges the code for a token, saves the token, loads
    * the account stream and reports the result on accountLoadState.
    */
   public final void loginWithCode(String code) {
      Intrinsics.checkNotNullParameter(code, "code");
      // setValue must run on the main thread, so this method is called from it. endLoading later
      // resets the flag with postValue.
      this.loadingState.setValue(true);
      // The exchange runs on the IO scheduler and signals on the main thread. The token is
      // therefore saved, and the account stream built, on the main thread.
      Observable authCodeStream = AuthApi.DefaultImpls.exchangeToken$default(
         this.authService, code, null, null, null, 14, null
      ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
      final class TokenSuccessHandler extends Lambda implements Function1 {
         TokenSuccessHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object o1) {
            invoke((AuthToken) o1);
            return Unit.INSTANCE;
         }

         public final void invoke(AuthToken token) {
            TokenStore tokenStore = AccountManager.access$getAccessTokenStore$p(AccountManager.this);
            Intrinsics.checkNotNull(token);
            tokenStore.saveToken(token);
         }
      }

      Function1 onToken = new TokenSuccessHandler();
      // doOnNext saves the token before switchMap subscribes to the account requests, so those
      // requests start only after the token is stored.
      Observable tokenStream = authCodeStream.doOnNext(o1 -> handleToken(onToken, o1));
      final class AccountStreamProvider extends Lambda implements Function1 {
         AccountStreamProvider() {
            super(1);
         }

         @Override
         public Object invoke(Object o1) {
            return invoke((AuthToken) o1);
         }

         public final ObservableSource invoke(AuthToken it) {
            Intrinsics.checkNotNullParameter(it, "it");
            return AccountManager.access$buildAccountStream(AccountManager.this);
         }
      }

      Function1 accountProvider = new AccountStreamProvider();
      AccountManager manager = this;
      // If the exchange emits another token, switchMap drops any account load still running.
      // doFinally resets loadingState on completion, error or disposal alike. It uses postValue
      // because the account requests carry no scheduler and may end off the main thread.
      Observable accountStream = tokenStream.switchMap(o1 -> switchToAccountStream(accountProvider, o1)).doFinally(() -> endLoading(manager));
      final class AccountLoadSuccessHandler extends Lambda implements Function1 {
         AccountLoadSuccessHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object o1) {
            invoke((CustomerAccount) o1);
            return Unit.INSTANCE;
         }

         /**
          * A missing account takes the success path but is reported as an error result, so the
          * token stays saved. Consents are saved before that check either way.
          */
         public final void invoke(CustomerAccount it) {
            AccountManager.access$getPolicyStore$p(AccountManager.this).saveConsents(it.getConsents());
            if (it.getAccount() == null) {
               Throwable error = new Throwable("No Customer Account found");
               Logger.INSTANCE.error(error);
               AccountManager.this.getAccountLoadState().onNext(new DialogResult(error));
               return;
            }

            AccountResponse response = it.getAccount();
            if (response != null) {
               AccountManager.access$storeVehiclesAndAccount(AccountManager.this, it.getCustomer(), response);
            }

            AccountManager.this.getAccountLoadState().onNext(DialogResult.Companion.success());
         }
      }

      Function1 onSuccess = new AccountLoadSuccessHandler();
      Consumer successConsumer = o1 -> handleAccountLoadSuccess(onSuccess, o1);
      final class AccountLoadErrorHandler extends Lambda implements Function1 {
         AccountLoadErrorHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object o1) {
            invoke((Throwable) o1);
            return Unit.INSTANCE;
         }

         /**
          * Any failure along the chain clears the token and emits an error result. This covers the
          * token exchange, a missing account, customer or GCID, and a consents failure other than
          * 404.
          */
         public final void invoke(Throwable it) {
            Logger.INSTANCE.error(it);
            AccountManager.access$getAccessTokenStore$p(AccountManager.this).clear();
            PublishSubject state = AccountManager.this.getAccountLoadState();
            DialogResult.Companion companion = DialogResult.Companion;
            Intrinsics.checkNotNull(it);
            state.onNext(companion.error(it));
         }
      }

      Function1 onError = new AccountLoadErrorHandler();
      accountStream.subscribe(successConsumer, o1 -> handleAccountLoadError(onError, o1));
   }

   /**
    * The brand is set on the caller's vehicle before the request, so that object keeps the new
    * brand even if the update fails. The request carries a PERSON customer holding only this
    * vehicle.
    */
   public final void changeVehicleBrand(Vehicle vehicle, String brand) {
      Intrinsics.checkNotNullParameter(vehicle, "vehicle");
      Intrinsics.checkNotNullParameter(brand, "brand");
      Logger.INSTANCE.info("Updating " + vehicle + " to brand: " + brand);
      vehicle.setBrand(brand);
      VehiclesList vehiclesList = new VehiclesList(CollectionsKt.listOf(vehicle), null, 2, null);
      Customer customer = new Customer(null, null, null, vehiclesList, "PERSON", null, null, null, null, 487, null);
      CustomerAccount customerAccount = new CustomerAccount(customer, null, null, 6, null);
      Single update = AccountService.DefaultImpls.updateCustomerAccount(
         this.accountService, customerAccount, this.resolveClientVariant(), null, 4, null
      );
      final class BrandSuccessHandler extends Lambda implements Function1 {
         BrandSuccessHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object o1) {
            invoke((CustomerAccount) o1);
            return Unit.INSTANCE;
         }

         /**
          * Stores the response customer, with currentAccount attached, before reporting success.
          */
         public final void invoke(CustomerAccount it) {
            AccountManager manager = AccountManager.this;
            Intrinsics.checkNotNull(it);
            AccountManager.access$storeCustomerAccount(manager, it);
            AccountManager.this.getVehicleBrandState().onNext(DialogResult.Companion.success());
         }
      }

      Function1 onSuccess = new BrandSuccessHandler();
      Consumer successConsumer = o1 -> handleBrandChangeSuccess(onSuccess, o1);
      final class BrandErrorHandler extends Lambda implements Function1 {
         BrandErrorHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object o1) {
            invoke((Throwable) o1);
            return Unit.INSTANCE;
         }

         /**
          * Unlike the add-vehicle and name-change paths, this emits the error without logging it.
          */
         public final void invoke(Throwable it) {
            PublishSubject state = AccountManager.this.getVehicleBrandState();
            DialogResult.Companion companion = DialogResult.Companion;
            Intrinsics.checkNotNull(it);
            state.onNext(companion.error(it));
         }
      }

      Function1 onError = new BrandErrorHandler();
      update.subscribe(successConsumer, o1 -> handleBrandChangeError(onError, o1));
   }

   /**
    * The new brand value is the metadata's locale string. The first stored vehicle with a matching
    * VIN is used. A request goes out only when such a vehicle exists, the value is non-null, and
    * it differs from the current brand. Example: if the stored brand already equals the locale
    * value, nothing is sent.
    */
   public final void updateVehicleBrand(String vin, ManualMetadata metadata) {
      Intrinsics.checkNotNullParameter(vin, "vin");
      Intrinsics.checkNotNullParameter(metadata, "metadata");
      String brand = metadata.getLocale();
      Iterator iterator = this.getVehicleList().iterator();

      Vehicle vehicle;
      do {
         if (!iterator.hasNext()) {
            vehicle = null;
            break;
         }
         vehicle = (Vehicle) iterator.next();
      } while (!Intrinsics.areEqual(vehicle.getVin(), vin));

      if (vehicle != null && !Intrinsics.areEqual(vehicle.getBrand(), brand) && brand != null) {
         this.changeVehicleBrand(vehicle, brand);
      }
   }

   /**
    * Outside production, a non-empty GCDM locale override from settings decides the variant
    * through resolveLanguageTag, and the choice is logged. Otherwise the device locale name is
    * used, or an empty string when that is null.
    */
   public final String resolveClientVariant() {
      if (!AppEnvironment.Companion.isProduction()) {
         SettingsReader settings = this.localeStore;
         if (settings != null) {
            String localeOverride = settings.getGcdmLocale();
            if (localeOverride.length() > 0) {
               String clientVariant = DeviceUtils.INSTANCE.resolveLanguageTag(localeOverride, this.localeStore);
               Logger.INSTANCE.info("Found GCDM locale override: " + localeOverride + ", so client variant is: " + clientVariant);
               return clientVariant;
            }
         }
      }

      String clientVariant = DeviceUtils.INSTANCE.resolveLocaleName(this.localeStore);
      return clientVariant == null ? "" : clientVariant;
   }

   /**
    * Fetches vehicles for the stored customer's GCID through the vehicle repository. The
    * continuation is passed straight through, so this follows the repository's suspend contract.
    * Without a stored customer or GCID, it returns an empty list at once, with no request.
    */
   public final Object fetchVehicles(boolean isDemoMode, Continuation<? super List<VehicleData.BrandCode>> continuation) {
      Customer customer = this.customerStore.getCustomer();
      if (customer != null) {
         String gcid = customer.getGcid();
         if (gcid != null) {
            return this.vursVehicleManager.getVehicles(gcid, isDemoMode, continuation);
         }
      }

      return CollectionsKt.emptyList();
   }

   /**
    * Returns the stored customer's vehicles with duplicate VINs removed. A missing customer,
    * vehicles list or vehicles yields a new empty list. No request is made.
    */
   public final List getVehicleList() {
      Customer customer = this.customerStore.getCustomer();
      VehiclesList vehiclesList;
      if (customer != null) {
         vehiclesList = customer.getVehicles();
      } else {
         vehiclesList = null;
      }

      Collection vehicles;
      if (vehiclesList == null || (vehicles = vehiclesList.getVehicles()) == null) {
         vehicles = new ArrayList<>();
      }

      return VehicleUtils.distinctByVin(vehicles);
   }

   /**
    * Reads the repository's cached vehicles without a request. clearSession empties that cache.
    */
   public final List<VehicleData.BrandCode> getVehicles() {
      return this.vursVehicleManager.getCachedVehicles();
   }

   public final MutableLiveData getLoadingState() {
      return this.loadingState;
   }

   public final PublishSubject getNameChangeState() {
      return this.nameChangeState;
   }

   public final PublishSubject getVehicleBrandState() {
      return this.vehicleBrandState;
   }

   public final PublishSubject getConsentsState() {
      return this.consentsState;
   }

   public final PublishSubject getVehicleSetupState() {
      return this.vehicleSetupState;
   }

   public final PublishSubject getAddVehiclesState() {
      return this.addVehiclesState;
   }

   /**
    * Collects the VINs from getVehicleList and checks membership with equals. Example: stored VINs
    * A1 and B2 with input B2 give true. With no stored customer, the result is false.
    */
   public final boolean hasVehicle(String vin) {
      Intrinsics.checkNotNullParameter(vin, "vin");
      Iterable vehicles = this.getVehicleList();
      ArrayList vins = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(vehicles, 10));
      for (Vehicle vehicle : (Iterable<Vehicle>) vehicles) {
         vins.add(vehicle.getVin());
      }

      return vins.contains(vin);
   }

   public final PublishSubject getReloadState() {
      return this.reloadState;
   }

   /**
    * Drops currentAccount and clears the vehicle cache and the token, customer, account and policy
    * stores. The result subjects and loadingState are left as they are.
    */
   public final void clearSession() {
      this.currentAccount = null;
      this.vursVehicleManager.clearCache();
      this.accessTokenStore.clear();
      this.customerStore.clear();
      this.accountStore.clear();
      this.policyStore.clear();
   }

   /**
    * Keeps the stored surname, or an empty one when it is missing. Example: stored surname Doe
    * with input Ann sends Ann Doe. With no stored customer, updateCustomerName sends nothing.
    */
   public final void updateFirstName(String newFirstName) {
      Intrinsics.checkNotNullParameter(newFirstName, "newFirstName");
      Customer customer = this.customerStore.getCustomer();
      String lastName;
      if (customer == null || (lastName = customer.getSurname()) == null) {
         lastName = "";
      }

      this.updateCustomerName(newFirstName, lastName);
   }

   /**
    * Mirror of updateFirstName: keeps the stored given name and replaces the surname.
    */
   public final void updateLastName(String newLastName) {
      Intrinsics.checkNotNullParameter(newLastName, "newLastName");
      Customer customer = this.customerStore.getCustomer();
      String firstName;
      if (customer == null || (firstName = customer.getGivenName()) == null) {
         firstName = "";
      }

      this.updateCustomerName(firstName, newLastName);
   }

   /**
    * Sends one request adding a vehicle per manual, each with its description as a
    * vehicleDescription parameter. Every vehicle gets the app's own brand rather than the
    * manual's. An empty list still sends a request with no vehicles.
    */
   public final void addVehicles(List manuals) {
      Intrinsics.checkNotNullParameter(manuals, "manuals");
      Collection vehicles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(manuals, 10));
      for (Manual manual : (List<Manual>) manuals) {
         Parameter param = new Parameter("vehicleDescription", manual.getDescriptionText(), null, null);
         Extension extension = new Extension(CollectionsKt.listOf(param), null, 2, null);
         vehicles.add(new Vehicle(null, manual.getCodeModel(), manual.getVin(), AppBrand.brand.name(), extension, null, null, null, 225,
               null));
      }

      VehiclesList vehiclesList = new VehiclesList(vehicles, null, 2, null);
      // Only the vehicles list and the PERSON customer type are set. The response customer is
      // stored through addVehiclesSuccess.
      Customer updatedCustomer = new Customer(null, null, null, vehiclesList, "PERSON", null, null, null, null, 487, null);
      CustomerAccount customerAccount = new CustomerAccount(updatedCustomer, null, null, 6, null);
      Single update = AccountService.DefaultImpls.updateCustomerAccount(
         this.accountService, customerAccount, this.resolveClientVariant(), null, 4, null
      );
      Function1 onSuccess = new AddVehiclesSuccessRef(this);
      Consumer successConsumer = o1 -> handleAddVehiclesSuccess(onSuccess, o1);
      Function1 onError = new AddVehiclesErrorRef(this);
      update.subscribe(successConsumer, o1 -> handleAddVehiclesError(onError, o1));
   }

   /**
    * Adds a single vehicle that uses the manual's own brand name, which is null when the manual
    * has none.
    */
   public final void addManualVehicle(Manual manual) {
      Intrinsics.checkNotNullParameter(manual, "manual");
      Parameter param = new Parameter("vehicleDescription", manual.getDescriptionText(), null, null);
      Extension extension = new Extension(CollectionsKt.listOf(param), null, 2, null);
      String model = manual.getCodeModel();
      Brand brand = manual.getBrand();
      String brandName = brand != null ? brand.name() : null;
      String vin = manual.getVin();
      Vehicle vehicle = new Vehicle(null, model, vin, brandName, extension, null, null, null, 225, null);
      VehiclesList vehiclesList = new VehiclesList(CollectionsKt.listOf(vehicle), null, 2, null);
      Customer customer = new Customer(null, null, null, vehiclesList, "PERSON", null, null, null, null, 487, null);
      CustomerAccount customerAccount = new CustomerAccount(customer, null, null, 6, null);
      Single update = AccountService.DefaultImpls.updateCustomerAccount(
         this.accountService, customerAccount, this.resolveClientVariant(), null, 4, null
      );
      // These references target addVehiclesSuccess and addVehiclesError, so results land on
      // addVehiclesState, as they do for addVehicles.
      Function1 onSuccess = new AddManualSuccessRef(this);
      Consumer successConsumer = o1 -> handleAddManualSuccess(onSuccess, o1);
      Function1 onError = new AddManualErrorRef(this);
      update.subscribe(successConsumer, o1 -> handleAddManualError(onError, o1));
   }

   /**
    * Marks the given vehicle for deletion before the request, so the caller's object stays marked even
    * if the update fails. The returned Completable stores the response customer through
    * storeCustomerAccount.
    */
   public final Completable activateVehicle(Vehicle vehicle) {
      Intrinsics.checkNotNullParameter(vehicle, "vehicle");
      vehicle.setShouldDelete(Boolean.TRUE);
      VehiclesList vehiclesList = new VehiclesList(CollectionsKt.listOf(vehicle), null, 2, null);
      Customer customer = new Customer(null, null, null, vehiclesList, "PERSON", null, null, null, null, 487, null);
      CustomerAccount customerAccount = new CustomerAccount(customer, null, null, 6, null);
      Single update = AccountService.DefaultImpls.updateCustomerAccount(
         this.accountService, customerAccount, this.resolveClientVariant(), null, 4, null
      );
      // Saving is wrapped in Completable.fromAction, so it runs only after the update succeeds and
      // while the returned Completable is subscribed. A failed update skips the save and passes
      // the error on.
      final class VehicleActivationMapper extends Lambda implements Function1 {
         VehicleActivationMapper() {
            super(1);
         }

         private static final void storeActivationResult(AccountManager this$0, CustomerAccount $it) {
            Intrinsics.checkNotNullParameter(this$0, "this$0");
            Intrinsics.checkNotNullParameter($it, "$it");
            AccountManager.access$storeCustomerAccount(this$0, $it);
         }

         @Override
         public Object invoke(Object o1) {
            return invoke((CustomerAccount) o1);
         }

         public final CompletableSource invoke(CustomerAccount it) {
            Intrinsics.checkNotNullParameter(it, "it");
            AccountManager manager = AccountManager.this;
            return Completable.fromAction(() -> storeActivationResult(manager, it));
         }
      }

      Function1 mapper = new VehicleActivationMapper();
      Completable completable = update.flatMapCompletable(o1 -> toActivationCompletable(mapper, o1));
      Intrinsics.checkNotNullExpressionValue(completable, "flatMapCompletable(...)");
      return completable;
   }

   /**
    * Triggers an account reload and reports on reloadState. The success handler ignores each
    * emitted value and emits one success result per item.
    */
   public final void reloadAccount() {
      Observable reloadStream = AccountService.DefaultImpls.reloadAccount(this.accountService, this.resolveClientVariant(), null, 2, null);
      final class ReloadSuccessHandler extends Lambda implements Function1 {
         ReloadSuccessHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object o1) {
            invoke((Void) null);
            return Unit.INSTANCE;
         }

         public final void invoke(Void it) {
            AccountManager.this.getReloadState().onNext(DialogResult.Companion.success());
         }
      }

      Function1 onSuccess = new ReloadSuccessHandler();
      Consumer successConsumer = o1 -> handleReloadSuccess(onSuccess, o1);
      final class ReloadErrorHandler extends Lambda implements Function1 {
         ReloadErrorHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object o1) {
            invoke((Throwable) o1);
            return Unit.INSTANCE;
         }

         public final void invoke(Throwable it) {
            PublishSubject state = AccountManager.this.getReloadState();
            DialogResult.Companion companion = DialogResult.Companion;
            Intrinsics.checkNotNull(it);
            state.onNext(companion.error(it));
         }
      }

      Function1 onError = new ReloadErrorHandler();
      reloadStream.subscribe(successConsumer, o1 -> handleReloadError(onError, o1));
   }

   /**
    * Sends only the given consents. On success, the consents returned by the server, not the sent
    * ones, are saved to the policy store before success is reported.
    */
   public final void updateConsents(List consents) {
      Intrinsics.checkNotNullParameter(consents, "consents");
      CustomerAccount customerAccount = new CustomerAccount(null, null, consents, 3, null);
      Single update = AccountService.DefaultImpls.updateCustomerAccount(
         this.accountService, customerAccount, this.resolveClientVariant(), null, 4, null
      );
      final class ConsentsSuccessHandler extends Lambda implements Function1 {
         ConsentsSuccessHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object o1) {
            invoke((CustomerAccount) o1);
            return Unit.INSTANCE;
         }

         public final void invoke(CustomerAccount it) {
            AccountManager.access$getPolicyStore$p(AccountManager.this).saveConsents(it.getConsents());
            AccountManager.this.getConsentsState().onNext(DialogResult.Companion.success());
         }
      }

      Function1 onSuccess = new ConsentsSuccessHandler();
      Consumer successConsumer = o1 -> handleConsentsSuccess(onSuccess, o1);
      final class ConsentsErrorHandler extends Lambda implements Function1 {
         ConsentsErrorHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object o1) {
            invoke((Throwable) o1);
            return Unit.INSTANCE;
         }

         public final void invoke(Throwable it) {
            PublishSubject state = AccountManager.this.getConsentsState();
            DialogResult.Companion companion = DialogResult.Companion;
            Intrinsics.checkNotNull(it);
            state.onNext(companion.error(it));
         }
      }

      Function1 onError = new ConsentsErrorHandler();
      update.subscribe(successConsumer, o1 -> handleConsentsError(onError, o1));
   }

   /**
    * Static bridges that let the nested handler classes and the function-reference classes in this
    * package reach private fields and methods.
    */
   public static final Observable access$buildAccountStream(AccountManager $this) {
      return $this.buildAccountStream();
   }

   public static final CustomerRepository access$getCustomerStore$p(AccountManager $this) {
      return $this.customerStore;
   }

   public static final PolicyStore access$getPolicyStore$p(AccountManager $this) {
      return $this.policyStore;
   }

   public static final void access$storeCustomerAccount(AccountManager $this, CustomerAccount account) {
      $this.storeCustomerAccount(account);
   }

   public static final void access$storeVehiclesAndAccount(AccountManager $this, Customer customer, AccountResponse account) {
      $this.storeVehiclesAndAccount(customer, account);
   }

   public static final void access$userNameChangeError(AccountManager $this, Throwable error) {
      $this.userNameChangeError(error);
   }

   public static final void access$addVehiclesError(AccountManager $this, Throwable error) {
      $this.addVehiclesError(error);
   }

   public static final void access$addVehiclesSuccess(AccountManager $this, CustomerAccount account) {
      $this.addVehiclesSuccess(account);
   }

   public static final TokenStore access$getAccessTokenStore$p(AccountManager $this) {
      return $this.accessTokenStore;
   }

   public static final AccountService access$getAccountService$p(AccountManager $this) {
      return $this.accountService;
   }

   /**
    * Adapters from RxJava's functional interfaces to Kotlin function objects. Each checks its
    * arguments for null and forwards them. The typed ones return the function's result, and the
    * void ones discard it.
    */
   private static final Pair combineAccountAndCustomer(Function2 $tmp0, Object p0, Object p1) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      Intrinsics.checkNotNullParameter(p0, "p0");
      Intrinsics.checkNotNullParameter(p1, "p1");
      return (Pair) $tmp0.invoke(p0, p1);
   }

   private static final ObservableSource loadWithConsents(Function1 $tmp0, Object p0) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      Intrinsics.checkNotNullParameter(p0, "p0");
      return (ObservableSource) $tmp0.invoke(p0);
   }

   private static final void handleNameChangeSuccess(Function1 $tmp0, Object o1) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(o1);
   }

   private static final void handleNameChangeError(Function1 $tmp0, Object o1) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(o1);
   }

   private static final void handleBrandChangeSuccess(Function1 $tmp0, Object o1) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(o1);
   }

   private static final void handleBrandChangeError(Function1 $tmp0, Object o1) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(o1);
   }

   private static final void handleAddManualSuccess(Function1 $tmp0, Object o1) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(o1);
   }

   private static final void handleAddManualError(Function1 $tmp0, Object o1) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(o1);
   }

   private static final void handleAddVehiclesSuccess(Function1 $tmp0, Object o1) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(o1);
   }

   private static final void handleAddVehiclesError(Function1 $tmp0, Object o1) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(o1);
   }

   private static final void handleReloadSuccess(Function1 $tmp0, Object o1) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(o1);
   }

   private static final void handleReloadError(Function1 $tmp0, Object o1) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(o1);
   }

   private static final void handleToken(Function1 $tmp0, Object o1) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(o1);
   }

   private static final ObservableSource switchToAccountStream(Function1 $tmp0, Object p0) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      Intrinsics.checkNotNullParameter(p0, "p0");
      return (ObservableSource) $tmp0.invoke(p0);
   }

   /**
    * Runs from doFinally in loginWithCode. postValue hands the update to the main thread, so it
    * works from any thread.
    */
   private static final void endLoading(AccountManager this$0) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      this$0.loadingState.postValue(Boolean.FALSE);
   }

   private static final void handleAccountLoadSuccess(Function1 $tmp0, Object o1) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(o1);
   }

   private static final void handleAccountLoadError(Function1 $tmp0, Object o1) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(o1);
   }

   private static final void handleRefreshSuccess(Function1 $tmp0, Object o1) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(o1);
   }

   private static final void handleRefreshError(Function1 $tmp0, Object o1) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(o1);
   }

   private static final CompletableSource toActivationCompletable(Function1 $tmp0, Object p0) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      Intrinsics.checkNotNullParameter(p0, "p0");
      return (CompletableSource) $tmp0.invoke(p0);
   }

   private static final void handleConsentsSuccess(Function1 $tmp0, Object o1) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(o1);
   }

   private static final void handleConsentsError(Function1 $tmp0, Object o1) {
      Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
      $tmp0.invoke(o1);
   }
}
