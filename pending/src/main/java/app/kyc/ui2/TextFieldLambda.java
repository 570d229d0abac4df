package app.kyc.ui2;

import components.KycComponents;

public final class TextFieldLambda implements C8.e {

   public final String title;

   public final String subtitle;

   public final String hint;

   public final IconType type;

   public final String label;

   public final boolean enabled;

   public final w.d_2 style;

   public final C8.a_2 onAction;

   public final int changedFlags;

   public final int defaultFlags;

   public TextFieldLambda(String title,
                          String subtitle,
                          String hint,
                          IconType type,
                          String label,
                          boolean enabled,
                          w.d_2 style,
                          C8.a_2 onAction,
                          int changedFlags,
                          int defaultFlags) {
      this.title = title;
      this.subtitle = subtitle;
      this.hint = hint;
      this.type = type;
      this.label = label;
      this.enabled = enabled;
      this.style = style;
      this.onAction = onAction;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   /**
    * Uses the flags captured at construction instead of changedArg; defaultFlags reaches
    * KycTextField unchanged.
    */
   @Override
   public final Object g(Object composerArg, Object changedArg) {
      o.p_2 composer = (o.p_2) composerArg;
      // Bit 0 is always set before the call, so changedFlags 6 becomes 7 and 7 stays 7.
      int changed = o.d_2.V(changedFlags | 1);
      KycComponents.KycTextField(title, subtitle, hint, type, label, enabled, style, onAction, composer, changed, defaultFlags);
      return n8.v_2.a;
   }

}
