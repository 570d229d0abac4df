/*
 * Holder of a PageCache, HashKeys and AppDispatchers. The constructor assigns all three final
 * fields in argument order, with no checks.
 */
package app.card4;

public final class CoreServicesBundle {
    public final h6.PageCache pageCache;
    public final hashing.HashKeys settings;
    public final app.model.AppDispatchers analytics;

    public CoreServicesBundle(h6.PageCache pageCache, hashing.HashKeys settings, app.model.AppDispatchers analytics) {
        this.pageCache = pageCache;
        this.settings = settings;
        this.analytics = analytics;
    }
}
