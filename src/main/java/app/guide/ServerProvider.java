package app.guide;

import app.download.DownloadFailedSubject;

/**
 * Supplies the server object to callers of this interface.
 */
public interface ServerProvider {

    DownloadFailedSubject getServer();
}
