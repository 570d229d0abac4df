package app.prefs;

import app.base.Unit;
import app.coroutines.SuspendLambda;
import app.coroutines.core.Continuation;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.functions.Function2;
import app.prefs.store.PreferenceKey;
import app.prefs.store.PreferenceWriter;

/**
 * Stores one boolean preference under the given name. The work never suspends, so it finishes
 * within a single invokeSuspend call.
 */
public final class SetBooleanPreferenceJob extends SuspendLambda implements Function2 {

    public Object store;

    public final String key;

    public final boolean flag;

    public SetBooleanPreferenceJob(String str, boolean z, Continuation continuation) {
        super(2, continuation);
        this.key = str;
        this.flag = z;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object receiver, Object completion) {
        // Each call builds a fresh job through create, so the store set on one run is never shared
        // with another run.
        SetBooleanPreferenceJob job = (SetBooleanPreferenceJob) create((PreferenceWriter) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped, and the caller always gets Unit back.
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetBooleanPreferenceJob job = new SetBooleanPreferenceJob(this.key, this.flag, continuation);
        job.store = obj;
        return job;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(obj);

        PreferenceWriter prefsWriter = (PreferenceWriter) this.store;
        // ClearPreferencesJob removes the same name through this key builder, so both must use the
        // same name.
        PreferenceKey key = com.bumptech.glide.e.u(this.key);
        Boolean value = Boolean.valueOf(this.flag);

        prefsWriter.put(key, value);

        return Unit.INSTANCE;
    }
}
