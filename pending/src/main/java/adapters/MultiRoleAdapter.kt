/*
 * Bundles many unrelated callback, loader, encoder and reader roles into one class. The
 * constructor-supplied `kind` picks the role, and the untyped `value` holds that role's state.
 * Each method casts `value` to the type it needs, so only the methods that match how the instance
 * was built can be called without a ClassCastException. Some methods also branch on `kind`:
 * `transact`, `createDataSource` and `toString`. A kind-10 instance wraps a kind-7 instance, and
 * `createDataSource`'s fallback branch expects exactly that nesting.
 */
package adapters

import activityresults.ActivityResultData
import activityresults.ResultCallback
import android.content.ContentResolver
import android.content.res.AssetManager
import android.net.Uri
import android.os.Parcel
import android.util.Log
import androidx.fragment.app.C_2
import animcurves.FloatSpec
import animcurves.IndexedSpecs
import animcurves.SplineSegment
import com.tencent.kuikly.compose.ui.node.KNode
import credentialerrors.CredentialError
import credentialflow.CredentialCallback
import credentialflow.CredentialResponse
import decodedvalues.DecodedValues
import encoding.DataEncoder
import encoding.EncodeOptions
import engineconfig.CachedLoader
import engineconfig.ExperimentsBuilder
import engineconfig.LoaderCache
import fragmentstate.FragmentCallback
import fragmentstate.FragmentRecord
import futures.BaseFuture
import futures.FailureValue
import futuretypes.SettableResult
import gmsapi.ClientCall
import gmsbinder.CallArguments
import gmsbinder.GmsClient
import gmsbinder.RemoteService
import gmsbinder.ResultCallbackStub
import gmstasks.CompletionSource
import httploaders.UrlModelLoader
import imageheaders.ByteReader
import imageheaders.EndOfStreamException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import loaderparts.LoaderParts
import loadersupply.LoaderSupplier
import modelloaders.AssetFetcherSource
import modelloaders.AssetModelLoader
import modelloaders.Loader
import modelloaders.LoaderFactory
import modelloaders.LoaderFactoryRegistry
import modelloaders.LocalUriModelLoader
import modelloaders.ResultCache
import modelloaders.UriFetcherSource
import nodeevents.NodeEventType
import nodeevents.NodeTask
import nodeowners.NodeHolder
import pools.BufferPool
import sources.SourceProvider
import statecore.EqualityPolicies
import statecore.StateFactory
import suspendcalls.ResumableCall
import telemetry.TelemetryRecord
import telemetryclient.TelemetryClient
import telemetryclient.TelemetryService
import units.MeasureValue
import urlparams.EncodedValuesBuilder
import urlparams.ParameterValuesBuilder
import urlparams.UrlCodec
import valueutils.ValueDecoding
import viewstate.UiStateOwner
import viewstate.UiStateRegistry

/**
 * `kind` selects the behaviour and `value` carries its state. The secondary constructors pair each
 * kind with the value type its methods later cast to.
 */
