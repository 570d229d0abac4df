package app.auth;

/**
 * SessionStore.getTokenName 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class SignInCredentialContinuation extends t8.c_2 {
    public final SessionStore sessionStore;
    public Object result;
    public int state;
    public W8.a_2 provider;

    public SignInCredentialContinuation(SessionStore sessionStore, t8.c_2 c) {
        super(c);
        this.sessionStore = sessionStore;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        // Only bit 31 is set, so state 0 becomes 0x80000000, which reads as Integer.MIN_VALUE.
        this.state |= 0x80000000;
        return sessionStore.getTokenName(this);
    }
}
