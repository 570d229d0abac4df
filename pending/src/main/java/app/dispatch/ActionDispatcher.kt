/*
 * Acts as one two-argument function whose behavior is picked by the integer kind fixed at
 * construction, so a single class serves many small callbacks. Each invoke casts its untyped
 * arguments to the types its branch expects. The branches cover canvas save and restore, drawable
 * drawing, composable rendering calls, and merge or fold steps over lists, strings, progress
 * values and coroutine contexts. Others handle cancellation callbacks or are Koin factories that
 * build AuthSession and AuthRepository2 from a Scope. Branches with no value of their own return
 * Unit.
 */
package app.dispatch

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.CancellationSignal
import androidx.compose.animation.EnterExitState
import androidx.compose.runtime.Composer
import app.auth.AuthRepository2
import app.auth.SecureStorage
import app.auth.SessionStore
import app.util.CancellationChecks
import app.crypto.RsaOaepEncryptor
import app.hk.render.HkRenderUtils
import app.prefs.LanguageRepository
import app.progress.ProgressValue
import app.cardapply.ui.ApiRequests
import app.session.ApiService
import app.session2.AccountState
import app.session2.AuthSession
import app.session2.CardActionDelegate
import app.session2.LanguagePreferences
import app.ui.common.UiHelpers
import app.ui.ComposeUtils
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.StringQualifier
import org.koin.core.scope.Scope

/**
 * Any kind not matched by 0 to 28, negatives included, reaches the else branch and builds an
 * AuthRepository2.
 */
class ActionDispatcher(
    @JvmField val kind: Int
) : (Any?, Any?) -> Any? {
    /**
     * The first argument is dropped, so this builds the same dispatcher as the primary constructor
     * with the same kind.
     */
    constructor(ignored: Int, kind: Int) : this(kind)

    override fun invoke(p0: Any?, p1: Any?): Any? {
        // Kept as the return value for the branches that run only for their side effects.
        val value = Unit
        when (kind) {
            // Kinds 0 and 1 take the canvas from the second argument, but kind 2 takes it from the
            // first and the drawable from the second.
            0 -> (p1 as Canvas).restore()
            1 -> (p1 as Canvas).save()
            2 -> (p1 as Drawable).draw(p0 as Canvas)
            // Kinds 3, 4, 5, 10 and 11 read the composer from the first argument and ignore the
            // second.
            3 -> ComposeUtils.renderLoadingList(p0 as Composer, o.d_2.V(1))
            4 -> ComposeUtils.renderEmptyState(p0 as Composer, o.d_2.V(1))
            5 -> UiHelpers.LoadingPlaceholder(p0 as Composer, o.d_2.V(1))
            6 -> (p0 as N3.G_2).X(p1 as z3.w_2)
            7 -> (p0 as N3.g_2).d(p1 as o.v_2)
            8 -> (p0 as N3.G_2).W(p1 as L3.K_2)
            9 -> {
                // intentionally does nothing
            }
            10 -> HkRenderUtils.render(p0 as Composer, o.d_2.V(1))
            11 -> ApiRequests.renderCardApplyScreen(p0 as Composer, o.d_2.V(1))
            // Returns the boolean accumulator unchanged; the cast on the element only checks its
            // type.
            12 -> {
                p1 as CoroutineContext.Element
                return (p0 as Boolean)
            }
            // Kinds 13 and 14 both fold by adding the element to the accumulated context.
            13 -> {
                return (p0 as CoroutineContext).plus(p1 as CoroutineContext.Element)
            }
            14 -> {
                return (p0 as CoroutineContext).plus(p1 as CoroutineContext.Element)
            }
            // A null first list returns the second list itself; otherwise a new copy is made, so
            // [a] and [b, c] give [a, b, c] and neither input changes.
            15 -> {
                p1 as List<Any?>
                if (p0 == null) {
                    return p1
                } else {
                    val toList = (p0 as List<Any?>).toMutableList()
                    toList.addAll(p1)
                    return toList
                }
            }
            // Throws on every call, whatever the arguments.
            16 -> {
                p1 as Unit
                throw IllegalStateException("merge function called on unmergeable property IsDialog. A dialog should not be a child of a clickable/focusable node.")
            }
            // Keeps the first progress value and discards the second.
            17 -> {
                val level1ProgressValue = p0 as ProgressValue
                p1 as ProgressValue
                return level1ProgressValue
            }
            18 -> {
                p1 as String
                // Keeps the first string, which may be null, and discards the second.
                return p0 as String?
            }
            19 -> {
                p1 as List<Any?>
                if (p0 == null) {
                    return p1
                } else {
                    val toList = (p0 as List<Any?>).toMutableList()
                    toList.addAll(p1)
                    return toList
                }
            }
            20 -> {
                // First non-null wins; if both are null, null is returned.
                return if (p0 == null) p1 else p0
            }
            21 -> {
                // Counts by one per element, so 3 becomes 4.
                return (p0 as Int) + 1
            }
            22 -> {
                // Only ThreadContextElement entries change the accumulator. With p0 = 0 the
                // element itself is returned, with p0 = 2 the result is 3, and a non-Int p0 counts
                // as 1 and gives 2.
                val coroutineContextElement = p1 as CoroutineContext.Element
                var acc = p0
                if (coroutineContextElement is ThreadContextElement<*>) {
                    val count = p0 as? Int ?: 1
                    acc = if (count == 0) coroutineContextElement else count + 1
                }
                return acc
            }
            23 -> {
                p1 as CoroutineContext.Element
                // Keeps an element that was already found, otherwise takes p1 only if it is a
                // ThreadContextElement.
                var acc: ThreadContextElement<*>? = p0 as ThreadContextElement<*>?
                    ?: if (p1 is ThreadContextElement<*>) p1 else null
                return acc
            }
            24 -> {
                (p1 as CoroutineContext.Element)
                return p0
            }
            25 -> {
                // True only when both states are equal and both are PostExit.
                return (p0 as EnterExitState) == p1 && (p1 as EnterExitState) == EnterExitState.PostExit
            }
            26 -> {
                val signal = p0 as CancellationSignal?
                val callback = p1 as Function0<Unit>
                ApiRequests.onCancel(
                    signal,
                    callback
                )
                return value
            }
            27 -> {
                val signal = p0 as CancellationSignal?
                val callback = p1 as Function0<Unit>
                // Runs the callback only while the signal, which may be null, reports no
                // cancellation request.
                if (!CancellationChecks.isCancellationRequested(signal)) {
                    callback()
                }
                return value
            }
            28 -> {
                val scope = p0 as Scope
                p1 as ParametersHolder
                // The SessionStore is built here around the scope's SecureStorage rather than
                // fetched from the scope.
                return AuthSession(
                    CardActionDelegate(
                        SessionStore(scope.get(SecureStorage::class, null, null)),
                        scope.get(LanguageRepository::class, null, null),
                        scope.get(LanguagePreferences::class, null, null)
                    ),
                    scope.get(AccountState::class, null, null)
                )
            }
            else -> {
                val scope = p0 as Scope
                p1 as ParametersHolder
                // Two instances of the same type are fetched under the rawClient and appClient
                // qualifiers, so the argument order decides which one fills each parameter.
                return AuthRepository2(
                    scope.get(G7.d_2::class, StringQualifier("rawClient"), null),
                    scope.get(G7.d_2::class, StringQualifier("appClient"), null),
                    scope.get(ApiService::class, null, null),
                    scope.get(RsaOaepEncryptor::class, null, null)
                )
            }
        }
        return value
    }
}
