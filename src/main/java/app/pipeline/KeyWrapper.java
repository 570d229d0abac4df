/*
 * Wraps a Function0; factory() invokes it on every call and never caches the result.
 */
package app.pipeline;

public final class KeyWrapper {

    public final kotlin.jvm.functions.Function0 value;

    public KeyWrapper(kotlin.jvm.functions.Function0 value) {
        this.value = value;
    }

    public Object factory() {
        return value.invoke();
    }
}
