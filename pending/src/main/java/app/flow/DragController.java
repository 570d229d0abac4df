package app.flow;

import app.ui.screen.StateSetter;

public final class DragController {
   public final StateSetter host;
   // Field holding the ControllerHolder instance
   public final ControllerHolder handler;
   public final app.ui5.S_2 recognizer;

   public DragController(StateSetter host) {
      this.host = host;
      // Create a ControllerHolder instance, passing 'this' as the controller.
       handler = new ControllerHolder(this);
       // recognizer is still null while the holder is built, so the holder must not read it during
       // construction.
       recognizer = new app.ui5.S_2();
   }
}
