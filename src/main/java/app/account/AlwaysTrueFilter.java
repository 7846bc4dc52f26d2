/*
 * A shared, stateless predicate over PictureSearchEntry that answers true for every entry; invoke
 * casts its argument and delegates to alwaysTrue.
 */
package app.account;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.sysalio.driversguidecore.model.data.PictureSearchEntry;

final class AlwaysTrueFilter extends Lambda implements Function1 {
    public static final AlwaysTrueFilter INSTANCE = new AlwaysTrueFilter();

    AlwaysTrueFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object p1) {
        return alwaysTrue((PictureSearchEntry) p1);
    }

    public final Boolean alwaysTrue(PictureSearchEntry pictureSearchEntry) {
        // The argument is never read, so even a null entry yields true.
        return true;
    }
}
