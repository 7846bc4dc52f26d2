/*
 * In-memory cache of PDF metadata grouped by VIN, backed by the PDF metadata DAO of the database
 * helper. The constructor fills the cache from every stored row. forVin and forManual hand out the
 * cached list for a VIN. removePdf and updatePdf change the matching cached entry and write it
 * back through the DAO. refresh rebuilds the grouping from the database.
 */
package app.account;

import app.brand.strings.FileUtils;

import app.database.ManualsDatabaseHelper;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Maybe;

import com.sysalio.driversguidecore.model.data.Manual;
import com.sysalio.driversguidecore.model.data.PdfMetadata;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class PdfStore {
    private final ManualsDatabaseHelper databaseHelper;
    /**
     * Maps each VIN to a mutable list of its PdfMetadata rows. ensureVinEntry creates the lists on
     * demand, and only refresh removes them.
     */
    private androidx.collection.ArrayMap vinToPdfs;

    public PdfStore(ManualsDatabaseHelper manualsDatabaseHelper) {
        Intrinsics.checkNotNullParameter(manualsDatabaseHelper, "mDatabaseHelper");
        this.databaseHelper = manualsDatabaseHelper;
        this.vinToPdfs = new androidx.collection.ArrayMap();
        // Loading runs synchronously, so constructing the store performs a full DAO query on the
        // calling thread.
        loadAll();
    }

    private final void ensureVinEntry(String str) {
        // Guarantees a non-null list for the VIN, so callers can use the result of get directly;
        // Maybe.just in forVin would reject a null.
        if (!this.vinToPdfs.containsKey(str)) {
            this.vinToPdfs.put(str, new ArrayList());
        }
    }

    private final void loadAll() {
        // Rows without a manual or without a VIN are skipped. Nothing is cleared first, so a
        // second call without clearing would add each row again.
        for (PdfMetadata next : (List<PdfMetadata>) this.databaseHelper.getPdfMetadataDao().queryForAll()) {
            Manual manual = next.getManual();
            if (manual != null) {
                String vin = manual.getVin();
                if (vin != null) {
                    ensureVinEntry(vin);
                    List list = (List) this.vinToPdfs.get(vin);
                    if (list != null) {
                        list.add(next);
                    }
                }
            }
        }
    }

    public final void removePdf(PdfMetadata pdfMetadata) {
        Object obj;
        Intrinsics.checkNotNullParameter(pdfMetadata, "pdfMetadata");
        Manual manual = pdfMetadata.getManual();
        if (manual != null) {
            String vin = manual.getVin();
            if (vin != null) {
                ensureVinEntry(vin);
                List list = (List) this.vinToPdfs.get(vin);
                if (list != null) {
                    Iterator it = list.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            obj = it.next();
                            // Entries are matched by id. If no entry matches,
                            // NoSuchElementException is thrown, so the PDF must already be cached
                            // under the VIN of its manual.
                            if (((PdfMetadata) obj).getId() == pdfMetadata.getId()) {
                                break;
                            }
                        } else {
                            throw new NoSuchElementException("Collection contains no element matching the predicate.");
                        }
                    }
                    PdfMetadata pdfMetadata2 = (PdfMetadata) obj;
                    if (pdfMetadata2 != null) {
                        String filePath = pdfMetadata2.getFilePath();
                        FileUtils.INSTANCE.deleteFile(filePath);
                        // Only the file goes away: the cached entry stays in its list with a null
                        // path, and that cached object, not the argument, is written to the DAO.
                        pdfMetadata2.setFilePath((String) null);
                        this.databaseHelper.getPdfMetadataDao().update(pdfMetadata2);
                    }
                }
            }
        }
    }

    public final Maybe forManual(Manual manual) {
        Intrinsics.checkNotNullParameter(manual, "manual");
        return forVin(manual.getVin());
    }

    public final Maybe forVin(String str) {
        Intrinsics.checkNotNullParameter(str, "vin");
        ensureVinEntry(str);
        // Emits the cached list itself, so later changes from updatePdf or removePdf show through
        // it. An unknown VIN gets a fresh empty list, so the result is [].
        Maybe just = Maybe.just(this.vinToPdfs.get(str));
        Intrinsics.checkNotNullExpressionValue(just, "just(...)");
        return just;
    }

    public final void updatePdf(PdfMetadata pdfMetadata) {
        PdfMetadata pdfMetadata2 = null;
        Intrinsics.checkNotNullParameter(pdfMetadata, "pdfMetadata");
        Manual manual = pdfMetadata.getManual();
        if (manual != null) {
            String vin = manual.getVin();
            if (vin != null) {
                ensureVinEntry(vin);
                List<PdfMetadata> list = (List) this.vinToPdfs.get(vin);
                if (list != null) {
                    for (PdfMetadata pdfMetadata3 : list) {
                        if (pdfMetadata3.getId() == pdfMetadata.getId()) {
                            pdfMetadata2 = pdfMetadata3;
                            break;
                        }
                    }
                    if (pdfMetadata2 == null) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                }
                if (pdfMetadata2 != null) {
                    // Only the file path is copied into the cached entry, but the whole argument
                    // is persisted. A null manual or VIN skips both steps.
                    pdfMetadata2.setFilePath(pdfMetadata.getFilePath());
                }
                this.databaseHelper.getPdfMetadataDao().update(pdfMetadata);
            }
        }
    }

    public final void refresh() {
        // Clearing first prevents duplicate entries. Lists handed out earlier by forVin leave the
        // map and stop receiving updates.
        this.vinToPdfs.clear();
        loadAll();
    }
}
