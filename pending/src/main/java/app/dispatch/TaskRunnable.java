/*
 * Runnable that runs a stored task according to kind. Most kinds call its a() directly, kind 4
 * hands it to KRThreadAdapterKt.runTask, and kind 5 hands it to KRWebView.runClearCallback.
 */
package app.dispatch;

import C8.a_2;

import com.bribenex.hk.adapter.KRThreadAdapterKt;
import com.bribenex.hk.view.KRWebView;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final a_2 target;

    public TaskRunnable(int kind, a_2 task) {
        this.kind = kind;
        this.target = task;
    }

    @Override // java.lang.Runnable
    public final  void run() {
        // Kinds 0 to 3 and every unlisted kind behave the same. Only kinds 4 and 5 route the task
        // elsewhere, and for those kinds a() is not called here.
        switch (this.kind) {
            case 0:
                this.target.a();
                return;
            case 1:
                this.target.a();
                return;
            case 2:
                this.target.a();
                return;
            case 3:
                this.target.a();
                return;
            case 4:
                KRThreadAdapterKt.runTask(this.target);
                return;
            case 5:
                KRWebView.runClearCallback(this.target);
                return;
            default:
                this.target.a();
                break;
        }
    }
}
