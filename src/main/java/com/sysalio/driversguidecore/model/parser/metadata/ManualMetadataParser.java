/*
 * Turns a backend XML metadata response into one ManualMetadata through SAX callbacks. parse hands
 * the string to a fresh reader driving this handler; startDocument creates the result,
 * startElement dispatches vehicle, manuals, manual, image and package elements to helper methods,
 * and endElement and endDocument copy the collected values into the result. Several manual
 * elements may appear. updateLocale ranks each one against the device locale, and only a manual
 * that changes the ranking sets inManual, so only its package children are collected. A missing
 * required attribute or an error status from the server ends parsing with a MetadataException.
 */
package com.sysalio.driversguidecore.model.parser.metadata;

import app.brand.strings.AnalyticsEvent;
import app.brand.strings.XmlLocaleHelper;

import com.sysalio.driversguidecore.model.data.Brand;
import com.sysalio.driversguidecore.model.data.Cosy360ImageMetadata;
import com.sysalio.driversguidecore.model.data.ManualMetadata;
import com.sysalio.driversguidecore.model.data.PdfMetadata;

import logging.Logger;

import v2.XmlParserFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.ParserConfigurationException;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Parse metadata of a manual from the backend.
 */
public final class ManualMetadataParser extends DefaultHandler {

    public static final Companion Companion = new Companion();

    /** List of smartViews / Cosy360 info within the metadata entry. */
    private final List<Cosy360ImageMetadata> smartImages;
    /**
     * Best locale match found so far. startDocument sets it to NONE, and once it reaches
     * LOCALE_EXACT no later manual can replace the selection.
     */
    private ManualMetadata.LocalizationMatch localeMatch;
    /**
     * True from the start tag of a manual that changed localeMatch until its end tag. Package
     * elements are parsed only while it is set, and endElement uses it to decide whose data to
     * store.
     */
    private boolean inManual;
    /**
     * vehicleSeen and manualSeen are set by parseVehicle and parseManual; endDocument fails if
     * either element never appeared. startDocument does not reset them.
     */
    private boolean vehicleSeen;
    private boolean manualSeen;
    /**
     * When false, parseVehicle still stores the vehicle data but skips comparing the XML brand
     * with the expected one.
     */
    private final boolean checkBrand;
    /** The temporary instance used by the parser. */
    private ManualMetadata mManualMetadata;
    /** The temporary list of PDFs used by the parser. */
    private final List<PdfMetadata> pdfs;
    /**
     * Device locale upper-cased once so it compares directly with upper-cased locale attributes,
     * e.g. "de_DE" and "DE_de" both become "DE_DE".
     */
    private final String locale;
    /**
     * Device locale reduced by XmlLocaleHelper.getLocaleLanguage. updateLocale compares it with
     * the same reduction of each manual's locale and with codes such as UK, NB, NN, IN and IW.
     */
    private final String normalizedLocale;
    /**
     * Package URLs of the selected manual; endElement copies them into the result and then resets
     * them to null.
     */
    private String contentUrl;
    private String graphicUrl;
    /**
     * The temporary lastChange date set to null until a manual was found.
     */
    private DateTime lastChange;

    /**
     * Expected brand of manual.
     */
    private final Brand brand;
    /**
     * The xml parser.
     */
    private final XmlParserFactory xmlParser;

    /**
     * Parse a metadata entry.
     * @param mCurrentBrand Expected brand of manual
     * @param parseBrand if true just checking Brand is enabled, otherwise if false no brand check is enabled
     * @param xmlParser Object to use for xml parsing.
     */
    public ManualMetadataParser(
            Brand mCurrentBrand,
            boolean parseBrand,
            String deviceLocale,
            XmlParserFactory xmlParser
    ) {
        this.brand = mCurrentBrand;
        this.checkBrand = parseBrand;
        pdfs = new ArrayList<>();
        smartImages = new ArrayList<>();
        // Locale.ENGLISH keeps the upper-casing independent of the default locale, whose case
        // rules (Turkish dotless i, for instance) could otherwise change the letters.
        String locale = deviceLocale.toUpperCase(Locale.ENGLISH);
        this.locale = locale;
        this.normalizedLocale = XmlLocaleHelper.getLocaleLanguage(locale);
        this.xmlParser = xmlParser;
    }

