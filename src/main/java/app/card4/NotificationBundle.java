/*
 * Pair of a SyncSource, held as notificationGateway, and AppDispatchers. The constructor stores
 * both arguments as given, null included.
 */
package app.card4;

public final class NotificationBundle {
    public final h6.SyncSource notificationGateway;
    public final app.model.AppDispatchers analytics;

    public NotificationBundle(h6.SyncSource notificationGateway, app.model.AppDispatchers analytics) {
        this.notificationGateway = notificationGateway;
        this.analytics = analytics;
    }
}
