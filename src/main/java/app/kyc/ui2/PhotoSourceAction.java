/*
 * Zero-argument callback that reports a chosen capture source for a stored CaptureTarget through
 * onSelected. Mode 0 reports CAMERA, and any other mode reports ALBUM.
 */
package app.kyc.ui2;

import app.kyc2.CaptureTarget;
import app.kyc2.CaptureSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * 图片来源
 */
public final class PhotoSourceAction implements Function0 {

   public final CaptureTarget source;

   public final Function2 onSelected;

   public final int mode;

   public PhotoSourceAction(CaptureTarget source, Function2 onSelected, int mode) {
      this.mode = mode;
      this.source = source;
      this.onSelected = onSelected;
   }

   @Override
   public final Object invoke() {
      switch (mode) {
         case 0: {
            CaptureTarget source = this.source;
            // With a null source, onSelected is not called and invoke just returns Unit, so the
            // callback does nothing until a target exists.
            if (source != null) {
               CaptureSource photoSource = CaptureSource.CAMERA;
               onSelected.invoke(source, photoSource);
            }
            return Unit.INSTANCE;
         }
         default: {
            CaptureTarget source = this.source;
            if (source != null) {
               CaptureSource photoSource = CaptureSource.ALBUM;
               onSelected.invoke(source, photoSource);
            }
            return Unit.INSTANCE;
         }
      }
   }
}
