/*
 * On invoke, supplies a Chinese message saying a liveness check failed quietly and will be checked
 * again on the next request. kind selects between two wordings.
 */
package app.session2;

import kotlin.jvm.functions.Function0;
import app.network.result.ApiError;
import app.network.result.BusinessError;

public final class ErrorMessageProvider implements Function0 {
    public final int kind;
    public final ApiError error;

    public ErrorMessageProvider(ApiError apiError, int kind) {
        this.kind = kind;
        this.error = apiError;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Casts error to BusinessError to print its code, so kind 0 requires a BusinessError
            // or the cast throws ClassCastException.
            case 0:
                StringBuilder sb = new StringBuilder("判活业务失败静默（code=");
                BusinessError be = (BusinessError) error;

                sb.append(be.getCode());
                sb.append("），下次请求再校验");
                return sb.toString();
            default:
                // Any other kind prints the ApiError through string concatenation, that is, its
                // toString.
                return "判活失败静默（" + error + "），下次请求再校验";
        }
    }
}
