/*
 * Immutable pair of an AuthRepository and an AppDispatchers, both final and set by the
 * constructor.
 */
package app.auth6;

import app.auth.AuthRepository;
import app.model.AppDispatchers;

public final class PollResult {
   public final AuthRepository pollInfo;
   public final AppDispatchers config;

   public PollResult(AuthRepository poll, AppDispatchers config) {
      this.pollInfo = poll;
      this.config = config;
   }
}
