/*
 * Holds one shared instance each of the analytics switch getter and setter, whose Function1 and
 * Function2 shapes match what SwitchEntry takes.
 */
package imprint;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class EntryCallbacks {
    private static final Function1 switchGetter = SwitchGetterFunction.INSTANCE;
    private static final Function2 switchSetter = SwitchSetterFunction.INSTANCE;

    public static final Function1 getSwitchGetter() {
        return switchGetter;
    }

    public static final Function2 getSwitchSetter() {
        return switchSetter;
    }
}
