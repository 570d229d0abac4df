package app.cards;

/**
 * Every kind does the same thing: it hands the callback the negation of value.
 */
public final class BooleanNegateAction implements C8.a_2 {
    public final int kind;
    public final C8.c_2 callback;
    public final boolean value;

    public BooleanNegateAction(int kind, C8.c_2 callback, boolean value) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object a() {
        // value is final, so repeated calls send the same Boolean. Nothing here keeps the flipped
        // result.
        switch (this.kind) {
            case 0:
                this.callback.invoke(Boolean.valueOf(!this.value));
                return n8.v_2.a;
            case 1:
                this.callback.invoke(Boolean.valueOf(!this.value));
                return n8.v_2.a;
            case 2:
                this.callback.invoke(Boolean.valueOf(!this.value));
                return n8.v_2.a;
            default:
                this.callback.invoke(Boolean.valueOf(!this.value));
                return n8.v_2.a;
        }
    }
}
