package app.account;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualPagesProvider extends Lambda implements Function1 {
    public static final ManualPagesProvider INSTANCE = new ManualPagesProvider();

    ManualPagesProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return pages((Manual) p1);
    }

    public final List pages(Manual manual) {
        List list;
        // Reads the picture search entries, not a separate pages list. A null manual or a null
        // list both fall back to CollectionsKt.emptyList().
        if (manual == null || (list = manual.getPictureSearchEntries()) == null) {
            list = CollectionsKt.emptyList();
        }
        return list;
    }
}
