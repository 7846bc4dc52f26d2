/*
 * Contract for releasing a resource and reporting whether that release has happened.
 */
package app.rx.disposables;

public interface Disposable {
   void dispose();

   boolean isDisposed();
}
