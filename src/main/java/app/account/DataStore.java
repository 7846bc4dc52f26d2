package app.account;

import app.database.ManualsDatabaseHelper;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import androidx.collection.ArrayMap;
import androidx.collection.ArraySet;

import kotlin.Unit;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;

import com.sysalio.driversguidecore.model.data.Bookmark;
import com.sysalio.driversguidecore.model.data.Manual;

import io.reactivex.functions.Consumer;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Keeps bookmarks grouped by manual VIN in memory and writes each change through to the bookmark
 * DAO. Nothing here synchronizes the map or its sets.
 */
public final class DataStore {
    private final ManualsDatabaseHelper databaseHelper;
    /**
     * Key is the manual VIN and the value is an ArraySet of Bookmark. Duplicates within a bucket
     * are decided by Bookmark's equals and hashCode.
     */
    private final Map bookmarksByVin = new ArrayMap();

    public DataStore(ManualsDatabaseHelper databaseHelper) {
        Intrinsics.checkNotNullParameter(databaseHelper, "mDatabaseHelper");
        this.databaseHelper = databaseHelper;

        // The cache is filled in the constructor, so building a DataStore runs a full query of the
        // bookmark table.
        loadBookmarks();
    }

    /**
     * Groups every stored bookmark under its manual VIN, creating a bucket the first time a VIN
     * appears.
     */
    private final void loadBookmarks() {
        Iterator iterator = databaseHelper.getBookmarkDao().queryForAll().iterator();

        while (iterator.hasNext()) {
            Bookmark bookmark = (Bookmark) iterator.next();
            ensureBucket(bookmark.getManualVin());
            // ensureBucket has just put a set for this VIN, so the lookup is non-null here.
            Set set = (Set) bookmarksByVin.get(bookmark.getManualVin());
            if (set != null) {
                set.add(bookmark);
            }
        }

    }

    /**
     * Adds an empty set only for a VIN not yet present. An existing bucket is left untouched, so
     * repeated calls change nothing.
     */
    private final void ensureBucket(String vin) {
        if (!bookmarksByVin.containsKey(vin)) {
            bookmarksByVin.put(vin, new ArraySet());
        }

    }

    /**
     * ensureBucket runs first, so the value passed on is never null. An unknown VIN gives an empty
     * set. The set is the cached bucket itself, so later adds and removes show through it.
     */
    public final Maybe justForVin(String vin) {
        Intrinsics.checkNotNullParameter(vin, "vin");
        ensureBucket(vin);
        Maybe maybe = Maybe.just(bookmarksByVin.get(vin));
        Intrinsics.checkNotNullExpressionValue(maybe, "just(...)");
        return maybe;
    }

    /**
     * Same as justForVin, keyed by manual.getVin().
     */
    public final Maybe justForManual(Manual manual) {
        Intrinsics.checkNotNullParameter(manual, "manual");
        ensureBucket(manual.getVin());
        Maybe maybe = Maybe.just(bookmarksByVin.get(manual.getVin()));
        Intrinsics.checkNotNullExpressionValue(maybe, "just(...)");
        return maybe;
    }

    /**
     * Keeps bookmarks of the manual whose target equals link and whose title equals title. Both
     * must match.
     */
    private final Observable findBookmarks(Manual manual, final String title, final String link) {
        Maybe bookmarkSets = justForManual(manual);
        final Function1 setToObservable = ManualSetToObservable.INSTANCE;
        Observable bookmarks = bookmarkSets.flatMapObservable((p0) -> {
            return toSingleSet(setToObservable, p0);
        });
        final class TargetMatcher extends Lambda implements Function1 {
            TargetMatcher() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                return matches((Bookmark)o);
            }

            public final Boolean matches(Bookmark bookmark) {
                Intrinsics.checkNotNullParameter(bookmark, "bookmark");
                return Intrinsics.areEqual(bookmark.getTarget(), link);
            }
        }

        final Function1 targetMatcher = new TargetMatcher();
        bookmarks = bookmarks.filter((p0) -> {
            return testLink(targetMatcher, p0);
        });
        final class TitleMatcher extends Lambda implements Function1 {
            TitleMatcher() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                return matches((Bookmark)o);
            }

