/*
 * Bundles a NotificationRepository and an AppDispatchers into one object; both are assigned once
 * and never change.
 */
package binding;

import app.device.NotificationRepository;
import app.model.AppDispatchers;

public final class SourceBinding {

   public final NotificationRepository dataSource;

   public final AppDispatchers eventHandler;

   public SourceBinding(NotificationRepository dataSource,
                        AppDispatchers eventHandler) {
      this.dataSource = dataSource;
      this.eventHandler = eventHandler;
   }

}
