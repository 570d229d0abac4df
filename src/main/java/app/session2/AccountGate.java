/*
 * Maps a push token, a push status and an account status to a DeviceReport holding the token and
 * the status value, or to null when the account is a guest or frozen. Each invoke call copies its
 * three arguments into a new instance and runs invokeSuspend at once, so the receiving instance's
 * fields stay untouched.
 */
package app.session2;

import navigation.AccountStatus;
import app.push.model.DeviceReport;
import app.push.model.PushStatus;
import app.push.model.PushToken;

public final class AccountGate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
    public final PushHandler owner;


    public AccountGate(PushHandler h, kotlin.coroutines.Continuation continuation) {
        // Arity 4 counts the three inputs plus the continuation.
        super(4, continuation);
        this.owner = h;
    }

    @Override
    public final Object invoke(Object token, Object pushStatus, Object accountStatus, Object continuation) {
        AccountGate gate = new AccountGate(this.owner, (kotlin.coroutines.Continuation) continuation);
        gate.profile = (PushToken) token;
        gate.state = (PushStatus) pushStatus;
        gate.mode = (AccountStatus) accountStatus;
        return gate.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    public PushToken profile;
    public PushStatus state;
    public AccountStatus mode;

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(obj);
        PushToken token = this.profile;
        PushStatus pushStatus = this.state;
        AccountStatus accountStatus = this.mode;
        // Guests and frozen accounts get no device report.
        if (accountStatus == AccountStatus.GUEST || accountStatus == AccountStatus.ACCOUNT_FROZEN) {

            return null;
        }
        // Reads pushStatus.value, so a null status would throw here.
        return new DeviceReport(token, pushStatus.value);
    }
}
