/*
 * Coroutine frame for LanguagePreferences.loadLanguage, with only the owner, the resumed value and
 * the state label. invokeSuspend re-enters loadLanguage with this frame after each suspension.
 */
package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadLanguageContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final LanguagePreferences owner;

    public LoadLanguageContinuation(LanguagePreferences languagePreferences, ContinuationImpl continuation) {
        super(continuation);
        this.owner = languagePreferences;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadLanguage(this);
    }
}
