/* Stand-in for the native PDF renderer's document (pdfium-android; its JNI library cannot load here). */
package com.shockwave.pdfium;

import android.graphics.RectF;

public class PdfDocument {

    /**
     * Only a page count is held, where the library's document holds a native document handle.
     */
    final int pageCount;

    PdfDocument(int pageCount) {
        this.pageCount = pageCount;
    }

    /** Document information; the stand-in reads none. */
    public static class Meta {
    }

    /** An outline entry; the stand-in reads no outline. */
    public static class Bookmark {
    }

    /** A link on a page; the stand-in finds none. */
    public static class Link {

        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        public Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
