/*
 * Resumption state for LanguageRepository.getLanguage. It keeps the suspended call's label and its
 * last result, and on resume passes itself back to getLanguage.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {

    public int label;

    /**
     * Holds the value delivered on resume, stored before getLanguage is re-entered.
     */
    public Object result;

    public final LanguageRepository owner;

    public LoadContinuation(LanguageRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.result = obj;
        // mark the call as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return this.owner.getLanguage(this);
    }
}
