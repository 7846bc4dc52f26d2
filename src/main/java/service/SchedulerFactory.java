/*
 * Hands out RxJava schedulers through instance methods.
 */
package service;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The schedulers of the metadata download: network work in the background, results on the main
 * thread.
 */
public class SchedulerFactory {
    /**
     * The class is non-final and its methods are instance methods, so a subclass can return other
     * schedulers, such as one thread for both.
     */
    public Scheduler io() {
        return Schedulers.io();
    }

    public Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
