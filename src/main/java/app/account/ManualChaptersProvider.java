package app.account;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualChaptersProvider extends Lambda implements Function1 {
    public static final ManualChaptersProvider INSTANCE = new ManualChaptersProvider();

    ManualChaptersProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return chapters((Manual) p1);
    }

    public final List chapters(Manual manual) {
        List list;
        // Reads the manual's animations. A null manual and a null animation list both fall back to
        // CollectionsKt.emptyList().
        if (manual == null || (list = manual.getAnimations()) == null) {
            list = CollectionsKt.emptyList();
        }
        return list;
    }
}
