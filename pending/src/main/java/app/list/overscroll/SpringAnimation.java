/*
 * Drives a spring with a ValueAnimator that ticks without end and hands each frame to
 * SpringUpdateListener. O and N replace the update and finish listeners, R clears startTime and
 * starts the ticker, and n cancels it.
 */
package app.list.overscroll;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import app.auth.ConfigBlock;
import app.dispatch.BlurTask;
import app.dispatch.SwitchedValueProvider;
import app.functions.Function0;
import app.functions.Function1;
import app.ui.callbacks.SwitchLambda;

public final class SpringAnimation extends io.sentry.config.a_2 {
    public long startTime;
    public final float from;
    public final float stiffness;
    public float position;
    public float velocity;
    public final float dampingRatio;
    public final ValueAnimator animator;
    public Function1 updateListener;
    public Function0 finishListener;

    public SpringAnimation(float from, float velocity, float stiffness, float damping) {

        this.from = from;
        this.stiffness = stiffness;
        this.position = 0.0F;
        this.velocity = velocity;
        // This holds 2 * sqrt(stiffness) * damping with a mass of 1. Stiffness 100 and damping 0.5
        // give 2 * 10 * 0.5 = 10.
        this.dampingRatio = (float)Math.sqrt((double)(1.0F * stiffness)) * 2.0F * damping;
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        // A repeat count of -1 is ValueAnimator.INFINITE, so frames keep arriving until n cancels
        // the animator.
        valueAnimator.setDuration(100000L);
        valueAnimator.setRepeatCount(-1);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new SpringUpdateListener(this, valueAnimator));
        valueAnimator.addListener(new ErrorWrapper(this, 1));

        this.animator = valueAnimator;
        // These are the initial listeners, kept until O or N installs the caller's own.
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
        this.startTime = 0L;
        this.animator.start();
    }

    @Override
    public final void n() {
        this.animator.cancel();
    }
}
