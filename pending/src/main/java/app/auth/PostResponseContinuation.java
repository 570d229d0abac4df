package app.auth;

/**
 * AuthRepository.sendRegisterCode 的续体：恢复时保存结果、置 state 最高位并重入该方法。
 */
public final class PostResponseContinuation extends t8.c_2 {
    public final AuthRepository transport;
    public Object result;
    public int state;
    public T7.b_2 response;

    public PostResponseContinuation(AuthRepository transport, t8.c_2 c) {
        super(c);
        this.transport = transport;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        // The OR keeps bits already set, so resuming twice leaves 0x80000001 as 0x80000001.
        this.state |= 0x80000000;
        return transport.sendRegisterCode(null, this);
    }
}
