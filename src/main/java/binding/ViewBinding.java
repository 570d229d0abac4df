/*
 * Carries a NotificationRepository and an AppDispatchers as final fields set by the constructor,
 * with no other logic.
 */
package binding;

import app.device.NotificationRepository;
import app.model.AppDispatchers;

public final class ViewBinding {

   public final NotificationRepository dataSource;

   public final AppDispatchers eventHandler;

   public ViewBinding(NotificationRepository dataSource,
                      AppDispatchers eventHandler) {
      this.dataSource = dataSource;
      this.eventHandler = eventHandler;
   }

}
