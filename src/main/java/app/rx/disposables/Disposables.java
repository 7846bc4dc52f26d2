/*
 * Factory helpers for RxJava disposables. empty returns the shared EmptyDisposable. fromRunnable
 * wraps a non-null runnable that runs on disposal. never wraps the library's no-op runnable.
 */
package app.rx.disposables;

import io.reactivex.disposables.Disposable;

public abstract class Disposables {
   public static Disposable empty() {
      return io.reactivex.internal.disposables.EmptyDisposable.INSTANCE;
   }

   public static Disposable fromRunnable(Runnable run) {
      io.reactivex.internal.functions.ObjectHelper.requireNonNull(run, "run is null");
      return new RunnableDisposable(run);
   }

   public static Disposable never() {
      return fromRunnable(io.reactivex.internal.functions.Functions.EMPTY_RUNNABLE);
   }
}
