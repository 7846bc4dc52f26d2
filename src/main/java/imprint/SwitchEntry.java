/*
 * Switch row entry made of a title resource plus a getter and setter callback pair that read and
 * write the switch state through a Context. The entry keeps no switch state of its own: isChecked
 * asks the getter each time, and setChecked passes the value straight to the setter.
 * EntryType.SWITCH_TYPE builds its row.
 */
package imprint;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SwitchEntry extends EntryBase {
    private final int titleResId;
    private final Function1 switchGetter;
    private final Function2 switchSetter;

    @Override
    public EntryType getEntryType() {
        return EntryType.SWITCH_TYPE;
    }

    public SwitchEntry(int titleResId, Function1 switchGetter2, Function2 switchSetter2) {
        Intrinsics.checkNotNullParameter(switchGetter2, "mSwitchGetter");
        Intrinsics.checkNotNullParameter(switchSetter2, "mSwitchSetter");
        this.titleResId = titleResId;
        this.switchGetter = switchGetter2;
        this.switchSetter = switchSetter2;
    }

    public final String getTitle(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A title resource of 0 means no title and yields null.
        if (this.titleResId == 0) {
            return null;
        }
        return context.getResources().getString(this.titleResId);
    }

    public final boolean isChecked(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The getter must return a Boolean; any other result fails the cast, and null fails the
        // unboxing.
        return ((Boolean) this.switchGetter.invoke(context)).booleanValue();
    }

    public final void setChecked(boolean v, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Arguments go to the setter as value first and context second, the order
        // SwitchSetterFunction.invoke reads them in.
        this.switchSetter.invoke(Boolean.valueOf(v), context);
    }
}
