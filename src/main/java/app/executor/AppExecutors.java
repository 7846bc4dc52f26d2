/*
 * TaskExecutor that runs disk work on a fixed pool of four named threads and posts main-thread
 * work through one async Handler on the main looper. The Handler is created lazily on the first
 * post and then reused.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.executor.TaskExecutor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * AppExecutors provides TaskExecutor for background and main thread operations.
 */
public class AppExecutors extends TaskExecutor {
    private static abstract class MainHandlerFactory {
        public static Handler createAsync(Looper looper) {
            // An async Handler's messages are not held back by synchronization barriers in the
            // main looper's queue.
            return Handler.createAsync(looper);
        }
    }

    private final Object mLock = new Object();
    private volatile Handler mainHandler;
    private final ExecutorService diskIo;

    private static Handler createMainHandler(Looper looper) {
        return MainHandlerFactory.createAsync(looper);
    }

    {
        int N_THREADS = 4;
        // Threads are named arch_disk_io_0, arch_disk_io_1 and so on, with the counter shared by
        // this pool only.
        diskIo = Executors.newFixedThreadPool(N_THREADS,new ThreadFactory() {
            private final AtomicInteger threadCount = new AtomicInteger(0);
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                thread.setName("arch_disk_io_" + threadCount.getAndIncrement());
                return thread;
            }
        });
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        diskIo.execute(runnable);
    }

    @Override
    public boolean isMainThread() {
        // Compares the main looper's thread with the calling thread, so it works from any thread
        // without a Handler.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        // Double-checked locking. The volatile field lets the unlocked check see a fully built
        // Handler, and the lock keeps concurrent first posts from creating two.
        if (mainHandler == null) {
            synchronized (mLock) {
                if (mainHandler == null) {
                    mainHandler = createMainHandler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(runnable);
    }
}
