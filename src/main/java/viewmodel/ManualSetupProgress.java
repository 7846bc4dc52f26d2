/*
 * Holds the download id and the progress for data binding. Both setters call notifyChange, so
 * every bound property is read again. The other constructor arguments are stored as final fields.
 */
package viewmodel;

import android.graphics.drawable.Drawable;

import androidx.databinding.BaseObservable;
import androidx.fragment.app.FragmentActivity;

import app.download.DownloadManager;

import com.sysalio.driversguidecore.model.data.ManualMetadata;

import java.util.UUID;

/**
 * The state of the manual setup screen: the download it follows and its progress (0 to 1000, as
 * the download manager reports it).
 */
public final class ManualSetupProgress extends BaseObservable {
    private final DownloadManager downloadManager;
    private final FragmentActivity activity;
    private final Drawable fallbackImage;
    private final ManualMetadata metadata;
    private final boolean migration;
    /**
     * Apart from progress, this is the only mutable state; it starts as the id given to the
     * constructor.
     */
    private UUID uuid;
    private int progress;

    public ManualSetupProgress(DownloadManager downloadManager, UUID uuid, FragmentActivity activity, Drawable fallbackImage,
                               ManualMetadata metadata, boolean migration) {
        this.downloadManager = downloadManager;
        this.uuid = uuid;
        this.activity = activity;
        this.fallbackImage = fallbackImage;
        this.metadata = metadata;
        this.migration = migration;
    }

    public final UUID getUuid() {
        return uuid;
    }

    /** The download to follow; null once the screen has let it go. */
    public final void setUuid(UUID uuid) {
        this.uuid = uuid;
        // notifyChange refreshes all bindings of this object, not only the id.
        notifyChange();
    }

    public final int getProgress() {
        return progress;
    }

    /** Progress in per mille. */
    public final void updateProgress(int progress) {
        // The value is in per mille, so 500 means half done.
        this.progress = progress;
        notifyChange();
    }
}
