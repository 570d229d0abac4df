/*
 * Holds the values a suspended StateMachine call keeps between steps: mutex, target, text, last
 * result and label. invokeSuspend stores the resumed value, updates the label and hands this same
 * object back to StateMachine.resume.
 */
package app.config3;

import app.coroutines.Continuation;
import app.ui.actions.MutexLike;

/**
 *      Suspend state kept for StateMachine.resume.
 */
public final class ContinuationImpl extends Continuation {

    // ==================== 字段代码 ====================
    public MutexLike mutex;
    public StateMachine target;
    public String text;
    public Object result;
    public int label;
    public final StateMachine stateMachine;

    public ContinuationImpl(StateMachine stateMachine, Continuation actual) {
        super(actual);
        this.stateMachine = stateMachine;
    }

    @Override
    public final Object invokeSuspend(Object r) {
        this.result = r;
        // ORs in the sign bit and keeps the low 31 bits, so label 1 becomes 0x80000001.
        label = label  |  Integer.MIN_VALUE;
        return stateMachine.resume(this);
    }

}