    /**
     * Ranks a manual's locale attribute against the device locale, updates localeMatch and returns
     * true only when the level changed, which parseManual takes to mean this manual is the new
     * choice. The branches are tried in order: exact locale, same language (or the legacy pairs
     * ID/IN and HE/IW), Ukrainian device with Russian manual, NB/NN device with NO manual, then
     * English. Example: device "de_AT" and a manual "de_AT" give LOCALE_EXACT and true; any later
     * manual then returns false at the early exit.
     */
    private boolean updateLocale(final Attributes attributes) throws MetadataException {
        // Once an exact match is held, no later manual can be selected, and this exit also skips
        // the locale-attribute check for those manuals.
        if (localeMatch == ManualMetadata.LocalizationMatch.LOCALE_EXACT) {
            return false;
        }
        final String localeStr = attributes.getValue("locale");
        if (localeStr == null) {
            throw new MetadataException(
                    MetadataException.MetadataErrorType.ERROR_MISSING_MANUAL_LOCALE_ATTRIBUTE_XML,
                    "Locale attribute not found within manual element"
            );
        }

        // Kept to detect a change. A manual that reaches the same level as an earlier one leaves
        // localeMatch unchanged and returns false, so the first manual at each level stays
        // selected.
        final ManualMetadata.LocalizationMatch lastMatch = localeMatch;
        final String upLocaleStr = localeStr.toUpperCase(Locale.ENGLISH);
        final String lang = XmlLocaleHelper.getLocaleLanguage(upLocaleStr);
        // The legacy-code, Ukrainian and Norwegian branches below apply only while the current
        // match ranks under DEVICE_LANGUAGE. localeMatch is NONE after startDocument, so the null
        // test guards only a handler used without startDocument.
        final boolean fallback = localeMatch != null && localeMatch.isLowerPriorityThan(ManualMetadata.LocalizationMatch.DEVICE_LANGUAGE);

        if (locale.equals(upLocaleStr)) {
            localeMatch = ManualMetadata.LocalizationMatch.LOCALE_EXACT;
        } else if (normalizedLocale.equals(lang)
                || (isLegacyLanguageCode(lang) && fallback)) {
            localeMatch = ManualMetadata.LocalizationMatch.DEVICE_LANGUAGE;
        } else if ("UK".equals(normalizedLocale) && "RU".equals(lang) && fallback) {
            localeMatch = ManualMetadata.LocalizationMatch.ALTERNATE_LANGUAGE;
        } else if (isNorwegianAlias(lang) && fallback) {
            localeMatch = ManualMetadata.LocalizationMatch.ALTERNATE_LANGUAGE;
        } else if ("EN".equals(lang)
                && localeMatch != null
                && localeMatch.isLowerPriorityThan(ManualMetadata.LocalizationMatch.DEVICE_EN)
        ) {
            // English comes last and replaces only a match ranked below DEVICE_EN.
            localeMatch = ManualMetadata.LocalizationMatch.DEVICE_EN;
        }
        return (lastMatch != localeMatch);
    }

    /**
     * True for a device locale reduced to NB or NN when the manual uses the generic NO code.
     */
    private boolean isNorwegianAlias(String lang) {
        return (normalizedLocale.equals("NB") || normalizedLocale.equals("NN")) && "NO".equals(lang);
    }

    /**
     * Covers manual ID on device IN and manual HE on device IW: the newer and older codes for the
     * same language. Only the manual-new, device-old direction is accepted.
     */
    private boolean isLegacyLanguageCode(String lang) {
        return "ID".equals(lang) && "IN".equals(normalizedLocale)
                || "HE".equals(lang) && "IW".equals(normalizedLocale);
    }

    /**
     * Parses attributes for a smartviews image element.
     *
     * @param image Attribute for image type.
     */
    private Cosy360ImageMetadata parseSmartImage(final Attributes image) {
        Cosy360ImageMetadata meta = new Cosy360ImageMetadata();
        String url = image.getValue("url");
        String angle = image.getValue("angle");
        // Both attributes are required; otherwise null is returned and the caller drops the entry
        // instead of storing a half-filled one.
        if (url != null && angle != null) {
            meta.setMUrl(url);
            meta.setMAngle(angle);
            return meta;
        }
        return null;
    }

