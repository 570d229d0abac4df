package app.auth;

/**
 * SessionStore.clearIfVersion 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class ReadCredentialContinuation extends t8.c_2 {
    public final SessionStore sessionStore;
    public Object result;
    public int state;
    public Object credential;
    public W8.a_2 provider;

    public ReadCredentialContinuation(SessionStore sessionStore, t8.c_2 c) {
        super(c);
        this.sessionStore = sessionStore;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        // clearIfVersion is re-entered with a null first argument, while credential and provider
        // stay as last stored.
        return sessionStore.clearIfVersion(null, this);
    }
}
