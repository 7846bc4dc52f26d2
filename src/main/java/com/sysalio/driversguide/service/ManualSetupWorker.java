/*
 * Builds one stored manual, or every stored one in migration mode, and reports progress from 0 to
 * 1000 on a subject looked up by the request's UUID. doWork injects the fields and builds an
 * OkHttp client, then runs setUp either once from a serialized metadata file or once per stored
 * manual, each run taking its own slice of the 0..1000 range. setUp downloads and unpacks the
 * packages into a per-VIN staging folder under the cache and lets PackageHandler fill the new
 * Manual from manual.xml. It then renders each article, and only after that swaps the staging root
 * in for the stored folder and registers the manual. Every progress report first checks the shared
 * stop subject, so a stop ends the run as a failure at the next report.
 */
package com.sysalio.driversguide.service;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.sysalio.driversguide.DriversGuideApplication;
import com.sysalio.driversguide.R;
import com.sysalio.driversguidecore.model.data.Animation;
import com.sysalio.driversguidecore.model.data.IndexEntry;
import com.sysalio.driversguidecore.model.data.Manual;
import com.sysalio.driversguidecore.model.data.ManualConfig;
import com.sysalio.driversguidecore.model.data.ManualEntry;
import com.sysalio.driversguidecore.model.data.ManualLink;
import com.sysalio.driversguidecore.model.data.ManualMetadata;
import com.sysalio.driversguidecore.model.data.PictureSearchEntry;
import com.sysalio.driversguidecore.model.data.PictureSearchHotspot;
import com.sysalio.driversguidecore.util.OkHttpResponseException;

import org.joda.time.DateTime;
import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.inject.Inject;
import javax.xml.parsers.SAXParserFactory;

import app.account.DataStore;
import app.account.ManualRepository;
import app.account.PdfStore;
import app.brand.strings.FileUtils;
import app.download.DownloadManager;
import app.manual.html.HtmlSectionHandler2;
import io.reactivex.subjects.BehaviorSubject;
import logging.Logger;
import okhttp3.Authenticator;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sets up a whole manual in the background (scheduled by ManualSetupScheduler under the tag
 * MOBILE_MANUAL_SETUP) and reports 0..1000 on the DownloadManager progress subject of its UUID;
 * 1000 means the manual is stored, an error ends the subject.
 * <p>
 * The manual comes as packages named by its metadata. The content package (contentUrl) is a zip
 * with manual.xml (the structure, see {@link PackageHandler}), xml/&lt;page&gt;.xml (articles,
 * turned into html/&lt;page&gt;.html by HtmlSectionHandler2) and resources/* (what the pages load,
 * copied to html/resources/). The graphic package (graphicsUrl, optional) is a zip unpacked into
 * the manual root as it is (html/ graphics, chapters/, images/, vehicle/, pictures/, car.png ...).
 * Everything is first built in a staging folder; only a complete manual replaces the stored one.
 * <p>
 * In migration mode every stored manual is set up again from its content package; its other
 * files stay as they are.
 */
public class ManualSetupWorker extends Worker {

    /**
     * Keys of the worker's input Data: the UUID that names the request's progress and state
     * subjects, the VIN, the metadata file's name under the files folder, and the migration flag.
     * When the flag is true, doWork reads neither the VIN nor the metadata key.
     */
    private static final String UUID_KEY = "MOBILE_MANUAL_SETUP_WORKER_UUID_KEY";
    private static final String VIN_KEY = "MOBILE_MANUAL_SETUP_WORKER_VIN_KEY";
    private static final String METADATA_KEY = "MOBILE_MANUAL_SETUP_WORKER_METADATA_KEY";
    private static final String MIGRATION_KEY = "MOBILE_MANUAL_SETUP_WORKER_MIGRATION_KEY";

