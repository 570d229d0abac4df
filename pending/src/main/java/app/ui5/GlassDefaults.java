/*
 * Publishes a static-local default configuration whose value comes from a DefaultsProvider created
 * once during class initialization.
 */
package app.ui5;

import app.factories.DefaultsProvider;
import app.runtime.StaticLocal;

public abstract class GlassDefaults {
    public static final StaticLocal DEFAULT_CONFIG;

    static {
        DefaultsProvider lambdaStub = new DefaultsProvider(12);
        DEFAULT_CONFIG = new StaticLocal(lambdaStub);
    }
}
