/*
 * Adapts a tracked lambda to a four-argument call that takes a list scope, an index, a composer
 * and a changed mask, and it can skip the call when the composer reports skipping.
 */
package app.notification

import lambdas.TrackedLambda

import runtime.GroupComposer

/**
 * The index argument is dropped, so only the scope, the composer and a masked copy of the changed
 * bits reach the wrapped lambda.
 */
class ComposableLambdaAdapter(val lambda: TrackedLambda) :
    (LazyListIntervalScope, Int, GroupComposer, Int) -> Unit {

    override fun invoke(scope: LazyListIntervalScope, index: Int, composer: GroupComposer, changed: Int) {
        var dirty = changed
        // When neither of the two low bits is set, the composer is asked whether the scope
        // instance changed, and 4 or 2 is ORed in. For example, changed 0 with an unchanged scope
        // becomes 2.
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.changedInstance(scope)) 4 else 2
        }
        // The wrapped lambda is skipped only when the masked bits equal exactly 130 and the
        // composer is skipping. Otherwise it runs with just the bits selected by 0xe.
        if ((dirty and 0x83) == 130 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            lambda.invoke(scope, composer, dirty and 0xe)
        }
    }
}
