/*
 * Container that collects RxJava disposables and disposes them as a group. add stores items in a
 * lazily created OpenHashSet. clear disposes the current members but keeps accepting new ones.
 * dispose does the same and from then on disposes every later add at once. The volatile flag is
 * read without the lock for a fast path and read again inside synchronized(this). Members are
 * disposed outside the lock after the set is detached, and failures are collected and rethrown
 * together.
 */
package app.rx.disposables;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.internal.util.OpenHashSet;

public final class CompositeDisposable implements Disposable, io.reactivex.internal.disposables.DisposableContainer {
   OpenHashSet disposables;
   /**
    * Volatile so that the unlocked fast-path checks see a dispose made on another thread.
    */
   volatile boolean disposed;

   @Override
   public boolean add(Disposable disposable) {
      io.reactivex.internal.functions.ObjectHelper.requireNonNull(disposable, "disposable is null");
      if(!this.disposed) {
         synchronized(this) {
            // Checked again under the lock, because dispose may have run between the first check
            // and acquiring the lock.
            if(!this.disposed) {
               OpenHashSet set = this.disposables;
               if(set == null) {
                  set = new OpenHashSet();
                  this.disposables = set;
               }

               set.add(disposable);
               return true;
            }
         }
      }

      // Reached only when the container is disposed. The item is disposed at once, and false tells
      // the caller it was not kept.
      disposable.dispose();
      return false;
   }

   public void clear() {
      if(this.disposed) {
         return;
      }
      OpenHashSet set;
      synchronized(this) {
         if(this.disposed) {
            return;
         }
         set = this.disposables;
         // The set is detached under the lock, so a concurrent clear or dispose cannot reach the
         // same members again.
         this.disposables = null;
      }
      this.disposeAll(set);
   }

   @Override
   public void dispose() {
      if(this.disposed) {
         return;
      }
      OpenHashSet set;
      synchronized(this) {
         if(this.disposed) {
            return;
         }
         this.disposed = true;
         set = this.disposables;
         this.disposables = null;
      }
      this.disposeAll(set);
   }

   void disposeAll(OpenHashSet set) {
      if(set == null) {
         return;
      }
      Object[] items = set.keys();
      List<Throwable> errors = null;
      for(Object item : items) {
         if(item instanceof Disposable) {
            try {
               ((Disposable)item).dispose();
            } catch (Throwable error) {
               // Fatal errors are rethrown at once; other errors are collected so that the
               // remaining members are still disposed.
               io.reactivex.exceptions.Exceptions.throwIfFatal(error);
               if(errors == null) {
                  errors = new ArrayList<>();
               }
               errors.add(error);
            }
         }
      }

      if(errors != null) {
         if(errors.size() == 1) {
            // A single error is rethrown by wrapOrThrow: an Error is thrown directly, and a
            // checked exception is wrapped in a RuntimeException. Two or more errors become one
            // CompositeException.
            throw io.reactivex.internal.util.ExceptionHelper.wrapOrThrow(errors.get(0));
         }

         throw new CompositeException(errors);
      }
   }

   @Override
   public boolean delete(Disposable disposable) {
      io.reactivex.internal.functions.ObjectHelper.requireNonNull(disposable, "disposables is null");
      if(this.disposed) {
         return false;
      }
      synchronized(this) {
         if(!this.disposed) {
            OpenHashSet set = this.disposables;
            // Only removes the item; the caller decides whether to dispose it.
            if(set != null && set.remove(disposable)) {
               return true;
            }
            return false;
         }
      }
      return false;
   }

   @Override
   public boolean isDisposed() {
      return this.disposed;
   }

   @Override
   public boolean remove(Disposable disposable) {
      // Disposes only an item that was actually in the container, so an unknown disposable is left
      // untouched.
      if(this.delete(disposable)) {
         disposable.dispose();
         return true;
      } else {
         return false;
      }
   }

   public int size() {
      // A disposed container reports 0 without taking the lock.
      if(this.disposed) {
         return 0;
      }
      int count = 0;
      synchronized(this) {
         if(!this.disposed) {
            OpenHashSet set = this.disposables;
            if(set != null) {
               count = set.size();
            }
            return count;
         }
      }
      return 0;
   }
}
