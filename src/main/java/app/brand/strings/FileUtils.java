/*
 * Builds the paths of a manual's files from the app's files folder and a VIN, and offers small
 * helpers for names, file URLs and deletion. Every per-VIN getter goes through getManualDirectory,
 * which turns the VIN into one path segment; the folder getters take that root and append a fixed
 * child name. The getters only build File objects, and nothing is created except by
 * ensureDirectory. The last few methods are instance methods, reached through INSTANCE.
 */
package app.brand.strings;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.util.Locale;

import kotlin.io.FilesKt;

/**
 * The on-disk layout of the manuals. Each VIN has one root, filesDir/manuals/&lt;vin&gt;/, that holds
 * the rendered articles (html/), the chapter images (chapters/), the video thumbnails (images/),
 * the videos (videos/), the PDFs (pdf/), the vehicle images (vehicle/), the 36 exterior images NN.jpg (exterior/),
 * further pictures (pictures/), the preferred car image car.png, the brand image brand.png and the
 * header image header.png. Deleting the root removes a manual's files.
 */
public final class FileUtils {
    /**
     * The single instance through which the non-static methods below are called.
     */
    public static final FileUtils INSTANCE = new FileUtils();

    private static final String MANUALS = "manuals";
    private static final String ARTICLES = "html";
    private static final String ARTICLE_INDEX = "index.html";

    private FileUtils() {
    }

    public static File getManualDirectory(Context context, String vin) {
        // Example: VIN "AB/12 3" gives filesDir/manuals/AB_12_3.
        return new File(new File(context.getFilesDir(), MANUALS), vinToFileName(vin));
    }

    /**
     * This and the next three methods resolve to the same root as getManualDirectory.
     */
    public static File getManualDir(Context context, String vin) {
        return getManualDirectory(context, vin);
    }

    public static File getManualFolder(Context context, String vin) {
        return getManualDirectory(context, vin);
    }

    public static File getVinFile(Context context, String vin) {
        return getManualDirectory(context, vin);
    }

    public static String getManualPath(Context context, String vin) {
        return getManualDirectory(context, vin).getAbsolutePath();
    }

    public static File toFile(String path) {
        return new File(path);
    }

    /** Makes sure the folder that holds the given file exists, and returns the file. */
    public static File ensureDirectory(File file) {
        File parent = file.getParentFile();
        if (parent != null) {
            // The file is returned whether or not the folders could be made.
            parent.mkdirs();
        }
        return file;
    }

    public static File getChaptersFolder(File manualDir) {
        return new File(manualDir, "chapters");
    }

    public static File getImageDirectory(File manualDir) {
        return new File(manualDir, "images");
    }

    public static File getVehicleImagesDir(File manualDir) {
        return new File(manualDir, "vehicle");
    }

    public static File getExteriorImagesDir(File manualDir) {
        return new File(manualDir, "exterior");
    }

    public static File getImageFileDir(File manualDir) {
        return new File(manualDir, "pictures");
    }

    public static File getBrandImageFile(File manualDir) {
        return new File(manualDir, "brand.png");
    }

    public static File getPreferredImageFile(File manualDir) {
        return new File(manualDir, "car.png");
    }

    /** The car image of a VIN (the preferred image of its manual). */
    public static File imageFile(Context context, String vin) {
        return getPreferredImageFile(getManualDirectory(context, vin));
    }

    /** The header image of a VIN, fetched once by the manual migration. */
    public static String stringsPath(Context context, String vin) {
        return new File(getManualDirectory(context, vin), "header.png").getPath();
    }

    public static boolean isImageFile(File file) {
        // Lowercased with the ROOT locale, so "PHOTO.JPG" matches in every device locale; only
        // regular files count, never folders.
        String name = file.getName().toLowerCase(Locale.ROOT);
        return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".webp") || name.endsWith(".gif"));
    }

    public static String getBaseName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps hidden names whole: ".nomedia" stays as it is, "car.png" gives "car" and
        // "a.b.png" gives "a.b".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The entry page of the rendered articles under a manual root; articles lie beside it. */
    public static File toStoredFile(File manualDir) {
        return new File(new File(manualDir, ARTICLES), ARTICLE_INDEX);
    }

    /** A name that is safe as one path segment. */
    public static String vinToFileName(String name) {
        // Each character outside letters, digits, dot, underscore and hyphen becomes one
        // underscore, e.g. "AB C/1" gives "AB_C_1".
        return name.replaceAll("[^A-Za-z0-9._-]", "_");
    }

    /** The file URL of the folder that holds the given path, ending in a slash. */
    public static String resolvePath(String path) {
        return Uri.fromFile(new File(path).getParentFile()).toString() + "/";
    }

    /** Encodes an article target for a file URL; path, anchor and query stay readable. */
    public static String encode(String target) {
        // Slash, hash, question mark, equals and ampersand are kept; spaces and other characters
        // are percent-encoded, e.g. "a b.html#x" gives "a%20b.html#x".
        return Uri.encode(target, "/#?=&");
    }

    /** The article part of a local URL or path: its last segment. */
    public static String toUrlPath(File file) {
        return file.getName();
    }

    /** Moves an anchor that stands before the query to the end, so the query can be read. */
    public static String prepareUrl(String url) {
        int anchor = url.indexOf('#');
        int query = url.indexOf('?');
        // Returned as it is when there is no anchor, no query (index -1), or the query already
        // comes before the anchor.
        if (anchor < 0 || query < anchor) {
            return url;
        }
        // Example: "p.html#s1?id=2" has its anchor at 6 and its query at 9, giving "p.html" +
        // "?id=2" + "#s1" = "p.html?id=2#s1".
        return url.substring(0, anchor) + url.substring(query) + url.substring(anchor, query);
    }

    public static File pdfFolder(File manualDir) {
        return new File(manualDir, "pdf");
    }

    /** Deletes what a folder holds and keeps the folder. */
    public static void deleteContents(File dir) {
        // listFiles gives null for a path that is not a readable folder, so then nothing is
        // deleted.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // Each child is removed together with everything under it; the results are
                // ignored.
                FilesKt.deleteRecursively(child);
            }
        }
    }

    public boolean deleteRecursively(File file) {
        return FilesKt.deleteRecursively(file);
    }

    public boolean deleteFile(String path) {
        // File.delete removes a file or an empty folder and returns false otherwise.
        return new File(path).delete();
    }

    public File getVideosDirectory(File manualDir) {
        return new File(manualDir, "videos");
    }

    /** The file of the given name beside the given file. */
    public File renameFile(File file, String name) {
        // Only builds the new path; nothing on disk is renamed.
        return new File(file.getParentFile(), name);
    }
}
