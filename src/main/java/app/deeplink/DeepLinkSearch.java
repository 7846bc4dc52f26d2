/*
 * Holds one pending deep-link search until the app can act on it. parseDeepLink stores a "search"
 * URI's query and optional VIN in static fields; openPendingSearch later checks that VIN against
 * the selected manual, runs the query, and opens the first matching article or the text search
 * screen.
 */
package app.deeplink;

import kotlin.collections.CollectionsKt;

import app.account.ManualRepository;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sysalio.driversguide.ui.home.article.ArticleViewerActivity;
import com.sysalio.driversguide.ui.home.search.SearchByTextActivity;
import com.sysalio.driversguidecore.model.data.IndexEntry;
import com.sysalio.driversguidecore.model.data.Manual;

import app.tracking.TrackingManager;

import java.util.List;
import java.util.Objects;

import analytics.event.DeeplinkEventType;

public final class DeepLinkSearch {
    /**
     * Pending state is static, so every caller shares the same search.
     */
    public static final DeepLinkSearch INSTANCE = new DeepLinkSearch();

    private static String searchVin;
    private static String searchQuery;

    private DeepLinkSearch() {
        // Not instantiable
    }

    public final boolean hasSearchQuery() {
        return searchQuery != null;
    }

    /**
     * Returns null when the intent has no URI or its host is not "search"; a "search" link without
     * a query parameter still returns SearchWithoutVin.
     */
    public final DeeplinkEventType parseDeepLink(Intent intent) {
        DeeplinkEventType result = null;
        Uri uri = intent.getData();
        if (uri == null) {
            return result;
        }

        if (Objects.equals(uri.getHost(), "search")) {
            searchQuery = uri.getQueryParameter("query");
            result = DeeplinkEventType.SearchWithoutVin;

            // A link carrying both query and vin is also reported to tracking and yields
            // SearchWithVin.
            String vin = uri.getQueryParameter("vin");
            if (vin != null) {
                TrackingManager.Companion.getInstance().setVin(vin);

                searchVin = vin;
                result = DeeplinkEventType.SearchWithVin;
            }
        }

        return result;
    }

    /**
     * Both repository lookups use blockingGet, which blocks the calling thread until they finish.
     */
    public final void openPendingSearch(final Context context, final ManualRepository manualStore) {
        /*
         * If the deep link carried a VIN, make sure it matches the currently selected manual,
         * so that no article from another car is opened.
         */
        String vin = searchVin;
        if (vin != null) {
            Manual manual = (Manual) manualStore.getSelectedManual().blockingGet();
            // A missing selected manual counts as a mismatch, since null never equals the stored
            // VIN.
            if (!Objects.equals(manual != null ? manual.getVin() : null, vin)) {
                // Don't open a pending article when the VINs are different
                searchQuery = null;
                return;
            }
        }

        final String query = searchQuery;
        if (query == null) {
            // There is no pending search query
            return;
        }

        final List<IndexEntry> items = (List<IndexEntry>) manualStore.searchAllFields(query).blockingGet();
        // An empty result list falls through to the text search screen, which gets the query as
        // its "query" extra.
        final IndexEntry indexEntry = CollectionsKt.firstOrNull(items);
        if (indexEntry != null) {
            ArticleViewerActivity.Companion companion = ArticleViewerActivity.Companion;
            String string = context.getString(2131886590);
            Intent intent = companion.createIntent(context, string, indexEntry.getTitle(), indexEntry.getTarget(), "Deep Link Search", true);
            context.startActivity(intent);
        } else {
            Intent intent = SearchByTextActivity.FACTORY.createIntent(context);
            intent.putExtra("query", query);
            context.startActivity(intent);
        }

        // Clearing the query after either launch keeps the same search from opening twice.
        searchQuery = null;
    }
}
