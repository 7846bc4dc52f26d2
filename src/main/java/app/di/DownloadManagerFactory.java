/*
 * Supplies DownloadManager objects by calling AppModule.provideDownloadManager, which takes no
 * dependencies, and rejecting a null result.
 */
package app.di;

import dagger.internal.Preconditions;
import app.download.DownloadManager;
import javax.inject.Provider;

public final class DownloadManagerFactory implements Provider<DownloadManager> {
    private final AppModule module;

    public DownloadManagerFactory(AppModule module) {
        this.module = module;
    }

    public static DownloadManagerFactory create(AppModule appModule) {
        return new DownloadManagerFactory(appModule);
    }

    public static DownloadManager provideDownloadManager(AppModule appModule) {
        return (DownloadManager) Preconditions.checkNotNullFromProvides(appModule.provideDownloadManager());
    }

    @Override
    public DownloadManager get() {
        // Each call reaches the module, which constructs a new manager, so registered downloads
        // exist only in the instance a caller actually holds.
        return provideDownloadManager(this.module);
    }
}
