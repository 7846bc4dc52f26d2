package app.account;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualTocProvider extends Lambda implements Function1 {
    public static final ManualTocProvider INSTANCE = new ManualTocProvider();

    ManualTocProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return toc((Manual) p1);
    }

    public final List toc(Manual manual) {
        List list;
        // Reads the manual's animations. A null manual or a null animation list takes the CollectionsKt.emptyList()
        // fallback.
        if (manual == null || (list = manual.getAnimations()) == null) {
            list = CollectionsKt.emptyList();
        }
        return list;
    }
}
