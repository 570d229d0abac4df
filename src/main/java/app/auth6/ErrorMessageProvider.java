/*
 * Builds a log message on demand for a Failure: kind selects a fixed prefix, and the failure's
 * getError text is appended each time invoke runs.
 */
package app.auth6;

import app.network.result.Failure;

public final class ErrorMessageProvider implements kotlin.jvm.functions.Function0<String> {
   public final int kind;
   public final Failure source;

   public ErrorMessageProvider(Failure failure, int n) {
      this.kind = n;
      this.source = failure;
   }

   @Override
   public final String invoke() {
      // Kinds 0 to 3 name device unbind, logout, 3DS polling and device reporting; any other
      // value, negatives included, gives the language-report message.
      switch(this.kind) {
      case 0:
         return "设备解绑未送达服务端：" + this.source.getError();
      case 1:
         return "登出未送达服务端（本地已登出，端点幂等）：" + this.source.getError();
      case 2:
         return "3DS 轮询失败，下一拍重试：" + this.source.getError();
      case 3:
         return "设备上报失败，保持未记账待下次重试：" + this.source.getError();
      default:
         return "语言上报失败（不影响本地语言）：" + this.source.getError();
      }
   }
}
