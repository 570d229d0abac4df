/*
 * Immutable pair of an AuthService and an AppDispatchers, both final and set by the constructor.
 */
package app.auth6;

import app.auth.AuthService;
import app.model.AppDispatchers;

public final class UnbindResult {
   public final AuthService unbindInfo;
   public final AppDispatchers config;

   public UnbindResult(AuthService unbind, AppDispatchers config) {
      this.unbindInfo = unbind;
      this.config = config;
   }
}
