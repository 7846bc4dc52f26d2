package app.account;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualSectionsProvider extends Lambda implements Function1 {
    public static final ManualSectionsProvider INSTANCE = new ManualSectionsProvider();

    ManualSectionsProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return sections((Manual) p1);
    }

    public final List sections(Manual manual) {
        List list;
        // Reads the picture search entries once. A null manual and a null list both take the same
        // CollectionsKt.emptyList() fallback.
        if (manual == null || (list = manual.getPictureSearchEntries()) == null) {
            list = CollectionsKt.emptyList();
        }
        return list;
    }
}
