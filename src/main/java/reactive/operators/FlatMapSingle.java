package reactive.operators;

import b4.i_2;
import b4.j_2;
import b4.k_2;
import b4.n_2;
import b4.o_2;

import g4.f_2;

import java.util.concurrent.atomic.AtomicReference;

public final class FlatMapSingle extends i_2 {
    final o_2 source;
    final f_2 mapper;

    public FlatMapSingle(o_2 source, f_2 mapper) {
        this.source = source;
        this.mapper = mapper;
    }

    @Override
    protected void n0(k_2 observer) {
        // The observer for the Single also subscribes to the source produced by the mapper, so one
        // object forwards both sources' signals downstream.
        FlatMapSingleObserver flatMapper = new FlatMapSingleObserver(observer, mapper);
        // The downstream receives the disposable before the Single is subscribed, so it can
        // dispose before any signal arrives.
        observer.c(flatMapper);
        source.a(flatMapper);
    }

    static final class FlatMapSingleObserver extends AtomicReference implements k_2, n_2, e4.b_2 {

        final k_2 downstream;
        final f_2 mapper;

        FlatMapSingleObserver(k_2 actual, f_2 mapper) {
            this.downstream = actual;
            this.mapper = mapper;
        }

        @Override
        public void b() {
            h4.b_2.a(this);
        }

        @Override
        public boolean h() {
            // get() holds the current disposable; it is read here to report disposal.
            return h4.b_2.c((e4.b_2) get());
        }

        @Override
        public void c(e4.b_2 disposable) {
            h4.b_2.d(this, disposable);
        }

        @Override
        public void i(Object t) {
            downstream.i(t);
        }

        @Override
        public void e(Object t) {
            j_2 subscriber;
            try {
                subscriber = (j_2) i4.b_2.e(
                        mapper.apply(t), "The mapper returned a null Publisher");
            } catch (Throwable th) {
                f4.a_2.b(th);
                downstream.a(th);
                return;
            }
            // The same observer subscribes to the inner source, so its success value arrives
            // through i and goes downstream.
            subscriber.e(this);
        }

        @Override
        public void a(Throwable e) {
            downstream.a(e);
        }

        @Override
        public void d() {
            downstream.d();
        }
    }
}
