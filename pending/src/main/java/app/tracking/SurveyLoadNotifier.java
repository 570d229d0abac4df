/*
 * Tells a SurveyCallback whether surveys finished loading, based on the session's RouteRegistry. A
 * registry that is present and has its loaded flag set yields completion with true. A missing or
 * not-yet-loaded registry yields false. Session.completeSurveyLoad is reached on both paths.
 */
package app.tracking;

import app.routing.RouteRegistry;

import app.survey.SurveyCallback;

import app.ui4.HashUtils;

import java.util.List;

public final class SurveyLoadNotifier {
    public final Session session;
    public final SurveyCallback callback;

    public SurveyLoadNotifier(Session session, SurveyCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    public final void notifySurveysLoaded() {
        Session session = this.session;
        RouteRegistry registry = session.getRouteRegistry();
        SurveyCallback callback = this.callback;
        // registry is fetched again inside the try, and that second result is null-checked on its
        // own. The route list is read under registry2.lock.
        if (registry != null && registry.loaded.get()) {
            try {
                RouteRegistry registry2 = session.getRouteRegistry();
                if (registry2 != null) {
                    synchronized (registry2.lock) {
                        List routes = registry2.routes;
                    }
                }
            } catch (Throwable e) {
                // The failure is only logged with the callback's log tag and not rethrown.
                // Completion with true still runs after it.
                HashUtils.logFailure("Failed to notify surveys loaded: ", e, '.', callback.logTag);
            }
            Session.completeSurveyLoad(callback, true);
            return;
        }
        Session.completeSurveyLoad(callback, false);
    }
}
