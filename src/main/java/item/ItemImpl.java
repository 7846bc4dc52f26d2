/*
 * Empty implementation of the Item interface; it holds no state, so any instance is
 * interchangeable with another.
 */
package item;

public final class ItemImpl implements Item {
}
