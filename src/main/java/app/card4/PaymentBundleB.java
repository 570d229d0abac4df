/*
 * Holds a SyncSource as paymentGateway beside AppDispatchers; both final fields are assigned once,
 * without checks.
 */
package app.card4;

public final class PaymentBundleB {
    public final h6.SyncSource paymentGateway;
    public final app.model.AppDispatchers analytics;

    public PaymentBundleB(h6.SyncSource paymentGateway, app.model.AppDispatchers analytics) {
        this.paymentGateway = paymentGateway;
        this.analytics = analytics;
    }
}
