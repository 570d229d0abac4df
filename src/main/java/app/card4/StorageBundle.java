/*
 * Pair of a PageCache and AppDispatchers whose final fields the constructor sets once, unchecked.
 */
package app.card4;

public final class StorageBundle {
    public final h6.PageCache pageCache;
    public final app.model.AppDispatchers analytics;

    public StorageBundle(h6.PageCache pageCache, app.model.AppDispatchers analytics) {
        this.pageCache = pageCache;
        this.analytics = analytics;
    }
}
