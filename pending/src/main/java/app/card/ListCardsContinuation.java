package app.card;

import t8.c_2;

/** CardApiClient.listCards 的 continuation。 */
public final class ListCardsContinuation extends c_2 {
    public Object input;

     public ListCardsContinuation(CardApiClient owner, c_2 completion) { super(completion); this.owner = owner; }

    public final CardApiClient owner;
    public int resultState;

    /**
     * On resume this stores the result and re-enters listCards with this continuation as its only
     * argument.
     */
    @Override
    public final Object r(Object result) {
        this.input = result;
        // 置最高位后重新进入挂起方法
        this.resultState |= Integer.MIN_VALUE;
        return owner.listCards(this);
    }
}
