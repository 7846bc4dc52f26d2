/*
 * Component holding a list of items that is created in initialize, so add, removeItem, clear and
 * length all need initialize to have run first. Changes to the list lock on the list itself. add
 * and removeItem reject null and return false.
 */
package app.collections2;

import parse.core.BaseComponent;

import java.util.ArrayList;
import java.util.List;

public abstract class SynchronizedListBase extends BaseComponent implements ClearableList {
  private List items;
  protected List getItems() { return this.items; }

  public boolean removeItem(Object item) {
    // The membership check runs outside the lock and makes a missing item return false.
    if(item == null || !this.items.contains(item)) {
      return false;
    }

    synchronized(this.items) {
      this.items.remove(item);
      return true;
    }
  }

  @Override
  protected void initialize() {
    items = new ArrayList(3);
  }

  @Override
  public boolean add(Object item) {
    if(item == null) {
      return false;
    }

    synchronized(items) {
      items.add(item);
      return true;
    }
  }

  @Override
  protected void finalize() throws Throwable {
    items.clear();
    items = null;
    super.finalize();
  }

  @Override
  public boolean clear() {
    // Returns false on an empty list, so true means items were removed.
    if(items.size() > 0) {
      synchronized(items) {
        items.clear();
        return true;
      }
    } else {
      return false;
    }

  }

  @Override
  public int length() {
    return items.size();
  }

}
