/*
 * Pair of a PageCache and AppDispatchers, each set once by the constructor and exposed as a public
 * final field.
 */
package app.card4;

public final class CacheBundle {
    public final h6.PageCache pageCache;
    public final app.model.AppDispatchers analytics;

    public CacheBundle(h6.PageCache pageCache, app.model.AppDispatchers analytics) {
        this.pageCache = pageCache;
        this.analytics = analytics;
    }
}
