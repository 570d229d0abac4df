/*
 * Immutable pair of an AuthService and an AppDispatchers, both final and assigned by the
 * constructor.
 */
package app.auth6;

import app.auth.AuthService;
import app.model.AppDispatchers;

public final class RegisterResult {
   public final AuthService registerInfo;
   public final AppDispatchers config;

   public RegisterResult(AuthService registration, AppDispatchers config) {
      this.registerInfo = registration;
      this.config = config;
   }
}
