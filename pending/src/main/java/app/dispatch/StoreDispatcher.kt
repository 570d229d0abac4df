/*
 * Routes a single-argument call to one of several targets chosen by caseId, casting both the bound
 * receiver and the argument to the types that branch expects. Most branches forward an event or
 * value to a store, handler or field accessor and return either Unit or the target's own result.
 * Case 2 builds a network client from a shared prototype, using timeouts taken from the argument.
 * Case 4 runs a full pointer pass against the receiver's owner: a bounds check, change production,
 * hit testing, dispatch by the tracker and recording of the result. A wrong argument or receiver
 * type surfaces as a ClassCastException from the cast.
 */
package app.dispatch

import app.card.CardListEvent
import app.card2.ProfileEvent
import app.collection.LongSparseMap
import app.common.Task
import app.concurrent.FailureHandler
import app.datetime.DateValue
import app.deposit.DepositEvent
import app.format.ConstantPredicate
import app.format.FieldAccessor
import app.format.FieldGetter
import app.format.NamedValueFormat
import app.geometry.PackedOffset
import app.gesture.ChangeUtils
import app.http.HttpEngine
import app.http.timeout.TimeoutSettings
import app.input.ChangeProducer
import app.kyc.KycEvent
import app.layout.LayoutOrigin
import app.net.NetClient
import app.net.util.NetUtil
import app.node.HitResult
import app.node.RootNode
import app.platform.HostView
import app.pointer.PointerChange
import app.pointer.PointerData
import app.pointer.PointerEvent
import app.pointer.PointerResult
import app.tree.PendingRemovals
import app.txn.state.LoadOutcome
import bridge.CrashHandler
import com.bribenex.presentation.card.ApplyCardStore
import com.bribenex.presentation.card.CardsStore
import com.bribenex.presentation.kyc.KycStore
import com.bribenex.presentation.recharge.DepositStore
import com.bribenex.presentation.txn.TxnListStore
import kotlin.coroutines.Continuation

/**
 * Bound function reference; [caseId] selects which target it calls on its receiver.
 */
