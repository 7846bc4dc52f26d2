/*
 * Holds only the static provideLongClickListener, which returns ViewModule's listener after a
 * non-null check; that listener leaves every long click unconsumed.
 */
package app.di;

import android.view.View;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public abstract class LongClickFactory implements Provider<View.OnLongClickListener> {
  public static View.OnLongClickListener provideLongClickListener(final ViewModule module) {
    return Preconditions.checkNotNullFromProvides(module.createLongClickListener());
  }
}
