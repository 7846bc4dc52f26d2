/*
 * Builds an RxJava 2 Observable that waits for one success value from a Maybe, maps it to an
 * ObservableSource, and relays that inner source's items, error and completion downstream. A
 * single FlatMapMaybeObserver serves as the Maybe's observer, the inner source's observer and the
 * Disposable given downstream. It keeps the current upstream Disposable in its own AtomicReference
 * slot. A Maybe that completes empty completes the downstream without calling the mapper.
 */
package reactive.operators;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;

import io.reactivex.functions.Function;

import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapMaybe extends Observable {
    final MaybeSource source;
    final Function mapper;

    public FlatMapMaybe(MaybeSource source, Function mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void subscribeActual(Observer observer) {
        FlatMapMaybeObserver flatMapper = new FlatMapMaybeObserver(observer, mapper);
        // Downstream gets its disposal handle before the Maybe is subscribed, so it can cancel
        // before any signal arrives.
        observer.onSubscribe(flatMapper);
        source.subscribe(flatMapper);
    }

    static final class FlatMapMaybeObserver extends AtomicReference implements Observer, MaybeObserver, io.reactivex.disposables.Disposable {

        final Observer downstream;
        final Function mapper;

        FlatMapMaybeObserver(Observer actual, Function mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void dispose() {
            io.reactivex.internal.disposables.DisposableHelper.dispose(this);
        }

        @Override
        public boolean isDisposed() {
            return io.reactivex.internal.disposables.DisposableHelper.isDisposed((io.reactivex.disposables.Disposable) get());
        }

        @Override
        public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            // Called twice, first by the Maybe and then by the inner source; replace swaps in the
            // new Disposable without disposing the old one, and disposes the new one if dispose
            // already ran.
            io.reactivex.internal.disposables.DisposableHelper.replace(this, disposable);
        }

        @Override
        public void onNext(Object t) {
            downstream.onNext(t);
        }

        @Override
        public void onSuccess(Object t) {
            ObservableSource subscriber;
            try {
                // A mapper exception or a null result ends the stream with onError; throwIfFatal
                // rethrows fatal errors instead of delivering them.
                subscriber = (ObservableSource) io.reactivex.internal.functions.ObjectHelper.requireNonNull(mapper.apply(t), "The mapper returned a null Publisher");
            } catch (Throwable th) {
                io.reactivex.exceptions.Exceptions.throwIfFatal(th);
                downstream.onError(th);
                return;
            }
            // The same observer subscribes to the inner source, so its success value arrives
            // through onNext and goes downstream.
            subscriber.subscribe(this);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
