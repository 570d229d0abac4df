package app.auth;

/**
 * AuthRepository2.logout 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class ValidateSessionContinuation extends t8.c_2 {
    public final AuthRepository2 repository;
    public Object result;
    public int state;
    public T7.b_2 response;

    public ValidateSessionContinuation(AuthRepository2 repository, t8.c_2 c) {
        super(c);
        this.repository = repository;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        // 0x80000000 is Integer.MIN_VALUE, so state turns negative after this OR while its low
        // bits are kept.
        this.state |= 0x80000000;
        return repository.logout(null, null, this);
    }
}