    /**
     * Parses attributes for an image element.
     *
     * @param attributes Attributes for image type.
     */
    private void parseImage(final Attributes attributes) {
        // fromLabel matches the type attribute exactly and case-sensitively; an unknown type is
        // logged and the element skipped. Images are read whether or not inManual is set, so
        // images anywhere in the document write into the result.
        final ImageType type = ImageType.Companion.fromLabel(attributes.getValue("type"));
        if (type == null) {
            Logger.e("Invalid Image Type!");
            return;
        }
        String url;
        switch (type) {
            case MAIN:
                url = attributes.getValue("url");
                if (url != null) {
                    // The main image URL becomes the file name; a later main image overwrites it.
                    mManualMetadata.setFileName(url);
                }
                break;
            case PANORAMA:
                url = attributes.getValue("url");
                if (url != null) {
                    // The panorama URL is stored as the description.
                    mManualMetadata.setDescription(url);
                }
                break;
            case SMART:
                final Cosy360ImageMetadata image = parseSmartImage(attributes);
                if (image != null) {
                    // smartImages is never cleared, so smartview entries accumulate across all
                    // manuals and are copied into each selected manual at its end tag.
                    smartImages.add(image);
                }
                break;
        }
    }

    /**
     * Parses attributes for a manual.
     *
     * @param attributes Attributes for manuals.
     */
    private void parseManual(final Attributes attributes) throws MetadataException {
        // Set even when this manual is not selected, so endDocument accepts a document whose only
        // manuals lost the ranking.
        manualSeen = true;
        // inManual is only ever set here; it stays false for a manual that does not change the
        // ranking, and endElement clears it at the selected manual's end tag.
        if (updateLocale(attributes)) {
            this.inManual = true;
        }
        // save lastChange date for manual
        final String lastChangeStr = attributes.getValue("lastChange");
        if (lastChangeStr == null) {
            throw new MetadataException(
                    MetadataException.MetadataErrorType.ERROR_MISSING_MANUAL_LAST_UPDATE_ATTRIBUTE_XML,
                    "lastChange is null!"
            );
        }
        // Joda's DateTime(Object) constructor parses ISO 8601 text; malformed text throws
        // IllegalArgumentException, not MetadataException. lastChange is overwritten for every
        // manual, but endElement stores it only for a selected one.
        this.lastChange = new DateTime(lastChangeStr);
    }

    /**
     * Parses attributes for manuals.
     *
     * @param attributes Attributes for manuals.
     */
    private void parseManuals(final Attributes attributes) throws MetadataException {
        // status is mandatory and checked before anything is stored; tbid is optional and an
        // absent one gives an empty title.
        final int statusIdx = attributes.getIndex("status");
        String name = attributes.getValue("tbid");

        if (statusIdx < 0) {
            throw new MetadataException(
                    MetadataException.MetadataErrorType.ERROR_MISSING_STATUS_ATTRIBUTE_XML,
                    "No status attribute found in manuals root element"
            );
        }

        if (name == null) {
            name = "";
        }

        this.mManualMetadata.setTitle(name);

        // statusIdx is non-negative here, so getValue returns the attribute text. fromServerValue
        // maps unknown text to VEHICLE_NOT_FOUND, so only an exact "OK" lets parsing continue;
        // every other status throws with its matching error type.
        final ParseStatus parse = ParseStatus.Companion.fromServerValue(attributes.getValue(statusIdx));
        switch (parse) {
            case OK:
                break;
            case VEHICLE_NOT_FOUND:
                throw new MetadataException(
                        MetadataException.MetadataErrorType.ERROR_VEHICLE_NOT_FOUND,
                        AnalyticsEvent.MetadataParserParseManuals
                );
            case WRONG_VIN_FORMAT:
                throw new MetadataException(
                        MetadataException.MetadataErrorType.ERROR_WRONG_VIN_FORMAT,
                        AnalyticsEvent.MetadataParserParseManuals
                );
            case MISSING_PARAMETER_VIN:
                throw new MetadataException(
                        MetadataException.MetadataErrorType.ERROR_MISSING_PARAMETER_VIN,
                        AnalyticsEvent.MetadataParserParseManuals
                );
            case MANUAL_NOT_FOUND:
                throw new MetadataException(
                        MetadataException.MetadataErrorType.ERROR_MANUAL_NOT_FOUND,
                        AnalyticsEvent.MetadataParserParseManuals
                );
            case SERVICE_NOT_AVAILABLE:
                throw new MetadataException(
                        MetadataException.MetadataErrorType.ERROR_SERVICE_NOT_AVAILABLE,
                        AnalyticsEvent.MetadataParserParseManuals
                );
            case UNSUPPORTED_INTERFACE_VERSION:
                throw new MetadataException(
                        MetadataException.MetadataErrorType.ERROR_UNSUPPORTED_INTERFACE_VERSION,
                        AnalyticsEvent.MetadataParserParseManuals
                );
        }
    }

