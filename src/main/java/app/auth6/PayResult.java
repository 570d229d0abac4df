/*
 * Immutable pair of an AuthRepository and an AppDispatchers, both final and set by the
 * constructor.
 */
package app.auth6;

import app.auth.AuthRepository;
import app.model.AppDispatchers;

public final class PayResult {
   public final AuthRepository payInfo;
   public final AppDispatchers config;

   public PayResult(AuthRepository pay, AppDispatchers config) {
      this.payInfo = pay;
      this.config = config;
   }
}
