/*
 * Supplies the IdlingResourceCounter for downloads. get() calls the static createDownloadResource
 * with the held module, which throws NullPointerException if the module returns null.
 */
package app.di;

import dagger.internal.Preconditions;
import idling.IdlingResourceCounter;
import javax.inject.Provider;

public final class DownloadResourceFactory implements Provider {
  private final DownloadResourceModule module;

  public DownloadResourceFactory(DownloadResourceModule module) {
    this.module = module;
  }

  public static DownloadResourceFactory create(DownloadResourceModule module) {
    return new DownloadResourceFactory(module);
  }

  public static IdlingResourceCounter createDownloadResource(DownloadResourceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createDownloadResource());
  }

  @Override
  public IdlingResourceCounter get() {
    // The module constructs a new counter on every call, and this factory does not cache it.
    return createDownloadResource(module);
  }
}
