/*
 * Stand-in for the native PDF renderer (pdfium-android, whose JNI library cannot load outside an
 * Android device). A plain stand-in: it counts the pages of a document, gives every page the A4
 * size and renders each page as a blank white page; it reads no outline, links or metadata.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PdfiumCore {

    /** A4 in PDF points. */
    private static final int PAGE_WIDTH = 595;
    private static final int PAGE_HEIGHT = 842;
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![a-zA-Z])");

    public PdfiumCore(Context context) {
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        try (InputStream in = new FileInputStream(fd.getFileDescriptor())) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[16384];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            return newDocument(bytes.toByteArray(), password);
        }
    }

    /**
     * The password is never checked; pages are counted by "/Type /Page" markers ("/Pages"
     * excluded), at least 1, instead of by native parsing.
     */
    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF")) {
            throw new IOException("Not a PDF document");
        }
        int pages = 0;
        Matcher matcher = PAGE.matcher(text);
        while (matcher.find()) {
            pages++;
        }
        return new PdfDocument(Math.max(pages, 1));
    }

    public int getPageCount(PdfDocument document) {
        return document.pageCount;
    }

    /**
     * Returns the index itself as the page handle, where the library opens a native page.
     */
    public long openPage(PdfDocument document, int pageIndex) {
        return pageIndex;
    }

    public Size getPageSize(PdfDocument document, int index) {
        return new Size(PAGE_WIDTH, PAGE_HEIGHT);
    }

    public void renderPageBitmap(PdfDocument document, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        // Fills the whole bitmap white and ignores the page, the offsets and the draw size.
        bitmap.eraseColor(Color.WHITE);
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument document) {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument document) {
        return new ArrayList<PdfDocument.Bookmark>();
    }

    public List<PdfDocument.Link> getPageLinks(PdfDocument document, int pageIndex) {
        return new ArrayList<PdfDocument.Link>();
    }

    /**
     * Maps a rectangle in page points to the drawn page at (startX, startY) of the given size.
     */
    public RectF mapRectToDevice(PdfDocument document, int pageIndex, int startX, int startY, int sizeX, int sizeY,
                                 int rotate, RectF coords) {
        float scaleX = (float) sizeX / PAGE_WIDTH;
        float scaleY = (float) sizeY / PAGE_HEIGHT;
        // Ignores rotate and takes every page to be A4.
        return new RectF(startX + coords.left * scaleX, startY + (PAGE_HEIGHT - coords.top) * scaleY,
                startX + coords.right * scaleX, startY + (PAGE_HEIGHT - coords.bottom) * scaleY);
    }

    public void closeDocument(PdfDocument document) {
    }
}