class MultiRoleAdapter(@JvmField val kind: Int, @JvmField var value: Any?) :
    ClientCall,
    LoaderSupplier,
    LoaderFactory,
    AssetFetcherSource,
    DataEncoder,
    UriFetcherSource,
    ByteReader,
    UiStateOwner,
    CredentialCallback,
    FragmentCallback,
    IndexedSpecs,
    ParameterValuesBuilder,
    ResultCallback {

    companion object {
        /**
         * Marked volatile so that a write made on one thread is seen by reads on other threads.
         */
        @JvmField
        @Volatile
        var sharedInstance: MultiRoleAdapter? = null

        @JvmStatic
        fun applyToNode(holder: NodeHolder?, text: String, type: NodeEventType) {
            // Only APPLY does anything; every other event type is ignored.
            when (type) {
                NodeEventType.APPLY -> {
                    val node = holder?.node
                    val scheduler = (node as KNode<*>).M
                    // The task is built with the same scheduler it is posted to, plus the constant
                    // 1 and the text.
                    scheduler.post(NodeTask(scheduler, 1, text))
                }
                else -> {}
            }
        }
    }

    /**
     * Kind 22 is the URL-parameter role used by getValues, setValues, names and toMap.
     */
    constructor(encodedParametersBuilder: EncodedValuesBuilder) : this(kind = 22, value = encodedParametersBuilder)

    /**
     * The experiments are copied into a new HashMap before being wrapped read-only, so later
     * changes to the builder's map do not show through this adapter.
     */
    constructor(manager: ExperimentsBuilder) : this(kind = 27, value = Collections.unmodifiableMap(HashMap(manager.experiments)))

    constructor(rootNode: KNode<*>) : this(kind = 18, value = rootNode)

    /**
     * Picks the value from the kind; any kind not listed, including 0, gets an empty HashSet.
     */
    constructor(kind: Int) : this(
        kind = kind,
        value = when (kind) {
            2 -> null
            7 -> ResultCache(500L)
            // Kind 10 nests a kind-7 adapter, so its value is another adapter whose value is the
            // ResultCache.
            10 -> MultiRoleAdapter(7)
            15 -> {
                // Creates a structural Boolean state and flips it to TRUE, and creates a default
                // measure state, but neither is kept; only the UiStateRegistry becomes the value.
                val flag = StateFactory.createState(java.lang.Boolean.FALSE, EqualityPolicies.STRUCTURAL)
                val coroutineContext =
                    MeasureValue.DEFAULT
                StateFactory.createDefaultState(MeasureValue(coroutineContext))
                flag.setValue(java.lang.Boolean.TRUE)
                UiStateRegistry()
            }
            23 -> LinkedHashMap<Any, Any>()
            24 -> ConcurrentHashMap<Any, Any>()
            28 -> AtomicInteger(0)
            else -> HashSet<Any>()
        }
    )

    /**
     * Kind 20 holds spline segments. Segment i spans timePoints[i] to timePoints[i + 1] and takes
     * its start and end points from values[i] and values[i + 1], so values needs as many rows as
     * timePoints.
     */
    constructor(
        arcModes: IntArray,
        timePoints: FloatArray,
        values: Array<FloatArray>,
    ) : this(
        kind = 20,
        value = run {
            val segmentCount = timePoints.size - 1
            val segments = arrayOfNulls<Array<SplineSegment>>(segmentCount)
            // Remembers the last explicit arc direction so that arc mode 3 has something to flip.
            var lastArcMode = 1
            var mode = 1

            for (index in 0 until segmentCount) {
                // Arc mode 0 becomes segment mode 3, and modes 4 and 5 pass through unchanged. An
                // unlisted arc mode keeps the mode of the previous segment, or the initial 1.
                when (arcModes[index]) {
                    0 -> mode = 3
                    1 -> {
                        lastArcMode = 1
                        mode = lastArcMode
                    }
                    2 -> {
                        lastArcMode = 2
                        mode = lastArcMode
                    }
                    // Alternates between the two arc directions
                    3 -> {
                        // Because lastArcMode starts at 1, arcModes [3, 3, 3] give segment modes
                        // 2, 1, 2.
                        lastArcMode = if (lastArcMode != 1) 1 else 2
                        mode = lastArcMode
                    }
                    4 -> mode = 4
                    5 -> mode = 5
                }

                val points = values[index]
                // Each row is read as interleaved x/y pairs: a row of 4 floats gives 2 segments,
                // which read offsets 0–1 and 2–3.
                val pointCount = points.size / 2 + points.size % 2

                segments[index] = Array(pointCount) { point ->
                    val offset = point * 2
                    SplineSegment(
                        mode,
                        timePoints[index],
                        timePoints[index + 1],
                        values[index][offset],
                        values[index][offset + 1],
                        values[index + 1][offset],
                        values[index + 1][offset + 1],
                    )
                }
            }
            // Outer index is the segment, and the inner array holds one SplineSegment per
            // coordinate pair.
            segments
        }
    )


    /**
     * The compare-and-set from null means only the first completion wins. If the future already
     * has a value, this exception is silently dropped and no completion runs.
     */
    fun setException(exception: Exception) {
        val future = this.value as SettableResult
        val failure = FailureValue(exception)

        if (BaseFuture.UPDATER.compareAndSetValue(future, null, failure)) {
            BaseFuture.complete(future)
        }
    }

    override fun toString(): String {
        // Only the fragment role (kind 19) appends its record; all other kinds use the default
        // identity string.
        return if (this.kind == 19) {
            "${super.toString()}{fragment=${this.value as FragmentRecord}}"
        } else {
            super.toString()
        }
    }

    /**
     * Kind 1 sends a telemetry record and completes the callback itself. Every other kind sends a
     * label plus a callback stub that the remote side completes later.
     */
    override fun transact(client: Any?, completion: Any?) {
        if (kind == 1) {
            val callback = completion as CompletionSource
            val transportTarget = (client as TelemetryClient).i() as TelemetryService
            val data = Parcel.obtain()
            data.writeInterfaceToken(transportTarget.descriptor)
            val record = this.value as TelemetryRecord
            // The 1 written before the record is the usual parcel marker for a non-null
            // Parcelable.
            data.writeInt(1)
            record.writeToParcel(data, 0)
            try {
                transportTarget.remote.transact(1, data, null, 1)
            } finally {
                // The parcel is recycled even when the transaction throws.
                data.recycle()
            }
            // Reached only if transact returned normally; a thrown error leaves the callback
            // unset.
            callback.setResult(null)
        } else {
            val transportTarget: com.google.android.gms.common.internal.a_2 = client as GmsClient
            val callbackTarget = completion as CompletionSource
            val arguments = this.value as CallArguments

            val stub = ResultCallbackStub(callbackTarget)
            val service = transportTarget.i() as RemoteService
            val maker = service.obtainData()
            maker.writeStrongBinder(stub)
            maker.writeString(arguments.label)
            service.transactOneway(maker, 2)
        }
    }

    /**
     * Decodes the whole builder first, then exposes the decoded entries.
     */
    override fun toMap(): Set<*> = (ValueDecoding.decode(value as EncodedValuesBuilder) as DecodedValues).entries()

    /**
     * InputStream.skip may return 0 without being at the end, so a one-byte read tells a stall
     * from EOF. If the stream skips 4 of 10 bytes, then skips 0 and read succeeds, remaining
     * becomes 5 and the loop continues. The method returns fewer bytes than requested only when
     * EOF arrives.
     */
    override fun skip(bytesToSkip: Long): Long {
        if (bytesToSkip <= 0L) return 0L
        var remaining = bytesToSkip
        while (remaining > 0L) {
            val skipped = (value as InputStream).skip(remaining)
            if (skipped > 0L) {
                remaining -= skipped
            } else {
                if ((value as InputStream).read() == -1) break
                remaining--
            }
        }
        return bytesToSkip - remaining
    }

    /**
     * Returns the byte as an unsigned value from 0 to 255; hitting the end throws rather than
     * returning -1.
     */
    override fun readByte(): Short {
        val read = (value as InputStream).read()
        if (read == -1) throw EndOfStreamException()
        return read.toShort()
    }

    /**
     * Big-endian: bytes 0x12 then 0x34 give 0x1234, which is 4660.
     */
    override fun readShort(): Int {
        return (readByte().toInt() shl 8) or readByte().toInt()
    }

    /**
     * The name is encoded before the lookup and each stored value is decoded on the way out. The
     * result is null when the name is absent.
     */
    override fun getValues(name: String): List<String>? {
        val valuesList = (value as EncodedValuesBuilder).getValues(UrlCodec.encodeComponent(name, false)) ?: return null
        return valuesList.map { UrlCodec.decodeComponent(it, 0, 0, 11) }
    }

    /**
     * Takes the oldest pending request. It logs and returns if no request is queued or if the
     * request's fragment can no longer be found.
     */
    override fun onIntentSenderResult(result: Any?) {
        val activityResult = result as ActivityResultData
        val fragmentManager = this.value as C_2
        val request = fragmentManager.C.pollFirst() as androidx.fragment.app.z_2?
        if (request == null) {
            Log.w("FragmentManager", "No IntentSenders were started for $this")
            return
        }
        val f = request.h
        val target = fragmentManager.c.p(f)

        if (target == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $f")
            return
        }
        target.o(request.i, activityResult.resultCode, activityResult.data)
    }

    /**
     * The index is ignored; every index gets the same spec.
     */
    override fun get(index: Int): FloatSpec {
        return value as FloatSpec
    }

    /**
     * Names and values are encoded with different flags, so they must be decoded the same way in
     * getValues and names.
     */
    override fun setValues(name: String, values: List<String>) {
        (value as EncodedValuesBuilder).setValues(UrlCodec.encodeComponent(name, false), values.map { UrlCodec.encodeComponent(it, true) })
    }

    override fun createFetcher(uri: Uri): com.bumptech.glide.load.data.e {
        return com.bumptech.glide.load.data.n_2(
            1,
            uri,
            value as ContentResolver
        )
    }

    /**
     * Despite its name, this receives a CredentialError. The error is converted and then resumes
     * the call, but only while the call is still active.
     */
    override fun onSuccess(e: Any?) {
        val error = e as CredentialError
        val continuation = value as ResumableCall
        if (continuation.isActive()) {
            continuation.resume(com.bumptech.glide.d_2.u(error))
        }
    }

    override fun createModelLoader(): Any {
        val multiFactory = this.value as LoaderParts
        return CachedLoader(multiFactory.cache as LoaderCache, multiFactory.source as SourceProvider)
    }

    /**
     * Streams the input to the file through a pooled 64 KiB buffer. It returns true only after
     * every byte is written and the file closes cleanly. An IOException is logged at debug level
     * (3) and yields false.
     */
    override fun encode(data: Any?, destination: File, options: EncodeOptions): Boolean {
        var success = false
        val stream = data as InputStream
        var fos: OutputStream? = null
        val byteArrayPool = value as BufferPool
        val buffer = byteArrayPool.get(65536, ByteArray::class.java) as ByteArray
        try {
            fos = FileOutputStream(destination)
            var length: Int
            while (stream.read(buffer).also { length = it } != -1) {
                fos.write(buffer, 0, length)
            }
            fos.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            // This second close covers the failure path; errors from it are ignored.
            if (fos != null) {
                try {
                    fos.close()
                } catch (e: IOException) {
                }
            }
            // The buffer goes back to the pool on every path, so a failed encode does not leak it.
            byteArrayPool.put(buffer)
        }
        return success
    }

    override fun createAssetFetcher(assets: AssetManager, assetPath: String): com.bumptech.glide.load.data.e {
        return com.bumptech.glide.load.data.j_2(
            assets,
            assetPath,
            1
        )
    }

    /**
     * Every stored key is decoded, so two keys that decode to the same name collapse into one
     * entry.
     */
    override fun names(): Set<String> = (value as EncodedValuesBuilder).valuesMap.keys.map { UrlCodec.decodeComponent(it, 0, 0, 15) }.toSet()

    fun execPendingActions() {
        (value as androidx.fragment.app.p_2).k.M()
    }

    /**
     * Kind 6 loads from assets and kind 9 from local URIs, both using this adapter as the fetcher
     * source. Any other kind treats value as a nested adapter, as kind 10 builds it.
     */
    override fun createDataSource(model: LoaderFactoryRegistry): Loader {
        return when (kind) {
            6 -> AssetModelLoader(value as AssetManager, 0, this)
            9 -> LocalUriModelLoader(this)
            else -> UrlModelLoader(value as MultiRoleAdapter)
        }
    }

    /**
     * Resumes only while the call is active, so an ended call is not resumed.
     */
    override fun onResult(result: Any?) {
        val response = result as CredentialResponse
        val continuation = this.value as ResumableCall
        if (continuation.isActive()) {
            continuation.resume(response)
        }
    }
}
