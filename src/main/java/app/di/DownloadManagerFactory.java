package app.di;

import Y3.b_2;
import app.download.DownloadManager;
import z4.a_2;

/**
 * Each get() returns a new, empty DownloadManager. Downloads registered in one are not visible in
 * another, so trackers must share a single instance.
 */
public final class DownloadManagerFactory implements a_2<DownloadManager> {
    private final AppModule module;

    public DownloadManagerFactory(AppModule module) {
        this.module = module;
    }

    public static DownloadManagerFactory create(AppModule appModule) {
        return new DownloadManagerFactory(appModule);
    }

    public static DownloadManager provideDownloadManager(AppModule appModule) {
        return (DownloadManager) b_2.c(appModule.provideDownloadManager());
    }

    @Override
    public DownloadManager get() {
        return provideDownloadManager(this.module);
    }
}
