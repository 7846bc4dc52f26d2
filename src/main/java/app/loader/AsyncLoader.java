/*
 * Base for loaders whose subclass load() produces bytes, either on a new thread through startAsync
 * or on the caller's thread through fetch. A key names the load in callbacks to an optional
 * LoadListener. The started flag gates all three paths: startAsync and fetch run only while it is
 * false, and cancel acts only while it is true. Only subclasses set it, through setStarted.
 */
package app.loader;

import parse.core.BaseComponent;

public abstract class AsyncLoader extends BaseComponent implements Loadable {
    private int attempts;
    private String key;
    private LoadListener listener;
    private boolean started;
    private Runnable task;
    private Thread worker;

    public AsyncLoader(String key) {
        this(key, null);
    }

    public AsyncLoader(String key, LoadListener loadListener) {
        this.key = key;
        this.listener = loadListener;
    }

    public boolean startAsync() {
        if (!this.started) {
            synchronized (this) {
                // The Runnable is built once and reused by each later thread. It calls load() and
                // discards the returned bytes.
                if (this.task == null) {
                    this.task = new Runnable() {
                        public void run() {
                            AsyncLoader.this.load();
                        }
                    };
                }
                // startAsync does not set started itself, so each call made before
                // setStarted(true) launches another thread.
                Thread thread = new Thread(this.task);
                this.worker = thread;
                thread.start();
            }
            return true;
        }
        return false;
    }

    protected abstract byte[] load();

    public LoadListener getListener() {
        return this.listener;
    }

    public int getAttempts() {
        return this.attempts;
    }

    public String getKey() {
        return this.key;
    }

    protected void setStarted(boolean started) {
        this.started = started;
    }

    @Override
    public boolean cancel() {
        if (this.started) {
            synchronized (this) {
                // Cancel clears the flag and the worker reference without interrupting the thread.
                // It then notifies the listener with the key while still holding the lock.
                this.started = false;
                this.worker = null;
                LoadListener loadListener = this.listener;
                if (loadListener != null) {
                    loadListener.onCancelled(this.key);
                }
            }
            return true;
        }
        return false;
    }

    @Override
    protected void release() {
        this.key = null;
        this.started = false;
        // release sets attempts to 1, not 0, and drops the key and listener so no later callback
        // can reach them.
        this.attempts = 1;
        this.worker = null;
        this.task = null;
        this.listener = null;
    }

    @Override
    protected void finalize() throws Throwable {
        this.key = null;
        this.worker = null;
        this.task = null;
        this.listener = null;
        super.finalize();
    }

    public boolean isStarted() {
        return this.started;
    }

    @Override
    public byte[] fetch() {
        if (!this.started) {
            synchronized (this) {
                // load() runs under the instance lock, so concurrent fetch calls run one at a
                // time. Once started, fetch returns null instead.
                return load();
            }
        }
        return null;
    }
}
