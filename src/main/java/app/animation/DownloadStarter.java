/*
 * Function used as the map step after a manual's metadata arrives: it starts the image download
 * for the captured manual's VIN into the captured file and returns Unit.
 */
package app.animation;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import com.sysalio.driversguidecore.model.data.Manual;
import com.sysalio.driversguidecore.model.data.ManualMetadata;

import java.io.File;

final class DownloadStarter extends Lambda implements Function1 {
    final Context context;

    final Manual manual;

    final File file;

    DownloadStarter(Context ctx, Manual man, File f) {
        super(1);
        this.context = ctx;
        this.manual = man;
        this.file = f;
    }

    @Override
    public Object invoke(Object p1) {
        startDownloadFor((ManualMetadata) p1);
        return Unit.INSTANCE;
    }

    public final void startDownloadFor(ManualMetadata metadata) {
        Intrinsics.checkNotNullParameter(metadata, "metadata");
        // This call returns once the inner image subscription is set up, not when the image is
        // saved, so the Unit reaches the progress counter before the file exists.
        ManualMigrator.startDownload(ManualMigrator.instance, context, metadata, manual.getVin(), file);
    }
}