    /**
     * Parses attributes for a package entry.
     *
     * @param attributes Attributes for package entry.
     */
    private void parsePackage(final Attributes attributes) throws MetadataException {
        PdfMetadata pdfMetadata;
        String url;

        // type and url are validated for every package, including types the switch below ignores.
        final String type = attributes.getValue("type");
        if (type == null) {
            throw new MetadataException(
                    MetadataException.MetadataErrorType.ERROR_MISSING_PACKAGE_TYPE_ATTRIBUTE_XML,
                    "package element missing type attribute"
            );
        }
        url = attributes.getValue("url");
        if (url == null) {
            throw new MetadataException(
                    MetadataException.MetadataErrorType.ERROR_MISSING_PACKAGE_URL_ATTRIBUTE_XML,
                    "package element missing url attribute"
            );
        }
        // Other type values are ignored. A repeated content or graphic package overwrites the
        // earlier URL, while each pdf package adds a list entry.
        switch (type) {
            case "content": {
                this.contentUrl = url;
                break;
            }
            case "graphic": {
                this.graphicUrl = url;
                break;
            }
            case "pdf":
                pdfMetadata = parsePdfPackage(attributes, url);
                pdfs.add(pdfMetadata);
                break;
        }

    }

    /**
     * Builds a PdfMetadata for a pdf package. documentType, size and unit are all required and
     * stored as given; the first missing one throws ERROR_XML_EXCEPTION naming it.
     */
    private PdfMetadata parsePdfPackage(final Attributes attributes, final String url)
            throws MetadataException {
        final PdfMetadata pdfMetadata = new PdfMetadata();
        pdfMetadata.setUrl(url);
        final String documentTypeType = attributes.getValue("documentType");
        if (documentTypeType == null) {
            throw new MetadataException(
                    MetadataException.MetadataErrorType.ERROR_XML_EXCEPTION,
                    "package element missing documentType attribute"
            );
        }
        pdfMetadata.setDocumentType(documentTypeType);
        final String size = attributes.getValue("size");
        if (size == null) {
            throw new MetadataException(
                    MetadataException.MetadataErrorType.ERROR_XML_EXCEPTION,
                    "package element missing size attribute"
            );
        }
        pdfMetadata.setSize(size);
        final String unit = attributes.getValue("unit");
        if (unit == null) {
            throw new MetadataException(
                    MetadataException.MetadataErrorType.ERROR_XML_EXCEPTION,
                    "package element missing unit attribute"
            );
        }
        pdfMetadata.setUnit(unit);

        return pdfMetadata;
    }

