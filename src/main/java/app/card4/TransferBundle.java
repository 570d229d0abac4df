/*
 * Holder combining a SyncSource and a PageCache with AppDispatchers. The constructor assigns the
 * three final fields once, in the order given, without checks.
 */
package app.card4;

public final class TransferBundle {
    public final h6.SyncSource transferGateway;
    public final h6.PageCache pageCache;
    public final app.model.AppDispatchers analytics;

    public TransferBundle(h6.SyncSource transferGateway, h6.PageCache pageCache, app.model.AppDispatchers analytics) {
        this.transferGateway = transferGateway;
        this.pageCache = pageCache;
        this.analytics = analytics;
    }
}
