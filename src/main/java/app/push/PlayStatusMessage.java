package app.push;

import kotlin.jvm.functions.Function0;
import app.util.HashUtils;

/**
 * Status codes 1, 2, 3 and 9 each get a specific reason. Any other code falls back to a generic
 * one.
 */
public final class PlayStatusMessage implements Function0 {
    public final int status;

    public PlayStatusMessage(int i) {
        this.status = i;
    }

    @Override // app.functional.Function0
    public final Object invoke() {
        StringBuilder builder = new StringBuilder("Play 服务不可用（status=");
        int status = this.status;
        // Appends the reason for the status code and the closing text, then builds the message.
        return HashUtils.concat(builder.append(status).append('，'),
                status != 1
                ? status != 2
                ? status != 3 ? status != 9 ? "其他" : "签名/版本非法"
                : "已被禁用" : "版本过旧" : "未安装",
                "），本设备推送不可用");
    }
}
