/*
 * Runs enqueued Loadables one at a time on one background thread, calling fetch on the head of a
 * shared list. The list object also locks the running flag and the worker reference. start
 * launches the loop, and an empty list makes the loop call stop, so items added afterwards need
 * another start. stop cancels and clears leftover items, while reset either stops or just clears.
 */
package app.loader;

import java.util.ArrayList;
import java.util.List;

public class TaskQueue implements QueueControl {
    // Runs queued tasks in order and stops once the queue is empty.
    private Runnable loop = new Runnable() {
        public void run() {
            while (TaskQueue.this.isRunning()) {
                if (TaskQueue.this.getTasks().size() > 0) {
                    Object task = null;
                    try {
                        synchronized (TaskQueue.this.tasks) {
                            // Only reading the head is locked. fetch runs outside the lock, so
                            // enqueue and stop are not blocked while a task works.
                            task = TaskQueue.this.getTasks().get(0);
                        }
                        ((Loadable) task).fetch();
                        // The head is removed only after fetch returns or throws, so a queued task
                        // stays visible to stop until it finishes.
                    } catch (Throwable ignored) {
                    } finally {
                        synchronized (TaskQueue.this.tasks) {
                            List list = TaskQueue.this.getTasks();
                            // The identity check keeps a different item from being removed if stop
                            // cleared the list during fetch and new items were then added.
                            if (task != null && list.size() > 0 && list.get(0) == task) {
                                list.remove(0);
                            }
                        }
                    }
                } else {
                    // stop sets running to false, which ends the while loop on its next check.
                    TaskQueue.this.stop();
                }
            }
        }
    };
    private boolean running = false;
    private List tasks = new ArrayList();
    private Thread worker = null;

    protected List getTasks() {
        List list;
        synchronized (this.tasks) {
            list = this.tasks;
        }
        return list;
    }

    public boolean isRunning() {
        boolean result;
        synchronized (this.tasks) {
            result = this.running;
        }
        return result;
    }

    public boolean stop() {
        // When not running, stop returns false and leaves queued items uncancelled. reset clears
        // them in that case.
        if (this.running) {
            synchronized (this.tasks) {
                this.running = false;
                this.worker = null;
                int size = this.tasks.size();
                for (int i = 0; i < size; i++) {
                    try {
                        ((Loadable) this.tasks.get(i)).cancel();
                    } catch (Throwable ignored) {
                    }
                }
                this.tasks.clear();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean start() {
        // A call made while already running returns false instead of launching a second loop.
        if (!this.running) {
            synchronized (this.tasks) {
                this.running = true;
                Thread thread = new Thread(this.loop);
                this.worker = thread;
                thread.start();
            }
            return true;
        }
        return false;
    }

    @Override
    protected void finalize() throws Throwable {
        this.worker = null;
        this.loop = null;
        this.tasks = null;
        super.finalize();
    }

    @Override
    public boolean reset() {
        // While running, reset behaves like stop. Otherwise items are cleared without cancel, and
        // an empty list gives false.
        if (this.running) {
            return stop();
        }
        if (this.tasks.size() <= 0) {
            return false;
        }
        synchronized (this.tasks) {
            this.tasks.clear();
        }
        return true;
    }

    @Override
    public void enqueue(Loadable loadable) {
        // Null is ignored. Items may be added before start or while the loop runs.
        if (loadable != null) {
            synchronized (this.tasks) {
                this.tasks.add(loadable);
            }
        }
    }
}
