/*
 * Builds a LocalServers host over the test's application and fetches the sample VIN's metadata
 * from the local manual server, parsed as the app parses it. The app's setup worker then runs
 * until the repository holds that VIN, and the manual is selected. All of this happens in the
 * constructor, so a test only opens a SampleManual in try-with-resources, and close stops the
 * servers. findText is a helper that searches a view tree.
 */
package com.sysalio.driversguide;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.account.ManualRepository;
import app.animation.ManualSetupScheduler;
import app.guide.AppBrand;
import com.sysalio.driversguidecore.model.data.ManualMetadata;
import com.sysalio.driversguidecore.model.parser.metadata.ManualMetadataParser;
import java.util.UUID;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.robolectric.RuntimeEnvironment;
import v2.XmlParserFactory;

/**
 * The host (LocalServers) with the stubs/ server's sample manual downloaded by the app's own setup
 * worker and selected, as after a manual download. Install the key store stand-in first.
 */
public final class SampleManual implements AutoCloseable {
    public static final String VIN = "SMPL0S10000000001";

    /**
     * Fields are set in declaration order before the constructor body: app, then store and
     * servers, both built from it.
     */
    public final DriversGuideApplication app = (DriversGuideApplication) RuntimeEnvironment.getApplication();
    public final ManualRepository store = app.manualStore;
    public final String baseUrl;
    public final LocalServers servers = new LocalServers(app);

    public SampleManual() throws Exception {
        // Metadata requests are appended to this base.
        baseUrl = "http://localhost:" + servers.server.getAddress().getPort() + "/bamobile/manual/v1.3/";
        setUp(VIN, metadata(VIN));
        // Selection runs after setUp has waited for the stored manual.
        store.selectManualByVin(app, VIN);
    }

    /** The manual server's metadata of a VIN, parsed as the app parses it. */
    public ManualMetadata metadata(String vin) throws Exception {
        // Try-with-resources closes the response once its body has been read into the parser.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(baseUrl + "metadata?vin=" + vin).build()).execute()) {
            return new ManualMetadataParser(AppBrand.brand, false, "en-US", new XmlParserFactory()).parse(response.body().string());
        }
    }

    /** Sets the manual of this metadata up for the VIN with the app's setup worker. */
    public void setUp(String vin, ManualMetadata metadata) throws InterruptedException {
        // A new UUID for each call makes each enqueue separate work.
        new ManualSetupScheduler(app).enqueue(UUID.randomUUID(), vin, metadata);
        // Up to 300 settles of 100 ms, about 30 s. The method returns without an error even if the
        // VIN never appears.
        for (int i = 0; i < 300 && !store.hasManualWithVin(vin).blockingGet(); i++) {
            settle(100);
        }
    }

    public static void settle(long millis) throws InterruptedException {
        LocalServers.settle(millis);
    }

    /** The shown view whose text is the given one, or null. */
    public static TextView findText(View view, String text) {
        // A hidden view hides its whole subtree, so the search stops here.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares characters, so styled text matches plain text with the same
        // characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // Searches depth-first in child order and returns the first match. Views that are not
        // groups end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = findText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public void close() {
        servers.close();
    }
}
