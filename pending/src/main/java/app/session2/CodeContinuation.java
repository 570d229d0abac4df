package app.session2;

/**
 * Completion continuation synthesised by {@code CardActionDelegate.checkEligibility}.
 */
public final class CodeContinuation extends t8.c_2 {
    public int label;
    /** Kept across suspensions of {@code checkEligibility}. */
    public String code;

    /** Outer instance captured for {@code CardActionDelegate.checkEligibility}. */
    public final CardActionDelegate owner;
    /** Result slot for resuming {@code checkEligibility}. */
    public Object result;

    /**
     * code is the value checkEligibility keeps between suspensions.
     */
    public CodeContinuation(CardActionDelegate owner, t8.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        // The argument is null on resume, so the kept code field carries the earlier value.
        return owner.checkEligibility(null, this);
    }
}
