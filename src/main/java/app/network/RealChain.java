/*
 * Walks a request through a list of interceptors: each proceed call hands the request to the
 * interceptor at the current index, together with a new chain over the same list that points one
 * position further.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.coroutines.Continuation;
import com.apollographql.apollo.api.http.HttpRequest;

/**
 * Implementation of the interceptor chain.
 */
public final class RealChain implements Chain {
    private final List interceptors;
    private final int index;

    /**
     * Only the list is null-checked; the index is not checked against the list until proceed runs.
     */
    public RealChain(List list, int i) {
        Intrinsics.checkNotNullParameter(list, "interceptors");
        this.interceptors = list;
        this.index = i;
    }

    @Override

    public Object proceed(HttpRequest sectionWriter, Continuation<Object> continuation) {
        // Going past the end throws, so the last interceptor must return a result without calling
        // proceed. With two interceptors, the chain at index 2 that the second one receives fails
        // if it is used, and an empty list fails on the first call.
        if (index >= interceptors.size()) {
            throw new IllegalStateException("Check failed.".toString());
        }
        return ((Interceptor) interceptors.get(index)).intercept(
            sectionWriter,
            new RealChain(interceptors, index + 1),
            continuation
        );
    }
}
