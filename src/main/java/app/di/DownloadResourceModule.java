package app.di;

import idling.IdlingResourceCounter;

/**
 * Provides the named resource used for downloads.
 */
public final class DownloadResourceModule {
  /**
   * Each call creates a new NamedResource with the fixed name "DownloadResource".
   */
  public IdlingResourceCounter createDownloadResource() {
    return new IdlingResourceCounter("DownloadResource");
  }
}
