/*
 * Opens the SQLite file "manuals.db" through OrmLite at schema version 14 and exposes one
 * BatchingDao per stored model type, each wrapping OrmLite's runtime-exception DAO for that class.
 * A new database gets every table from onCreate. An existing file at a lower version goes through
 * onUpgrade, which adds the tables and columns introduced since that version. Several migration
 * steps read table names from the DAO fields built in the constructor, so the helper's DAOs and
 * its upgrade logic depend on each other.
 */
package app.database;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.sysalio.driversguidecore.exceptions.DriversGuideDatabaseException;
import com.sysalio.driversguidecore.model.api.account.AccountResponse;
import com.sysalio.driversguidecore.model.api.account.Customer;
import com.sysalio.driversguidecore.model.api.account.Extension;
import com.sysalio.driversguidecore.model.api.account.Parameter;
import com.sysalio.driversguidecore.model.api.account.Vehicle;
import com.sysalio.driversguidecore.model.api.account.VehiclesList;
import com.sysalio.driversguidecore.model.data.Animation;
import com.sysalio.driversguidecore.model.data.Bookmark;
import com.sysalio.driversguidecore.model.data.IndexEntry;
import com.sysalio.driversguidecore.model.data.Manual;
import com.sysalio.driversguidecore.model.data.ManualConfig;
import com.sysalio.driversguidecore.model.data.ManualEntry;
import com.sysalio.driversguidecore.model.data.ManualLink;
import com.sysalio.driversguidecore.model.data.PdfMetadata;
import com.sysalio.driversguidecore.model.data.PictureSearchEntry;
import com.sysalio.driversguidecore.model.data.PictureSearchHotspot;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public final class ManualsDatabaseHelper extends OrmLiteSqliteOpenHelper {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    private final BatchingDao animationDao;
    private final BatchingDao indexEntryDao;
    private final BatchingDao manualDao;
    private final BatchingDao manualConfigDao;
    private final BatchingDao manualEntryDao;
    private final BatchingDao manualLinkDao;
    private final BatchingDao pictureSearchEntryDao;
    private final BatchingDao pictureSearchHotspotDao;
    private final BatchingDao bookmarkDao;
    private final BatchingDao pdfMetadataDao;
    private final BatchingDao customerDao;
    private final BatchingDao vehicleDao;
    private final BatchingDao accountResponseDao;
    private final BatchingDao parameterDao;

    public ManualsDatabaseHelper(Context context) {
        // 14 is the schema version. When a stored database has a lower version, SQLite's open
        // helper calls onUpgrade with the stored number as oldVersion. A change to a model's
        // columns therefore needs a matching step in onUpgrade and a higher number here.
        super(context, "manuals.db", (SQLiteDatabase.CursorFactory) null, 14);
        // Each model class gets its DAO from OrmLite and is wrapped the same way. VehiclesList and
        // Extension get tables in onCreate but have no DAO field here.
        RuntimeExceptionDao runtimeExceptionDao = getRuntimeExceptionDao(Animation.class);
        Intrinsics.checkNotNullExpressionValue(runtimeExceptionDao, "getRuntimeExceptionDao(...)");
        this.animationDao = new BatchingDao(runtimeExceptionDao);
        RuntimeExceptionDao runtimeExceptionDao_2 = getRuntimeExceptionDao(IndexEntry.class);
        Intrinsics.checkNotNullExpressionValue(runtimeExceptionDao_2, "getRuntimeExceptionDao(...)");
        this.indexEntryDao = new BatchingDao(runtimeExceptionDao_2);
        RuntimeExceptionDao runtimeExceptionDao_3 = getRuntimeExceptionDao(Manual.class);
        Intrinsics.checkNotNullExpressionValue(runtimeExceptionDao_3, "getRuntimeExceptionDao(...)");
        this.manualDao = new BatchingDao(runtimeExceptionDao_3);
        RuntimeExceptionDao runtimeExceptionDao_4 = getRuntimeExceptionDao(ManualConfig.class);
        Intrinsics.checkNotNullExpressionValue(runtimeExceptionDao_4, "getRuntimeExceptionDao(...)");
        this.manualConfigDao = new BatchingDao(runtimeExceptionDao_4);
        RuntimeExceptionDao runtimeExceptionDao_5 = getRuntimeExceptionDao(ManualEntry.class);
        Intrinsics.checkNotNullExpressionValue(runtimeExceptionDao_5, "getRuntimeExceptionDao(...)");
        this.manualEntryDao = new BatchingDao(runtimeExceptionDao_5);
        RuntimeExceptionDao runtimeExceptionDao_6 = getRuntimeExceptionDao(ManualLink.class);
        Intrinsics.checkNotNullExpressionValue(runtimeExceptionDao_6, "getRuntimeExceptionDao(...)");
        this.manualLinkDao = new BatchingDao(runtimeExceptionDao_6);
        RuntimeExceptionDao runtimeExceptionDao_7 = getRuntimeExceptionDao(PictureSearchEntry.class);
        Intrinsics.checkNotNullExpressionValue(runtimeExceptionDao_7, "getRuntimeExceptionDao(...)");
        this.pictureSearchEntryDao = new BatchingDao(runtimeExceptionDao_7);
        RuntimeExceptionDao runtimeExceptionDao_8 = getRuntimeExceptionDao(PictureSearchHotspot.class);
        Intrinsics.checkNotNullExpressionValue(runtimeExceptionDao_8, "getRuntimeExceptionDao(...)");
        this.pictureSearchHotspotDao = new BatchingDao(runtimeExceptionDao_8);
        RuntimeExceptionDao runtimeExceptionDao_9 = getRuntimeExceptionDao(Bookmark.class);
        Intrinsics.checkNotNullExpressionValue(runtimeExceptionDao_9, "getRuntimeExceptionDao(...)");
        this.bookmarkDao = new BatchingDao(runtimeExceptionDao_9);
        RuntimeExceptionDao runtimeExceptionDao_10 = getRuntimeExceptionDao(PdfMetadata.class);
        Intrinsics.checkNotNullExpressionValue(runtimeExceptionDao_10, "getRuntimeExceptionDao(...)");
        this.pdfMetadataDao = new BatchingDao(runtimeExceptionDao_10);
        RuntimeExceptionDao runtimeExceptionDao_11 = getRuntimeExceptionDao(Customer.class);
        Intrinsics.checkNotNullExpressionValue(runtimeExceptionDao_11, "getRuntimeExceptionDao(...)");
        this.customerDao = new BatchingDao(runtimeExceptionDao_11);
        RuntimeExceptionDao runtimeExceptionDao_12 = getRuntimeExceptionDao(Vehicle.class);
        Intrinsics.checkNotNullExpressionValue(runtimeExceptionDao_12, "getRuntimeExceptionDao(...)");
        this.vehicleDao = new BatchingDao(runtimeExceptionDao_12);
        RuntimeExceptionDao runtimeExceptionDao_13 = getRuntimeExceptionDao(AccountResponse.class);
        Intrinsics.checkNotNullExpressionValue(runtimeExceptionDao_13, "getRuntimeExceptionDao(...)");
        this.accountResponseDao = new BatchingDao(runtimeExceptionDao_13);
        RuntimeExceptionDao runtimeExceptionDao_14 = getRuntimeExceptionDao(Parameter.class);
        Intrinsics.checkNotNullExpressionValue(runtimeExceptionDao_14, "getRuntimeExceptionDao(...)");
        this.parameterDao = new BatchingDao(runtimeExceptionDao_14);
    }

    /**
     * The DAO getters return the fields built in the constructor, so every call hands back the
     * same wrapper for a given model.
     */
    public final BatchingDao getAccountResponseDao() {
        return this.accountResponseDao;
    }

    public final BatchingDao getAnimationDao() {
        return this.animationDao;
    }

    public final BatchingDao getBookmarkDao() {
        return this.bookmarkDao;
    }

    public final BatchingDao getCustomerDao() {
        return this.customerDao;
    }

    public final BatchingDao getIndexEntryDao() {
        return this.indexEntryDao;
    }

    public final BatchingDao getManualConfigDao() {
        return this.manualConfigDao;
    }

    public final BatchingDao getManualDao() {
        return this.manualDao;
    }

    public final BatchingDao getManualEntryDao() {
        return this.manualEntryDao;
    }

    public final BatchingDao getManualLinkDao() {
        return this.manualLinkDao;
    }

    public final BatchingDao getParameterDao() {
        return this.parameterDao;
    }

    public final BatchingDao getPdfMetadataDao() {
        return this.pdfMetadataDao;
    }

    public final BatchingDao getPictureSearchEntryDao() {
        return this.pictureSearchEntryDao;
    }

    public final BatchingDao getPictureSearchHotspotDao() {
        return this.pictureSearchHotspotDao;
    }

    public final BatchingDao getVehicleDao() {
        return this.vehicleDao;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(connectionSource, "connectionSource");
        try {
            TableUtils.createTable(connectionSource, Animation.class);
            TableUtils.createTable(connectionSource, IndexEntry.class);
            TableUtils.createTable(connectionSource, Manual.class);
            TableUtils.createTable(connectionSource, ManualConfig.class);
            TableUtils.createTable(connectionSource, ManualEntry.class);
            TableUtils.createTable(connectionSource, ManualLink.class);
            TableUtils.createTable(connectionSource, PictureSearchEntry.class);
            TableUtils.createTable(connectionSource, PictureSearchHotspot.class);
            TableUtils.createTable(connectionSource, Bookmark.class);
            TableUtils.createTable(connectionSource, PdfMetadata.class);
            TableUtils.createTable(connectionSource, Customer.class);
            TableUtils.createTable(connectionSource, VehiclesList.class);
            TableUtils.createTable(connectionSource, Vehicle.class);
            TableUtils.createTable(connectionSource, AccountResponse.class);
            TableUtils.createTable(connectionSource, Extension.class);
            TableUtils.createTable(connectionSource, Parameter.class);
        } catch (SQLException e) {
            throw new DriversGuideDatabaseException("Failed to create database: " + e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(database, "database");
        Intrinsics.checkNotNullParameter(connectionSource, "connectionSource");
        // SQLite only allows a NOT NULL column to be added to an existing table when a non-null
        // default is given. Existing manual rows therefore get empty strings in both new columns.
        if (oldVersion < 2) {
            database.execSQL("ALTER TABLE " + this.manualDao.getTableName() + " ADD COLUMN mTbid TEXT NOT NULL DEFAULT '';");
            database.execSQL("ALTER TABLE " + this.manualDao.getTableName() + " ADD COLUMN mIntegrationLevel TEXT NOT NULL DEFAULT '';");
        }
        if (oldVersion < 3) {
            // Uses a literal table name instead of asking a DAO, so this step depends on the
            // picture search entry table having exactly this name.
            database.execSQL("ALTER TABLE picturesearchentry ADD COLUMN mTitleId TEXT NOT NULL DEFAULT '';");
        }
        if (oldVersion < 7) {
            try {
                // Creates the seven tables introduced with version 7. An OrmLite SQLException is
                // rethrown as DriversGuideDatabaseException, which ends the upgrade at this point;
                // the earlier ALTER steps have no catch, so their errors propagate too.
                TableUtils.createTable(connectionSource, PdfMetadata.class);
                TableUtils.createTable(connectionSource, Customer.class);
                TableUtils.createTable(connectionSource, VehiclesList.class);
                TableUtils.createTable(connectionSource, Vehicle.class);
                TableUtils.createTable(connectionSource, AccountResponse.class);
                TableUtils.createTable(connectionSource, Extension.class);
                TableUtils.createTable(connectionSource, Parameter.class);
            } catch (SQLException e) {
                throw new DriversGuideDatabaseException("Failed to create DB table: " + e);
            }
        }
        if (oldVersion < 8) {
            try {
                // From this step on, each step catches android.database.SQLException and only logs
                // it with Timber. A failing ALTER, for instance on a column that already exists,
                // therefore leaves the upgrade running, and the remaining steps still apply. Here
                // the new column is NOT NULL, so existing manual rows get the literal brand given
                // as its default.
                database.execSQL("ALTER TABLE " + this.manualDao.getTableName() + " ADD COLUMN mBrand TEXT NOT NULL DEFAULT 'BMW';");
            } catch (android.database.SQLException e_2) {
                timber.log.Timber.e(e_2);
            }
        }
        if (oldVersion < 10) {
            try {
                // This step and the next are both guarded by oldVersion < 10 but sit in separate
                // try blocks. If adding mBuildVersion fails, mLastUpdate is still attempted.
                database.execSQL("ALTER TABLE " + this.manualDao.getTableName() + " ADD COLUMN mBuildVersion DATETIME DEFAULT NULL;");
            } catch (android.database.SQLException e_3) {
                timber.log.Timber.e(e_3);
            }
        }
        if (oldVersion < 10) {
            try {
                // Like mBuildVersion, the new column defaults to NULL, so existing rows have no
                // last-update value until they are written again.
                database.execSQL("ALTER TABLE " + this.manualDao.getTableName() + " ADD COLUMN mLastUpdate DATETIME DEFAULT NULL;");
            } catch (android.database.SQLException e_4) {
                timber.log.Timber.e(e_4);
            }
        }
        if (oldVersion < 11) {
            try {
                // Both columns share one try block. If the first ALTER fails, the second is not
                // attempted and only one error is logged.
                database.execSQL("ALTER TABLE " + this.manualDao.getTableName() + " ADD COLUMN mCosyPanoramaImageUrl TEXT DEFAULT NULL;");
                database.execSQL("ALTER TABLE " + this.manualDao.getTableName() + " ADD COLUMN mCosy360Images VARBINARY DEFAULT NULL;");
            } catch (android.database.SQLException e_5) {
                timber.log.Timber.e(e_5);
            }
        }
        if (oldVersion < 12) {
            try {
                // The only step on the index entry table; the table name comes from indexEntryDao
                // rather than from a literal.
                database.execSQL("ALTER TABLE " + this.indexEntryDao.getTableName() + " ADD COLUMN mInitial TEXT DEFAULT NULL;");
            } catch (android.database.SQLException e_6) {
                timber.log.Timber.e(e_6);
            }
        }
        if (oldVersion < 13) {
            try {
                database.execSQL("ALTER TABLE " + this.manualDao.getTableName() + " ADD COLUMN mCorrId TEXT DEFAULT NULL;");
            } catch (android.database.SQLException e_7) {
                timber.log.Timber.e(e_7);
            }
        }
        if (oldVersion < 14) {
            try {
                // Adds gcid to the customer and account response tables. As in the version-11
                // step, one try covers both statements, so a failure on the customer table skips
                // the account response one.
                database.execSQL("ALTER TABLE " + this.customerDao.getTableName() + " ADD COLUMN gcid TEXT DEFAULT NULL;");
                database.execSQL("ALTER TABLE " + this.accountResponseDao.getTableName() + " ADD COLUMN gcid TEXT DEFAULT NULL;");
            } catch (android.database.SQLException e_8) {
                timber.log.Timber.e(e_8);
            }
        }
    }

    /**
     * Holds no members; both constructors only create an empty instance.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
