package item;

/**
 * The counter ViewModule hands to the manual download screens (also named Counter and ManualCache
 * there).
 */
public interface Item {
}
