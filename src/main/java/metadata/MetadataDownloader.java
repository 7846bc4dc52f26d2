/*
 * Wraps MetadataService in an RxJava chain that fetches and parses a VIN's manual metadata.
 * Request and parsing run on the factory's io scheduler, and results are delivered on its
 * main-thread scheduler. Nothing runs until the returned Observable is subscribed.
 */
package metadata;

import app.guide.AppBrand;

import com.sysalio.driversguidecore.model.data.ManualMetadata;
import com.sysalio.driversguidecore.model.parser.metadata.ManualMetadataParser;

import io.reactivex.Observable;

import service.MetadataService;
import service.SchedulerFactory;

import v2.XmlParserFactory;

/**
 * Fetches the metadata of a VIN's manuals from the manual server and parses it. The request runs
 * in the background; the parsed metadata, or the error (IO, HTTP or MetadataException), arrives
 * on the main thread.
 */
public class MetadataDownloader {
    private final SchedulerFactory schedulerFactory;
    private final MetadataService metadataService;
    /**
     * Passed to every parser created in download.
     */
    private final boolean checkBrand;

    public MetadataDownloader(SchedulerFactory schedulerFactory, MetadataService metadataService, boolean checkBrand) {
        this.schedulerFactory = schedulerFactory;
        this.metadataService = metadataService;
        this.checkBrand = checkBrand;
    }

    public Observable<ManualMetadata> download(String vin, String locale) {
        // map sits before observeOn, so XML parsing also runs on the io scheduler, and a parse
        // exception reaches subscribers as onError. A new parser is built for each emitted body.
        return metadataService.getMetadata(vin, locale)
                .subscribeOn(schedulerFactory.io())
                .map(body -> new ManualMetadataParser(AppBrand.brand, checkBrand, locale, new XmlParserFactory()).parse(body.string()))
                .observeOn(schedulerFactory.mainThread());
    }
}
