package app.di;

import E1.NamedResource;

/**
 * Provides the named resource used for downloads.
 */
public final class DownloadResourceModule {
  /**
   * Each call creates a new NamedResource with the fixed name "DownloadResource".
   */
  public NamedResource createDownloadResource() {
    return new NamedResource("DownloadResource");
  }
}