            public final Boolean matches(Bookmark bookmark) {
                Intrinsics.checkNotNullParameter(bookmark, "bookmark");
                return Intrinsics.areEqual(bookmark.getTitle(), title);
            }
        }

        final Function1 titleMatcher = new TitleMatcher();
        bookmarks = bookmarks.filter((p0) -> {
            return testTitle(titleMatcher, p0);
        });
        Intrinsics.checkNotNullExpressionValue(bookmarks, "filter(...)");
        return bookmarks;
    }

    private static final ObservableSource toSingleSet(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (ObservableSource)function.invoke(p0);
    }

    private static final boolean testLink(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ((Boolean)function.invoke(p0));
    }

    private static final boolean testTitle(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ((Boolean)function.invoke(p0));
    }

    /**
     * BookmarkTitleComparator treats a null title as equal to any other. The comparator alone
     * therefore does not fix where those bookmarks fall.
     */
    public final Maybe firstBookmarkOf(Manual manual) {
        Intrinsics.checkNotNullParameter(manual, "manual");

        Observable bookmarks = justForManual(manual).toObservable();
        final Function1 setToObservable = FirstSetToObservable.INSTANCE;
        bookmarks = bookmarks.flatMap((p0) -> {
            return toSingleSetK(setToObservable, p0);
        });
        // bookmarks ordered by title
        final Function2 titleComparator = BookmarkTitleComparator.INSTANCE;
        Maybe first = bookmarks.toSortedList((p0, p1) -> {
            return compareBookmarks(titleComparator, p0, p1);
        }).toMaybe();
        Intrinsics.checkNotNullExpressionValue(first, "toMaybe(...)");
        return first;
    }

    private static final Set newBookmarkSet() {
        Set set = new ArraySet();
        return set;
    }

    private static final void addBookmarkToSet(Function2 function, Object p0, Object p1) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0, p1);
    }

    private static final Set toBookmarkSet(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Set)function.invoke(p0);
    }

    private static final ObservableSource toSingleSetK(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (ObservableSource)function.invoke(p0);
    }

    private static final int compareBookmarks(Function2 function, Object p0, Object p1) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return ((Number)function.invoke(p0, p1)).intValue();
    }

    /**
     * The bookmark is removed from the cache before its row is deleted. The DAO delete runs even
     * when the set did not hold that bookmark. If no bucket existed for its VIN, an empty one is
     * created first.
     */
    public final void removeBookmark(Bookmark bookmark) {
        Intrinsics.checkNotNullParameter(bookmark, "bookmark");
        String vin = bookmark.getManualVin();
        ensureBucket(vin);
        Set set = (Set) bookmarksByVin.get(vin);
        if (set != null) {
            set.remove(bookmark);
            databaseHelper.getBookmarkDao().delete(bookmark);
        }
    }

    /**
     * Deletes the given rows and then drops the VIN key entirely. The next access to that VIN
     * recreates an empty bucket.
     */
    private final void deleteVinBookmarks(Set set, String vin) {
        databaseHelper.getBookmarkDao().delete(set);
        bookmarksByVin.remove(vin);
    }

    /**
     * Removes every bookmark of the manual that matches both title and link. Errors go to
     * RemoveErrorLogger, which reports the link.
     */
    public final void removeMatching(Manual manual, final String title, final String link) {
        Intrinsics.checkNotNullParameter(manual, "manual");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(link, "link");
        Single matching = findBookmarks(manual, title, link).firstOrError();
        final class RemoveBookmarkObserver extends Lambda implements Function1 {
            RemoveBookmarkObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                removeBookmark((Bookmark)o);
                return Unit.INSTANCE;
            }

            public final void removeBookmark(Bookmark bookmark) {
                Intrinsics.checkNotNullParameter(bookmark, "bookmark");
                DataStore.this.removeBookmark(bookmark);
            }
        }

        final Function1 observer = new RemoveBookmarkObserver();
        Consumer onBookmark = (p0) -> {
            runRemoveObserver(observer, p0);
        };
        final class RemoveErrorLogger extends Lambda implements Function1 {
            RemoveErrorLogger() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                logError((Throwable)o);
                return Unit.INSTANCE;
            }

            public final void logError(Throwable error) {
                timber.log.Timber.e(error, "Failed to remove bookmark for article %s", link);
            }
        }

        final Function1 errorLogger = new RemoveErrorLogger();
        matching.subscribe(onBookmark, (p0) -> {
            runRemoveError(errorLogger, p0);
        });
    }

    private static final void runRemoveObserver(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0);
    }

    private static final void runRemoveError(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0);
    }

    /**
     * title and link are not checked for null here. The DAO create runs whether or not the set
     * already held an equal bookmark.
     */
    public final void addBookmark(Manual manual, String title, String link) {
        Intrinsics.checkNotNullParameter(manual, "manual");
        ensureBucket(manual.getVin());
        Bookmark bookmark = new Bookmark(manual.getVin(), title, link);
        Set set = (Set) bookmarksByVin.get(manual.getVin());
        if (set != null) {
            set.add(bookmark);
            databaseHelper.getBookmarkDao().create(bookmark);
        }

    }

    /**
     * AnyBookmarkPredicate accepts every element, so the result depends only on whether any
     * bookmark passed the title and link filters.
     */
    public final Single existsMatching(Manual manual, String title, String link) {
        Intrinsics.checkNotNullParameter(manual, "manual");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(link, "link");
        Observable bookmarks = findBookmarks(manual, title, link);
        final Function1 alwaysTrue = AnyBookmarkPredicate.INSTANCE;
        Single exists = bookmarks.any((p0) -> {
            return testAny(alwaysTrue, p0);
        });
        Intrinsics.checkNotNullExpressionValue(exists, "any(...)");
        return exists;
    }

    private static final boolean testAny(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ((Boolean)function.invoke(p0));
    }

    public static final void deleteVinBookmarksOf(DataStore dataStore, Set bookmarks, String vin) {
        dataStore.deleteVinBookmarks(bookmarks, vin);
    }

    /**
     * Derives the file name that findByArticleFilename prefix-matches against bookmark targets.
     * The string "xml/" and the empty string are passed to StringsKt.z before the dot split.
     */
    public final Single findByArticleTarget(Manual manual, String articleTarget) {
        Intrinsics.checkNotNullParameter(manual, "manual");
        Intrinsics.checkNotNullParameter(articleTarget, "articleTarget");
        String file = StringsKt.replace(articleTarget, "xml/", "", false);
        List parts = (List)(new Regex("\\.")).split(file, 0);
        // drop trailing empty parts; the first remaining part is the file name
        String[] names = null;
        if (!parts.isEmpty()) {
            // Scans from the end for the last non-empty part and keeps everything up to it. For
            // example, parts ["intro", "html", "", ""] stop at "html", which keeps ["intro",
            // "html"] and gives the name "intro".
            for (ListIterator iterator = parts.listIterator(parts.size()); iterator.hasPrevious(); ) {
                if (((String) iterator.previous()).length() != 0) {
                    names = (String[]) CollectionsKt.take(parts, iterator.nextIndex() + 1).toArray(new String[0]);
                    break;
                }
            }
        }
        if (names == null) {
            names = (String[]) CollectionsKt.emptyList().toArray(new String[0]);
        }

        String name = names[0];
        return findByArticleFilename(manual, name);
    }

    /**
     * Collects bookmarks of the manual accepted by TargetPrefixMatcher into a new set. The result
     * is never the cached bucket itself.
     */
    public final Single findByArticleFilename(Manual manual, final String articleFilename) {
        Intrinsics.checkNotNullParameter(manual, "manual");
        Intrinsics.checkNotNullParameter(articleFilename, "articleFilename");
        Maybe bookmarkSets = justForManual(manual);
        final Function1 setToObservable = ArticleSetToObservable.INSTANCE;
        Observable bookmarks = bookmarkSets.flatMapObservable((p0) -> {
            return toSingleBookmarks(setToObservable, p0);
        });
        final class TargetPrefixMatcher extends Lambda implements Function1 {
            TargetPrefixMatcher() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                return matches((Bookmark)o);
            }

            public final Boolean matches(Bookmark bookmark) {
                Intrinsics.checkNotNullParameter(bookmark, "bookmark");
                String target = bookmark.getTarget();
                // A bookmark without a target is excluded rather than tested.
                return target != null ? StringsKt.startsWith(target, articleFilename, false) : false;
            }
        }

        final Function1 prefixMatcher = new TargetPrefixMatcher();
        bookmarks = bookmarks.filter((p0) -> {
            return testArticleStart(prefixMatcher, p0);
        });
        // The factory returns a new ArraySet on every call, so separate calls never share a result
        // set.
        Callable setFactory = new Callable() {
            @Override
            public Object call() {
                return DataStore.newBookmarkSet();
            }
        };
        final Function2 addToSet = BookmarkSetAdder.INSTANCE;
        Single collected = bookmarks.collect(setFactory, (p0, p1) -> {
            addBookmarkToSet(addToSet, p0, p1);
        });
        final Function1 copySet = SetCopier.INSTANCE;
        collected = collected.map((p0) -> {
            return toBookmarkSet(copySet, p0);
        });
        Intrinsics.checkNotNullExpressionValue(collected, "map(...)");
        return collected;
    }

    private static final ObservableSource toSingleBookmarks(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (ObservableSource)function.invoke(p0);
    }

    private static final boolean testArticleStart(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return ((Boolean)function.invoke(p0));
    }

    /**
     * Deletes all DAO rows for the VIN and drops its cache key. Because justForVin creates a
     * bucket first, an unknown VIN still reaches deleteVinBookmarks, with an empty set.
     */
    public final void removeAllForVin(final String vin) {
        Intrinsics.checkNotNullParameter(vin, "vin");
        Maybe bookmarkSet = justForVin(vin);
        final class RemoveBookmarkSetObserver extends Lambda implements Function1 {
            RemoveBookmarkSetObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object o) {
                removeBookmarkSet((Set)o);
                return Unit.INSTANCE;
            }

            public final void removeBookmarkSet(Set bookmarks) {
                Intrinsics.checkNotNullParameter(bookmarks, "bookmarks");
                DataStore.deleteVinBookmarksOf(DataStore.this, bookmarks, vin);
            }
        }

        final Function1 observer = new RemoveBookmarkSetObserver();
        Consumer onSet = (p0) -> {
            runSetConsumer(observer, p0);
        };
        final Function1 errorLogger = RelatedRemoveErrorLogger.INSTANCE;
        bookmarkSet.subscribe(onSet, (p0) -> {
            runErrorConsumer(errorLogger, p0);
        });
    }

    private static final void runSetConsumer(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0);
    }

    private static final void runErrorConsumer(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0);
    }
}
