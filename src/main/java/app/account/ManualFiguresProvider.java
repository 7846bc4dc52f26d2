/*
 * A shared, stateless function giving a Manual's sub-entries as a list that callers can iterate
 * without a null check; invoke casts its argument, which may itself be null, and delegates to
 * figures.
 */
package app.account;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.Manual;

import java.util.List;

final class ManualFiguresProvider extends Lambda implements Function1 {
    public static final ManualFiguresProvider INSTANCE = new ManualFiguresProvider();

    ManualFiguresProvider() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return figures((Manual) p1);
    }

    public final List figures(Manual manual) {
        List list;
        // Reads the manual's sub-entries. A null manual or a null sub-entry list takes the CollectionsKt.emptyList()
        // fallback.
        if (manual == null || (list = manual.getSubEntries()) == null) {
            list = CollectionsKt.emptyList();
        }
        // The list returned is either the one the getter gave or the shared empty list; no list is
        // built here.
        return list;
    }
}
