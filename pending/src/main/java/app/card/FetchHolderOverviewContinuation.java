package app.card;

import app.api.ApiResponse;
import t8.c_2;

/** CardApiRepository.fetchHolderOverview 的 continuation。 */
public final class FetchHolderOverviewContinuation extends c_2 {
    public ApiResponse request;
    public Object input;

    public FetchHolderOverviewContinuation(CardApiRepository owner, c_2 completion) { super(completion); this.owner = owner; }

    public final CardApiRepository owner;
    public int resultState;

    /**
     * On resume this stores the result and re-enters fetchHolderOverview with this same object,
     * which carries the saved request.
     */
    @Override
    public final Object r(Object result) {
        this.input = result;
        // 置最高位后重新进入挂起方法
        this.resultState |= Integer.MIN_VALUE;
        return owner.fetchHolderOverview(this);
    }
}
