/*
 * Gathers unrelated single-method implementations in one class, and type changes behaviour only in
 * initializeRetriever and toString. Instance methods cover retriever setup, list reset, SHA-256
 * digest containers, raw GIF writing, a rectangle outline, a loader build and registrar component
 * rewriting. The companion adds stateless helpers, a lazily cached float table and two width
 * helpers that share one rule: ASCII, control, format and surrogate characters count 1, and all
 * others count 2.
 */
package app.media

import android.content.res.AssetFileDescriptor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.util.Log
import androidx.fragment.app.E_2
import androidx.lifecycle.M_2
import androidx.lifecycle.P_2
import app.cache.DigestContainer
import app.components.RegistrarComponent
import app.constants.Constants
import app.core.Resource
import app.events.EventKind
import app.factories.NamedFactory
import app.geometry.OffsetUtils
import app.graphics.GradientBrush
import app.graphics.OutlineShape
import app.graphics.RectangleOutline
import app.graphics.ShapeOutline
import app.load.DataEncoder
import app.load.EncodeOptions
import app.load.KeyDigestUpdater
import app.loader.Bounds
import app.loader.Call
import app.loader.FlowOwner
import app.loader.LoaderFactory
import app.loader.ModelUrl
import app.memorycache.GifDrawable
import app.pool.PoolFactory
import app.pool.PoolResetter
import app.registrar.RegistrarProcessor
import app.tables.TableCache
import app.ui.ComposeUtils
import app.ui7.Density
import app.ui7.LayoutDirection
import app.util.Writer
import app.video.RetrieverInitializer
import com.google.firebase.components.ComponentRegistrar
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Objects

