package app.di;

import codes.ErrorCodes;
import com.bribenex.core.navigation.Route;
import coroutine.Resumable;
import functions.BiCallback;
import suspending.SuspendingBlock;
import suspension.SuspendMarker;

public final class StartRouteLambda extends SuspendingBlock implements BiCallback {
    public boolean isMainRoute;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean value = (Boolean) obj;
        // Each call builds a fresh instance through create, so the isMainRoute flag is never
        // shared between calls. A null first argument fails on unboxing.
        return ((StartRouteLambda) create(value, (Resumable) obj2)).invokeSuspend(ErrorCodes.errCode);
    }

    @Override
    public final Resumable create(Object obj, Resumable continuation) {
        boolean isMain = ((Boolean) obj).booleanValue();
        StartRouteLambda startRouteLambda = new StartRouteLambda(2, continuation);
        startRouteLambda.isMainRoute = isMain;
        return startRouteLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendMarker suspendMarker = SuspendMarker.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(obj);
        // Never suspends. True selects Main and false selects Welcome.
        return this.isMainRoute ? Route.Main.INSTANCE : Route.Welcome.INSTANCE;
    }

    public StartRouteLambda(int i, Resumable continuation) {
        super(i, continuation);
    }
}
