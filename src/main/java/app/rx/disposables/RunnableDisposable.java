/*
 * Disposable that holds a Runnable as its ReferenceDisposable reference. On disposal, the base
 * class hands that reference to a, which casts it back and runs it through runRunnable.
 */
package app.rx.disposables;

final class RunnableDisposable extends io.reactivex.disposables.ReferenceDisposable {
   RunnableDisposable(Runnable runnable) {
      super(runnable);
   }

   @Override
   protected void a(Object value) {
      this.runRunnable((Runnable)value);
   }

   protected void runRunnable(Runnable runnable) {
      runnable.run();
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("RunnableDisposable(disposed=");
      builder.append(this.isDisposed());
      builder.append(", ");
      // get returns the currently held runnable.
      builder.append(this.get());
      builder.append(")");
      return builder.toString();
   }
}
