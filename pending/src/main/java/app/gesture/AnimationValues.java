/*
 * Holds the animated float states built from a pager's indicator values: a start and an end state
 * for a primary pair and a secondary pair, plus X and Y scale states that start at 1. Every state
 * is created once in the constructor. primaryValue, secondaryValue, scaleXState and scaleYState
 * are aliases of other fields, so a write through either name is seen through both.
 * getPrimaryValue reads the state that valueA and primaryValue share.
 */
package app.gesture;

import app.compose.ComposeHelper;
import app.compose.EmptyComposerKey;
import app.compose.FloatState;
import app.ui3.JalderelPager;

public final class AnimationValues {

    /**
     * The pager given to the constructor. Its indicatorValues are read once to seed the states and
     * are not read again here.
     */
    public final JalderelPager source;

    public final FloatState valueA;
    public final FloatState valueB;
    public final FloatState primaryValue;
    public final FloatState valueC;
    public final FloatState valueD;
    public final FloatState secondaryValue;
    public final FloatState scaleX;
    public final FloatState scaleY;
    public final FloatState scaleXState;
    public final FloatState scaleYState;

    public AnimationValues(JalderelPager pagerState) {
        this.source = pagerState;

        FloatState aState = ComposeHelper.createState(pagerState.indicatorValues.primaryStart(), EmptyComposerKey.DEFAULT);

        FloatState bState = ComposeHelper.createState(pagerState.indicatorValues.primaryEnd(), EmptyComposerKey.DEFAULT);

        this.valueA = aState;
        this.valueB = bState;
        // primaryValue shares the state of valueA
        this.primaryValue = aState;

        FloatState cState = ComposeHelper.createState(pagerState.indicatorValues.secondaryStart(), EmptyComposerKey.DEFAULT);

        FloatState dState = ComposeHelper.createState(pagerState.indicatorValues.secondaryEnd(), EmptyComposerKey.DEFAULT);

        this.valueC = cState;
        this.valueD = dState;
        // secondaryValue shares the state of valueC
        this.secondaryValue = cState;

        // One boxed 1.0f seeds both scale states, so each axis starts unscaled. createState is
        // still called once per axis.
        Float one = Float.valueOf(1.0f);
        FloatState sxState = ComposeHelper.createState(one, EmptyComposerKey.DEFAULT);

        FloatState syState = ComposeHelper.createState(one, EmptyComposerKey.DEFAULT);

        this.scaleX = sxState;
        this.scaleY = syState;
        this.scaleXState = sxState;
        this.scaleYState = syState;
    }

    public float getPrimaryValue() {
        // The value is unboxed through Number, so any Number subtype works. A null value would
        // throw NullPointerException.
        return ((Number) primaryValue.getValue()).floatValue();
    }

}
