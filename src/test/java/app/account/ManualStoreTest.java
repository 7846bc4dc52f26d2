/*
 * Checks the manual repository and bookmark store that AppModule builds, running over the
 * Robolectric SQLite database. setUp builds a new module, helper and store for each test. Each
 * test stores the manual from manual() and then reads it back through lookups, selection, sorted
 * links, search or bookmarks. Several checks also open a second repository or record store over
 * the same helper, which shows that the data sits in the database and not in one object's fields.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.brand.strings.FileUtils;
import app.database.ManualsDatabaseHelper;
import app.di.AppModule;

import com.sysalio.driversguidecore.model.data.Animation;
import com.sysalio.driversguidecore.model.data.AnimationListEntry;
import com.sysalio.driversguidecore.model.data.IndexEntry;
import com.sysalio.driversguidecore.model.data.IndexEntryItem;
import com.sysalio.driversguidecore.model.data.Manual;
import com.sysalio.driversguidecore.model.data.ManualLink;
import com.sysalio.driversguidecore.model.data.PictureSearchEntry;
import com.sysalio.driversguidecore.ui.TableOfContentsItemType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import keystore.AndroidKeyStoreProvider;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manual store and its bookmarks, over the real SQLite database, built as the app's module builds them. */
@RunWith(RobolectricTestRunner.class)
public class ManualStoreTest {
    /**
     * One VIN ties together the built manual, its file directory and every lookup, so all of them
     * must use this constant.
     */
    private static final String VIN = "WBA0000000000001";

    private Context context;
    private AppModule module;
    private ManualsDatabaseHelper database;
    private ManualRepository store;

    /**
     * Runs once, before any test method, so the provider is in place before setUp builds the
     * module.
     */
    @BeforeClass
    public static void keyStore() {
        AndroidKeyStoreProvider.install();
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        module = new AppModule(context);
        database = module.provideDatabaseHelper(context);
        store = module.provideManualStore(database);
    }

    /**
     * Builds a manual with three table-of-contents links, one index entry targeting brakes.html
     * and one video. Both the index entry and the video have titles containing "Brakes", so the
     * text search has exactly two hits.
     */
    private static Manual manual() {
        Manual manual = new Manual.Builder().setVin(VIN).setCodeModel("G20").setTbid("TB1").setCreationDate(DateTime.now()).build();
        // The links are added as FAQ, owner's manual, videos, which differs from the order the
        // sorted list must return, so the assertion below tests sorting rather than insertion
        // order.
        for (TableOfContentsItemType type : new TableOfContentsItemType[] {
                TableOfContentsItemType.FREQUENTLY_ASKED_QUESTIONS, TableOfContentsItemType.OWNERS_MANUAL, TableOfContentsItemType.VIDEOS}) {
            ManualLink link = new ManualLink(type.getLinkType(), manual);
            link.setTitle(type.getTypeName());
            manual.addLink(link);
        }
        IndexEntry index = new IndexEntry(manual);
        index.setTitle("Brakes");
        index.setTarget("brakes.html");
        manual.addIndex(index);
        Animation video = new Animation();
        video.setName("Brakes explained");
        video.setVideoName("http://127.0.0.1/videos/brakes.mp4");
        video.setManual(manual);
        manual.addAnimation(video);
        return manual;
    }

    @Test
    public void addedManualIsFoundSelectedListedInTableOfContentsOrderAndRemovedWithItsFiles() throws Exception {
        // The article goes in the parent of the manual directory's stored file, which is where
        // findManualFile must resolve "brakes.html". createNewFile returning true proves the file
        // did not exist before.
        File article = new File(FileUtils.toStoredFile(FileUtils.getManualDirectory(context, VIN)).getParentFile(), "brakes.html");
        article.getParentFile().mkdirs();
        assertTrue(article.createNewFile());

        store.addManual(manual(), context);

        assertTrue(store.hasManualWithVin(VIN).blockingGet());
        assertEquals(VIN, store.findManualByVin(VIN).blockingGet().getVin());
        // A second repository over the same helper finds the manual too, so addManual wrote it to
        // the database.
        assertEquals(VIN, ((Manual) new ManualRepository(database).findManualByVin(VIN).blockingGet()).getVin());
        // findManualFile takes no VIN, so the manual is selected before the lookup.
        store.selectManualByVin(context, VIN);
        Manual selected = (Manual) store.getSelectedManual().blockingGet();
        assertEquals(VIN, selected.getVin());
        assertEquals("file://" + article.getAbsolutePath(), store.findManualFile(context, "brakes.html").blockingGet());

        List<String> titles = new ArrayList<>();
        for (Object link : (List) store.observeSortedManuals().blockingGet()) {
            titles.add(((ManualLink) link).getTitle());
        }
        // Inserted as FAQ, Owner's Manual, Videos and expected as Owner's Manual, Videos, FAQ.
        assertEquals(List.of("Owner's Manual", "Videos", "FAQ"), titles);

        // Deleting must remove the row for this store and for a new repository, and also the whole
        // manual directory, including the article made above.
        store.deleteManual(context, selected);
        assertFalse(store.hasManualWithVin(VIN).blockingGet());
        assertFalse(new ManualRepository(database).hasManualWithVin(VIN).blockingGet());
        assertFalse(FileUtils.getManualDirectory(context, VIN).exists());
    }

    @Test
    public void firstPictureFallsBackToTheFirstPictureIndexWithoutAFrontView() {
        Manual manual = manual();
        // An entry that points to a picture index file and has no front view; loadFirstManual must
        // still emit exactly one value within five seconds.
        manual.addPictureSearchEntry(new PictureSearchEntry(manual, "xml/gfxindex-1.xml"));
        store.addManual(manual, context);
        store.selectManualByVin(context, VIN);

        store.loadFirstManual().test().awaitDone(5, TimeUnit.SECONDS).assertValueCount(1);
    }

    @Test
    public void textSearchFindsIndexEntryAndVideoByTitle() {
        store.addManual(manual(), context);

        // "Brakes" matches the index title "Brakes" and the video name "Brakes explained". Index
        // entries come before videos in the result.
        List results = (List) store.searchAllManuals("Brakes").blockingGet();

        assertEquals(2, results.size());
        assertEquals("Brakes", ((IndexEntryItem) results.get(0)).getTitle());
        assertEquals("Brakes explained", ((AnimationListEntry) results.get(1)).getTitle());
    }

    @Test
    public void bookmarksAreAddedFoundAndRemovedPerManual() {
        Manual manual = manual();
        store.addManual(manual, context);
        // The record store shares the database helper with the manual store, so bookmarks attach
        // to the stored manual.
        DataStore bookmarks = module.provideRecordStore(database);

        bookmarks.addBookmark(manual, "Brakes", "brakes.html#check");

        assertTrue((Boolean) bookmarks.existsMatching(manual, "Brakes", "brakes.html#check").blockingGet());
        // A second record store sees the bookmark, so it was stored rather than kept in memory.
        assertTrue((Boolean) module.provideRecordStore(database).existsMatching(manual, "Brakes", "brakes.html#check").blockingGet());
        // A different title and target do not match, so the lookup compares its arguments and does
        // not just check for any bookmark.
        assertFalse((Boolean) bookmarks.existsMatching(manual, "Wipers", "wipers.html").blockingGet());
        bookmarks.removeMatching(manual, "Brakes", "brakes.html#check");
        assertFalse((Boolean) bookmarks.existsMatching(manual, "Brakes", "brakes.html#check").blockingGet());
    }
}
