package app.account;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualContentsProvider extends Lambda implements Function1 {
    public static final ManualContentsProvider INSTANCE = new ManualContentsProvider();

    ManualContentsProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return contents((Manual) p1);
    }

    public final List contents(Manual manual) {
        List list;
        // Reads the picture search entries once. A null manual and a null list both take the
        // CollectionsKt.emptyList() fallback.
        if (manual == null || (list = manual.getPictureSearchEntries()) == null) {
            list = CollectionsKt.emptyList();
        }
        return list;
    }
}
