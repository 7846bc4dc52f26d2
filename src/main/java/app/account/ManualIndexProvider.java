package app.account;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualIndexProvider extends Lambda implements Function1 {
    public static final ManualIndexProvider INSTANCE = new ManualIndexProvider();

    ManualIndexProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return index((Manual) p1);
    }

    public final List index(Manual manual) {
        List list;
        // Reads the manual's sub-entries. A null manual and a null sub-entry list both fall back
        // to CollectionsKt.emptyList().
        if (manual == null || (list = manual.getSubEntries()) == null) {
            list = CollectionsKt.emptyList();
        }
        return list;
    }
}
