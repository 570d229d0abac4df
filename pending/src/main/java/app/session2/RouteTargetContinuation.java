package app.session2;

import com.bribenex.core.navigation.Route;

/**
 * Completion continuation synthesised by {@code Navigator.navigateTo}.
 */
public final class RouteTargetContinuation extends t8.c_2 {
    /**
     * step, route and target carry navigateTo's state between suspensions.
     */
    public int label;
    /** Kept across suspensions of {@code navigateTo}. */
    public W8.a_2 step;
    /** Kept across suspensions of {@code navigateTo}. */
    public Route route;
    /** Kept across suspensions of {@code navigateTo}. */
    public Navigator target;
    /** Outer instance captured for {@code Navigator.navigateTo}. */
    public final Navigator owner;
    /** Result slot for resuming {@code navigateTo}. */
    public Object result;

    public RouteTargetContinuation(Navigator owner, t8.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        // The route argument is null on resume, so earlier values come from the fields above.
        return owner.navigateTo(null, this);
    }
}
