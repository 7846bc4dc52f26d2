/*
 * Creates two small UI objects: a long-click listener and an Item.
 */
package app.di;

import android.view.View;
import item.Item;
import item.ItemImpl;

public final class ViewModule {
  public final View.OnLongClickListener createLongClickListener() {
    // The listener returns false, so Android treats the long click as not consumed and goes on
    // with its default handling.
    return view -> isLongClickConsumed(view);
  }

  private static final boolean isLongClickConsumed(final View v) {
    return false;
  }

  public final Item createItem() {
    // A new ItemImpl on every call; nothing is cached.
    return new ItemImpl();
  }
}
