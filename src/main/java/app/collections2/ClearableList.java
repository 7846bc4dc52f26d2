/*
 * Small list contract: add an item, count the items, clear them.
 */
package app.collections2;

public interface ClearableList {
  boolean add(Object item);

  int length();

  boolean clear();
}
