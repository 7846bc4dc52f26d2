/*
 * Keeps one account record in the DAO's table, an in-memory copy and a replaying subject that
 * gives the latest account to each new subscriber. The constructor loads the stored row; saving
 * replaces every row, and clearing empties the table and ends the stream.
 */
package app.account;

import kotlin.collections.CollectionsKt;

import app.database.BatchingDao;

import app.database.ManualsDatabaseHelper;

import com.sysalio.driversguidecore.model.api.account.AccountResponse;

import java.util.List;

import io.reactivex.subjects.BehaviorSubject;

public final class AccountRepository {

    private final BehaviorSubject<AccountResponse> accountSubject;
    private final BatchingDao dao;
    /**
     * Stays null until a row is found or an account is saved, and getAccount retries the database
     * read while it is null.
     */
    private AccountResponse cachedAccount;

    public AccountRepository(ManualsDatabaseHelper databaseHelper) {
        dao = databaseHelper.getAccountResponseDao();
        BehaviorSubject<AccountResponse> subject = BehaviorSubject.create();
        this.accountSubject = subject;
        loadFromDatabase();
    }

    private void loadFromDatabase() {
        List<AccountResponse> accounts = this.dao.queryForAll();
        cachedAccount = CollectionsKt.firstOrNull(accounts);
        AccountResponse account = cachedAccount;

        if (account != null) {
            accountSubject.onNext(account);
        }
    }

    public final AccountResponse getAccount() {
        if (cachedAccount == null) {
            loadFromDatabase();
        }
        return cachedAccount;
    }

    public final void saveAccount(AccountResponse account) {
        dao.delete(dao.queryForAll());
        cachedAccount = account;

        dao.create(account);
        accountSubject.onNext(account);
    }

    public final void clear() {
        dao.delete(dao.queryForAll());
        cachedAccount = null;

        // A completed subject ignores later onNext calls, so an account saved after clear reaches
        // the cache and table but no subscriber.
        accountSubject.onComplete();
    }
}
