/*
 * Re-invokes ModifierUtils.AnimatedContent with the eight values captured at construction, so a
 * Composer can call it again as a plain two-argument function. The int passed to invoke is unboxed
 * but plays no part; the changed flags handed on come only from the stored flags field.
 */
package app.ui.pager;

import animation.Animator;
import app.draw.Modifier2;
import composable.ComposableLambda;
import core.Unit;
import functions.Function2;
import graphics.ColorFilterSpec;
import layout.ModifierUtils;
import runtime.ComposeHelper;
import runtime.Composer;

public final class AnimatedLambda implements Function2 {
   public final Animator animator;
   public final long duration;
   public final Modifier2 spec;
   public final ColorFilterSpec easing;
   public final boolean enabled;
   public final ComposableLambda state;
   /**
    * Base for the changed flags; invoke ORs in 1 before calling ComposeHelper.updateChangedFlags,
    * so a stored 6 goes in as 7 and a stored 0 as 1.
    */
   public final int flags;
   public final int index;

   public AnimatedLambda(Animator animator, long duration, Modifier2 spec, ColorFilterSpec easing, boolean enabled, ComposableLambda state, int flags, int index) {
      this.animator = animator;
      this.duration = duration;
      this.spec = spec;
      this.easing = easing;
      this.enabled = enabled;
      this.state = state;
      this.flags = flags;
      this.index = index;
   }

   @Override
   public final Object invoke(Object p1, Object p2) {
      Composer $composer = (Composer)p1;
      ((Integer)p2).intValue();
      int changed = ComposeHelper.updateChangedFlags(this.flags | 1);
      Animator animator = this.animator;
      long duration = this.duration;
      Modifier2 spec = this.spec;
      ColorFilterSpec easing = this.easing;
      boolean i = this.enabled;
      ComposableLambda state = this.state;
      int index = this.index;
      ModifierUtils.AnimatedContent(animator, duration, spec, easing, i, state, $composer, changed, index);
      // Unit is returned because the Function2 contract needs an Object result.
      return Unit.INSTANCE;
   }
}
