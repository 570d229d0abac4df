/*
 * Carries the arguments of one KycComponents.DurationIndicator call so g can replay it. g casts
 * its first argument to o.p_2, ORs bit 1 into the stored flags before passing them through
 * o.d_2.V, and forwards duration, animationSpec, offset and size unchanged.
 */
package app.kyc.ui2;

import m3.d_2;

import components.KycComponents;

public final class DurationLambda implements C8.e {

   public final long duration;

   public final d_2 animationSpec;

   public final int offset;

   public final int flags;

   public final int size;

   public DurationLambda(long duration,
                         d_2 animationSpec,
                         int offset,
                         int flags,
                         int size) {
      this.duration = duration;
      this.animationSpec = animationSpec;
      this.offset = offset;
      this.flags = flags;
      this.size = size;
   }

   @Override
   public final Object g(Object composerArg, Object changedArg) {
      o.p_2 composer = (o.p_2) composerArg;
      int changed = o.d_2.V(flags | 1);
      KycComponents.DurationIndicator(duration, animationSpec, offset, composer, changed, size);
      return n8.v_2.a;
   }
}
