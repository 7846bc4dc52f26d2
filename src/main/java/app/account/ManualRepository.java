/*
 * Holds the manuals stored in the database as an in-memory list, sorted newest creation date first
 * when the repository is built, plus an index into that list that names the selected manual. Most
 * read methods start from getSelectedManual, map the selected manual to one of its child lists
 * through a function object, and then stream, filter or search that list with RxJava. As a result
 * they give empty results or NoSuchElementException errors when no manual is selected. Write
 * methods change rows through the helper's DAOs and keep the list and selectedIndex in step, while
 * the many small static methods adapt Kotlin Function1 and Function2 objects to RxJava lambdas.
 */
package app.account;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import analytics.AnalyticsUtils;
import analytics.event.EventDispatcher;
import analytics.event.MigrationEvent;

import android.content.Context;

import app.brand.strings.FileUtils;
import app.database.AppPreferences;
import app.database.BatchingDao;
import app.database.ManualsDatabaseHelper;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import com.sysalio.driversguidecore.model.data.Animation;
import com.sysalio.driversguidecore.model.data.AnimationListEntry;
import com.sysalio.driversguidecore.model.data.AnimationVideo;
import com.sysalio.driversguidecore.model.data.IndexEntry;
import com.sysalio.driversguidecore.model.data.IndexEntryItem;
import com.sysalio.driversguidecore.model.data.IndexItem;
import com.sysalio.driversguidecore.model.data.Manual;
import com.sysalio.driversguidecore.model.data.ManualEntry;
import com.sysalio.driversguidecore.model.data.ManualEntryItem;
import com.sysalio.driversguidecore.model.data.ManualLink;
import com.sysalio.driversguidecore.model.data.MediaItem;
import com.sysalio.driversguidecore.model.data.PictureSearchEntry;
import com.sysalio.driversguidecore.ui.TableOfContentsItemType;
import com.j256.ormlite.dao.Dao;

import io.reactivex.exceptions.Exceptions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.regex.Pattern;

public final class ManualRepository {

    public static final Companion Companion = new Companion(null);
    /**
     * Splits search queries into terms at runs of characters that are neither word characters nor
     * apostrophes. Java's \w is ASCII-only by default, so "driver's café" splits into "driver's"
     * and "caf".
     */
    private static final Pattern WORD_SPLIT_PATTERN;

    /**
     * Live list shared by every method and handed out as-is by observeAllManuals and getManualsOf,
     * so holders see later additions, removals and replacements. Positions in it are what
     * selectedIndex refers to.
     */
    private final List manuals;
    private final ManualsDatabaseHelper databaseHelper;
    /**
     * Position in manuals of the selected manual, starting at 0. It is not range-checked when set;
     * manualAt turns an out-of-range value into an empty Maybe, e.g. 2 when only two manuals
     * exist.
     */
    private int selectedIndex;

    /**
     * Loads every manual row once through queryForAll into a new ArrayList and sorts it with
     * compareManualVersion. Later changes reach the list only through this object's methods, so
     * rows written by other code are not seen until a new repository is built.
     */
    public ManualRepository(ManualsDatabaseHelper mDatabaseHelper) {
        Intrinsics.checkNotNullParameter(mDatabaseHelper, "mDatabaseHelper");
        this.databaseHelper = mDatabaseHelper;
        this.manuals = new ArrayList(mDatabaseHelper.getManualDao().queryForAll());
        CollectionsKt.sortWith(this.manuals, (Comparator<Manual>) (a, b) -> compareManualVersion(a, b));
    }

    /**
     * Writes the selection directly, with no bounds check and, unlike selectManualByVin, no
     * analytics call.
     */
    public static final void setSelectedIndex(ManualRepository manualRepository, int index) {
        manualRepository.selectedIndex = index;
    }

