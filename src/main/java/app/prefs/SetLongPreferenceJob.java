/*
 * Coroutine body that stores the timestamp field as a Long under the fixed name
 * recovery.cleaned_at. Unlike the other set jobs, it takes no key. invoke makes a fresh job
 * carrying the timestamp through create and runs it at once, without suspending.
 */
package app.prefs;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

public final class SetLongPreferenceJob extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Only create sets this field. invokeSuspend casts it to MutablePreferences, so the job must
     * be made through create or invoke.
     */
    public Object store;

    public final long timestamp;

    public SetLongPreferenceJob(long j, Continuation continuation) {
        super(2, continuation);
        this.timestamp = j;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object receiver, Object completion) {
        SetLongPreferenceJob job = (SetLongPreferenceJob) create((MutablePreferences) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetLongPreferenceJob job = new SetLongPreferenceJob(this.timestamp, continuation);
        job.store = obj;
        return job;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(obj);

        MutablePreferences prefsWriter = (MutablePreferences) this.store;
        // The key is built with e.Q, as in ClearPreferencesJob, so clearing recovery.cleaned_at
        // there removes this value. Each run overwrites the stored value; for example, 500 becomes
        // 0 after a later run with 0.
        Preferences.Key key = com.bumptech.glide.e.Q("recovery.cleaned_at");
        Long value = Long.valueOf(this.timestamp);

        prefsWriter.set(key, value);

        return Unit.INSTANCE;
    }
}
