package app.kyc.ui2;

import app.draw.Modifier2;

import components.KycComponents;

public final class FieldLambda implements C8.e {

   public final String title;

   public final String subtitle;

   public final Modifier2 icon;

   public final boolean enabled;

   public final int width;

   public final int height;

   public final C8.a_2 onAction;

   public final int changedFlags;

   public final int defaultFlags;

   /**
    * width and height are plain ints handed straight to KycFieldRow in the same order.
    */
   public FieldLambda(String title,
                      String subtitle,
                      Modifier2 icon,
                      boolean enabled,
                      int width,
                      int height,
                      C8.a_2 onAction,
                      int changedFlags, int defaultFlags) {
      this.title = title;
      this.subtitle = subtitle;
      this.icon = icon;
      this.enabled = enabled;
      this.width = width;
      this.height = height;
      this.onAction = onAction;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object g(Object composerArg, Object changedArg) {
      o.p_2 composer = (o.p_2) composerArg;
      // Bit 0 is forced on, so changedFlags 4 becomes 5; defaultFlags goes through untouched.
      int changed = o.d_2.V(changedFlags | 1);
      KycComponents.KycFieldRow(title, subtitle, icon, enabled, width, height, onAction, composer, changed, defaultFlags);
      return n8.v_2.a;
   }

}