    /**
     * These injected fields stay null until doWork calls inject(this), so nothing may use them
     * before that line runs.
     */
    @Inject
    public Authenticator authenticator;
    @Inject
    public DataStore dataStore;
    @Inject
    public DownloadManager downloadManager;
    @Inject
    public ManualRepository manualStore;
    @Inject
    public PdfStore pdfStore;

    /**
     * Looked up from the DownloadManager by the request's UUID. report pushes each progress value
     * here, and doWork ends it with onError on failure.
     */
    private BehaviorSubject<Integer> progress;
    /** True once the user stops the setup (the garage card's abort image). */
    private BehaviorSubject<Boolean> cancelled;
    /**
     * Built anew on each doWork run; download sends every package request through it.
     */
    private OkHttpClient httpClient;

    public ManualSetupWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        // Must come first: every injected field read below, starting with downloadManager, is null
        // before it.
        DriversGuideApplication.Companion.get(context).inject(this);
        Data input = getInputData();
        // The input must carry a UUID string; UUID.fromString throws here on a malformed one,
        // before the try block below.
        UUID uuid = UUID.fromString(input.getString(UUID_KEY));
        progress = downloadManager.getProgressSubject(uuid);
        cancelled = downloadManager.getStateSubject(uuid);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // When an authenticator is injected, OkHttp asks it for credentials whenever a package
        // request is answered with 401, and retries with what it returns.
        if (authenticator != null) {
            builder.authenticator(authenticator);
        }
        httpClient = builder.build();
        try {
            // Migration sets up every stored manual again from the addresses stored with it. A
            // failure on one manual stops the loop: the earlier manuals are already replaced and
            // the later ones stay as they were. With no stored manuals the loop does nothing and
            // the work still succeeds.
            if (input.getBoolean(MIGRATION_KEY, false)) {
                List stored = (List) manualStore.observeAllManuals().blockingGet();
                List<Manual> manuals = new ArrayList<Manual>(stored);
                for (int i = 0; i < manuals.size(); i++) {
                    Manual manual = manuals.get(i);
                    // Each manual gets an equal slice of 0..1000. With three manuals the slices
                    // are 0..333, 333..666 and 666..1000, so progress never moves back between
                    // manuals.
                    setUp(context, manual.getVin(), metadataOf(manual),
                            i * 1000 / manuals.size(), (i + 1) * 1000 / manuals.size());
                }
            } else {
                String vin = input.getString(VIN_KEY);
                File metadataFile = new File(context.getFilesDir(), input.getString(METADATA_KEY));
                ManualMetadata metadata;
                // The request's metadata is read as one serialized ManualMetadata object from the
                // file under getFilesDir that the input names.
                try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(metadataFile))) {
                    metadata = (ManualMetadata) in.readObject();
                }
                // The delete in the finally block runs whether setUp returns or throws.
                try {
                    setUp(context, vin, metadata, 0, 1000);
                } finally {
                    // Each request has its own file; it is not needed once its setup has run.
                    metadataFile.delete();
                }
            }
            // setUp stops its reports short of its own end, so this is the only report of 1000. It
            // also checks the stop flag one last time, so a stop that arrives after the last
            // manual was stored still ends in failure, with that manual kept.
            report(1000);
            Logger.info("Manual setup finished");
            return Result.success();
        } catch (Exception e) {
            Logger.error(e, "Manual setup failed");
            if (progress != null) {
                progress.onError(e);
            }
            return Result.failure();
        } finally {
            // Runs on success and failure alike, and hands the UUID back to the DownloadManager
            // once the work is over.
            downloadManager.releaseFromService(uuid);
        }
    }

    /**
     * Downloads, unpacks and renders one manual, then stores it in place of an older one of the
     * same VIN. Progress runs from start to end (exclusive; the caller reports the end).
     */
    private void setUp(Context context, String vin, ManualMetadata metadata, int start, int end) throws Exception {
        // The span is shared out by phase: content download 0–40%, graphic download 40–70%,
        // manual.xml read by 80%, articles rendered by 95%, and the caller reports the rest. For
        // start 333 and end 666 (span 333), the content download ends at 333 + 1332/10 = 466.
        int span = end - start;
        // There is one staging folder per VIN under the cache. Any leftover from an earlier run
        // for the same VIN is wiped first, so old partial files never mix into this build.
        File staging = new File(new File(context.getCacheDir(), "manual-setup"), FileUtils.vinToFileName(vin));
        FileUtils.INSTANCE.deleteRecursively(staging);
        File content = new File(staging, "content");
        File root = new File(staging, "root");
        // The html folder is the parent of the path FileUtils.toStoredFile gives for root, so
        // pages land where the stored manual's layout puts them.
        File html = FileUtils.toStoredFile(root).getParentFile();
        File target = FileUtils.getManualDirectory(context, vin);
        // Files the packages do not bring again (e.g. the downloaded exterior images) are kept.
        copy(target, root);
        // When no manual is stored yet, the copy above finds neither a file nor a folder and does
        // nothing, so this mkdirs is what creates the html folder.
        html.mkdirs();

        File contentZip = new File(staging, "content.zip");
        // The content package is required: download throws IOException for a null address. The
        // graphic package below is simply skipped when its address is null.
        download(metadata.getContentUrl(), contentZip, start, start + span * 4 / 10);
        unzip(contentZip, content);
        if (metadata.getGraphicsUrl() != null) {
            File graphicZip = new File(staging, "graphic.zip");
            download(metadata.getGraphicsUrl(), graphicZip, start + span * 4 / 10, start + span * 7 / 10);
            // Unpacked straight into root on top of the copied old files, so a same-named file
            // from the package replaces the old one.
            unzip(graphicZip, root);
        }

        // The new Manual is built from the metadata before any XML is read, because PackageHandler
        // and each article handler are given this object.
        Manual manual = new Manual.Builder()
                .setVin(vin)
                .setCreationDate(DateTime.now())
                .setTbid(metadata.getTitle())
                .setCodeModel(metadata.getCodeModel())
                .setBrandName(metadata.getLocale())
                .setIntegrationLevel(metadata.getVersion())
                .setBuildVersion(metadata.getLastUpdate())
                .setLastUpdate(metadata.getReleaseDate())
                .setContentUrl(metadata.getContentUrl())
                .setGraphicUrl(metadata.getGraphicsUrl())
                .setCorrId(metadata.getCorrelationId())
                .setPdfLinks(metadata.getPdfs())
                .setCosyPanoramaImageUrl(metadata.getDescription())
                .setCosy360Images(metadata.getAttachments())
                .build();
        File structure = new File(content, "manual.xml");
        // A content package without manual.xml still yields a manual, only without the structure
        // read from that file.
        if (structure.exists()) {
            SAXParserFactory.newInstance().newSAXParser().parse(structure, new PackageHandler(manual));
        }
        // Like every report, this one also throws if the user has stopped the setup.
        report(start + span * 8 / 10);

        // When the package has no resources folder, copy finds nothing and does nothing.
        copy(new File(content, "resources"), new File(html, "resources"));
        // listFiles returns null when content/xml is missing, and then no page is rendered.
        File[] articles = new File(content, "xml").listFiles();
        if (articles != null) {
            // Screen width, density, the tablet flag and the bookmark title are read once and
            // handed to every article's handler.
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            boolean tablet = context.getResources().getBoolean(R.bool.isTablet);
            String bookmarkText = context.getString(R.string.title_bookmarks);
            for (File article : articles) {
                if (!article.getName().endsWith(".xml")) {
                    continue;
                }
                // A fresh handler is used per article, since each one collects a single page's
                // html.
                HtmlSectionHandler2 handler = new HtmlSectionHandler2(article.getName(), manual, tablet, true,
                        metrics.widthPixels, metrics.density, bookmarkText);
                SAXParserFactory.newInstance().newSAXParser().parse(article, handler);
                // For example, brakes.xml becomes html/brakes.html, written as UTF-8 and replacing
                // any page of that name copied from the old manual.
                File page = new File(html, article.getName().replace(".xml", ".html"));
                try (OutputStream out = new FileOutputStream(page)) {
                    out.write(handler.getHtml().getBytes("UTF-8"));
                }
            }
        }
        // Reached only after every article has rendered. Nothing before this point touches the
        // stored manual, so a failure or stop up to here leaves it as it was.
        report(start + span * 95 / 100);

        // Any stored record of this VIN is removed before its folder is deleted; the new record is
        // added only at the end.
        if (Boolean.TRUE.equals(manualStore.hasManualWithVin(vin).blockingGet())) {
            manualStore.removeManualByVin(context, vin);
        }
        FileUtils.INSTANCE.deleteRecursively(target);
        target.getParentFile().mkdirs();
        // File.renameTo is a single move but may fail, for example across file systems such as the
        // cache and files folders. The copy then puts the same tree in place.
        if (!root.renameTo(target)) {
            copy(root, target);
        }
        FileUtils.INSTANCE.deleteRecursively(staging);
        // The record is added only once its files are in place, and then the PDF store is
        // refreshed.
        manualStore.addManual(manual, context);
        pdfStore.refresh();
    }

    /**
     * The stored manual's own package addresses and facts, in the form a fresh setup reads.
     */
    private static ManualMetadata metadataOf(Manual manual) {
        // Reads each builder field of setUp back into the metadata field it came from. For
        // example, the builder's build version came from getLastUpdate, so getBuildVersion goes
        // back to setLastUpdate. The correlation id is not carried over.
        ManualMetadata metadata = new ManualMetadata();
        metadata.setTitle(manual.getTbid());
        metadata.setCodeModel(manual.getCodeModel());
        metadata.setLocale(manual.getBrand() != null ? manual.getBrand().getLabel() : null);
        metadata.setVersion(manual.getIntegrationLevel());
        metadata.setLastUpdate(manual.getBuildVersion());
        metadata.setReleaseDate(manual.getLastUpdate());
        metadata.setContentUrl(manual.getContentUrl());
        metadata.setGraphicsUrl(manual.getGraphicUrl());
        metadata.setPdfs(new ArrayList(manual.getPdfLinks()));
        metadata.setDescription(manual.getCosyPanoramaImageUrl());
        // The 360-image list is left unset when the manual has none; the lists that are set are
        // copied into new ArrayLists.
        if (manual.getCosy360Images() != null) {
            metadata.setAttachments(new ArrayList(manual.getCosy360Images()));
        }
        return metadata;
    }

    /**
     * Checks the stop flag before publishing, so every report is also a stop point: once the user
     * stops, the next report throws instead of sending a value.
     */
    private void report(int value) throws CancelledException {
        if (cancelled != null && Boolean.TRUE.equals(cancelled.getValue())) {
            throw new CancelledException();
        }
        if (progress != null) {
            progress.onNext(value);
        }
    }

    /**
     * Saves the body of url into file, reporting from start to end as the bytes arrive.
     */
    private void download(String url, File file, int start, int end) throws IOException, CancelledException {
        // A null address fails with IOException before any request is made.
        if (url == null) {
            throw new IOException("The manual has no package address");
        }
        try (Response response = httpClient.newCall(new Request.Builder().url(url).build()).execute()) {
            // Any answer outside 2xx fails with its status code and message.
            if (!response.isSuccessful()) {
                throw new OkHttpResponseException(response.code(), response.message());
            }
            ResponseBody body = response.body();
            if (body == null) {
                throw new IOException("Unexpected code " + response);
            }
            // contentLength is -1 when the server sends no length. Then no report is made while
            // reading, and only the final report(end) below moves progress.
            long length = body.contentLength();
            long read = 0;
            file.getParentFile().mkdirs();
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[16384];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    read += count;
                    if (length > 0) {
                        // Scales the bytes read into start..end: for start 0, end 400 and a
                        // 2000-byte body, 500 bytes read gives 0 + 400 * 500 / 2000 = 100. The
                        // product is a long, so large bodies do not overflow, and min keeps the
                        // value at end if more bytes arrive than declared.
                        report(start + (int) ((end - start) * Math.min(read, length) / length));
                    }
                }
            }
        }
        // Reports the end even when the length was unknown, and checks the stop flag once more
        // after the last byte.
        report(end);
    }

    /**
     * Entries are written under folder by their stored names. Parent folders are created for files
     * whose folder entries are absent or come later, and an existing file of the same name is
     * overwritten.
     */
    private static void unzip(File zip, File folder) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(folder, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    // pipe reads until -1, which ZipInputStream returns at the end of the current
                    // entry, so each file gets only its own bytes and the stream moves on to the
                    // next entry.
                    pipe(in, out);
                }
            }
        }
    }

    /**
     * A recursive copy that merges from into to: folders are created as needed, files overwrite
     * same-named ones, and files found only in to are kept. A from that does not exist copies
     * nothing.
     */
    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            File[] children = from.listFiles();
            if (children != null) {
                for (File child : children) {
                    copy(child, new File(to, child.getName()));
                }
            }
        } else if (from.isFile()) {
            try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
                pipe(in, out);
            }
        }
    }

    /**
     * Copies in to out until in ends, 16 KiB at a time; closing both streams is left to the
     * caller.
     */
    private static void pipe(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[16384];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
    }

    /**
     * Reads manual.xml into the manual:
     * <pre>
     * &lt;manual description=".." image="vehicle file" index="page.html" toc="page.html" map="page.html"&gt;
     *   &lt;link type="N" title=".." target=".." image=".." description=".."/&gt;
     *   &lt;entry uid="N" type="N" name=".." target=".." image=".." description=".."&gt; nested entries &lt;/entry&gt;
     *   &lt;index title=".." target=".." sort=".." initial=".."/&gt;
     *   &lt;picture name=".." title=".." target=".." image=".." width="W" height="H"&gt;
     *     &lt;hotspot name=".." target=".." x="X" y="Y"/&gt;
     *   &lt;/picture&gt;
     *   &lt;animation name=".." video="URL" image=".." description=".."/&gt;
     *   &lt;config name=".." path=".." toc=".."/&gt;
     * &lt;/manual&gt;
     * </pre>
     * Unknown elements are skipped.
     */
    static final class PackageHandler extends DefaultHandler {

        private final Manual manual;
        /**
         * Holds the open entry elements, innermost on top. startElement pushes each entry and
         * endElement pops it, so peek gives the parent of the next nested entry.
         */
        private final Stack<ManualEntry> entries = new Stack<ManualEntry>();
        /**
         * Config elements are gathered here and handed to the manual in one call when the manual
         * element closes.
         */
        private final List<ManualConfig> configs = new ArrayList<ManualConfig>();
        /**
         * The picture element being read, so that its hotspots attach to it. It is null outside a
         * picture, and a hotspot found there is dropped.
         */
        private PictureSearchEntry picture;

        PackageHandler(Manual manual) {
            this.manual = manual;
        }

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attrs) {
            // The default SAX parser is not namespace aware, so the tag is matched on qName as
            // written.
            if ("manual".equals(qName)) {
                manual.setDescriptionText(attrs.getValue("description"));
                manual.setImageCarPath(attrs.getValue("image"));
                manual.setWwwIndexPath(attrs.getValue("index"));
                manual.setWwwTocPath(attrs.getValue("toc"));
                manual.setWwwMapPath(attrs.getValue("map"));
            } else if ("link".equals(qName)) {
                ManualLink link = new ManualLink(number(attrs, "type"), manual);
                link.setTitle(attrs.getValue("title"));
                link.setTarget(attrs.getValue("target"));
                link.setImagePath(attrs.getValue("image"));
                link.setDescriptionText(attrs.getValue("description"));
                manual.addLink(link);
            } else if ("entry".equals(qName)) {
                // An empty stack means a top-level entry.
                ManualEntry parent = entries.isEmpty() ? null : entries.peek();
                // Only the top level belongs to the manual itself (its stored sub-entries are the
                // chapters); the others hang on their parent.
                ManualEntry entry = new ManualEntry(number(attrs, "uid"), parent == null ? manual : null, parent);
                entry.setType(number(attrs, "type"));
                entry.setName(attrs.getValue("name"));
                entry.setTarget(attrs.getValue("target"));
                entry.setImagePath(attrs.getValue("image"));
                entry.setDescriptionText(attrs.getValue("description"));
                if (parent == null) {
                    manual.addSubEntry(entry);
                } else {
                    parent.addSubEntry(entry);
                }
                entries.push(entry);
            } else if ("index".equals(qName)) {
                IndexEntry index = new IndexEntry(manual);
                String title = attrs.getValue("title");
                index.setTitle(title);
                index.setTarget(attrs.getValue("target"));
                String sort = attrs.getValue("sort");
                // sort and initial both fall back to the title. A title of "engine" with neither
                // attribute sorts as "engine" under "E", uppercased in the device locale. A
                // missing or empty title leaves the initial null.
                index.setMSortTitle(sort != null ? sort : title);
                String initial = attrs.getValue("initial");
                if (initial == null && title != null && !title.isEmpty()) {
                    initial = title.substring(0, 1).toUpperCase(Locale.getDefault());
                }
                index.setMInitial(initial);
                manual.addIndex(index);
            } else if ("picture".equals(qName)) {
                picture = new PictureSearchEntry(manual, attrs.getValue("target"));
                picture.setName(attrs.getValue("name"));
                picture.setTitleId(attrs.getValue("title"));
                picture.setImagePath(attrs.getValue("image"));
                picture.setImageWidth(decimal(attrs, "width"));
                picture.setImageHeight(decimal(attrs, "height"));
                manual.addPictureSearchEntry(picture);
            } else if ("hotspot".equals(qName) && picture != null) {
                PictureSearchHotspot hotspot = new PictureSearchHotspot(picture);
                hotspot.setName(attrs.getValue("name"));
                hotspot.setTarget(attrs.getValue("target"));
                hotspot.setX(decimal(attrs, "x"));
                hotspot.setY(decimal(attrs, "y"));
                picture.addHotspot(hotspot);
            } else if ("animation".equals(qName)) {
                Animation animation = new Animation();
                animation.setManual(manual);
                animation.setName(attrs.getValue("name"));
                animation.setVideoName(attrs.getValue("video"));
                animation.setImagePath(attrs.getValue("image"));
                animation.setDescriptionText(attrs.getValue("description"));
                manual.addAnimation(animation);
            } else if ("config".equals(qName)) {
                ManualConfig config = new ManualConfig();
                config.setManual(manual);
                config.setName(attrs.getValue("name"));
                config.setPath(attrs.getValue("path"));
                config.setTocPath(attrs.getValue("toc"));
                configs.add(config);
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) {
            if ("entry".equals(qName)) {
                entries.pop();
            } else if ("picture".equals(qName)) {
                picture = null;
            } else if ("manual".equals(qName)) {
                // The manual gets the gathered configs only here, when its closing tag is read.
                manual.addConfigs(configs);
            }
        }

        /**
         * A missing attribute reads as 0. A value that is not an integer throws
         * NumberFormatException, which fails the parse and with it the whole setup.
         */
        private static int number(Attributes attrs, String name) {
            String value = attrs.getValue(name);
            return value != null ? Integer.parseInt(value.trim()) : 0;
        }

        /**
         * The same rule for floats: a missing attribute gives 0f, and an unparsable value throws.
         */
        private static float decimal(Attributes attrs, String name) {
            String value = attrs.getValue(name);
            return value != null ? Float.parseFloat(value.trim()) : 0f;
        }
    }
}
