package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.locale.Language;

/**
 * Coroutine frame for LanguagePreferences.saveLanguage, holding the owner, the resumed value, the
 * state label and a Language slot. Resuming re-enters saveLanguage with null and this frame.
 */
public final class SaveLanguageContinuation extends ContinuationImpl {
    public Object result;
    public Language language;
    public int state;
    public final LanguagePreferences owner;

    public SaveLanguageContinuation(LanguagePreferences languagePreferences, ContinuationImpl continuation) {
        super(continuation);
        this.owner = languagePreferences;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.saveLanguage(null, this);
    }
}
