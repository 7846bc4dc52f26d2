package com.sysalio.driversguidecore.model.parser.metadata;

import app.brand.strings.AnalyticsEvent;

import androidx.annotation.NonNull;

import com.sysalio.driversguidecore.model.data.Brand;

import org.xml.sax.SAXException;

/**
 * An exception wrapper for exceptions or errors which occurred on parsing ManualMetadata.
 */
public final class MetadataException extends SAXException {

    /**
     * Both constructors set this. Details are filled only through setDetails.
     */
    private MetadataErrorType error;
    private Brand details;
    private String extraInfo;
    private AnalyticsEvent sourceInfo;

    /**
     * Extending SAXException lets this be thrown from SAX handler callbacks, which declare only
     * SAXException.
     */
    public MetadataException(@NonNull MetadataErrorType error, String message, Exception cause, String extraInfo) {
        super(message, cause);
        this.error = error;
        // This constructor has no source info until setSourceInfo is called.
        sourceInfo = null;
        this.extraInfo = extraInfo;
    }

    public MetadataException(@NonNull MetadataErrorType error, String message) {
        this(error, message, null, null);
    }

    public MetadataException(@NonNull MetadataErrorType error, AnalyticsEvent sourceInfo) {
        // This constructor has no message or cause, so getMessage returns null. Extra info stays
        // null until setExtraInfo is called.
        super(null, null);
        this.error = error;
        this.sourceInfo = sourceInfo;
    }

    public final Brand getDetails() {
        return details;
    }

    /**
     * Get the type of error causing the exception.
     */
    public final MetadataErrorType getError() {
        return error;
    }

    public final String getExtraInfo() {
        return extraInfo;
    }

    /**
     * Get information about the source which caused this error.
     * @return information about the source of this error. May be {@code null}.
     */
    public final AnalyticsEvent getSourceInfo() {
        return sourceInfo;
    }

    /**
     * Set details for missing brand information.
     * @param details Brand which caused the exception.
     */
    public final void setDetails(Brand details) {
        this.details = details;
    }

    /**
     * Set extra info about the error.
     * @param extraInfo the information about the error
     */
    public final void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public final void setSourceInfo(AnalyticsEvent sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    /**
     * Enumeration of the types of errors which may occur.
     */
    public enum MetadataErrorType {
        ERROR_XML_EXCEPTION,
        ERROR_MISSING_STATUS_ATTRIBUTE_XML,
        ERROR_MISSING_VEHICLE_BRAND_ATTRIBUTE_XML,
        ERROR_MISSING_VEHICLE_DERIVATIVE_ATTRIBUTE_XML,
        ERROR_MISSING_MANUAL_LOCALE_ATTRIBUTE_XML,
        ERROR_MISSING_MANUAL_LAST_UPDATE_ATTRIBUTE_XML,
        ERROR_MISSING_PACKAGE_TYPE_ATTRIBUTE_XML,
        ERROR_MISSING_PACKAGE_URL_ATTRIBUTE_XML,

        ERROR_MISSING_PDF_DOCTYPE_ATTRIBUTE_XML,
        ERROR_MISSING_PDF_SIZE_ATTRIBUTE_XML,
        ERROR_MISSING_PDF_UNIT_ATTRIBUTE_XML,

        ERROR_VEHICLE_NOT_FOUND,
        ERROR_WRONG_VIN_FORMAT,
        ERROR_MISSING_PARAMETER_VIN,
        ERROR_MANUAL_NOT_FOUND,
        ERROR_SERVICE_NOT_AVAILABLE,
        ERROR_UNSUPPORTED_INTERFACE_VERSION,

        ERROR_BRAND_MISMATCH, ERROR_UNKNOWN_BRAND, ERROR_NO_MANUAL_FOUND, ERROR_INTERNET_CONNECTION, ERROR_UNKNOWN,
        ERROR_DOWNLOAD, ERROR_BACKEND_FAILURE, ERROR_ONLY_PDF_CONTENT_FOUND
    }
}
