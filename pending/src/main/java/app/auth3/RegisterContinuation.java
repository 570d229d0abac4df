package app.auth3;

import app.model.AboutLinkType;
import app.runtime.Continuation;
import com.bribenex.presentation.auth.RegisterStore;

public final class RegisterContinuation extends Continuation {
    public AboutLinkType step;
    public Object result;
    public int label;
    public final RegisterStore store;

    public RegisterContinuation(RegisterStore registerStore, Continuation continuation) {
        super(continuation);
        this.store = registerStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes call the static loader with a null second argument and this object.
        return RegisterStore.loadLegalDocument(this.store, null, this);
    }
}
