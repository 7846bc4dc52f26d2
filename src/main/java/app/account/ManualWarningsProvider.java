package app.account;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualWarningsProvider extends Lambda implements Function1 {
    public static final ManualWarningsProvider INSTANCE = new ManualWarningsProvider();

    ManualWarningsProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return warnings((Manual) p1);
    }

    public final List warnings(Manual manual) {
        List list;
        // Reads the manual's links. A null manual or a null link list both fall back to CollectionsKt.emptyList().
        if (manual == null || (list = manual.getLinks()) == null) {
            list = CollectionsKt.emptyList();
        }
        return list;
    }
}
