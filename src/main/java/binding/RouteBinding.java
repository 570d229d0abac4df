/*
 * Pairs a NotificationRepository with an AppDispatchers, set once in the constructor and read
 * through final fields only.
 */
package binding;

import app.device.NotificationRepository;
import app.model.AppDispatchers;

public final class RouteBinding {

   public final NotificationRepository dataSource;

   public final AppDispatchers eventHandler;

   public RouteBinding(NotificationRepository dataSource,
                        AppDispatchers eventHandler) {
      this.dataSource = dataSource;
      this.eventHandler = eventHandler;
   }


}
