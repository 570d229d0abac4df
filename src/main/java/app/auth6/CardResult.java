/*
 * Immutable holder for an AuthRepository2, a CredentialHelper and an AppDispatchers; each field is
 * final and set once in the constructor.
 */
package app.auth6;

import app.auth.AuthRepository2;
import app.auth.CredentialHelper;
import app.model.AppDispatchers;

public final class CardResult {
   public final AuthRepository2 cardInfo;
   public final CredentialHelper extra;
   public final AppDispatchers config;

   public CardResult(AuthRepository2 card, CredentialHelper extra, AppDispatchers config) {
      this.cardInfo = card;
      this.extra = extra;
      this.config = config;
   }
}
