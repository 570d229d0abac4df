/*
 * Coroutine body that stores one string under a named key in a MutablePreferences. invoke casts
 * the receiver, makes a fresh job through create carrying the key and text, and runs it at once.
 * The body sets the value without suspending and returns Unit.
 */
package app.prefs;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;

public final class SetStringPreferenceJob extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Only create sets this field. invokeSuspend casts it to MutablePreferences, so a job made
     * with the constructor alone has no target to write to.
     */
    public Object store;

    public final String key;

    public final String text;

    public SetStringPreferenceJob(String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.key = str;
        this.text = str2;
    }

    @Override // app.functions.Function2
    public final Object invoke(Object receiver, Object completion) {
        SetStringPreferenceJob job = (SetStringPreferenceJob) create((MutablePreferences) receiver, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SetStringPreferenceJob job = new SetStringPreferenceJob(this.key, this.text, continuation);
        job.store = obj;
        return job;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(obj);

        MutablePreferences prefsWriter = (MutablePreferences) this.store;
        // The key is built with e.a0, the same call ClearPreferencesJob uses, so clearing the same
        // name removes this string. A later run with the same key replaces the earlier text.
        Preferences.Key key = com.bumptech.glide.e.a0(this.key);
        String value = this.text;

        prefsWriter.set(key, value);

        return Unit.INSTANCE;
    }
}
