/*
 * Controls a queue of Loadable items: add items, start processing, and clear.
 */
package app.loader;

public interface QueueControl {
    void enqueue(Loadable loadable);

    boolean reset();

    boolean start();
}
