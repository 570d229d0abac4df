/*
 * Implements a dozen callback interfaces in one class: each instance carries an integer kind and a
 * payload, and every method casts the payload to the type it needs, so a method called on an
 * instance built for a different purpose fails with a ClassCastException. The secondary
 * constructors fix the kind and prepare the matching payload, and handleResult, createLoader and
 * construct branch on kind, while the other methods assume a single payload type. The companion
 * keeps one lazily created instance that wraps the sign-in storage, and builds the Sentry
 * exception entries that collectExceptions queues.
 */
package app.bridge2

import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.view.ContentInfo
import anim.AnimVector
import anim.VectorizedSpec
import assembly.AssembledComponent
import assembly.ComponentParts
import assembly.PartSource
import binder.BinderProxy
import binder.ClientOptions
import binder.ParcelHelper
import binder.ServiceClient
import binder.ServiceProxy
import binder.StatusCallback
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import content.ContentBuilder
import content.ContentPayload
import credentials.CredentialsClient
import credentials.CredentialsProxy
import drawing.DrawContext
import errors.UnmatchedBranchException
import events.EventChannel
import extras.ExtraDependency
import flow.MutableFlow
import flow.StateFlows
import galois.GaloisField
import geometry.SizeOps
import holders.ValueBox
import identity.IdentityCallback
import identity.IdentityClient
import identity.IdentityService
import identity.IdentityServiceProxy
import identityrequest.CredentialRequest
import inject.InstanceProvider
import io.sentry.SentryStackTraceFactory
import io.sentry.exception.ExceptionMechanismException
import io.sentry.protocol.Mechanism
import io.sentry.protocol.SentryException
import io.sentry.protocol.SentryStackFrame
import io.sentry.protocol.SentryStackTrace
import json.JsonBuilder
import layout.Coordinates
import loader.ContentUriLoader
import loader.DataLoader
import loader.DataLoaderFactory
import loader.FetcherFactory
import loader.LoaderLookup
import loader.LoaderTable
import loader.RegistryLoader
import loader.ResourceUriLoader
import marshal.ParcelWriter
import menu.CascadingPopup
import menu.HoverShowTask
import menu.MenuEntry
import menu.MenuModel
import menu.ShownMenu
import nodes.NodeVector
import options.CallOptions
import options.CallSettings
import org.json.JSONException
import parcels.ParcelSupport
import pointer.PointerNode
import provider.ValueProvider
import reflection.ReflectionInfo
import remote.RemoteSource
import remote.RemoteTask
import request.ServiceRequest
import result.ResultCallback
import sizing.SizeMath
import snapshot.EqualityPolicy
import snapshot.StateFactory
import sparse.ChangeArray
import spec.SpecHolder
import springs.VectorSpring
import state.FinalState
import state.InitialState
import state.LoadState
import state.ResettableState
import state.VersionedState
import support.ContentInfoHelper
import support.ParcelPayload
import tasks.ResultSink
import timeout.TimeoutTracker
import units.PackedValue
import widget.ItemHoverListener
import widget.PopupListener
import java.io.InputStream
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.EnumSet
import java.util.concurrent.atomic.AtomicInteger

