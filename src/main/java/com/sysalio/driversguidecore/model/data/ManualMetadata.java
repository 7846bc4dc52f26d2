package com.sysalio.driversguidecore.model.data;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * ModelClass containing meta information about a manual.
 */
public final class ManualMetadata implements Serializable {

    /**
     * Shared instance of a holder that declares no members of its own.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
            // Private constructor
        }
    }

    //region Properties

    private DateTime lastUpdate;
    private String codeModel;
    private String contentUrl;
    /**
     * Every field is serialized, so writing this object succeeds only if the attachment and PDF
     * list elements are themselves serializable.
     */
    private ArrayList attachments;
    private List pdfs;
    private String graphicsUrl;
    private String fileName;
    private String version;
    private String title;
    private DateTime releaseDate;
    private String locale;

    /**
     * An optional description of the manual.
     */
    private String description;

    /**
     * Marker to check which type of match was used for selecting this manual.
     */
    private LocalizationMatch localizationMatch;

    // endregion

    // region Public API

    /**
     * Returns the locale of the manual.
     * <br><i>optional</i>
     */
    public final @Nullable String getLocale() {
        return locale;
    }

    /**
     * Returns the title of the manual.
     * <br> <i>optional</i>
     */
    public final String getTitle() {
        // This can return null too: the setter accepts any value and the field is never defaulted.
        return title;
    }

    /**
     *  Returns the date of the last update.
     */
    public final @Nullable DateTime getLastUpdate() {
        return lastUpdate;
    }

    /**
     * Returns the code model of the vehicle model this manual belongs to.
     */
    public final @Nullable String getCodeModel() {
        return codeModel;
    }

    /**
     * Returns the URL of the content of this manual.
     */
    public final @Nullable String getContentUrl() {
        return contentUrl;
    }

    /**
     * Returns the correlation id from the content URL.
     * <br><i>optional</i>
     */
    public final @Nullable String getCorrelationId() {
        // Null when there is no content URL or it has no "corrId" query parameter. A URL ending in
        // "?corrId=abc" yields "abc".
        String contentUrl = getContentUrl();
        String correlationId = null;
        if (contentUrl != null) {
            Uri uri = Uri.parse(contentUrl);
            if (uri != null) {
                // On an opaque URI (a scheme not followed by "//") this throws
                // UnsupportedOperationException instead of returning null.
                correlationId = uri.getQueryParameter("corrId");
            }
        }
        return correlationId;
    }

    /**
     * Returns the attachments of the manual.
     * <br> <i>optional</i>
     */
    public final @Nullable ArrayList getAttachments() {
        return attachments;
    }

    /**
     * The URLs of the exterior 360 images among the attachments, or null without attachments.
     */
    public final @Nullable ArrayList<String> getCosyImages() {
        if (attachments == null) {
            return null;
        }
        ArrayList<String> urls = new ArrayList<>();
        for (Object image : attachments) {
            if (image instanceof Cosy360ImageMetadata) {
                urls.add(((Cosy360ImageMetadata) image).getMUrl());
            }
        }
        return urls;
    }

    /**
     * Returns the file name of the manual.
     * <br> <i>optional</i>
     */
    public final @Nullable String getFileName() {
        return fileName;
    }

    /**
     * Returns the URL of the graphics package.
     * <br> <i>optional</i>
     */
    public final @Nullable String getGraphicsUrl() {
        return graphicsUrl;
    }

    /**
     * Returns the version of the manual.
     * <br> <i>optional</i>
     */
    public final @Nullable String getVersion() {
        return version;
    }

    /**
     * Returns the date of the manual release.
     * <br> <i>optional</i>
     */
    public final @Nullable DateTime getReleaseDate() {
        return releaseDate;
    }

    /**
     *  Returns enum, which stores the localization match method that was used.
     */
    public final @Nullable LocalizationMatch getLocalizationMatch() {
        return localizationMatch;
    }

    /**
     * Returns the description of the manual.
     * <br> <i>optional</i>
     */
    public final @Nullable String getDescription() {
        return description;
    }

    /**
     * Returns the list of PDF files.
     * <br><i>optional</i>
     */
    public final @Nullable List getPdfs() {
        return pdfs;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setLocale(String locale) {
        this.locale = locale;
    }

    public final void setLastUpdate(DateTime lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public final void setCodeModel(String codeModel) {
        this.codeModel = codeModel;
    }

    public final void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    /**
     * The caller's list is stored as is, so later changes through either reference show up in
     * both.
     */
    public final void setAttachments(ArrayList attachments) {
        this.attachments = attachments;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public final void setGraphicsUrl(String graphicsUrl) {
        this.graphicsUrl = graphicsUrl;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setReleaseDate(DateTime releaseDate) {
        this.releaseDate = releaseDate;
    }

    public final void setLocalizationMatch(LocalizationMatch localizationMatch) {
        this.localizationMatch = localizationMatch;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setPdfs(List pdfs) {
        this.pdfs = pdfs;
    }

    @Override
    public String toString() {
        // Only these five fields are printed; title, locale, dates, version, file name,
        // attachments and description are left out.
        return "ManualMetadata{"
                + "mCodeModel='" + codeModel + '\''
                + ", mContentUrl='"+contentUrl+'\''
                + ", mGraphicsUrl='"+graphicsUrl+'\''
                + ", mLocalizationMatch="+localizationMatch
                + ", mPdfs="+pdfs
                + '}';
    }
    // endregion

// region Inner types

    /**
     * A marker for the kind of locale match that was used to select a manual.
     *
     * @see #getLocalizationMatch()
     */
    public enum LocalizationMatch {
        /**No Manual available*/
        NONE(0),
        /**English manual as fallback*/
        DEVICE_EN(1),
        /**Lower priority than manual with language of current locale*/
        ALTERNATE_LANGUAGE(2),
        /**Manual with language of current locale*/
        DEVICE_LANGUAGE(3),
        /**Manual with locale equal to current locale*/
        LOCALE_EXACT(4);

        /**
         * The better a match is the higher is its priority
         */
        private final int priority;

        /**
         * Priorities rise from NONE (0) to LOCALE_EXACT (4). Comparisons use this value, not the
         * declaration order.
         */
        LocalizationMatch(int priority) {
            this.priority = priority;
        }

        /**
         * The check is strict, so equal matches return false. DEVICE_EN against ALTERNATE_LANGUAGE
         * compares 1 < 2 and returns true.
         */
        public final boolean isLowerPriorityThan(@NonNull LocalizationMatch other) {
            return this.priority < other.priority;
        }
    }
}
