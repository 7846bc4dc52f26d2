package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualSectionsOrNull extends Lambda implements Function1 {
    public static final ManualSectionsOrNull INSTANCE = new ManualSectionsOrNull();

    ManualSectionsOrNull() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return sectionsOrNull((Manual) p1);
    }

    public final List sectionsOrNull(Manual manual) {
        // Unlike the providers that fall back to CollectionsKt.emptyList(), this returns null for a null manual and
        // passes a null list through unchanged.
        return manual != null ? manual.getPictureSearchEntries() : null;
    }
}
