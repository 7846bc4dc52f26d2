/*
 * A unit of work that can be cancelled or run synchronously for its bytes.
 */
package app.loader;

public interface Loadable {
    boolean cancel();

    byte[] fetch();
}