    /**
     * Bridges a Kotlin Function1 to an RxJava mapper: the callback and the element are both
     * checked non-null, and the result is cast to ObservableSource, so a function returning
     * another type fails the stream with ClassCastException. The same-shaped static helpers below
     * follow this pattern and differ only in the cast.
     */
    private static final ObservableSource mapQueryResults(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) callback.invoke(obj);
    }

    private static final ObservableSource mapEntries(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) callback.invoke(obj);
    }

    /**
     * Static access to replaceManual for code holding a repository; the old manual must be in the
     * list.
     */
    public static final void replaceManualOf(ManualRepository manualRepository, Manual manual, Manual manual2) {
        manualRepository.replaceManual(manual, manual2);
    }

    private static final String mapToVinString(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (String) callback.invoke(obj);
    }

    private static final List mapEntriesList(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (List) callback.invoke(obj);
    }

    /**
     * Unboxes the callback's Boolean, so a callback returning null throws NullPointerException
     * here rather than filtering the element out.
     */
    private static final boolean testVinMatch(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) callback.invoke(obj)).booleanValue();
    }

    /**
     * Turns a Function2 comparator result into an int via Number; only the function is
     * null-checked, not the two elements.
     */
    private static final int compareAnimations(Function2 function2, Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter(function2, "$tmp0");
        return ((Number) function2.invoke(obj, obj2)).intValue();
    }

    private static final List mapAnimationsList(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (List) callback.invoke(obj);
    }


    /**
     * Reduces two search result lists into one by mutating and returning list. Only when list
     * starts with an IndexEntryItem and list2 with an AnimationListEntry are the list2 items
     * placed one by one among the existing entries; otherwise list2 is appended whole.
     */
    private static final List mergeEntryLists(ManualRepository manualRepository, List list, List list2) {
        Intrinsics.checkNotNullParameter(manualRepository, "this$0");
        Intrinsics.checkNotNullParameter(list, "list1");
        Intrinsics.checkNotNullParameter(list2, "list2");

        if (manualRepository.isMixedEntryPair(list, list2)) {

            // insert each item before the first entry that sorts after its title
            Iterator iterator = list2.iterator();
            while (iterator.hasNext()) {
                IndexItem indexItem = (IndexItem) iterator.next();
                // size is read again for each list2 item, so items inserted earlier from list2
                // take part in the comparisons for later ones.
                int size = list.size();
                int indexToInsert = -1;
                int index = 0;
                while (index < size) {
                    // Compares the existing entry's sort title with the new item's plain title,
                    // ignoring case, and nulls become empty strings before compareTo. Example:
                    // existing [alpha, delta] and new Beta give alpha vs Beta negative and delta
                    // vs Beta positive, so indexToInsert is 1.
                    String current = ((IndexItem) list.get(index)).getSortTitle();
                    if (current == null) {
                        current = "";
                    }
                    String title = indexItem.getTitle();
                    if (title == null) {
                        title = "";
                    }
                    if (StringsKt.compareTo(current, title, true) > 0) {
                        indexToInsert = index;
                        break;
                    }
                    index++;
                }

                // -1 means no existing entry sorts after the title, e.g. Zoom against [alpha,
                // delta], so the item goes to the end.
                if (indexToInsert == -1) {
                    list.add(indexItem);
                } else {
                    list.add(indexToInsert, indexItem);
                }

            }
        } else {

            // Reached when either list is empty or the heads are not the index/animation pair;
            // list2 keeps its own order after list.
            list.addAll(list2);
        }

        return list;
    }

    /**
     * Deletes one level of manual entries in a single batch call, then recurses into each entry's
     * in-memory sub-entries, removing a whole tree level by level. Recursion stops at entries
     * whose sub-entry collection is empty, and children are taken from the objects, not queried
     * from the database.
     */
    private void deleteEntries(Collection collection) {
        ManualsDatabaseHelper manualsDatabaseHelper = databaseHelper;
        BatchingDao manualEntryDao = manualsDatabaseHelper.getManualEntryDao();
        manualEntryDao.delete(collection);


        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            ManualEntry manualEntry = (ManualEntry) iterator.next();
            Collection subEntries = manualEntry.getSubEntries();

            deleteEntries(subEntries);
        }

    }

    /**
     * Wraps each Animation in an AnimationListEntry in a new list, keeping order; an empty input
     * gives an empty list, and a non-Animation element throws ClassCastException.
     */
    private List wrapAnimations(List list) {
        ArrayList list2 = new ArrayList();

        Iterator it_1 = list.iterator();
        while (it_1.hasNext()) {
            Animation animation = (Animation) it_1.next();
            list2.add(new AnimationListEntry(animation));
        }

        return list2;
    }

    /**
     * Maps the selected manual to a list through a function object, emits its elements, keeps
     * those passing a filter object and yields the first. The result is empty when no manual is
     * selected or nothing passes; it is the fallback source for the loaders and for
     * getStartingPictureEntry.
     */
    private Maybe observeFirstManual() {
        Maybe maybe = getSelectedManual();

        Maybe entriesObs = maybe.map(obj -> mapFirstManualEntries(ManualSectionsOrNull.INSTANCE, obj));

        Observable entriesStream = entriesObs.flatMapObservable(obj -> mapFirstManualSource(ListToObservableK.INSTANCE, obj));

        Observable validEntries = entriesStream.filter(obj -> isFirstManualEntryValid(GfxIndexFilter.INSTANCE, obj));

        return validEntries.firstElement();
    }

    /**
     * Deletes the manual row, then each kind of child row it holds, then its entry tree, picture
     * search entries and their hotspots. The hotspot loop reads the in-memory picture entries
     * after their rows are deleted, so those objects still have to carry their hotspot lists.
     */
    private void deleteManualRecords(Manual manual) {
        ManualsDatabaseHelper manualsDatabaseHelper = databaseHelper;
        BatchingDao manualDao = manualsDatabaseHelper.getManualDao();
        manualDao.delete(manual);

        ManualsDatabaseHelper manualsDatabaseHelper2 = databaseHelper;
        BatchingDao animationDao = manualsDatabaseHelper2.getAnimationDao();
        animationDao.delete(manual.getAnimations());

        ManualsDatabaseHelper manualsDatabaseHelper3 = databaseHelper;
        BatchingDao manualConfigDao = manualsDatabaseHelper3.getManualConfigDao();
        manualConfigDao.delete(manual.getConfigs());

        ManualsDatabaseHelper manualsDatabaseHelper4 = databaseHelper;
        BatchingDao indexEntryDao = manualsDatabaseHelper4.getIndexEntryDao();
        indexEntryDao.delete(manual.getIndexes());

        ManualsDatabaseHelper manualsDatabaseHelper5 = databaseHelper;
        BatchingDao manualLinkDao = manualsDatabaseHelper5.getManualLinkDao();
        manualLinkDao.delete(manual.getLinks());

        ManualsDatabaseHelper manualsDatabaseHelper6 = databaseHelper;
        BatchingDao pdfMetadataDao = manualsDatabaseHelper6.getPdfMetadataDao();
        pdfMetadataDao.delete(manual.getPdfLinks());

        Collection entries = manual.getSubEntries();

        deleteEntries(entries);

        ManualsDatabaseHelper manualsDatabaseHelper7 = databaseHelper;
        BatchingDao pictureEntryDao = manualsDatabaseHelper7.getPictureSearchEntryDao();

        List pictureSearchEntries = manual.getPictureSearchEntries();

        pictureEntryDao.delete(pictureSearchEntries);

        Iterator hotspotIterator = manual.getPictureSearchEntries().iterator();

        while (hotspotIterator.hasNext()) {
            PictureSearchEntry entry = (PictureSearchEntry) hotspotIterator.next();
            ManualsDatabaseHelper manualsDatabaseHelper8 = databaseHelper;
            BatchingDao hotspotDao = manualsDatabaseHelper8.getPictureSearchHotspotDao();

            List spots = entry.getHotspots();

            hotspotDao.delete(spots);
        }
    }

    /**
     * Same as wrapAnimations for IndexEntry elements; isMixedEntryPair depends on this
     * IndexEntryItem wrapper to recognise the index-entry list.
     */
    private List wrapIndexEntries(List list) {
        ArrayList list2 = new ArrayList();

        Iterator it_1 = list.iterator();
        while (it_1.hasNext()) {
            IndexEntry indexEntry = (IndexEntry) it_1.next();
            list2.add(new IndexEntryItem(indexEntry));
        }

        return list2;
    }

    /**
     * Looks only at the first element of each list, so the type of the head decides for the whole
     * list. An empty list on either side returns false, which makes mergeEntryLists append.
     */
    private boolean isMixedEntryPair(List list, List list2) {
        if (list.isEmpty() || list2.isEmpty()) {
            return false;
        }

        Object firstIndex = list.get(0);
        if (firstIndex instanceof IndexEntryItem) {
            Object firstAnimation = list2.get(0);
            return firstAnimation instanceof AnimationListEntry;
        } else {
            return false;
        }
    }

    /**
     * Range-checks against the current list size: with 3 manuals, 0 to 2 give Maybe.just and 3 or
     * -1 give Maybe.empty. The manual is looked up when this runs, not at subscription.
     */
    private Maybe manualAt(int index) {
        Maybe maybe;

        if (index >= 0 && index < manuals.size()) {
            Object manual = manuals.get(index);
            maybe = Maybe.just(manual);
            Intrinsics.checkNotNull(maybe);
        } else {
            maybe = Maybe.empty();
            Intrinsics.checkNotNull(maybe);
        }

        return maybe;
    }

    /**
     * Public entry to the log-and-null error handler that findManualByVin uses.
     */
    public static Manual onFindManualError(Throwable th) {
        return logAndReturnNull(th);
    }

    private static final boolean filterByVin(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) callback.invoke(obj)).booleanValue();
    }

    /**
     * Unlike the mapping adapters, this consumer and those below check only the callback, so a
     * null element reaches the callback; the consumer in removeManualByVin tests for null itself.
     */
    private static final void acceptManual(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }

    private static final boolean matchesVin(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) callback.invoke(obj)).booleanValue();
    }

    /**
     * Used by selectManualByVin, whose callback returns the boxed result of indexOf.
     */
    private static final Integer mapToIndex(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (Integer) callback.invoke(obj);
    }

    private static final void consumeLoadError(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }

    /**
     * Logs the throwable through Timber at error level and substitutes null for the manual that
     * could not be found.
     */
    private static final Manual logAndReturnNull(Throwable th) {
        Timber.e(th);
        return null;
    }

    private static final void consumeSelectedIndex(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }

    /**
     * Removes the manual's whole directory, resolved from context and VIN, by deleting its
     * contents recursively and then the directory itself.
     */
    private void deleteManualFiles(Context context, Manual manual) {
        FileUtils fileUtils = FileUtils.INSTANCE;
        File manualRoot = FileUtils.getManualDirectory(context, manual.getVin());
        File cached = manualRoot;
        fileUtils.deleteRecursively(cached);
        manualRoot.delete();
    }

    private static final void consumeFilterError(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }

    private static final List mapManualList(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (List) callback.invoke(obj);
    }

    private static final boolean matchesVinList(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) callback.invoke(obj)).booleanValue();
    }

    /**
     * Rewrites the database rows first, then stores the new object at the old one's position, so
     * selectedIndex still points at the same slot. The old manual must be in manuals: indexOf
     * returns -1 otherwise and set throws IndexOutOfBoundsException after the rows have already
     * been changed.
     */
    private void replaceManual(Manual manual, Manual manual2) {
        replaceManualRecords(manual, manual2);

        int index = manuals.indexOf(manual);

        manuals.set(index, manual2);
    }

    /**
     * Public entry to handleStartingEntryError: NoSuchElementException becomes false, and any
     * other throwable is rethrown.
     */
    public static Boolean onStartingEntryError(Throwable th) {
        return handleStartingEntryError(th);
    }

    private static final ObservableSource mapManualEntryAt(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) callback.invoke(obj);
    }

    /**
     * Maps the selected manual to a list, turns that list into a stream with concatMap and keeps
     * the elements that a matcher built from the query accepts. No selection gives an empty stream
     * rather than an error, so concat in searchAllByQuery moves on to the next search.
     */
    private Observable searchByTitle(String str) {
        Maybe maybe = getSelectedManual();

        Observable streamObs = maybe.map(obj -> mapManualEntries(ManualLinksOrEmpty.INSTANCE, obj)).toObservable();

        Observable itemsStream = streamObs.concatMap(obj -> mapFilteredManuals(SourceListToObservable.INSTANCE, obj));

        Function1 titleFilter = new AnimationDescriptionContains(str);
        Observable filterStream = itemsStream.filter(obj -> matchesTitleQuery(titleFilter, obj));
        Intrinsics.checkNotNullExpressionValue(filterStream, "filter(...)");

        return filterStream;
    }

    private static final ObservableSource mapEntryToSingle(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) callback.invoke(obj);
    }

    private static final boolean matchesIndex(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) callback.invoke(obj)).booleanValue();
    }

    private static final List mapManualEntries(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (List) callback.invoke(obj);
    }

    private static final boolean matchesUpdated(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) callback.invoke(obj)).booleanValue();
    }

    /**
     * Returns the first element of one of the selected manual's lists that a filter built from
     * target accepts. firstOrError signals NoSuchElementException when nothing matches or no
     * manual is selected.
     */
    public final Single findManualByTarget(String str) {
        Intrinsics.checkNotNullParameter(str, "target");
        Maybe maybe = getSelectedManual();

        Maybe maybe1 = maybe.map(obj -> mapManualsByTarget(ManualWarningsProvider.INSTANCE, obj));

        Observable sourceObs = maybe1.flatMapObservable(obj -> mapTargetEntry(ListToObservableI.INSTANCE, obj));

        Function1 linkNameFilter = new ManualLinkNameFilter(str);
        Observable filteredObs = sourceObs.filter(obj -> matchesTarget(linkNameFilter, obj));

        return filteredObs.firstOrError();
    }

    private static final ObservableSource mapFilteredManuals(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) callback.invoke(obj);
    }

    private static final void consumeUpdatedManual(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }

    private static final List mapManualsByTarget(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (List) callback.invoke(obj);
    }

    private static final boolean matchesTitleQuery(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) callback.invoke(obj)).booleanValue();
    }

    private static final void consumeUpdateError(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }

    private static final ObservableSource mapTargetEntry(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) callback.invoke(obj);
    }


    /**
     * The size is read when this method runs, not when the Single is subscribed, so a Single kept
     * across adds or deletes reports the old count.
     */
    public final Single<Integer> countManuals() {
        Single single = Single.just(manuals.size());
        Intrinsics.checkNotNullExpressionValue(single, "just(...)");
        return single;
    }

    /**
     * Overwrites the manual row from the new object, deletes every child row reachable from the
     * old object, creates those of the new object and refreshes the new object. Deletions come
     * before creations: if both objects share child instances, as when both arguments are the same
     * manual, the reverse order would delete the rows just created.
     */
    private void replaceManualRecords(Manual manual, Manual manual2) {
        ManualsDatabaseHelper manualsDatabaseHelper = databaseHelper;
        BatchingDao manualDao = manualsDatabaseHelper.getManualDao();
        manualDao.update(manual2);

        ManualsDatabaseHelper manualsDatabaseHelper2 = databaseHelper;
        BatchingDao animationDao = manualsDatabaseHelper2.getAnimationDao();
        animationDao.delete(manual.getAnimations());

        ManualsDatabaseHelper manualsDatabaseHelper3 = databaseHelper;
        BatchingDao manualConfigDao = manualsDatabaseHelper3.getManualConfigDao();
        manualConfigDao.delete(manual.getConfigs());

        ManualsDatabaseHelper manualsDatabaseHelper4 = databaseHelper;
        BatchingDao indexEntryDao = manualsDatabaseHelper4.getIndexEntryDao();
        indexEntryDao.delete(manual.getIndexes());

        ManualsDatabaseHelper manualsDatabaseHelper5 = databaseHelper;
        BatchingDao manualLinkDao = manualsDatabaseHelper5.getManualLinkDao();
        manualLinkDao.delete(manual.getLinks());

        ManualsDatabaseHelper manualsDatabaseHelper6 = databaseHelper;
        BatchingDao pdfMetadataDao = manualsDatabaseHelper6.getPdfMetadataDao();
        pdfMetadataDao.delete(manual.getPdfLinks());

        Collection entries = manual.getSubEntries();

        deleteEntries(entries);

        ManualsDatabaseHelper manualsDatabaseHelper7 = databaseHelper;
        BatchingDao pictureEntryDao = manualsDatabaseHelper7.getPictureSearchEntryDao();

        List pictureSearchEntries = manual.getPictureSearchEntries();

        pictureEntryDao.delete(pictureSearchEntries);

        Iterator hotspotIterator = manual.getPictureSearchEntries().iterator();

        while (hotspotIterator.hasNext()) {
            PictureSearchEntry entry = (PictureSearchEntry) hotspotIterator.next();
            ManualsDatabaseHelper manualsDatabaseHelper8 = databaseHelper;
            BatchingDao hotspotDao = manualsDatabaseHelper8.getPictureSearchHotspotDao();

            List spots = entry.getHotspots();

            hotspotDao.delete(spots);
        }

        // From here the new manual's children are written in the same order insertManualRecords
        // uses, including the entry tree and hotspots.
        ManualsDatabaseHelper manualsDatabaseHelper9 = databaseHelper;
        BatchingDao animationDao2 = manualsDatabaseHelper9.getAnimationDao();

        List anims = manual2.getAnimations();

        animationDao2.create(anims);

        ManualsDatabaseHelper manualsDatabaseHelper10 = databaseHelper;
        BatchingDao manualConfigDao2 = manualsDatabaseHelper10.getManualConfigDao();

        List configs = manual2.getConfigs();

        manualConfigDao2.create(configs);

        ManualsDatabaseHelper manualsDatabaseHelper11 = databaseHelper;
        BatchingDao indexEntryDao2 = manualsDatabaseHelper11.getIndexEntryDao();

        List indexes = manual2.getIndexes();

        indexEntryDao2.create(indexes);

        ManualsDatabaseHelper manualsDatabaseHelper12 = databaseHelper;
        BatchingDao manualLinkDao2 = manualsDatabaseHelper12.getManualLinkDao();

        List links = manual2.getLinks();

        manualLinkDao2.create(links);

        ManualsDatabaseHelper manualsDatabaseHelper13 = databaseHelper;
        BatchingDao pdfMetadataDao2 = manualsDatabaseHelper13.getPdfMetadataDao();

        Collection pdfLinks = manual2.getPdfLinks();

        pdfMetadataDao2.create(pdfLinks);

        Collection entries2 = manual2.getSubEntries();

        insertEntries(entries2);

        ManualsDatabaseHelper manualsDatabaseHelper14 = databaseHelper;
        BatchingDao pictureEntryDao2 = manualsDatabaseHelper14.getPictureSearchEntryDao();

        List pictureSearchEntries2 = manual2.getPictureSearchEntries();

        pictureEntryDao2.create(pictureSearchEntries2);

        Iterator hotspotIterator2 = manual2.getPictureSearchEntries().iterator();

        while (hotspotIterator2.hasNext()) {
            PictureSearchEntry entry = (PictureSearchEntry) hotspotIterator2.next();
            ManualsDatabaseHelper manualsDatabaseHelper15 = databaseHelper;
            BatchingDao hotspotDao2 = manualsDatabaseHelper15.getPictureSearchHotspotDao();

            List spots = entry.getHotspots();

            hotspotDao2.create(spots);
        }

        ManualsDatabaseHelper manualsDatabaseHelper16 = databaseHelper;
        BatchingDao manualDao2 = manualsDatabaseHelper16.getManualDao();
        // refresh reloads the new manual's fields from its stored row, so the object kept in the
        // list matches what was written.
        manualDao2.refresh(manual2);
    }

    private static final List mapVideoEntries(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (List) callback.invoke(obj);
    }

    private static final boolean matchesTarget(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) callback.invoke(obj)).booleanValue();
    }

    /**
     * Uses the part of target before the first '#' as the anchor, e.g. "p12#fig3" gives "p12". It
     * returns the first element of one of the selected manual's lists that a filter built from the
     * anchor accepts. A target made only of '#' characters leaves anchorList empty, and reading
     * element 0 then throws ArrayIndexOutOfBoundsException before any Single is built.
     */
    public final Single findManualByAnchor(String str) {
        Intrinsics.checkNotNullParameter(str, "target");


        // Kotlin's Regex.split with limit 0 keeps all parts, trailing empty ones included, unlike
        // Java's String.split.
        Regex patternMatcher = new Regex("#");

        List parts = patternMatcher.split(str, 0);

        // drop trailing empty parts
        Collection anchorList;
        findAnchor:
        {
            if (!parts.isEmpty()) {
                ListIterator iterator = parts.listIterator(parts.size());
                while (iterator.hasPrevious()) {
                    if (!(((String) iterator.previous()).length() == 0)) {
                        // nextIndex() + 1 is the number of parts up to the last non-empty one,
                        // e.g. [p12, fig3, ""] gives 2.
                        anchorList = CollectionsKt.take(parts, iterator.nextIndex() + 1);

                        break findAnchor;
                    }
                }
            }
            anchorList = CollectionsKt.emptyList();
        }

        String anchor = ((String[]) anchorList.toArray(new String[0]))[0];


        Maybe maybe = getSelectedManual();

        Maybe maybe1 = maybe.map(obj -> mapAnchorEntries(ManualSectionsOrEmpty.INSTANCE, obj));

        Observable pictureItems = maybe1.flatMapObservable(obj -> mapTargetEntryList(PlainListToObservable.INSTANCE, obj));

        Function1 anchorFilter = new PictureEntryStartsWith(anchor);
        Observable filtered = pictureItems.filter(obj -> matchesTargetManual(anchorFilter, obj));

        return filtered.firstOrError();
    }

    /**
     * Resolves the selected manual at once with blockingGet and returns an empty Maybe when none
     * is selected. Otherwise it passes the manual's VIN through a chain of function objects, some
     * built from context or target, each mapping the previous value to a File or String. The maps
     * run only when the returned Maybe is subscribed.
     */
    public final Maybe findManualFile(Context context, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(str, "target");
        Manual manual = (Manual) getSelectedManual().blockingGet();
        if (manual == null) {
            Maybe maybe = Maybe.empty();
            Intrinsics.checkNotNullExpressionValue(maybe, "empty(...)");
            return maybe;
        }

        Maybe maybeObj = Maybe.just(manual);


        Maybe vinMaybe = maybeObj.map(obj -> mapManualVin(ManualVinMapper.INSTANCE, obj));

        Function1 vinToFile = new VinToFileMapper(context);
        // The folder is derived from the VIN using the context captured in the mapper object.
        Maybe folderMaybe = vinMaybe.map(obj -> mapManualFile(vinToFile, obj));

        Maybe firstFileMaybe = folderMaybe.map(obj -> mapStoredFile(FileToStoredFileMapper.INSTANCE, obj));

        Function1 fileRenamer = new FileRenamer(str);
        Maybe prefixedNameMaybe = firstFileMaybe.map(obj -> mapPictureFile(fileRenamer, obj));

        Maybe manualDirMaybe = prefixedNameMaybe.map(obj -> mapManualName(FileAbsolutePathMapper.INSTANCE, obj));

        Maybe manualTitleMaybe = manualDirMaybe.map(obj -> mapManualTitle(ResolveAbsolutePath.INSTANCE, obj));

        Function1 suffixAppender = new AppendEncodedSuffix(str);
        Maybe resultMaybe = manualTitleMaybe.map(obj -> mapTargetString(suffixAppender, obj));
        Intrinsics.checkNotNullExpressionValue(resultMaybe, "map(...)");

        return resultMaybe;
    }

    private static final ObservableSource mapFirstVideoSource(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) callback.invoke(obj);
    }

    private static final List mapAnchorEntries(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (List) callback.invoke(obj);
    }

    private static final boolean isFirstValid(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) callback.invoke(obj)).booleanValue();
    }

    private static final String mapManualVin(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (String) callback.invoke(obj);
    }

    private static final ObservableSource mapTargetEntryList(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) callback.invoke(obj);
    }

    /**
     * Body of the fallback MaybeSource in loadFirstManual. It subscribes the waiting observer to
     * observeFirstManual and runs a consumer object on a found element before it is delivered.
     */
    private static final void onSubscribeLoadFirstManual(ManualRepository manualRepository, MaybeObserver observer) {
        Intrinsics.checkNotNullParameter(manualRepository, "this$0");
        Intrinsics.checkNotNullParameter(observer, "<anonymous parameter 0>");

        Maybe maybeObj = manualRepository.observeFirstManual();

        maybeObj.doOnSuccess(obj -> consumeFirstManual(PictureEntryConsumer.INSTANCE, obj)).subscribe(observer);
    }

    private static final File mapManualFile(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (File) callback.invoke(obj);
    }

    private static final boolean matchesTargetManual(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) callback.invoke(obj)).booleanValue();
    }

    private static final void consumeFirstManual(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }

    private static final File mapStoredFile(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (File) callback.invoke(obj);
    }


    /**
     * Streams the elements of the list from observeManuals and keeps those accepted by a matcher
     * built from the raw query. Unlike searchByWords and searchByWholeWord, this search does not
     * lowercase the query.
     */
    private Observable searchByNamePrefix(String str) {

        Observable indexes = observeManuals().toObservable();

        Observable value = indexes.concatMap(obj -> mapPrefixEntry(ListToObservable2.INSTANCE, obj));

        Function1 nameMatcher = new IndexEntryNameMatcher(str);
        Observable filtered = value.filter(obj -> matchesPrefix(nameMatcher, obj));
        Intrinsics.checkNotNullExpressionValue(filtered, "filter(...)");

        return filtered;
    }

    private static final List mapAnimationEntries(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (List) callback.invoke(obj);
    }

    private static final File mapPictureFile(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (File) callback.invoke(obj);
    }

    private static final ObservableSource mapPrefixEntry(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) callback.invoke(obj);
    }

    private static final ObservableSource mapAnimationEntry(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) callback.invoke(obj);
    }

    private static final String mapManualName(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (String) callback.invoke(obj);
    }

    private static final boolean matchesPrefix(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) callback.invoke(obj)).booleanValue();
    }

    private static final boolean isAnimationReady(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) callback.invoke(obj)).booleanValue();
    }

    private static final String mapManualTitle(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (String) callback.invoke(obj);
    }

    /**
     * Lowercases the query and splits it with WORD_SPLIT_PATTERN, e.g. "Tyre-Pressure warning"
     * gives [tyre, pressure, warning]. It then keeps the elements accepted by a matcher built from
     * the whole terms array.
     */
    private Observable searchByWords(String str) {
        Pattern pattern = WORD_SPLIT_PATTERN;
        // Lowercasing follows the device locale, so one query can yield different terms on
        // different devices, e.g. 'I' becomes dotless 'ı' under a Turkish locale.
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        String query = str.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(query, "toLowerCase(...)");

        String[] terms = pattern.split(query);

        Observable indexes = observeManuals().toObservable();

        Observable value = indexes.concatMap(obj -> mapWordEntry(ListToObservableB.INSTANCE, obj));

        Function1 componentMatcher = new IndexEntryComponentMatcher(terms);
        Observable bySearchTerms = value.filter(obj -> matchesAllTerms(componentMatcher, obj));
        Intrinsics.checkNotNullExpressionValue(bySearchTerms, "filter(...)");

        return bySearchTerms;
    }

    /**
     * Fallback source for loadAnimations, subscribed only when its primary search is empty; it has
     * the same shape as onSubscribeLoadFirstManual with a different success consumer.
     */
    private static final void onSubscribeLoadAnimations(ManualRepository manualRepository, MaybeObserver observer) {
        Intrinsics.checkNotNullParameter(manualRepository, "this$0");
        Intrinsics.checkNotNullParameter(observer, "<anonymous parameter 0>");

        Maybe animationMaybe = manualRepository.observeFirstManual();
        animationMaybe.doOnSuccess(obj -> consumeAnimations(PictureEntryConsumerB.INSTANCE, obj)).subscribe(observer);
    }

    private static final String mapTargetString(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (String) callback.invoke(obj);
    }

    private static final ObservableSource mapWordEntry(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) callback.invoke(obj);
    }

    private static final void consumeAnimations(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }

    /**
     * Looks up the manual when called, so a Maybe obtained before a selection change keeps the old
     * manual.
     */
    public final Maybe<Manual> getSelectedManual() {
        return manualAt(selectedIndex);
    }

    private static final boolean matchesAllTerms(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) callback.invoke(obj)).booleanValue();
    }

    private static final List mapFirstManualEntries(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (List) callback.invoke(obj);
    }

    /**
     * Emits the live manuals list itself, not a copy, so a subscriber that keeps it sees later
     * changes made by this repository.
     */
    public final Single<List<Manual>> observeAllManuals() {
        Single single = Single.just(manuals);
        Intrinsics.checkNotNullExpressionValue(single, "just(...)");
        return single;
    }

    /**
     * Tries the first element of one of the selected manual's lists that passes a filter and,
     * failing that, falls back to observeFirstManual mapped through a function object. The
     * fallback Maybe is built here, before subscription, unlike the lazy fallbacks of the loaders.
     * toSingle turns a double miss, or no selected manual, into NoSuchElementException.
     */
    public final Single getStartingPictureEntry() {
        Maybe maybe = getSelectedManual();

        Maybe maybe1 = maybe.map(obj -> mapEntriesForPicture(ManualIndexesOrEmpty.INSTANCE, obj));

        Observable sourceObs = maybe1.flatMapObservable(obj -> mapPictureEntries(SourceToObservable.INSTANCE, obj));

        Observable filteredObs = sourceObs.filter(obj -> hasPictureEntry(HasStartGfxIndex.INSTANCE, obj));

        Maybe firstMaybe = filteredObs.firstElement();
        Maybe maybe2 = observeFirstManual();

        Maybe startingEntry = maybe2.map(obj -> mapStartingPictureEntry(IdentityPictureEntry.INSTANCE, obj));

        Maybe primaryMaybe = firstMaybe.switchIfEmpty(startingEntry);

        Single singleObs = primaryMaybe.toSingle();
        Intrinsics.checkNotNullExpressionValue(singleObs, "toSingle(...)");

        return singleObs;
    }

    private static final ObservableSource mapFirstManualSource(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) callback.invoke(obj);
    }

    /**
     * First element of one of the selected manual's lists that a matcher built from videoId
     * accepts; firstOrError gives NoSuchElementException when none matches or nothing is selected.
     */
    public final Single findVideoById(String videoId) {
        Intrinsics.checkNotNullParameter(videoId, "videoId");
        Maybe maybe = getSelectedManual();

        Maybe videoRangesMaybe = maybe.map(obj -> mapVideoList(ManualListOrEmpty.INSTANCE, obj));

        Observable videoObs = videoRangesMaybe.flatMapObservable(obj -> mapVideoEntry(ListToObservable.INSTANCE, obj));

        Function1 videoMatcher = new AnimationContainsText(videoId);
        Observable matchingVideoObs = videoObs.filter(obj -> matchesVideoId(videoMatcher, obj));

        Single resultObs = matchingVideoObs.firstOrError();
        Intrinsics.checkNotNullExpressionValue(resultObs, "firstOrError(...)");

        return resultObs;
    }

    /**
     * Builds a MediaItem list for the selected manual. VIDEOS maps every element of one list
     * through a mapper object without filtering, while every other type streams a different list,
     * keeps the elements its type matcher accepts and maps them with the type and manualLink. Both
     * branches give an empty list when no manual is selected, and cast fails the Single with
     * ClassCastException for an element that is not a MediaItem.
     */
    public final Single getTableOfContents(TableOfContentsItemType tableOfContentsItemType, ManualLink manualLink) {
        Single single;
        Intrinsics.checkNotNullParameter(tableOfContentsItemType, "tableOfContentsItemType");
        Intrinsics.checkNotNullParameter(manualLink, "manualLink");
        if (tableOfContentsItemType == TableOfContentsItemType.VIDEOS) {
            Maybe maybe = getSelectedManual();

            Maybe videosMaybe = maybe.map(obj -> mapVideoEntryList(ManualChaptersProvider.INSTANCE, obj));

            Observable videoObs = videosMaybe.toObservable();

            Observable itemsObs = videoObs.concatMap(obj -> mapVideoSingle(ListToObservableD.INSTANCE, obj));

            Observable mappedObs = itemsObs.map(obj -> mapTocItem(AnimationItemMapper.INSTANCE, obj));

            Observable mediaOnlyObs = mappedObs.cast(MediaItem.class);

            single = mediaOnlyObs.toList();
            Intrinsics.checkNotNull(single);
        } else {
            Maybe maybe2 = getSelectedManual();

            Maybe maybe3 = maybe2.map(obj -> mapTocEntries(ManualIndexProvider.INSTANCE, obj));

            Observable sourceObservable = maybe3.toObservable();

            Observable observableItems = sourceObservable.concatMap(obj -> mapTocEntry(ListToObservableE.INSTANCE, obj));

            Function1 typeMatcher = new ManualEntryTypeMatcher(tableOfContentsItemType);
            Observable filteredItems = observableItems.filter(obj -> matchesTocType(typeMatcher, obj));

            Function1 linkMapper = new ManualEntryLinkMapper(tableOfContentsItemType, manualLink);
            Observable mappedItems = filteredItems.map(obj -> mapTocLinkEntry(linkMapper, obj));

            Observable mediaItems = mappedItems.cast(MediaItem.class);

            single = mediaItems.toList();
            Intrinsics.checkNotNull(single);
        }
        return single;
    }

    private static final boolean isFirstManualEntryValid(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) callback.invoke(obj)).booleanValue();
    }

    private static final List mapVideoList(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (List) callback.invoke(obj);
    }

    private static final List mapVideoEntryList(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (List) callback.invoke(obj);
    }

    private static final List mapManualsForRead(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (List) callback.invoke(obj);
    }

    private static final ObservableSource mapVideoEntry(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) callback.invoke(obj);
    }

    private static final ObservableSource mapVideoSingle(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) callback.invoke(obj);
    }

    private static final List mapAllManualEntries(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (List) callback.invoke(obj);
    }

    private static final boolean matchesVideoId(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) callback.invoke(obj)).booleanValue();
    }

    private static final AnimationVideo mapTocItem(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (AnimationVideo) callback.invoke(obj);
    }

    private static final ObservableSource mapManualSingle(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) callback.invoke(obj);
    }


    /**
     * Second search of searchAllByQuery: same shape as searchByTitle, but over another list of the
     * selected manual and with its own matcher built from the query.
     */
    private Observable searchByTitleContains(String str) {
        Maybe maybe = getSelectedManual();

        Observable manualsObservable = maybe.map(obj -> mapSearchManuals(ManualItemsOrEmpty.INSTANCE, obj)).toObservable();
        Observable itemsObservable = manualsObservable.concatMap(obj -> mapSearchEntry(ItemsToObservable.INSTANCE, obj));
        Function1 titleMatcher = new AnimationTitleContains(str);
        Observable filteredObservable = itemsObservable.filter(obj -> matchesSearchTitle(titleMatcher, obj));
        Intrinsics.checkNotNullExpressionValue(filteredObservable, "filter(...)");

        return filteredObservable;
    }

    private static final List mapTocEntries(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (List) callback.invoke(obj);
    }

    private static final boolean isManualLoaded(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) callback.invoke(obj)).booleanValue();
    }

    private static final List mapSearchManuals(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (List) callback.invoke(obj);
    }

    private static final ObservableSource mapTocEntry(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) callback.invoke(obj);
    }

    /**
     * Fallback source for reloadManuals, subscribed only when the primary search finds nothing.
     */
    private static final void onSubscribeReload(ManualRepository manualRepository, MaybeObserver observer) {
        Intrinsics.checkNotNullParameter(manualRepository, "this$0");
        Intrinsics.checkNotNullParameter(observer, "<anonymous parameter 0>");

        Maybe selectedManual = manualRepository.observeFirstManual();
        selectedManual.doOnSuccess(obj -> consumeReload(PictureEntryConsumer2.INSTANCE, obj)).subscribe(observer);
    }

    private static final ObservableSource mapSearchEntry(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");

        return (ObservableSource) callback.invoke(obj);
    }

    private static final boolean matchesTocType(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) callback.invoke(obj)).booleanValue();
    }

    private static final void consumeReload(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        callback.invoke(obj);
    }

    private static final boolean matchesSearchTitle(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) callback.invoke(obj)).booleanValue();
    }

    private static final ManualEntryItem mapTocLinkEntry(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ManualEntryItem) callback.invoke(obj);
    }

    private static final List mapManualsSorted(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (List) callback.invoke(obj);
    }

    /**
     * Matches the lowercased query as a whole phrase. Pattern.quote makes characters such as '.'
     * or '+' literal, and the \b anchors require word boundaries on both ends. Example: "oil
     * light" matches inside "check oil light now" but not "oil lights"; a query ending in a
     * non-word character, such as "c++", matches only when a word character follows it.
     */
    private Observable searchByWholeWord(String str) {
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
        String pattern = str.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(pattern, "toLowerCase(...)");

        Pattern wordRegex = Pattern.compile("\\b" + Pattern.quote(pattern) + "\\b");

        Observable indexes = observeManuals().toObservable();

        Observable indexItems = indexes.concatMap(obj -> mapWholeWordEntry(ItemListToObservable.INSTANCE, obj));

        Function1 patternMatcher = new IndexEntryMatchesPattern(wordRegex);
        Observable filtered = indexItems.filter(obj -> matchesWholeWord(patternMatcher, obj));
        Intrinsics.checkNotNullExpressionValue(filtered, "filter(...)");

        return filtered;
    }

    /**
     * Tests every element of one of the selected manual's lists with a predicate object. all()
     * gives true for an empty stream, so no selected manual, or an empty list, also yields true.
     */
    public final Single isAllManualsValid() {
        Maybe maybe = getSelectedManual();

        Maybe tocMaybe = maybe.map(obj -> mapManualTocs(ManualTocProvider.INSTANCE, obj));

        Observable tocObservable = tocMaybe.flatMapObservable(obj -> mapFilteredEntry(ListToObservableG.INSTANCE, obj));

        Single allValidObservable = tocObservable.all(obj -> isNonEmptyEntry(AnimationHasFileFilter.INSTANCE, obj));
        Intrinsics.checkNotNullExpressionValue(allValidObservable, "all(...)");

        return allValidObservable;
    }

    private static final ObservableSource mapSortedEntries(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) callback.invoke(obj);
    }

    private static final ObservableSource mapWholeWordEntry(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) callback.invoke(obj);
    }

    private static final List mapManualTocs(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (List) callback.invoke(obj);
    }

    private static final boolean isSortedEntryValid(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) callback.invoke(obj)).booleanValue();
    }

    private static final boolean matchesWholeWord(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) callback.invoke(obj)).booleanValue();
    }

    private static final ObservableSource mapFilteredEntry(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) callback.invoke(obj);
    }

    private static final int compareManuals(Function2 function2, Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter(function2, "$tmp0");
        return ((Number) function2.invoke(obj, obj2)).intValue();
    }


    /**
     * First of the four searches in searchAllFields: it streams the list from observeManuals and
     * keeps the elements accepted by a matcher built from the query.
     */
    private Observable searchAnimations(String str) {

        Observable animationObservable = observeManuals().toObservable();
        Observable itemsObservable = animationObservable.concatMap(obj -> mapAnimationEntryList(ListItemsToObservable.INSTANCE, obj));
        Function1 titleMatcher = new IndexEntryEqualsIgnoreCase(str);
        Observable filteredObservable = itemsObservable.filter(obj -> matchesAnimationTitle(titleMatcher, obj));
        Intrinsics.checkNotNullExpressionValue(filteredObservable, "filter(...)");

        return filteredObservable;
    }


    private static final boolean isNonEmptyEntry(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) callback.invoke(obj)).booleanValue();
    }

    private static final List mapEntriesForPicture(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (List) callback.invoke(obj);
    }

    private static final ObservableSource mapAnimationEntryList(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) callback.invoke(obj);
    }

    /**
     * Reads the list directly; observeHasManuals gives the same information as a Single.
     */
    public final boolean hasManuals() {
        return !manuals.isEmpty();
    }

    private static final ObservableSource mapPictureEntries(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) callback.invoke(obj);
    }

    private static final boolean matchesAnimationTitle(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) callback.invoke(obj)).booleanValue();
    }

    /**
     * Maps the count from countManuals through a predicate object; the count is fixed when this
     * method is called.
     */
    public final Single observeHasManuals() {

        Single counts = countManuals();

        Single value = counts.map(obj -> toBooleanResult(PositiveIntFilter.INSTANCE, obj));
        Intrinsics.checkNotNullExpressionValue(value, "map(...)");

        return value;
    }

    private static final boolean hasPictureEntry(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return ((Boolean) callback.invoke(obj)).booleanValue();
    }


    /**
     * Returns the first element of one of the selected manual's lists that passes a filter, and
     * falls back to onSubscribeLoadFirstManual when none does. toSingle errors with
     * NoSuchElementException when both come up empty.
     */
    public final Single loadFirstManual() {

        Maybe maybe = getSelectedManual();

        Maybe maybe1 = maybe.map(obj -> mapVideoEntries(ManualSectionsProvider.INSTANCE, obj));

        Observable itemsObservable = maybe1.flatMapObservable(obj -> mapFirstVideoSource(ListToObservableC.INSTANCE, obj));

        Observable validVideos = itemsObservable.filter(obj -> isFirstValid(PictureHasFlagFilter.INSTANCE, obj));

        Maybe firstVideoMaybe = validVideos.firstElement();

        // The fallback is a MaybeSource lambda, so observeFirstManual is built and subscribed only
        // if the primary search completed without an element.
        Single primaryObservable = firstVideoMaybe.switchIfEmpty((MaybeSource) observer -> onSubscribeLoadFirstManual(this, observer)).toSingle();
        Intrinsics.checkNotNullExpressionValue(primaryObservable, "toSingle(...)");

        return primaryObservable;
    }

    private static final Boolean toBooleanResult(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (Boolean) callback.invoke(obj);
    }

    private static final PictureSearchEntry mapStartingPictureEntry(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (PictureSearchEntry) callback.invoke(obj);
    }

    /**
     * Public entry to mergeEntryLists; it mutates and returns its first list.
     */
    public static List mergeEntries(ManualRepository manualRepository, List list, List list2) {
        return mergeEntryLists(manualRepository, list, list2);
    }


    /**
     * Same first-match-or-lazy-fallback shape as loadFirstManual, over another list of the
     * selected manual, with onSubscribeLoadAnimations as the fallback.
     */
    public final Single loadAnimations() {

        Maybe maybe = getSelectedManual();

        Maybe maybe1 = maybe.map(obj -> mapAnimationEntries(ManualPagesProvider.INSTANCE, obj));

        Observable itemsObservable = maybe1.flatMapObservable(obj -> mapAnimationEntry(ListToObservableF.INSTANCE, obj));

        Observable validAnimations = itemsObservable.filter(obj -> isAnimationReady(PictureEntryFlagFilter.INSTANCE, obj));

        Maybe firstMaybe = validAnimations.firstElement();

        Single finalObservable = firstMaybe.switchIfEmpty((MaybeSource) observer -> onSubscribeLoadAnimations(this, observer)).toSingle();
        Intrinsics.checkNotNullExpressionValue(finalObservable, "toSingle(...)");


        return finalObservable;
    }

    /**
     * Turns getStartingPictureEntry into a Boolean: a found entry goes through a mapping object,
     * NoSuchElementException (no entry or no selection) becomes false, and other errors are
     * rethrown by handleStartingEntryError.
     */
    public final Single<Boolean> observeStartingPictureExists() {

        Single startingObservable = getStartingPictureEntry();

        Single boolObservable = startingObservable.map(obj -> toNullableBoolean(AlwaysTrueFilter.INSTANCE, obj));

        Single safeBoolObservable = boolObservable.onErrorReturn(e -> handleStartingEntryError((Throwable) e));
        Intrinsics.checkNotNullExpressionValue(safeBoolObservable, "onErrorReturn(...)");

        return safeBoolObservable;
    }

    /**
     * Compares the second manual against the first, so a later creation date sorts earlier; a null
     * creation date on m2 throws NullPointerException during the sort.
     */
    private static final int compareManualVersion(Manual m1, Manual m2) {
        Intrinsics.checkNotNullParameter(m1, "m1");
        Intrinsics.checkNotNullParameter(m2, "m2");

        return m2.getCreationDate().compareTo(m1.getCreationDate());
    }

    /**
     * Groups the combined results by a key from a selector object and passes each group through a
     * reducer object. The list holds what the reducers emit, in the order each key first appears;
     * groupBy keeps a group's items until concatMap reaches and subscribes that group.
     */
    public final Single searchAllByQuery(String filterQuery) {
        Intrinsics.checkNotNullParameter(filterQuery, "filterQuery");


        // concat subscribes to searchByTitleContains only after searchByTitle completes, so title
        // matches decide the order of the groups first.
        Observable yearObservable = Observable.concat(
                searchByTitle(filterQuery),
                searchByTitleContains(filterQuery)
        );


        Observable titleObservable = yearObservable.groupBy(obj -> mapFilteredTitle(AnimationDescriptionSelector.INSTANCE, obj));


        Observable entryMatchesOb = titleObservable.concatMap(obj -> mapAllMatches(AnimationLatestReducer.INSTANCE, obj));


        Single finalObs = entryMatchesOb.toList();
        Intrinsics.checkNotNullExpressionValue(finalObs, "toList(...)");
        return finalObs;
    }

    private static final Boolean toNullableBoolean(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (Boolean) callback.invoke(obj);
    }

    public static final List wrapAnimationsOf(ManualRepository manualRepository, List list) {
        return manualRepository.wrapAnimations(list);
    }

    private static final String mapFilteredTitle(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (String) callback.invoke(obj);
    }

    /**
     * NoSuchElementException is the error toSingle raises on an empty Maybe, so it means no
     * starting entry and maps to false. Exceptions.propagate passes RuntimeException and Error
     * through and wraps checked exceptions in RuntimeException; a null throwable is first replaced
     * by a Throwable carrying a message.
     */
    private static final Boolean handleStartingEntryError(Throwable th) {
        if (!(th instanceof NoSuchElementException)) {
            RuntimeException propagate;

            if (th == null) {
                Throwable customError = new Throwable("hasStartingPictureSearchEntry(): throwable is null");
                propagate = Exceptions.propagate(customError);
            } else {
                propagate = Exceptions.propagate(th);
            }

            Intrinsics.checkNotNullExpressionValue(propagate, "propagate(...)");

            throw propagate;
        }

        return Boolean.FALSE;
    }

    /**
     * Exposes the shared compiled pattern; Pattern instances are immutable and can be used by
     * several threads at once.
     */
    public static final Pattern getNonWordPattern() {
        return WORD_SPLIT_PATTERN;
    }

    private static final ObservableSource mapAllMatches(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (ObservableSource) callback.invoke(obj);
    }


    /**
     * Mirror of deleteEntries: it creates one level of entries in a batch, then recurses into each
     * entry's sub-entries, so parents are written before their children.
     */
    private void insertEntries(Collection collection) {
        ManualsDatabaseHelper manualsDatabaseHelper = databaseHelper;
        BatchingDao manualEntryDao = manualsDatabaseHelper.getManualEntryDao();
        manualEntryDao.create(collection);


        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            ManualEntry manualEntry = (ManualEntry) iterator.next();
            Collection subEntries = manualEntry.getSubEntries();

            insertEntries(subEntries);
        }

    }

    /**
     * Hands out the live list; changes made through it skip the database writes and selectedIndex
     * bookkeeping that addManual and deleteManual do.
     */
    public static final List getManualsOf(ManualRepository manualRepository) {
        return manualRepository.manuals;
    }


    /**
     * Concatenates four searches over the same list in a fixed order: searchAnimations,
     * searchByWholeWord, searchByNamePrefix, then searchByWords. An element found by several
     * searches appears several times in the concatenated stream; grouping by a title key and the
     * per-group reducer object decide what the final list holds, with groups in order of first
     * appearance.
     */
    public final Single searchAllFields(String filterQuery) {
        Intrinsics.checkNotNullParameter(filterQuery, "filterQuery");


        Observable indexedStream = Observable.concat(
                searchAnimations(filterQuery),
                searchByWholeWord(filterQuery),
                searchByNamePrefix(filterQuery),
                searchByWords(filterQuery)
        );


        Observable selectedTitle = indexedStream.groupBy(obj -> mapSearchTitle(IndexEntryTitleSelector.INSTANCE, obj));

        Observable value = selectedTitle.concatMap(obj -> mapQueryResults(IndexEntryLatestReducer.INSTANCE, obj));

        Single single = value.toList();
        Intrinsics.checkNotNullExpressionValue(single, "toList(...)");
        return single;
    }

    /**
     * Creates the manual row, then each kind of child row, the entry tree through insertEntries,
     * the picture search entries and their hotspots, and finally refreshes the manual from its
     * stored row.
     */
    private void insertManualRecords(Manual manual) {

        ManualsDatabaseHelper manualsDatabaseHelper = databaseHelper;
        BatchingDao manualDao = manualsDatabaseHelper.getManualDao();
        manualDao.create(manual);

        ManualsDatabaseHelper manualsDatabaseHelper2 = databaseHelper;
        BatchingDao animationDao = manualsDatabaseHelper2.getAnimationDao();

        List anims = manual.getAnimations();

        animationDao.create(anims);

        ManualsDatabaseHelper manualsDatabaseHelper3 = databaseHelper;
        BatchingDao manualConfigDao = manualsDatabaseHelper3.getManualConfigDao();

        List configs = manual.getConfigs();

        manualConfigDao.create(configs);

        ManualsDatabaseHelper manualsDatabaseHelper4 = databaseHelper;
        BatchingDao indexEntryDao = manualsDatabaseHelper4.getIndexEntryDao();

        List indexes = manual.getIndexes();

        indexEntryDao.create(indexes);

        ManualsDatabaseHelper manualsDatabaseHelper5 = databaseHelper;
        BatchingDao manualLinkDao = manualsDatabaseHelper5.getManualLinkDao();

        List links = manual.getLinks();

        manualLinkDao.create(links);

        ManualsDatabaseHelper manualsDatabaseHelper6 = databaseHelper;
        BatchingDao pdfMetadataDao = manualsDatabaseHelper6.getPdfMetadataDao();

        Collection pdfLinks = manual.getPdfLinks();

        pdfMetadataDao.create(pdfLinks);

        Collection entries = manual.getSubEntries();

        insertEntries(entries);

        ManualsDatabaseHelper manualsDatabaseHelper7 = databaseHelper;
        BatchingDao pictureEntryDao = manualsDatabaseHelper7.getPictureSearchEntryDao();

        List pictureSearchEntries = manual.getPictureSearchEntries();

        pictureEntryDao.create(pictureSearchEntries);

        Iterator hotspotIterator = manual.getPictureSearchEntries().iterator();


        while (hotspotIterator.hasNext()) {
            PictureSearchEntry entry = (PictureSearchEntry) hotspotIterator.next();

            ManualsDatabaseHelper manualsDatabaseHelper8 = databaseHelper;
            BatchingDao hotspotDao = manualsDatabaseHelper8.getPictureSearchHotspotDao();

            List spots = entry.getHotspots();

            hotspotDao.create(spots);
        }

        ManualsDatabaseHelper manualsDatabaseHelper9 = databaseHelper;

        BatchingDao manualDao2 = manualsDatabaseHelper9.getManualDao();

        manualDao2.refresh(manual);
    }

    public static final List wrapIndexEntriesOf(ManualRepository manualRepository, List list) {
        return manualRepository.wrapIndexEntries(list);
    }

    private static final String mapSearchTitle(Function1 callback, Object obj) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (String) callback.invoke(obj);
    }

    /**
     * Flattens the manuals list through a function object and maps each element to a string. any()
     * completes with true at the first string that a matcher built from vin accepts, and with
     * false after the last element or for an empty list.
     */
    public final Single<Boolean> hasManualWithVin(String vin) {
        Intrinsics.checkNotNullParameter(vin, "vin");
        Observable vinObservable = observeAllManuals().toObservable();
        vinObservable = vinObservable.flatMap(obj -> mapEntries(ManualListObservable.INSTANCE, obj));

        Observable vinStringObservable = vinObservable.map(obj -> mapToVinString(ManualVinMapper2.INSTANCE, obj));


        Function1 vinMatcher = new PrefixMatchFilter(vin);
        Single finalObservable = vinStringObservable.any(obj -> testVinMatch(vinMatcher, obj));
        Intrinsics.checkNotNullExpressionValue(finalObservable, "any(...)");

        return finalObservable;
    }

    /**
     * Runs searchAllFields and searchAllByQuery, wraps their results as IndexEntryItem and
     * AnimationListEntry lists, and reduces the two lists with mergeEntryLists. The ordered
     * insertion happens only if the index list is the accumulator, that is, emitted first by
     * merge; otherwise the index list is simply appended to the animation list.
     */
    public final Single searchAllManuals(String filterQuery) {
        Intrinsics.checkNotNullParameter(filterQuery, "filterQuery");

        Single indexObs = searchAllFields(filterQuery);

        Function1 indexWrapper = obj -> {
            List entries = (List) obj;
            Intrinsics.checkNotNullParameter(entries, "entries");
            return wrapIndexEntries(entries);
        };
        indexObs = indexObs.map(obj -> mapEntriesList(indexWrapper, obj));


        Observable indexObsList = indexObs.toObservable();
        Single animationObs = searchAllByQuery(filterQuery);

        Function1 animationWrapper = obj -> {
            List animations = (List) obj;
            Intrinsics.checkNotNullParameter(animations, "animations");
            return wrapAnimations(animations);
        };
        animationObs = animationObs.map(obj -> mapAnimationsList(animationWrapper, obj));


        Observable animationObsList = animationObs.toObservable();


        Observable sortedObs = Observable.merge(indexObsList, animationObsList);

        // Each Single emits one list, so reduce calls the merge once with both lists; an error
        // from either search fails the whole Single.
        Maybe mergedObs = sortedObs.reduce((obj, obj2) -> mergeEntryLists(ManualRepository.this, (List) obj, (List) obj2));

        Single singleObs = mergedObs.toSingle();
        Intrinsics.checkNotNullExpressionValue(singleObs, "toSingle(...)");

        return singleObs;
    }


    /**
     * Sorts the manual's index entries in place, writes all its rows, puts it at the front of the
     * list without re-sorting and selects it by VIN. If the VIN matcher accepts the new manual,
     * the search stops at position 0, so selectedIndex becomes 0 even when an older manual with a
     * matching VIN exists.
     */
    public final void addManual(Manual manual, Context context) {
        Intrinsics.checkNotNullParameter(manual, "manual");
        Intrinsics.checkNotNullParameter(context, "context");

        Collections.sort(manual.getIndexes(), (obj, obj2) -> compareAnimations(IndexEntryComparator.INSTANCE, obj, obj2));

        insertManualRecords(manual);
        manuals.add(0, manual);
        selectManualByVin(context, manual.getVin());
    }

    /**
     * Rewrites every manual row once, guarded by a preference flag. The flag is set only after all
     * updates, so an update that throws leaves it unset and the loop runs again on the next call.
     * The flag and the analytics value are set even with no manuals, but the migration event is
     * dispatched only when at least one manual existed.
     */
    public final void migrateManualsOnce(AppPreferences preferencesManager) {
        Intrinsics.checkNotNullParameter(preferencesManager, "preferencesManager");

        if (preferencesManager.hasMigratedCosy360Metadata()) {
            return;
        }

        Iterator iterator = manuals.iterator();
        while (iterator.hasNext()) {
            Manual manual = (Manual) iterator.next();
            databaseHelper.getManualDao().update(manual);
        }

        preferencesManager.setHasMigratedCosy360Metadata(true);
        AnalyticsUtils.setMetadataMigrated(true);


        if (manuals.isEmpty()) {
            return;
        }

        MigrationEvent.CosyImageMigration event = new MigrationEvent.CosyImageMigration();
        EventDispatcher eventDispatcher = EventDispatcher.instance;
        eventDispatcher.dispatch(event);
    }

    /**
     * Adds in list order, so each manual lands in front of the previous one and the last is left
     * selected; [X, Y] gives a list starting Y, X with Y selected.
     */
    public final void addManuals(List manuals, Context context) {
        Intrinsics.checkNotNullParameter(manuals, "manuals");
        Intrinsics.checkNotNullParameter(context, "context");


        Iterator iterator3 = manuals.iterator();

        while (iterator3.hasNext()) {
            Manual manual2 = (Manual) iterator3.next();


            addManual(manual2, context);
        }
    }

    /**
     * Detaches video files from each manual while iterating manuals; updateManual changes the list
     * only through set, which is not a structural change and so does not cause
     * ConcurrentModificationException in this iterator.
     */
    public final void clearAllManualFiles(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        Iterator manualIterator = manuals.iterator();


        while (manualIterator.hasNext()) {
            Manual manual = (Manual) manualIterator.next();
            detachManualFiles(context, manual);
        }
    }

    /**
     * Maps the selected manual to the list that searchAnimations, searchByWholeWord,
     * searchByNamePrefix and searchByWords stream; empty when nothing is selected.
     */
    public final Maybe observeManuals() {
        Maybe maybe = getSelectedManual();

        Maybe mapped = maybe.map(obj -> mapManualsForRead(ManualNotesProvider.INSTANCE, obj));
        Intrinsics.checkNotNullExpressionValue(mapped, "map(...)");

        return mapped;
    }

    /**
     * Deletes only the videos subfolder of the manual's directory, unlike deleteManualFiles, then
     * clears every animation's video path in memory and persists that through updateManual.
     */
    public final void detachManualFiles(Context context, Manual manual) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(manual, "manual");

        FileUtils fileUtils = FileUtils.INSTANCE;
        File oldFile = FileUtils.getManualDirectory(context, manual.getVin());
        File newFile = fileUtils.getVideosDirectory(oldFile);
        fileUtils.deleteRecursively(newFile);

        newFile.delete();

        Iterator anims = manual.getAnimations().iterator();

        while (anims.hasNext()) {
            Animation a = (Animation) anims.next();
            a.setVideoPath(null);
        }

        updateManual(manual);
    }

    /**
     * First-match-or-lazy-fallback like loadFirstManual, over another list of the selected manual,
     * with onSubscribeReload as the fallback.
     */
    public final Single reloadManuals() {

        Maybe maybe = getSelectedManual();

        Maybe picSelectedMaybe = maybe.map(obj -> mapAllManualEntries(ManualContentsProvider.INSTANCE, obj));

        Observable contentsObservable = picSelectedMaybe.flatMapObservable(obj -> mapManualSingle(ListToObservableJ.INSTANCE, obj));

        Observable loadedEntries = contentsObservable.filter(obj -> isManualLoaded(PictureFlagFilter.INSTANCE, obj));

        Maybe firstEntryMaybe = loadedEntries.firstElement();

        firstEntryMaybe = firstEntryMaybe.switchIfEmpty((MaybeSource) observer -> onSubscribeReload(this, observer));

        Single value = firstEntryMaybe.toSingle();
        Intrinsics.checkNotNullExpressionValue(value, "toSingle(...)");

        return value;
    }

    /**
     * Adjusts the selection using positions from before removal. With 5 manuals and selection 3,
     * deleting position 1 moves the selection to 2, deleting position 3 resets it to 0, and
     * deleting position 4 leaves it. The list is updated before the rows and files are deleted.
     */
    public final void deleteManual(Context context, Manual manual) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(manual, "manual");

        int index = manuals.indexOf(manual);
        int selectedIndex = this.selectedIndex;

        // keep the selection on the same manual after removal
        if (index < selectedIndex) {
            this.selectedIndex = Math.max(selectedIndex - 1, 0);
        } else if (index == selectedIndex) {
            // The selected manual itself is going away, so selection falls back to position 0; if
            // the list becomes empty, getSelectedManual then gives an empty Maybe.
            this.selectedIndex = 0;
        }

        manuals.remove(manual);
        deleteManualRecords(manual);
        deleteManualFiles(context, manual);
    }

    /**
     * Finds the first manual that a matcher built from manualVin accepts and stores its position.
     * The stream runs over the in-memory list without a scheduler, so it finishes before this
     * method returns. With no match, firstOrError signals NoSuchElementException, the logger
     * object receives it and selectedIndex keeps its old value.
     */
    public final void selectManualByVin(Context context, String manualVin) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(manualVin, "manualVin");


        Function1 vinMatcher = new ManualMatchesKey(manualVin);
        Function1 indexOfManual = obj -> manuals.indexOf((Manual) obj);
        Single indexObservable = Observable.fromIterable(manuals)
                .filter(obj -> filterByVin(vinMatcher, obj))
                .firstOrError()
                .map(obj -> mapToIndex(indexOfManual, obj));


        Function1 indexConsumer = index -> {
            selectedIndex = ((Number) index).intValue();
            // Runs after the index is stored, so blockingGet returns the manual just selected for
            // the analytics call.
            AnalyticsUtils.trackManualSelected(context, (Manual) getSelectedManual().blockingGet(), null);

            return Unit.INSTANCE;
        };

        Function1 errorLogger = new LogIndexError(manualVin);
        indexObservable.subscribe(
                index -> consumeSelectedIndex(indexConsumer, index),
                error -> consumeFilterError(errorLogger, error)
        );

    }

    /**
     * First checks with hasManualWithVin, blocking on its Single, and only then looks the manual
     * up with findManualByVin. The two use different matcher objects; the consumer deletes only a
     * non-null manual, and errors go to the logger object.
     */
    public final void removeManualByVin(Context context, String vin) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(vin, "vin");

        Object exists = hasManualWithVin(vin).blockingGet();
        Intrinsics.checkNotNullExpressionValue(exists, "blockingGet(...)");

        if (((Boolean) exists).booleanValue()) {
            Single observable = findManualByVin(vin);

            Function1 manualConsumer = value -> {
                if (value != null) {
                    deleteManual(context, (Manual) value);
                }
                return Unit.INSTANCE;
            };
            observable.subscribe(
                    manual -> acceptManual(manualConsumer, manual),
                    error -> consumeLoadError(ErrorLogger.INSTANCE, error)
            );
        }
    }

    /**
     * Scans the list in order and emits the first manual that a matcher built from vin accepts.
     * Any error, including NoSuchElementException for no match, is logged and replaced by null
     * through logAndReturnNull.
     */
    public final Single<Manual> findManualByVin(String vin) {
        Intrinsics.checkNotNullParameter(vin, "vin");

        Function1 vinMatcher = new ManualKeyMatches(vin);
        Single derivedStream = Observable.fromIterable(manuals)
                .filter(obj -> matchesVin(vinMatcher, obj))
                .firstOrError()
                .onErrorReturn(e -> logAndReturnNull((Throwable) e));
        Intrinsics.checkNotNullExpressionValue(derivedStream, "onErrorReturn(...)");

        return derivedStream;
    }


    /**
     * Streams one of the selected manual's lists, keeps the elements passing a filter object and
     * collects them sorted by a comparator object; the list is empty when nothing is selected or
     * nothing passes.
     */
    public final Single<List<ManualLink>> observeSortedManuals() {

        Maybe maybe = getSelectedManual();

        Maybe maybe1 = maybe.map(obj -> mapManualsSorted(ManualPdfListMapper.INSTANCE, obj));

        Observable tocObservable = maybe1.flatMapObservable(obj -> mapSortedEntries(ListToObservable3.INSTANCE, obj));

        Observable filteredObservable = tocObservable.filter(obj -> isSortedEntryValid(ManualLinkHasIndex.INSTANCE, obj));


        Single finalObservable = filteredObservable.toSortedList((obj, obj2) -> compareManuals(CompareManualLinks.INSTANCE, obj, obj2));
        Intrinsics.checkNotNullExpressionValue(finalObservable, "toSortedList(...)");

        return finalObservable;
    }

    /**
     * The manual comes from selectedIndex, not from index; index only configures the filter
     * applied to that manual's list, and the first accepted element is returned.
     * NoSuchElementException results when nothing matches or no manual is selected.
     */
    public final Single getManualAt(int index) {

        Maybe maybe = manualAt(selectedIndex);

        Maybe maybe22 = maybe.map(obj -> mapManualList(ManualFiguresProvider.INSTANCE, obj));

        Observable contentObservable = maybe22.flatMapObservable(obj -> mapManualEntryAt(ListToObservableH.INSTANCE, obj));

        Function1 idFilter = new ManualEntryIdFilter(index);
        Observable filteredObservable = contentObservable.filter(obj -> matchesIndex(idFilter, obj));


        Single finalObservable = filteredObservable.firstOrError();
        Intrinsics.checkNotNullExpressionValue(finalObservable, "firstOrError(...)");

        return finalObservable;
    }

    /**
     * Collects every manual that a matcher built from vins accepts, in list order; the Single
     * emits an empty list rather than an error when none match.
     */
    public final Single findManualsByVins(List vins) {
        Intrinsics.checkNotNullParameter(vins, "vins");


        Observable observable22 = Observable.fromIterable(manuals);

        Function1 vinListMatcher = new ManualKeyInList(vins);
        observable22 = observable22.filter(obj -> matchesVinList(vinListMatcher, obj));


        Single singleObservable = observable22.toList();
        Intrinsics.checkNotNullExpressionValue(singleObservable, "toList(...)");

        return singleObservable;
    }

    /**
     * Finds each element of the live list that a key matcher built from the updated manual accepts
     * and replaces it through replaceManual, which rewrites its rows and list slot. It runs
     * synchronously: if nothing matches nothing changes, and errors go to the logger object.
     */
    public final void updateManual(Manual manual) {
        Intrinsics.checkNotNullParameter(manual, "updatedManual");

        Single observable = observeAllManuals();
        Observable sourceObservable = observable.flatMapObservable(obj -> mapEntryToSingle(SourceItemsToObservable.INSTANCE, obj));

        Function1 sameManual = new SameManualKey(manual);
        Observable observable23 = sourceObservable.filter(obj -> matchesUpdated(sameManual, obj));


        // If the matched element is the same instance as manual, replaceManualRecords deletes and
        // then re-creates that manual's own child rows from the same objects.
        Function1 manualConsumer = oldManual -> {
            replaceManual((Manual) oldManual, manual);
            return Unit.INSTANCE;
        };

        observable23.subscribe(
                m -> consumeUpdatedManual(manualConsumer, m),
                error -> consumeUpdateError(LogManualUpdateError.INSTANCE, error)
        );

    }

    static {
        // Compiled once when the class loads and shared by searchByWords and getNonWordPattern.
        WORD_SPLIT_PATTERN = Pattern.compile("[^\\w']+");
    }

    /**
     * Empty holder behind the static Companion field; it carries no state or methods.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
