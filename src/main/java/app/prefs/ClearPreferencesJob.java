/*
 * Coroutine body that removes one named entry from a MutablePreferences in four forms: the keys
 * built by e.a0, e.u and e.Q, and a plain Preferences.Key. invoke makes a fresh job through
 * create, which copies the key and stores the receiver, then runs the body at once. Nothing in the
 * body suspends.
 */
package app.prefs;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

public final class ClearPreferencesJob extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Only create sets this field. A job built with the constructor alone has it null, and
     * invokeSuspend would then throw on the first remove.
     */
    public Object store;

    public final String key;

    public ClearPreferencesJob(String str, Continuation continuation) {
        super(2, continuation);
        this.key = str;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object receiver, Object completion) {
        // The receiver must be a MutablePreferences, or the cast throws ClassCastException before
        // anything is removed.
        ClearPreferencesJob job = (ClearPreferencesJob) create((MutablePreferences) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ClearPreferencesJob job = new ClearPreferencesJob(this.key, continuation);
        job.store = obj;
        return job;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(obj);

        MutablePreferences prefsWriter = (MutablePreferences) this.store;
        String key = this.key;

        // drop the entry under every key type it may have been stored with
        Preferences.Key secondKey = com.bumptech.glide.e.a0(key);
        prefsWriter.remove(secondKey);

        Preferences.Key fourthKey = com.bumptech.glide.e.u(key);
        prefsWriter.remove(fourthKey);

        Preferences.Key rawKey = new Preferences.Key(key);
        prefsWriter.remove(rawKey);

        Preferences.Key nameKey = com.bumptech.glide.e.Q(key);
        prefsWriter.remove(nameKey);

        return Unit.INSTANCE;
    }
}
