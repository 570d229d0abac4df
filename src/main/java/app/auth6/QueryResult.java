/*
 * Immutable pair of an AuthRepository and an AppDispatchers, both final and set by the
 * constructor.
 */
package app.auth6;

import app.auth.AuthRepository;
import app.model.AppDispatchers;

public final class QueryResult {
   public final AuthRepository queryInfo;
   public final AppDispatchers config;

   public QueryResult(AuthRepository query, AppDispatchers config) {
      this.queryInfo = query;
      this.config = config;
   }
}
