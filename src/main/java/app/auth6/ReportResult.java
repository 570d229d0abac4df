/*
 * Immutable pair of an AuthService and an AppDispatchers, both final and set by the constructor.
 */
package app.auth6;

import app.auth.AuthService;
import app.model.AppDispatchers;

public final class ReportResult {
   public final AuthService reportInfo;
   public final AppDispatchers config;

   public ReportResult(AuthService report, AppDispatchers config) {
      this.reportInfo = report;
      this.config = config;
   }
}
