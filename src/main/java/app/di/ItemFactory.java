/*
 * Holds only the static provideItem, which returns the ItemImpl created by ViewModule.createItem
 * after a non-null check.
 */
package app.di;

import dagger.internal.Preconditions;
import item.Item;
import javax.inject.Provider;

public abstract class ItemFactory implements Provider<Item> {
  public static Item provideItem(final ViewModule module) {
    return Preconditions.checkNotNullFromProvides(module.createItem());
  }
}
