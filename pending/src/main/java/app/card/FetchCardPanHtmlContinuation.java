package app.card;

import app.api.ApiResponse;
import t8.c_2;

/** CardApiClient.fetchCardPanHtml 的 continuation。 */
public final class FetchCardPanHtmlContinuation extends c_2 {
    public Object input;
    public ApiResponse request;

     public FetchCardPanHtmlContinuation(CardApiClient owner, c_2 completion) { super(completion); this.owner = owner; }

    public final CardApiClient owner;
    public int resultState;

    /**
     * On resume this stores the result and re-enters fetchCardPanHtml, which receives this object
     * holding the saved request.
     */
    @Override
    public final Object r(Object result) {
        this.input = result;
        // 置最高位后重新进入挂起方法
        this.resultState |= Integer.MIN_VALUE;
        // The other parameters are passed as null on re-entry.
        return owner.fetchCardPanHtml(null, null, this);
    }
}
