/*
 * Immutable pair of a DeactivationService and an AppDispatchers, both set only by the constructor.
 */
package app.auth6;

import app.auth.DeactivationService;
import app.model.AppDispatchers;

public final class BindResult {
   public final DeactivationService bindInfo;
   public final AppDispatchers config;

   public BindResult(DeactivationService bind, AppDispatchers config) {
      this.bindInfo = bind;
      this.config = config;
   }
}