    /**
     * Parses attributes for a vehicle entry.
     *
     * @param attributes Attributes for vehicle entry.
     */
    private void parseVehicle(final Attributes attributes) throws MetadataException {
        // Set before validation, but any failure below throws and ends parsing anyway.
        vehicleSeen = true;
        String brand = attributes.getValue("brand");
        String codeModel = attributes.getValue("derivative");
        String version = attributes.getValue("integrationLevel");
        String buildVersion = attributes.getValue("buildVersion");

        // brand, derivative and buildVersion are mandatory; integrationLevel defaults to an empty
        // string.
        if (brand == null) {
            throw new MetadataException(
                    MetadataException.MetadataErrorType.ERROR_MISSING_VEHICLE_BRAND_ATTRIBUTE_XML,
                    "No brand attribute found in vehicle element"
            );
        }
        if (codeModel == null) {
            throw new MetadataException(
                    MetadataException.MetadataErrorType.ERROR_MISSING_VEHICLE_DERIVATIVE_ATTRIBUTE_XML,
                    "No derivative (codeModel) attribute found in vehicle element"
            );
        }
        if (version == null) {
            version = "";
        }
        if (buildVersion == null) {
            throw new MetadataException(
                    MetadataException.MetadataErrorType.ERROR_XML_EXCEPTION,
                    "No buildVersion attribute found in vehicle element"
            );
        }

        // buildVersion is month plus two-digit year, e.g. "0319" is month 03 of year 19. Joda
        // throws IllegalArgumentException for other text, outside the MetadataException path.
        final DateTimeFormatter pattern = DateTimeFormat.forPattern("MMyy");
        final DateTime dateTime = pattern.parseDateTime(buildVersion);

        // Stored before the brand check, so the metadata already holds these values when a
        // mismatch is thrown; the raw brand attribute is what goes to setLocale.
        mManualMetadata.setCodeModel(codeModel);
        mManualMetadata.setLocale(brand);
        mManualMetadata.setVersion(version);
        mManualMetadata.setLastUpdate(dateTime);

        if (!checkBrand) {
            return;
        }

        // Comparison uses the upper-cased attribute, so "mini" and "MINI" are treated alike.
        String upper = brand.toUpperCase(Locale.ENGLISH);

        if (this.brand.getLabel().equals(upper)) {
            return;
        }

        // The order of checks: the same label passes, an unknown label fails with
        // ERROR_UNKNOWN_BRAND, a brand the expected one includes passes, and anything left is a
        // mismatch.
        final Brand brandFromXml = Brand.Companion.fromLabel(upper);
        if (brandFromXml == null) {
            throw new MetadataException(
                    MetadataException.MetadataErrorType.ERROR_UNKNOWN_BRAND, "Unknown brand string " + upper);
        }

        if (this.brand.includes(brandFromXml)) {
            return;
        }

        String msg;
        MetadataException.MetadataErrorType errType = MetadataException.MetadataErrorType.ERROR_BRAND_MISMATCH;

        MetadataException uphill;

        // The four named brands get a specific message and the XML brand attached via setDetails,
        // so callers can see which brand came back. Any other Brand gets a generic message and no
        // details.
        switch (brandFromXml) {
            case BMW:
                msg = "Wrong brand BMW";
                uphill = new MetadataException(errType, msg);
                uphill.setDetails(Brand.BMW);
                break;
            case BMWi:
                msg = "Wrong brand BMWi";
                uphill = new MetadataException(errType, msg);
                uphill.setDetails(Brand.BMWi);
                break;
            case MINI:
                msg = "Wrong brand MINI";
                uphill = new MetadataException(errType, msg);
                uphill.setDetails(Brand.MINI);
                break;
            case BMWM:
                msg = "Wrong brand BMWM";
                uphill = new MetadataException(errType, msg);
                uphill.setDetails(Brand.BMWM);
                break;
            default:
                uphill = new MetadataException(
                        MetadataException.MetadataErrorType.ERROR_BRAND_MISMATCH, "Wrong brand, not supported");
                break;
        }
        throw uphill;
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        // Reached only when the whole document parsed without an earlier exception, so a failure
        // here means the response lacked a vehicle or any manual element.
        if (!vehicleSeen) {
            throw new MetadataException(
                    MetadataException.MetadataErrorType.ERROR_XML_EXCEPTION,
                    "Vehicle element was not found"
            );
        }
        if (!manualSeen) {
            throw new MetadataException(
                    MetadataException.MetadataErrorType.ERROR_NO_MANUAL_FOUND,
                    "No manual element found"
            );
        }
        // The rank is stored only at the end, since a later manual may still have changed it.
        mManualMetadata.setLocalizationMatch(localeMatch);
    }

