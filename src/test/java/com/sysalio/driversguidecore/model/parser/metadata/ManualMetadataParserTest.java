/*
 * Feeds hand-built metadata XML to ManualMetadataParser, built for the app's brand with de-DE as
 * the device locale. It checks the fields the parser maps and the two errors, for an unknown
 * vehicle and for a brand mismatch. metadata builds one document from a status and a vehicle
 * brand, parse runs the parser, and assertError expects a MetadataException with a given type and
 * details.
 */
package com.sysalio.driversguidecore.model.parser.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.guide.AppBrand;

import com.sysalio.driversguidecore.model.data.Brand;
import com.sysalio.driversguidecore.model.data.ManualMetadata;
import com.sysalio.driversguidecore.model.data.PdfMetadata;

import java.util.List;

import org.junit.Test;

import v2.XmlParserFactory;

/** The manual server's metadata XML, parsed as the metadata downloader parses it for the app's brand. */
public class ManualMetadataParserTest {

    /**
     * Holds two manuals: en-GB with content only, and de-DE with content, graphic and pdf
     * packages. The differing URLs show which locale was picked. All three image types are
     * included.
     */
    private static String metadata(String status, String brand) {
        return "<manuals status=\"" + status + "\" tbid=\"TB123\">"
                + "<vehicle brand=\"" + brand + "\" derivative=\"G20\" integrationLevel=\"3\" buildVersion=\"0319\"/>"
                + "<image type=\"main\" url=\"http://127.0.0.1/car.png\"/>"
                + "<image type=\"panorama\" url=\"http://127.0.0.1/pano.jpg\"/>"
                + "<image type=\"smartview\" url=\"http://127.0.0.1/01.jpg\" angle=\"10\"/>"
                + "<manual locale=\"en-GB\" lastChange=\"2024-01-01T00:00:00Z\">"
                + "<package type=\"content\" url=\"http://127.0.0.1/en/content.zip\"/></manual>"
                + "<manual locale=\"de-DE\" lastChange=\"2024-02-01T00:00:00Z\">"
                + "<package type=\"content\" url=\"http://127.0.0.1/de/content.zip\"/>"
                + "<package type=\"graphic\" url=\"http://127.0.0.1/de/graphic.zip\"/>"
                + "<package type=\"pdf\" url=\"http://127.0.0.1/de/m.pdf\" documentType=\"OWNERS_MANUAL\" size=\"12\" unit=\"MB\"/>"
                + "</manual></manuals>";
    }

    private static ManualMetadata parse(String xml) throws MetadataException {
        return new ManualMetadataParser(AppBrand.brand, true, "de-DE", new XmlParserFactory()).parse(xml);
    }

    @Test
    public void goodMetadataGivesTheDeviceLocalesPackagesPdfsAndImages() throws Exception {
        // With de-DE as the device locale, every package URL must come from the de-DE manual, not
        // the first one listed.
        ManualMetadata metadata = parse(metadata("OK", "BMW"));

        // The title comes from tbid, the code model from derivative, and the version from
        // integrationLevel, not buildVersion.
        assertEquals("TB123", metadata.getTitle());
        assertEquals("G20", metadata.getCodeModel());
        assertEquals("3", metadata.getVersion());
        assertEquals("http://127.0.0.1/de/content.zip", metadata.getContentUrl());
        assertEquals("http://127.0.0.1/de/graphic.zip", metadata.getGraphicsUrl());
        List pdfs = metadata.getPdfs();
        assertEquals(1, pdfs.size());
        assertEquals("http://127.0.0.1/de/m.pdf", ((PdfMetadata) pdfs.get(0)).getUrl());
        // Image URLs land in fields with other names: the main image in fileName, the panorama in
        // description, and smartview images in cosyImages.
        assertEquals("http://127.0.0.1/car.png", metadata.getFileName());
        assertEquals("http://127.0.0.1/pano.jpg", metadata.getDescription());
        assertEquals(List.of("http://127.0.0.1/01.jpg"), metadata.getCosyImages());
    }

    @Test
    public void unknownVehicleAndOtherBrandAreErrors() {
        // A status other than OK fails with ERROR_VEHICLE_NOT_FOUND and null details, even though
        // the rest of the document is valid.
        assertError(MetadataException.MetadataErrorType.ERROR_VEHICLE_NOT_FOUND, metadata("VEHICLE_NOT_FOUND", "BMW"), null);
        // An OK document naming another brand fails with ERROR_BRAND_MISMATCH, and the details
        // carry the brand read from the vehicle element.
        assertError(MetadataException.MetadataErrorType.ERROR_BRAND_MISMATCH, metadata("OK", "MINI"), Brand.MINI);
    }

    private static void assertError(MetadataException.MetadataErrorType expected, String xml, Brand details) {
        try {
            parse(xml);
            // fail throws AssertionError, which the catch does not take, so a parse that succeeds
            // fails the test.
            fail("no error for " + expected);
        } catch (MetadataException e) {
            assertEquals(expected, e.getError());
            assertEquals(details, e.getDetails());
        }
    }
}
