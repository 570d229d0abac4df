/*
 * Lets a function reference be called with one argument. Kind 6 invokes an ApiCall receiver with
 * the given continuation, passing COROUTINE_SUSPENDED through and otherwise returning Unit. Any
 * other kind formats the argument string with the LocalizedStrings receiver and no format
 * arguments.
 */
package app.presentation.sideeffects

import app.api.ApiCall
import app.locale.LocalizedStrings
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.jvm.internal.FunctionReference

class MessageFormatRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReference(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? = when (kind) {
        6 -> {
            val completion = arg as Continuation<*>
            val result = (receiver as ApiCall).invoke(completion)
            if (result === COROUTINE_SUSPENDED) result else Unit
        }
        else -> {
            val pattern = arg as String
            (receiver as LocalizedStrings).format(pattern, *arrayOfNulls<Any>(0))
        }
    }
}
