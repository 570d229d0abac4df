/*
 * Stand-in for an R8 outline holder of the first commit: the shrinker gathered small repeated code
 * sequences under this name. Each member does what the sequence did; the members are only those
 * that the code in the build calls.
 */
package androidx.datastore.preferences.protobuf;

public final class n_2 {

    /** One step of a data class's hashCode: (h + Long.hashCode(value)) * m. */
    public static int a(int h, int m, long value) {
        return (h + Long.hashCode(value)) * m;
    }

    /**
     * A page's Koin scope: koin.createScope(source's scope id, named(name), source), as
     * org.koin.core.component.KoinScopeComponent's getScopeId and createScope do.
     */
    public static org.koin.core.scope.Scope d(String name, org.koin.core.Koin koin, Object source) {
        String scopeId = source.getClass().getName() + "@" + System.identityHashCode(source);
        return koin.createScope(scopeId, new org.koin.core.qualifier.StringQualifier(name), source, null);
    }

    private n_2() {
    }
}
