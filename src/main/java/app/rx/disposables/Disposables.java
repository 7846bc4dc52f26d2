package app.rx.disposables;

public abstract class Disposables {
   public static Disposable empty() {
      return h4.c_2.INSTANCE;
   }

   /**
    * A null runnable is rejected here rather than when disposed.
    */
   public static Disposable fromRunnable(Runnable run) {
      i4.b_2.e(run, "run is null");
      return new RunnableDisposable(run);
   }

   public static Disposable never() {
      return fromRunnable(i4.a_2.b);
   }
}
