package app.kyc.ui2;

import app.kyc2.CaptureTarget;
import app.kyc2.PhotoSource;

/**
 * 图片来源
 */
public final class PhotoSourceAction implements C8.a_2 {

   public final CaptureTarget source;

   public final C8.e onSelected;

   public final int mode;

   public PhotoSourceAction(CaptureTarget source, C8.e onSelected, int mode) {
      this.mode = mode;
      this.source = source;
      this.onSelected = onSelected;
   }

   @Override
   public final Object a() {
      // Mode 0 reports the camera; any other mode reports the album.
      switch (mode) {
         case 0: {
            CaptureTarget source = this.source;
            // A null source makes the action do nothing, and onSelected is never called.
            if (source != null) {
               PhotoSource photoSource = PhotoSource.CAMERA;
               onSelected.g(source, photoSource);
            }
            return n8.v_2.a;
         }
         default: {
            CaptureTarget source = this.source;
            if (source != null) {
               PhotoSource photoSource = PhotoSource.ALBUM;
               onSelected.g(source, photoSource);
            }
            return n8.v_2.a;
         }
      }
   }
}
