// Facade for a shrunk library holder: MessageMapFactory stands for kotlin.collections.MapsKt as
// the error and text tables call it; each member hands on to the real function.
package app.message;

import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MessageMapFactory {
    private MessageMapFactory() {}

    /** MapsKt.mapOf(vararg pairs). */
    @SuppressWarnings("unchecked")
    public static <V> Map<String, V> of(MessageEntry... entries) {
        Pair<String, V>[] pairs = new Pair[entries.length];
        for (int i = 0; i < entries.length; i++) pairs[i] = (Pair<String, V>) (Pair<?, ?>) entries[i].pair;
        return MapsKt.mapOf(pairs);
    }

    /** MapsKt.mapOf(vararg pairs). */
    public static Object ofEntries(MessageEntry... entries) {
        return of(entries);
    }

    /** MapsKt.mapOf(vararg pairs). */
    public static Object fromEntries(MessageEntry... entries) {
        return of(entries);
    }

    /** MapsKt.mapOf(vararg pairs). */
    public static Object create(MessageEntry... entries) {
        return of(entries);
    }

    /** MapsKt.mapOf(vararg pairs). */
    public static Object createMap(MessageEntry... entries) {
        return of(entries);
    }

    /** MapsKt.mapOf(vararg pairs). */
    public static Object of(Pair<?, ?>... pairs) {
        return MapsKt.mapOf(pairs);
    }

    /** MapsKt.mapOf(vararg pairs). */
    public static Object mapOf(Pair<?, ?>... pairs) {
        return MapsKt.mapOf(pairs);
    }
}