class MultiPurposeCodec(val type: Int) : OutlineShape,
    DataEncoder,
    PoolFactory, LoaderFactory, RetrieverInitializer, KeyDigestUpdater,
    RegistrarProcessor, P_2, PoolResetter {
    /**
     * Leaves the digest untouched, so neither the bytes nor the object affect the key.
     */
    override fun update(bs: ByteArray, o: Any?, digest: MessageDigest) {
    }

    /**
     * Ignores the class argument and builds a new E_2(true) on every call.
     */
    override fun b(c: Class<*>?): M_2 {
        return E_2(true)
    }

    /**
     * Type 15 expects an AssetFileDescriptor and passes its start offset and length, so only that
     * slice is read. Other types expect a ParcelFileDescriptor. A mismatched object throws
     * ClassCastException.
     */
    override fun initializeRetriever(retriever: MediaMetadataRetriever?, o: Any?) {
        when(type) {
            15->{
                retriever!!.setDataSource((o as AssetFileDescriptor).fileDescriptor,(o as AssetFileDescriptor).startOffset, (o as AssetFileDescriptor).length)
            }
            else->{
                retriever!!.setDataSource((o as ParcelFileDescriptor).fileDescriptor)
            }
        }
    }

    /**
     * Clears the list in place so the same instance can be reused.
     */
    override fun reset(o: Any?) {
        (o as MutableList<*>).clear()
    }

    override fun encodeStrategy(options: EncodeOptions?): Int {
        return 1
    }

    /**
     * Builds a rectangle from the origin spanning size, and direction and density are ignored.
     */
    override fun createOutline(size: Long, layoutDirection: LayoutDirection, density: Density): ShapeOutline {

        val path= ComposeUtils.rectOf(Constants.ORIGIN,size)
        return RectangleOutline(path)
    }

    /**
     * Each call gets its own SHA-256 MessageDigest, because a digest keeps state between updates.
     * A missing algorithm is rethrown unchecked.
     */
    override fun create(): Any {
        try {
            return DigestContainer(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Writes the decoder's raw GIF bytes as they are through a read-only view, so the decoder's
     * own buffer position is not moved. An IOException returns false, with a log entry only when
     * the GifEncoder tag allows WARN.
     */
    override fun encode(o: Any?, file: File?, options: EncodeOptions?): Boolean {
        val drawable = (o as Resource<*>).get() as GifDrawable
        return try {
            Writer.writeToFile(
                drawable.state.frameLoader.decoder.rawData.asReadOnlyBuffer(),
                file!!,
            )
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    /**
     * Keeps the registrar's order. A component with a non-null name is rebuilt from its own
     * fields, with a NamedFactory wrapping the original. Unnamed components pass through
     * unchanged.
     */
    fun processRegistrar(registrar: ComponentRegistrar): List<RegistrarComponent?> {
        val result: MutableList<RegistrarComponent?> = mutableListOf()
        val componentList = registrar.components as List<RegistrarComponent>
        for (component in componentList) {
            val name = component.name
            val dep = component.type
            val factory = component.publishedEvents
            var component1=component
            if(name!=null) {
                var  newFactory = NamedFactory(name,0,component)
                 component1 = RegistrarComponent(
                    name, component.providedInterfaces, component.dependencies, component.instantiation, dep, newFactory, factory
                )
            }
            result.add(component1)
        }
        return result

    }

    override fun toString(): String {
        return when(type){
            7->{
                "RectangleShape"
            }
            else->{
                super.toString()
            }
        }

    }

    /**
     * Requests a ModelUrl-to-InputStream loader from the bounds and wraps it in a FlowOwner.
     */
    override fun build(v: Bounds?): Call {
       return FlowOwner(v!!.build(ModelUrl::class.java,InputStream::class.java),1)
    }


    companion object {
        @JvmStatic
        fun floatTable(): FloatArray {
            // The first call allocates 91 floats and caches them, so later calls return that same
            // instance.
            var buffer = TableCache.table
            if (buffer != null) {
                return buffer
            }

            buffer = FloatArray(91)
            TableCache.table = buffer
            return buffer
        }

        /**
         * Counts width from start up to end, with end excluded, and an empty or reversed range
         * yields 0. Example: "aé" from 0 to 2 counts 'a' as 1 in the loop, then the last char 'é'
         * (233, a lowercase letter) as 2, for a total of 3.
         */
        @JvmStatic
        fun textWidth(sequence: CharSequence, start: Int, end: Int): Int {
        if (end <= start) {
            return 0
        }

        var count = 0
        var index = start
        // The loop stops before the last index. If a surrogate pair fills the last two slots, the
        // loop consumes both and index passes lastIndex, so the tail branch runs only for a single
        // remaining char.
        val lastIndex = end - 1

        // 循环处理除末尾字符以外的所有字符
        while (index < lastIndex) {
            val codePoint = Character.codePointAt(sequence, index)
            index += Character.charCount(codePoint)

            // 如果是ASCII字符（0-127），宽度为1
            if (codePoint < 128) {
                count += 1
            } else {
                // 非ASCII字符，根据Unicode类型判断宽度
                val type = Character.getType(codePoint)
                if (type == Character.CONTROL.toInt() ||
                    type == Character.FORMAT.toInt() ||
                    type == Character.SURROGATE.toInt()) {
                    // 控制、格式或代理字符宽度为1
                    count += 1
                } else {
                    // 其他字符宽度为2
                    count += 2
                }
            }
        }

        // 处理序列末尾的最后一个字符
        if (index == lastIndex) {
            // Read as one char, so a lone high surrogate here counts 1 as SURROGATE.
            val lastChar = sequence[index]
            if (lastChar < '\u0080') {
                count += 1
            } else {
                val type = Character.getType(lastChar.code)
                if (type == Character.CONTROL.toInt() ||
                    type == Character.FORMAT.toInt() ||
                    type == Character.SURROGATE.toInt()) {
                    count += 1
                } else {
                    count += 2
                }
            }
        }

        return count
    }

        @JvmStatic
        fun horizontalGradient(list: List<*>?): GradientBrush {
            // Start (0, 0) and end (infinity, 0) keep the gradient horizontal, and the second
            // argument stays null.
            return GradientBrush(
                list,
                null,
                OffsetUtils.offset(0f, 0f),
                OffsetUtils.offset(Float.POSITIVE_INFINITY, 0f)
            )
        }

        @JvmStatic
        fun isKnownEvent(event: String): Boolean {
            // Exact, case-sensitive name match over all EventKind values.
            return EventKind.values()
                .find { it.eventName == event } != null
        }

        @JvmStatic
        fun charWidth(i: Int): Int {
            // 'A' (65) gives 1, 'é' (233) gives 2, and the format character U+200B gives 1.
            if (i >= 128) {
                val directionality = Character.getType(i)
                if (
                    directionality == Character.CONTROL.toInt() ||
                    directionality == Character.FORMAT.toInt() ||
                    directionality == Character.SURROGATE.toInt()
                ) {
                    return 1
                }
                return 2
            }
            return 1
        }

        @JvmStatic
        fun asCharSequence(o: Any?): CharSequence {
            // Null throws NullPointerException. A CharSequence is returned as it is, and anything
            // else goes through toString.
            Objects.requireNonNull(o)
            return if (o is CharSequence) o else o.toString()
        }
    }
}
