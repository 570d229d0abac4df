/*
 * Runs a linear ValueAnimator from 0 to the given target over the given duration. Each frame goes
 * to AnimationUpdateListener and lifecycle events go to ErrorWrapper. O and N swap the update and
 * finish listeners, R starts the animator and n cancels it.
 */
package app.list.overscroll;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import app.auth.ConfigBlock;
import app.dispatch.AnimationUpdateListener;
import app.dispatch.BlurTask;
import app.dispatch.SwitchedValueProvider;
import app.functions.Function0;
import app.functions.Function1;
import app.ui.callbacks.SwitchLambda;

public final class TimedAnimation extends io.sentry.config.a_2 {
    public final ValueAnimator animator;
    public Function1 updateListener;
    public Function0 finishListener;

    public TimedAnimation(float target, long duration) {
        super();

        // With target 300 and a duration of 200 ms, the value passes 150 at 100 ms because the
        // interpolator is linear. No repeat count is set, so the animator stops after one run.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0F, target});
        valueAnimator.setDuration(duration);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new AnimationUpdateListener(1, this));
        valueAnimator.addListener(new ErrorWrapper(this, 0));
        this.animator = valueAnimator;
        // These are the initial listeners, kept until O or N replaces them.
        this.updateListener = new ConfigBlock(6);
        this.finishListener = new SwitchedValueProvider(12);
    }

    @Override
    public final void O(SwitchLambda listener) {
        this.updateListener = listener;
    }

    @Override
    public final void N(BlurTask listener) {
        this.finishListener = listener;
    }

    @Override
    public final void R() {
        this.animator.start();
    }

    @Override
    public final void n() {
        this.animator.cancel();
    }

}
