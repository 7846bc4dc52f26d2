/*
 * Persisted description of a PDF document for a manual. It holds the download URL, the size with a
 * separate unit, the document type and the local file path, with the owning Manual in the
 * mManual_id foreign column. Fields are set one by one through setters after the no-argument
 * constructor, which ORMLite also uses when loading rows.
 */
package com.sysalio.driversguidecore.model.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

import androidx.annotation.Keep;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable
public final class PdfMetadata implements Serializable {

    public static final Companion Companion = new Companion(null);

    /**
     * The Java field is named id, but the column is mId, matching the column naming of the other
     * tables.
     */
    @DatabaseField(columnName = "mId", generatedId = true)
    @Keep
    private int id;

    @DatabaseField(columnName = "mUrl")
    private String url;

    /**
     * Size is stored as text, with its unit in a separate column, so numeric comparison would need
     * parsing.
     */
    @DatabaseField(columnName = "mSize")
    private String size;

    @DatabaseField(columnName = "mUnit")
    private String unit;

    @DatabaseField(columnName = "mDocumentType")
    private String documentType;

    @DatabaseField(columnName = "mFilePath")
    private String filePath;

    @DatabaseField(columnName = "mManual_id", foreign = true)
    private Manual manual;

    @Keep
    public PdfMetadata() {}

    public final String getDocumentType() {
        return documentType;
    }

    public final String getFilePath() {
        return filePath;
    }

    public final int getId() {
        return id;
    }

    public final Manual getManual() {
        return manual;
    }

    public final String getUrl() {
        return url;
    }

    public final void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public final void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public final void setManual(Manual manual) {
        this.manual = manual;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public static final class Companion {
        private Companion() {}

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
