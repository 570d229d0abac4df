/*
 * Stand-in for an R8 outline holder of the first commit: the shrinker gathered small repeated code
 * sequences under this name. Each member does what the sequence did; the members are only those
 * that the code in the build calls.
 */
package androidx.datastore.preferences.protobuf;

import org.koin.core.Koin;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.scope.Scope;
import java.util.UUID;

public final class n_2 {

    /** One step of a data class's hashCode: (h + Long.hashCode(value)) * m. */
    public static int a(int h, int m, long value) {
        return (h + Long.hashCode(value)) * m;
    }

    /** A page's Koin scope: koin.createScope(id, named(scopeName), source), closed by the page. */
    public static Scope d(String scopeName, Koin koin, Object source) {
        return koin.createScope(UUID.randomUUID().toString(), QualifierKt.named(scopeName), source, null);
    }

    /** The end of a data class's toString: appends the last field and the closing char. */
    public static String k(StringBuilder sb, boolean value, char end) {
        return sb.append(value).append(end).toString();
    }

    /** The same for an int field. */
    public static String k(StringBuilder sb, int value, char end) {
        return sb.append(value).append(end).toString();
    }

    /** The end of a toString text: appends the last Long field and the closing text. */
    public static String j(StringBuilder sb, long value, String end) {
        return sb.append(value).append(end).toString();
    }

    private n_2() {
    }
}
