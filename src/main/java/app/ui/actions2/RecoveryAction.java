/*
 * Callback for a RecoveryPage whose variant decides between ending the process and launching a
 * ProcessKillJob. Variant 0 first forces the page's first lazy value, discarding it, then calls
 * System.exit(0). Any other variant takes the page's second lazy value as a ServiceBundle and
 * launches the job on that bundle's scheduler with default start.
 */
package app.ui.actions2;

import com.bribenex.ui.shell.RecoveryPage;

import app.session2.ProcessKillJob;
import app.session2.ServiceBundle;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Recovery screen callback: variant 0 terminates the process, any other launches a {@link ProcessKillJob}.
 */
public final class RecoveryAction implements Function0 {
    public final int variant;
    public final RecoveryPage page;

    @Override
    public Object invoke() {
        switch (variant) {
            case 0:
                {
                    ((Lazy) this.page.lazyFirst).getValue();
                    System.exit(0);
                    // Java treats System.exit as an ordinary call that may return, so the branch
                    // needs a throw to end; the message is only reached if exit does return.
                    throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
                }
            default:
                {
                    ServiceBundle services = (ServiceBundle) ((Lazy) this.page.lazySecond).getValue();
                    ProcessKillJob job = new ProcessKillJob(services);
                    BuildersKt.launch(services.scheduler, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> job.run(continuation));
                    return Unit.INSTANCE;
                }
        }
    }

    public RecoveryAction(RecoveryPage page, int variant) {
        this.variant = variant;
        this.page = page;
    }
}
