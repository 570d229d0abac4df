/*
 * Holds a NotificationRepository and an AppDispatchers, both fixed at construction and exposed as
 * final fields with no behavior.
 */
package binding;

import app.device.NotificationRepository;
import app.model.AppDispatchers;

public final class ModelBinding {

   public final NotificationRepository dataSource;

   public final AppDispatchers eventHandler;

   public ModelBinding(NotificationRepository dataSource,
                       AppDispatchers eventHandler) {
      this.dataSource = dataSource;
      this.eventHandler = eventHandler;
   }


}