// Shared implementation of several callback interfaces; kind selects the behaviour
// and payload holds the object that behaviour works on.
class TypedWrapper(
    val kind: Int,
    val payload: Any?
) : RemoteTask, InstanceProvider, FetcherFactory, DataLoaderFactory, ContentBuilder, VectorizedSpec, ResultCallback, ObjectConstructor<Any?>, ItemHoverListener, PopupListener {

    /**
     * Keeps the request under kind 14, which handleResult's default branch reads back as a
     * ServiceRequest.
     */
    constructor(options: ClientOptions?, request: ServiceRequest?) : this(14, request)

    constructor(source: RemoteSource) : this(1, source)

    /**
     * Kind 0 holds the loaded sign-in storage, which is the payload that clear() expects.
     */
    constructor(context: Context) : this(0, loadPrefs(context))

    /**
     * Kind 18 holds a coefficient array for remainder, for example nums [0, 0, 3, 5] with padding
     * 2 stored as [3, 5, 0, 0].
     */
    constructor(nums: IntArray, padding: Int) : this(18, shiftedZeros(nums, padding))

    /**
     * Lets initialPayload choose the payload, so any kind not listed there starts with an empty
     * node vector.
     */
    constructor(kind: Int) : this(kind, initialPayload(kind))

    /**
     * Kind 11 wraps a ContentInfo builder, which build, setExtras, setLinkUri and setFlags all
     * operate on.
     */
    constructor(data: ClipData?, source: Int) : this(11, ContentInfoHelper.newBuilder(data, source))

    /**
     * Kind 17 holds a SpecHolder, and each animation method forwards to it unchanged.
     */
    constructor(value: Float, precision: AnimVector?) : this(17, wrapFloat(value, precision))

    companion object {
        // Set once by getInstance and reused by every later call.
        var instance: TypedWrapper? = null

        // Caches the application context rather than the caller's context, so the shared instance
        // does not hold on to an activity, and the storage from the first call is kept for all
        // later calls.
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): TypedWrapper {
            val appCtx = context.applicationContext
            return synchronized(TypedWrapper::class.java) {
                instance ?: TypedWrapper(appCtx).also { instance = it }
            }
        }

        @JvmStatic
        fun createExceptionEntry(e: Throwable, en: Mechanism, threadId: Long?, sentryStackFrames: List<SentryStackFrame>?, snapshot: Boolean): SentryException {
            // Strips the package prefix from the class name, so java.lang.IllegalStateException
            // gives type "IllegalStateException" and module "java.lang", while a nested class
            // keeps its "Outer$Inner" form.
            val exceptionPackage = e.javaClass.`package`
            var classname = e.javaClass.name

            val out = SentryException()
            val message = e.message
            if (exceptionPackage != null) {
                classname = classname.replace(exceptionPackage.name + ".", "")
            }
            val packageName = exceptionPackage?.name
            // Attaches a stack trace only when there are frames, so null or empty frames leave
            // stacktrace unset, and the snapshot flag is written only when it is true.
            if (sentryStackFrames != null && sentryStackFrames.isNotEmpty()) {
                val sentryStackTrace = SentryStackTrace(sentryStackFrames)
                if (snapshot) {
                    sentryStackTrace.snapshot = true
                }
                out.stacktrace = sentryStackTrace
            }
            out.threadId = threadId
            out.type = classname
            out.mechanism = en
            out.module = packageName
            out.value = message
            return out
        }

        // Returns the starting payload for a kind; the unlisted kinds, including those used for
        // pointer dispatch, get a NodeVector with 16 empty slots.
        private fun initialPayload(kind: Int): Any? {
            return when (kind) {
                7 -> LoaderTable(7)
                8 -> HashMap<Any?, Any?>()
                15 -> {
                    val policy = EqualityPolicy.DEFAULT
                    StateFactory.mutableState(false, policy)
                    val bits = PackedValue.DEFAULT_BITS
                    StateFactory.mutableState(PackedValue(bits), policy)
                }
                16 -> ValueBox(15)
                // The flow begins at InitialState, which updateState always allows a new state to
                // replace.
                24 -> StateFlows.create(InitialState.INSTANCE)
                29 -> io.sentry.util.f_2(io.sentry.android.core.e(9))
                else -> NodeVector(arrayOfNulls<PointerNode>(16))
            }
        }

        // Refreshes the storage before reading it, then looks up the options saved under the
        // default account's key and tries to parse them; the storage is returned whether or not
        // any account or options are found.
        private fun loadPrefs(context: Context): SignInStorage {
            val storage = SignInStorage.forContext(context)
            storage.refresh()
            val accountName = storage.readValue("defaultGoogleSignInAccount")
            // A null or empty account name skips the options lookup entirely.
            if (!TextUtils.isEmpty(accountName)) {
                val optionsJson = storage.readValue(SignInStorage.keyFor("googleSignInOptions", accountName))
                if (optionsJson != null) {
                    try {
                        GoogleSignInOptions.b(optionsJson)
                    } catch (e: JSONException) {
                        // stored options that cannot be parsed are ignored
                    }
                }
            }
            return storage
        }

        // Drops the leading zeros of nums and appends padding zeros at the end.
        private fun shiftedZeros(nums: IntArray, padding: Int): IntArray {
            // When every entry is zero, found stays -1 and leading stays 0, so [0, 0] with padding
            // 1 becomes [0, 0, 0].
            var leading = 0
            var found = -1
            for (i in nums.indices) {
                if (nums[i] != 0) {
                    found = i
                    break
                }
            }
            if (found >= 0) leading = found
            // Since remainder treats index 0 as the highest-degree term, appending padding zeros
            // multiplies the polynomial by x to the power padding.
            val out = IntArray(nums.size - leading + padding)
            out.fill(0)
            for (i in 0 until nums.size - leading) {
                out[i] = nums[leading + i]
            }
            return out
        }

        // Uses a spring when a precision vector is given and a plain value box otherwise, and
        // either one becomes the source of a new SpecHolder.
        private fun wrapFloat(value: Float, precision: AnimVector?): SpecHolder {
            val source: Any = if (precision != null) VectorSpring(value, precision) else ValueBox(value)
            val holder = SpecHolder()
            holder.source = source
            return holder
        }
    }

    /**
     * Sends the payload to a remote service over a binder; the kind decides the interface, the
     * transaction code and the order of the parcel fields, which has to match the order in which
     * the receiving side reads them.
     */
    override fun handleResult(value: Any?, request: Any?) {
        val state = payload
        when (kind) {
            2 -> {
                val callback = request as ResultSink
                val proxy: BinderProxy = (value as CredentialsClient).i() as CredentialsProxy
                val data = Parcel.obtain()
                data.writeInterfaceToken(proxy.descriptor)
                val initMarker = ParcelSupport.initMarker
                val parcelable = state as ParcelPayload?
                if (parcelable == null) {
                    data.writeInt(0)
                } else {
                    data.writeInt(1)
                    parcelable.writeToParcel(data, 0)
                }
                try {
                    // Transaction code 1 with no reply parcel and flag 1, which is IBinder's
                    // one-way flag, so the call returns without waiting for the remote side.
                    proxy.remote.transact(1, data, null, 1)
                } finally {
                    // Recycles the parcel even when transact throws; in that case the callback is
                    // never completed.
                    data.recycle()
                }
                callback.complete(null)
            }

            12 -> {
                val callback = request as ResultSink
                val client: com.google.android.gms.common.internal.a_2 = value as IdentityClient
                val callbackStub = IdentityCallback(callback, 0)
                val service = client.i() as IdentityService
                val settings = CallSettings(-1, -1, 0, true)
                val callOptions = CallOptions(settings, false)
                callOptions.active = false
                val proxy = service as IdentityServiceProxy
                val data = Parcel.obtain()
                data.writeInterfaceToken("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService")
                val initMarker = ParcelWriter.initMarker
                // Writes the callback binder first, then the request, then the call options, each
                // as a typed parcelable.
                data.writeStrongBinder(callbackStub)
                ParcelWriter.writeTyped(data, state as CredentialRequest?)
                ParcelWriter.writeTyped(data, callOptions)
                proxy.transact(data, 9)
            }

            else -> {
                // Default branch: the status callback wraps the sink, so the result arrives
                // asynchronously through the binder and not through a return value.
                val client: com.google.android.gms.common.internal.a_2 = value as ServiceClient
                val callback = request as ResultSink
                val callbackStub = StatusCallback(callback, 0)
                val proxy: BinderProxy = client.i() as ServiceProxy
                val serviceRequest = state as ServiceRequest?
                val data = proxy.obtainData()
                val initMarker = ParcelHelper.initMarker
                data.writeStrongBinder(callbackStub)
                ParcelHelper.writeOptional(data, serviceRequest)
                proxy.call(data, 1)
            }
        }
    }

    // Polynomial remainder, using the log/exp tables of GaloisField.
    fun remainder(divisor: TypedWrapper): TypedWrapper {
        // Both this wrapper and the divisor must hold IntArray payloads, as the kind-18
        // constructor produces.
        val coefficients = payload as IntArray
        val length = coefficients.size
        val divisorCoefficients = divisor.payload as IntArray
        // Stops once the dividend is shorter than the divisor; at that point the remaining
        // coefficients are the remainder.
        if (length - divisorCoefficients.size < 0) {
            return this
        }
        val lead = coefficients[0]
        // A zero lead means the dividend is all zeros, so the remainder is zero.
        if (lead == 0) {
            return this
        }
        val logTable = GaloisField.logTable
        // The divisor's leading coefficient must be nonzero, because its logarithm is looked up
        // here; the difference of logs gives the factor that scales the divisor to cancel the
        // current lead.
        val shift = logTable[lead] - logTable[divisorCoefficients[0]]
        // Works on a copy, so the receiver's coefficient array is left unchanged.
        val result = coefficients.copyOf(coefficients.size)
        var index = 0
        for (coefficient in divisorCoefficients) {
            val current = result[index]
            // Field addition is XOR, so this subtracts the scaled divisor term by term and turns
            // result[0] into zero.
            result[index] = GaloisField.exp(GaloisField.logTable[coefficient] + shift) xor current
            index++
        }
        // Rebuilding through the IntArray constructor strips the new leading zeros, so each pass
        // shortens the dividend by at least one; a length-5 dividend over a length-3 divisor needs
        // at most three passes.
        return TypedWrapper(result, 0).remainder(divisor)
    }

    /**
     * Removes children whose owner is no longer attached and detaches them, then recurses into the
     * children that remain.
     */
    fun childrenClipEffect() {
        var i = 0
        while (true) {
            val holder = payload as NodeVector
            if (i >= holder.size) {
                return
            }
            val child = holder.content[i] as PointerNode
            if (!child.owner.attached) {
                holder.removeAt(i)
                child.detach()
                // Skips the increment because removeAt shifts the next child into index i.
                continue
            }
            i++
            child.removeDetachedChildren()
        }
    }

    /**
     * Lock-free update by compare-and-set that retries whenever another thread changed the value
     * between the read and the write.
     */
    fun updateState(newState: LoadState) {
        var flow: MutableFlow
        var expected: Any?
        var next: LoadState
        do {
            flow = payload as MutableFlow
            expected = flow.value
            next = expected as LoadState
            // ResettableState and InitialState are always replaced; a VersionedState is replaced
            // only by a higher version; a FinalState is kept; any other state throws.
            if (if (next is ResettableState) false else next != InitialState.INSTANCE) {
                if (next !is VersionedState) {
                    if (next !is FinalState) {
                        throw UnmatchedBranchException(0)
                    }
                    // Here next still equals the current value, so the compare-and-set writes it
                    // back unchanged and ends the loop, or retries if the value was changed
                    // meanwhile.
                    continue
                }
                val currentVersion = next.version
                // For example, a current version of 3 is kept when the new version is 3 and
                // replaced when it is 4.
                if (newState.version <= currentVersion) {
                    continue
                }
            }
            next = newState
        } while (!flow.compareAndSet(expected, next))
    }

    @Synchronized
    fun clear() {
        // Clears every stored preference while holding the storage's own lock; apply() commits the
        // change to disk asynchronously.
        val storage = payload as SignInStorage
        val prefsLock = storage.lock
        prefsLock.lock()
        try {
            storage.prefs.edit().clear().apply()
        } finally {
            prefsLock.unlock()
        }
    }

    override fun build(): ContentPayload {
        return ContentPayload(ValueBox((payload as ContentInfo.Builder).build()))
    }

    override fun getDuration(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): Long {
        return (payload as SpecHolder).getDuration(initialValue, targetValue, initialVelocity)
    }

    /**
     * Reports a finite animation for every kind.
     */
    override fun isInfinite(): Boolean {
        return false
    }

    /**
     * Cancels every pending show task, then schedules one for the hovered menu to run after 200
     * ms, with the menu as the handler token so that onHoverExit can cancel it.
     */
    override fun onHoverEnter(menu: MenuModel?, item: MenuEntry?) {
        val popup = payload as CascadingPopup
        val handler = popup.handler
        handler.removeCallbacksAndMessages(null)
        val shown = popup.shownMenus
        val size = shown.size
        var index = 0
        while (true) {
            if (index >= size) {
                index = -1
                break
            }
            if (menu === (shown[index] as ShownMenu).menu) {
                break
            }
            index++
        }
        // A menu that is not among the shown menus gets no new task, though the cancellation above
        // has already taken effect.
        if (index == -1) {
            return
        }
        index++
        val nextEntry = if (index < shown.size) shown[index] as ShownMenu else null
        val task = HoverShowTask(this, nextEntry, item, menu)
        val releaseAt = SystemClock.uptimeMillis() + 200L
        popup.handler.postAtTime(task, menu, releaseAt)
    }

    /**
     * Removes only the callbacks posted with this menu as their token, leaving those of other
     * menus in place.
     */
    override fun onHoverExit(menu: MenuModel?, item: MenuEntry?) {
        (payload as CascadingPopup).handler.removeCallbacksAndMessages(menu)
    }

    override fun endVelocity(initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        return (payload as SpecHolder).endVelocity(initialValue, targetValue, initialVelocity)
    }

    override fun onResult(result: Any?) {
        // Keys and values are read from the same map, so permissions[i] lines up with
        // grantResults[i]; true becomes 0 and false becomes -1, the platform's granted and denied
        // codes.
        val map = result as Map<*, *>
        @Suppress("UNCHECKED_CAST")
        val permissions = (map.keys as Set<String>).toTypedArray()
        val granted = ArrayList(map.values)
        val grantResults = IntArray(granted.size)
        var index = 0
        while (index < granted.size) {
            grantResults[index] = if (granted[index] as Boolean) 0 else -1
            index++
        }
        val fragmentManager = payload as androidx.fragment.app.C_2
        val requestInfo = fragmentManager.C.pollFirst() as androidx.fragment.app.z_2?
        if (requestInfo == null) {
            Log.w("FragmentManager", "No permissions were requested for $this")
            return
        }
        val requesterId = requestInfo.h
        // A requester that cannot be found is also only logged.
        if (fragmentManager.c.p(requesterId) == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment $requesterId")
        }
    }

    override fun setExtras(extras: Bundle?) {
        ContentInfoHelper.setExtras(payload as ContentInfo.Builder, extras)
    }

    /**
     * Needs a ContentResolver payload; createLoader's default branch reaches this through the
     * wrapper it is given.
     */
    override fun createFetcher(uri: Uri): com.bumptech.glide.load.data.e {
        return com.bumptech.glide.load.data.a_2(payload as ContentResolver, uri, 0)
    }

    override fun valueAt(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        return (payload as SpecHolder).valueAt(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Reads the parts in field order but passes them in the order AssembledComponent takes them:
     * the four providers, then the two sources, then the extra dependency.
     */
    override fun provide(): Any {
        val parts = payload as ComponentParts
        val firstProvider = parts.firstProvider as ValueProvider
        val firstSource = parts.firstSource as PartSource
        val secondSource = parts.secondSource as PartSource
        val secondProvider = parts.secondProvider as ValueProvider
        val thirdProvider = parts.thirdProvider as ValueProvider
        val fourthProvider = parts.fourthProvider as ValueProvider
        val extra = parts.extra as ExtraDependency
        return AssembledComponent(firstProvider, secondProvider, thirdProvider, fourthProvider, firstSource, secondSource, extra)
    }

    override fun setLinkUri(uri: Uri?) {
        ContentInfoHelper.setLinkUri(payload as ContentInfo.Builder, uri)
    }

    override fun velocityAt(playTimeNanos: Long, initialValue: AnimVector, targetValue: AnimVector, initialVelocity: AnimVector): AnimVector {
        return (payload as SpecHolder).velocityAt(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun setFlags(flags: Int) {
        ContentInfoHelper.setFlags(payload as ContentInfo.Builder, flags)
    }

    /**
     * Dispatches to every child without stopping early and returns true if any child handled the
     * event; for example, results false, true, false give true.
     */
    fun dispatchMainEventPass(changes: ChangeArray, parentCoordinates: Coordinates, event: EventChannel, isInMotionEvent: Boolean): Boolean {
        val children = payload as NodeVector
        val count = children.size
        if (count > 0) {
            val content = children.content
            var index = 0
            var dispatched = false
            do {
                // The child is called before dispatched is checked, so later children still
                // receive the event after one has returned true.
                if (!(content[index] as PointerNode).dispatchMainEventPass(changes, parentCoordinates, event, isInMotionEvent) && !dispatched) {
                    dispatched = false
                } else {
                    dispatched = true
                }
                index++
            } while (index < count)
            return dispatched
        }
        return false
    }

    fun removeInvalidPointerIds(event: EventChannel) {
        val children = payload as NodeVector
        var index = children.size - 1
        // Walks backwards so that removing an entry does not shift the entries still to be
        // visited.
        while (-1 < index) {
            if ((children.content[index] as PointerNode).pointerIds.size == 0) {
                children.removeAt(index)
            }
            index--
        }
    }

    /**
     * Sends the cancel to each child in order; the count is read once before the loop.
     */
    fun dispatchCancel() {
        val children = payload as NodeVector
        val count = children.size
        if (count > 0) {
            val content = children.content
            var index = 0
            do {
                (content[index] as PointerNode).dispatchCancel()
                index++
            } while (index < count)
        }
    }

    // Walks the cause and suppressed chains, adding one SentryException per throwable to the front of the queue.
    fun collectExceptions(throwable: Throwable?, counter: AtomicInteger, seen: HashSet<Throwable>, exceptions: ArrayDeque<SentryException>, initialType: String?) {
        // The counter's value on entry is the parent id for the first exception, and each entry
        // then becomes the parent of the next cause.
        var parentId = counter.get()
        var current = throwable
        var mechanismType = initialType
        // seen stops the walk when a throwable repeats, so a cause cycle cannot loop forever.
        while (current != null && seen.add(current)) {
            if (mechanismType == null) {
                mechanismType = "chained"
            }
            val thread: Thread?
            val snapshot: Boolean
            val mechanism: Mechanism
            // A mechanism wrapper supplies its own mechanism, thread and snapshot flag, and the
            // wrapped throwable is reported in its place.
            if (current is ExceptionMechanismException) {
                mechanism = current.exceptionMechanism
                val cause: Throwable = current.throwable
                thread = current.thread
                snapshot = current.isSnapshot
                current = cause
            } else {
                mechanism = Mechanism()
                thread = Thread.currentThread()
                snapshot = false
            }
            // Sentry's own frames are kept only when the mechanism is explicitly marked unhandled;
            // a null value counts as handled here.
            val includeSentryFrames = mechanism.isHandled() == false
            val stackTrace = current.stackTrace
            val frames = (payload as SentryStackTraceFactory).getStackFrames(stackTrace, includeSentryFrames)
            // Adding at the front leaves later causes ahead of the throwables that contain them in
            // the deque.
            exceptions.addFirst(createExceptionEntry(current, mechanism, thread?.id, frames, snapshot))
            // The first entry takes initialType, each later cause takes "chained", and throwables
            // reached through the suppressed list take "suppressed", unless a mechanism already
            // carries a type.
            if (mechanism.type == null) {
                mechanism.type = mechanismType
            }
            // With the counter starting at -1, the root gets id 0 and no parent, and its cause
            // gets parent 0 and id 1.
            if (counter.get() >= 0) {
                mechanism.parentId = parentId
            }
            parentId = counter.incrementAndGet()
            mechanism.exceptionId = parentId
            val suppressed = current.suppressed
            if (suppressed != null && suppressed.size > 0) {
                for (suppressedThrowable in suppressed) {
                    // Suppressed throwables see the counter at this entry's id, so this entry
                    // becomes their parent.
                    collectExceptions(suppressedThrowable, counter, seen, exceptions, "suppressed")
                }
            }
            current = current.cause
            mechanismType = null
        }
    }

    fun currentState(): LoadState {
        return (payload as MutableFlow).value as LoadState
    }

    /**
     * Kind 7 reads from its loader table, kind 9 resolves resource URIs through the Uri to
     * InputStream loader found in the lookup, and any other kind passes this wrapper in as the
     * fetcher factory.
     */
    override fun createLoader(factory: LoaderLookup): DataLoader {
        when (kind) {
            7 -> {
                val table = payload as LoaderTable
                return RegistryLoader(1, table)
            }
            9 -> {
                val uriLoader = factory.find(Uri::class.java, InputStream::class.java)
                val resources = payload as Resources
                return ResourceUriLoader(resources, uriLoader)
            }
            else -> return ContentUriLoader(this)
        }
    }

    // Shrinks the drawing size by the given insets and records the matching translation.
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val holder = payload as io.sentry.internal.debugmeta.c_2
        val drawState = (holder.j as DrawContext).state
        val canvas = drawState.canvas
        // For example, a width of 100 with left 10 and right 5 gives 85.
        val width = SizeOps.width(drawState.size) - (right + left)
        val context = holder.j as DrawContext
        val size = SizeMath.packSize(width, SizeOps.height(context.state.size) - (bottom + top))
        // Negative sizes are rejected before the state changes, so a failed inset leaves the size
        // as it was; NaN is rejected too, because comparisons with NaN are false.
        if (!(SizeOps.width(size) >= 0.0f) || !(SizeOps.height(size) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        context.state.size = size
        val recorder = canvas.recorder
        if (recorder != null) {
            // The recorded translation is in density-independent units, so left 30 at density 3
            // gives x 10; nothing is posted when both offsets are zero.
            val density = canvas.density
            val x = left / density
            val y = top / density
            if (x != 0.0f || y != 0.0f) {
                val json = JsonBuilder()
                json.put("x", x)
                json.put("y", y)
                val text = json.toString()
                EventChannel.post(recorder.target as EventChannel, "translate", text, 4)
            }
        }
    }

    /**
     * Kind 21 allocates without running any constructor, kind 22 builds an empty EnumSet, and any
     * other kind calls a no-argument constructor.
     */
    override fun construct(): Any? {
        val source = payload
        when (kind) {
            21 -> {
                val type = source as Class<*>
                try {
                    return UnsafeAllocator.INSTANCE.newInstance(type)
                } catch (e: Exception) {
                    throw RuntimeException(
                        "Unable to create instance of " + type +
                            ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                        e
                    )
                }
            }
            22 -> {
                val type = source as Type
                // Rejects a raw EnumSet, and any element type argument that is not a concrete
                // class, such as a wildcard or a type variable.
                if (type !is ParameterizedType) {
                    throw JsonIOException("Invalid EnumSet type: " + type.toString())
                }
                val elementType = type.actualTypeArguments[0]
                if (elementType !is Class<*>) {
                    throw JsonIOException("Invalid EnumSet type: " + type.toString())
                }
                @Suppress("UNCHECKED_CAST")
                return EnumSet.noneOf(elementType as Class<Nothing>)
            }
            else -> {
                val constructor = source as Constructor<*>
                try {
                    return constructor.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionInfo.describeConstructor(constructor) + "' with no args", e)
                } catch (e: InvocationTargetException) {
                    // Passes on the constructor's own exception rather than the reflection wrapper
                    // around it.
                    throw RuntimeException("Failed to invoke constructor '" + ReflectionInfo.describeConstructor(constructor) + "' with no args", e.cause)
                } catch (e: IllegalAccessException) {
                    val sharedHelper = ReflectionInfo.sharedHelper
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
        }
    }

    /**
     * Reads the tracker under its lock: a finished tracker gives true, an unfinished one with a
     * positive timeout gives the negation of expired, and one with a null or non-positive timeout
     * gives false.
     */
    fun isClosed(): Boolean {
        val tracker = payload as TimeoutTracker
        synchronized(tracker.lock) {
            if (!tracker.finished) {
                val timeoutMillis = tracker.timeoutMillis
                if (timeoutMillis != null && timeoutMillis > 0L) {
                    return !tracker.expired
                }
                return false
            }
        }
        return true
    }
}
