package app.account;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualNotesProvider extends Lambda implements Function1 {
    public static final ManualNotesProvider INSTANCE = new ManualNotesProvider();

    ManualNotesProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return notes((Manual) p1);
    }

    public final List notes(Manual manual) {
        List list;
        // Reads the manual's indexes. A null manual and a null index list both fall back to
        // CollectionsKt.emptyList().
        if (manual == null || (list = manual.getIndexes()) == null) {
            list = CollectionsKt.emptyList();
        }
        return list;
    }
}