class StoreDispatcher(
    arity: Int,
    host: Any?,
    aClass: Class<*>,
    name: String,
    sig: String,
    flags: Int,
    val caseId: Int
) : kotlin.jvm.internal.i_2(arity, flags, aClass, host, name, sig), (Any?) -> Any? {

    /**
     * Each branch casts the receiver to its own expected type. Branches that only notify a store
     * return Unit explicitly rather than the store's result.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            val text = p1 as String
            val messageHost = this.receiver as MessageHost
            if (messageHost.pageName.length != 0) {
                val handler = CrashHandler.uncaughtExceptionHandler
            }
            // Whatever the receiver's handle returns becomes the result of the call.
            messageHost.handle(text)
        }
        1 -> {
            val outcome = p1 as LoadOutcome
            (this.receiver as TxnListStore).onEvent(outcome)
            Unit
        }
        2 -> {
            val settings = p1 as TimeoutSettings?
            val config = (this.receiver as HttpEngine).config
            // Each call builds a new client from the prototype's builder. configure runs before
            // the timeout settings below, so a timeout given in settings replaces any value
            // configure set.
            val builder = (HttpEngine.clientPrototype.value as NetClient).newBuilder()
            builder.dispatcher = Task(18)
            config.configure.invoke(builder)
            // A null settings object, or a null field inside it, leaves the builder's timeouts as
            // configure and the prototype left them.
            if (settings != null) {
                val connectTimeout = settings.connectTimeoutMillis
                if (connectTimeout != null) {
                    val millis = connectTimeout.toLong()
                    // Long.MAX_VALUE stands for no timeout, which the client takes as 0.
                    builder.connectTimeout = NetUtil.checkDuration(if (millis == Long.MAX_VALUE) 0L else millis)
                }
                val socketTimeout = settings.socketTimeoutMillis
                if (socketTimeout != null) {
                    val millis = socketTimeout.toLong()
                    // The socket timeout feeds both the read and the write timeout. For example,
                    // 30000 gives 30000 ms for each, and Long.MAX_VALUE gives 0 for each.
                    builder.readTimeout = NetUtil.checkDuration(if (millis == Long.MAX_VALUE) 0L else millis)
                    builder.writeTimeout = NetUtil.checkDuration(if (millis != Long.MAX_VALUE) millis else 0L)
                }
            }
            NetClient(builder)
        }
        3 -> {
            // A null Throwable is passed on to handleFailure as it is.
            val error = p1 as Throwable?
            (this.receiver as FailureHandler).handleFailure(error)
            Unit
        }
        4 -> {
            val event = p1 as PointerEvent
            val owner = (this.receiver as HostView).owner()
            val type = event.type
            // Type 5 events and pointers outside the owner's bounds are dispatched as out of bounds.
            var inBounds = false
            // An event with no pointers, or an owner with no layoutInfo, leaves inBounds true for
            // any type other than 5.
            if (type != 5) {
                inBounds = true
                val pointers = event.pointers
                for (index in 0 until pointers.size) {
                    val position = (pointers[index] as PointerData).position
                    val layoutInfo = owner.layoutInfo
                    if (layoutInfo != null) {
                        val bounds = com.bumptech.glide.c_2.i(LayoutOrigin.ZERO, layoutInfo.size)
                        // The test is half-open: with a width of 100, a pointer at x = 100 is out
                        // of bounds while x = 99.5 is inside. A single such pointer marks the
                        // whole event out of bounds.
                        if (!(PackedOffset.x(position) >= bounds.left) || !(PackedOffset.x(position) < bounds.right) ||
                            !(PackedOffset.y(position) >= bounds.top) || !(PackedOffset.y(position) < bounds.bottom)
                        ) {
                            inBounds = false
                            break
                        }
                    }
                }
            }
            val processor = owner.pointerProcessor
            val producer = processor.producer as ChangeProducer
            // Guards against re-entry: an event that arrives while a pass is running is dropped
            // and lastResult is not updated. The finally block clears the flag even if production
            // or hit testing throws.
            if (!processor.isProcessing) {
                try {
                    processor.isProcessing = true
                    val produced = producer.produce(event)
                    val changes = produced.changes as LongSparseMap
                    // Hover only: no pointer is or was down.
                    var hoverOnly = true
                    // If any change is or was down, only changes that started down are hit-tested
                    // below; a pure hover event hit-tests every change.
                    for (index in 0 until changes.size()) {
                        val change = changes.valueAt(index) as PointerChange
                        if (change.down || change.previousDown) {
                            hoverOnly = false
                            break
                        }
                    }
                    val count = changes.size()
                    for (index in 0 until count) {
                        val tracker = processor.tracker as io.sentry.internal.debugmeta.c_2
                        val change = changes.valueAt(index) as PointerChange
                        if (!hoverOnly && !ChangeUtils.startedDown(change)) {
                            continue
                        }
                        val isTouch = change.pointerType == 1
                        val target = event.hitTestTarget
                        val hitResult = processor.hitResult as HitResult
                        val id = change.id
                        // The event's own hitTestTarget, when present, replaces the processor's
                        // root as the starting point for the hit test.
                        if (target != null) {
                            target.hitTest(change.position, hitResult, isTouch, true)
                        } else {
                            val root = processor.root as RootNode
                            root.hitTest(change.position, hitResult, isTouch, true)
                        }
                        // The same HitResult object is reused for every change, so it is cleared
                        // after being passed with the pointer id to the tracker. Empty results are
                        // not passed on.
                        if (!hitResult.isEmpty()) {
                            tracker.B(id, hitResult)
                            hitResult.clear()
                        }
                    }
                    val tracker = processor.tracker as io.sentry.internal.debugmeta.c_2
                    (tracker.j as PendingRemovals).flush()
                    // When the produced changes carry a motionEvent, all of them are marked
                    // consumed before the tracker receives them.
                    if (produced.motionEvent != null) {
                        for (index in 0 until changes.size()) {
                            changes.keyAt(index)
                            (changes.valueAt(index) as PointerChange).consume()
                        }
                    }
                    // The result packs two flags: bit 0 records that the tracker reported
                    // dispatch, and bit 1 records that some change both moved and was consumed.
                    // For example, both together give 3, and movement alone gives 2.
                    val dispatched = if (tracker.E(produced, inBounds)) 1 else 0
                    var movementConsumed = 0
                    for (index in 0 until changes.size()) {
                        val change = changes.valueAt(index) as PointerChange
                        if (!PackedOffset.areEqual(ChangeUtils.positionDelta(change, true), PackedOffset.ZERO) &&
                            change.isConsumed()
                        ) {
                            movementConsumed = 2
                            break
                        }
                    }
                    val result = movementConsumed or dispatched
                    // A type 1 event that the tracker did not dispatch clears the producer's
                    // stored previous pointer data.
                    if (type == 1 && dispatched == 0) {
                        (producer.previousData as LongSparseMap).clear()
                    }
                    owner.resultHolder.lastResult = PointerResult(result)
                } finally {
                    processor.isProcessing = false
                }
            }
            Unit
        }
        5 -> (this.receiver as FieldAccessor).read(p1) as DateValue?
        6 -> {
            val format = this.receiver as NamedValueFormat
            val field = format.field
            // Names are indexed from the field's minimum: with minValue 1 and a value of 3, the
            // result is names[2]. A value outside the list returns an explanatory message string
            // instead of throwing.
            val intValue = (field.accessor.read(p1) as Number).toInt()
            format.names.getOrNull(intValue - field.minValue) as String?
                ?: "The value $intValue of ${field.name} does not have a corresponding string representation"
        }
        7 -> (this.receiver as FieldAccessor).lookup.get(p1)
        8 -> (this.receiver as FieldGetter).get(p1)
        9 -> {
            // The receiver is only type-checked; the result is true for every argument.
            this.receiver as ConstantPredicate
            true
        }
        10 -> throw NullPointerException()
        11 -> (this.receiver as FieldAccessor).read(p1) as Int?
        12 -> (this.receiver as FieldAccessor).read(p1) as Int?
        13 -> {
            val continuation = p1 as Continuation<*>?
            ((this.receiver as io.ktor.utils.io.E_2) as io.ktor.utils.io.m_2).h(continuation)
        }
        14 -> {
            val event = p1 as ProfileEvent
            (this.receiver as ApplyCardStore).onEvent(event)
            Unit
        }
        15 -> {
            val event = p1 as CardListEvent
            (this.receiver as CardsStore).onEvent(event)
            Unit
        }
        16 -> {
            val event = p1 as KycEvent
            (this.receiver as KycStore).onEvent(event)
            Unit
        }
        else -> {
            // Any caseId not matched above, including values above 16, is handled as a deposit
            // event.
            val event = p1 as DepositEvent
            (this.receiver as DepositStore).onEvent(event)
            Unit
        }
    }
}