    @Override
    public void endElement(final String uri,
                           final String localName,
                           final String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        // Only the end of a selected manual stores data; the end of an ignored manual leaves the
        // previous selection in place.
        if (qName.equals("manual") && this.inManual) {
            this.inManual = false;
            mManualMetadata.setContentUrl(contentUrl);
            mManualMetadata.setGraphicsUrl(graphicUrl);
            // Copies are stored because pdfs is cleared just below and smartImages keeps growing;
            // storing the fields themselves would let those changes reach the result.
            mManualMetadata.setPdfs(new ArrayList<>(pdfs));
            mManualMetadata.setAttachments(new ArrayList<>(smartImages));
            mManualMetadata.setReleaseDate(lastChange);

            // Reset so a later selected manual starts from empty content, graphic, date and pdf
            // values instead of inheriting these.
            this.lastChange = null;
            this.contentUrl = null;
            this.graphicUrl = null;
            this.pdfs.clear();
        }
    }

    /**
     * Parse metadata and fill ManualMetadata.
     *
     * @param xml Metadata to parse.
     * @return ManualMetadata A manual meta data without all information.
     */
    public ManualMetadata parse(final String xml) throws MetadataException {
        try {
            // A new reader is created per call; XmlLocaleHelper.parseString drives this handler's
            // callbacks over the string.
            final XMLReader parser = xmlParser.createReader();
            XmlLocaleHelper.INSTANCE.parseString(parser, this, xml);
        } catch (MetadataException e) {
            e.setExtraInfo(xml);
            throw e;
        } catch (IOException e) {
            Logger.logException(e, "unexpected parser exception");
            throw new MetadataException(
                    MetadataException.MetadataErrorType.ERROR_XML_EXCEPTION,
                    "Error parsing manual metadata xml",
                    e,
                    xml
            );
        } catch (SAXException e) {
            Logger.logException(e, "unexpected parser exception");
            throw new MetadataException(
                    MetadataException.MetadataErrorType.ERROR_XML_EXCEPTION,
                    "Error parsing manual metadata xml",
                    e,
                    xml
            );
        } catch (ParserConfigurationException e) {
            Logger.logException(e, "unexpected parser exception");
            throw new MetadataException(
                    MetadataException.MetadataErrorType.ERROR_XML_EXCEPTION,
                    "Error parsing manual metadata xml",
                    e,
                    xml
            );
        }
        // Returns the object created by startDocument for this call. vehicleSeen, manualSeen,
        // inManual and smartImages are not reset between calls on the same instance.
        return mManualMetadata;
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // A fresh result per document, with localeMatch starting at NONE as the baseline for
        // ranking the first manual.
        this.mManualMetadata = new ManualMetadata();
        this.localeMatch = ManualMetadata.LocalizationMatch.NONE;
    }

    @Override
    public void startElement(
            final String uri,
            final String localName,
            final String qName,
            final Attributes attributes
    ) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Dispatch is on qName only; elements with other names and all text content are ignored.
        switch (qName) {
            case "vehicle": {
                parseVehicle(attributes);
                break;
            }
            case "manuals": {
                parseManuals(attributes);
                break;
            }
            case "manual": {
                parseManual(attributes);
                break;
            }
            case "image": {
                parseImage(attributes);
                break;
            }
            case "package": {
                // Packages outside a selected manual are skipped without validating their
                // attributes.
                if (inManual) {
                    parsePackage(attributes);
                }
                break;
            }
        }
    }

    /**
     * Maps the type attribute of an image element to the three image kinds handled by parseImage.
     */
    private enum ImageType {
        MAIN("main"),
        PANORAMA("panorama"),
        SMART("smartview");

        public static final Companion Companion = new Companion();

        private final String label;

        ImageType(final String label) {
            this.label = label;
        }

        public final String getLabel() {
            return this.label;
        }

        /**
         * Companion Object of {@link ImageType}.
         */
        public static final class Companion {
            private Companion() {
            }

            /**
             * Get ImageType from given String.
             * @param label Label to be found
             *
             * @return returns ImatgeType or null if nothing could be found
             *
             */
            public final ImageType fromLabel(final String label) {
                // Exact, case-sensitive comparison. The label must not be null, since equals is
                // called on it.
                if (label.equals(MAIN.getLabel())) {
                    return MAIN;
                } else if (label.equals(PANORAMA.getLabel())) {
                    return PANORAMA;
                } else if (label.equals(SMART.getLabel())) {
                    return SMART;
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Holds no members; only its single instance is exposed through the static Companion field.
     */
    public static final class Companion {
        private Companion() {
        }
    }
}
