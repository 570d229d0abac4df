/*
 * A per-call frame handed to SessionStore.restore; sessionStore is fixed at construction, while
 * token and state are rewritten each time r runs.
 */
package app.auth;

/**
 * SessionStore.restore 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class RegisterTokenContinuation extends t8.c_2 {
    public final SessionStore sessionStore;
    public Object token;
    public int state;

    public RegisterTokenContinuation(SessionStore sessionStore, t8.c_2 c) {
        super(c);
        this.sessionStore = sessionStore;
    }

    @Override
    public final Object r(Object obj) {
        this.token = obj;
        this.state |= 0x80000000;
        return sessionStore.restore(this);
    }
}
