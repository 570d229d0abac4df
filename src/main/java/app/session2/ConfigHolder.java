package app.session2;

import java.util.List;
import kotlin.collections.EmptyList;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ConfigHolder {
    public final String name;
    public final List items;
    public final SuspendLambda source;
    /** Whether the start waits for it; no task of the app's startup graph does. */
    public final boolean blocking = false;

    /**
     * kind 3 has value 2 set, so list is ignored; kind 1 keeps it.
     */
    public ConfigHolder(int kind, Function1 source, String charSequence, List list) {
        // Bit 2 of the mask selects the default empty list.
        List list2 = (kind & 2) != 0 ? EmptyList.INSTANCE : list;
        this.name = charSequence;
        this.items = list2;
        // Throws ClassCastException unless source is a SuspendLambda.
        this.source = (SuspendLambda) source;
    }
}
