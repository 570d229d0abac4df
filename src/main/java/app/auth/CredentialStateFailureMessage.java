/*
 * Produces message text on demand for a caught Throwable. Kinds 0 to 3 each pick a fixed prefix,
 * covering credential state, FCM registration, the FCM callback and Play services availability,
 * and append cause.getMessage(). Any other kind rethrows cause instead of returning text.
 */
package app.auth;

public final class CredentialStateFailureMessage implements kotlin.jvm.functions.Function0<String> {
    public final Throwable cause;
    public final int kind;

    public CredentialStateFailureMessage(Throwable cause, int kind) { this.kind = kind; this.cause = cause; }

    @Override
    public final String invoke() {
        // A null cause fails inside getMessage, and that NullPointerException leaves through the
        // same catch.
        try {
            switch (kind) {
                case 0:
                    return "清 Credential Manager 状态失败（不阻断登出）：" + cause.getMessage();
                case 1:
                    return "FCM 注册发起失败（Firebase 未就绪），本设备推送不可用：" + cause.getMessage();
                case 2:
                    return "FCM 注册回调处理异常，本设备推送不可用：" + cause.getMessage();
                case 3:
                    return "Play 服务可用性判定异常，按不可用处理：" + cause.getMessage();
                default:
                    throw cause;
            }
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Erasure turns the cast into a no-op, so checked throwables escape unwrapped while callers
     * can still write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable error) throws T {
        throw (T) error;
    }
}
