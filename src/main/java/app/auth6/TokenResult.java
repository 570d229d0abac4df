/*
 * Immutable pair of a PayPasswordRepository2 and an AppDispatchers, both final and assigned by the
 * constructor.
 */
package app.auth6;

import app.email.PayPasswordRepository2;
import app.model.AppDispatchers;

public final class TokenResult {
   public final PayPasswordRepository2 authInfo;
   public final AppDispatchers config;

   public TokenResult(PayPasswordRepository2 authInfo, AppDispatchers config) {
      this.authInfo = authInfo;
      this.config = config;
   }
}
