/*
 * Immutable pair of an AuthRepository2 and an AppDispatchers, assigned once by the constructor and
 * never changed.
 */
package app.auth6;

import app.auth.AuthRepository2;
import app.model.AppDispatchers;

public final class DeviceResult {
   public final AuthRepository2 deviceInfo;
   public final AppDispatchers config;

   public DeviceResult(AuthRepository2 device, AppDispatchers config) {
      this.deviceInfo = device;
      this.config = config;
   }
}
