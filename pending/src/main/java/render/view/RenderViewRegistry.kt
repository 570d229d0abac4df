/*
 * Registry that holds view handlers by tag and component exports by view name, tied weakly to a
 * RenderHost. Component exports sit in a map guarded by a read-write lock. A lookup takes the read
 * lock, and on a miss a creator runs under the write lock before the map is read again. Lookups by
 * tag and setProperty first call LayoutUtils.isMainThread and read SparseArrays without locking.
 * setProperty first tries the export itself, then the host's property hub. For reusable exports it
 * records each key that was set in a per-view set kept in the render context.
 */
package render.view

import android.util.ArrayMap
import android.util.SparseArray
import app.dispatch.ActionDispatcher3
import app.ui.pager.LayoutUtils
import bridge.AdapterRegistry
import kotlin.jvm.internal.Ref
import jalderel.render.PropertyHandlerHub
import jalderel.render.RenderContextImpl
import jalderel.render.RenderHost
import jalderel.render.RenderHostProvider
import render.export.ComponentExport
import render.export.PropExport
import render.export.ViewExport
import java.lang.ref.WeakReference
import java.util.concurrent.locks.ReentrantReadWriteLock

internal class RenderViewRegistry {
    /**
     * A weak reference does not keep the host alive; once the host is collected, setProperty skips
     * the hub fallback and the key tracking.
     */
    private var hostRef: WeakReference<RenderHost>? = null

    private var isAttached = false

    private val handlers: SparseArray<RenderViewHandler> = SparseArray<RenderViewHandler>()
    private var nextId = 0
    private val componentExports = ArrayMap<String, ComponentExport>()
    private val lock = ReentrantReadWriteLock()
    private val nameCache = ArrayMap<String, String>()

    fun getOrCreateExport(viewName: String): ComponentExport? {
        val exports: Map<String, ComponentExport> = componentExports
        val result = Ref.ObjectRef<ComponentExport?>()
        val rwLock = lock
        try {
            rwLock.readLock().lock()
            result.element = exports[viewName]
        } finally {
            rwLock.readLock().unlock()
        }
        // The read lock is released before the write lock is taken, because ReentrantReadWriteLock
        // cannot upgrade a read lock it holds; another thread may add the entry in between.
        if (result.element == null) {
            val creator = ActionDispatcher3(result, this@RenderViewRegistry, viewName, 8)
            try {
                rwLock.writeLock().lock()
                creator.invoke()
            } finally {
                rwLock.writeLock().unlock()
            }
            // The map is read again instead of trusting the holder, so the result is whatever the
            // map holds after creation, or null if nothing was added.
            try {
                rwLock.readLock().lock()
                result.element = exports[viewName]
            } finally {
                rwLock.readLock().unlock()
            }
        }
        return result.element
    }

    fun getViewHandler(tag: Int): RenderViewHandler? {
        LayoutUtils.isMainThread()
        return handlers.get(tag)
    }

    private var propViews: SparseArray<PropExport>? = null

    fun getViewExport(tag: Int): PropExport? {
        LayoutUtils.isMainThread()
        val views: SparseArray<PropExport>? = propViews
        return if (views != null) views.get(tag) else null
    }

    fun setProperty(tag: Int, propValue: Any, propKey: String) {
        LayoutUtils.isMainThread()
        val handler: RenderViewHandler? = getViewHandler(tag)
        if (handler != null) {
            val export: ViewExport = handler.viewExport
            var handled: Boolean = export.setProp(propKey, propValue)
            // Only a false result from the export itself falls through to the host's property hub.
            if (!handled) {
                val ref: WeakReference<RenderHost>? =
                    hostRef
                val result =
                    (ref?.get() as RenderHostProvider?)?.getJalderelRenderExport()?.let {
                        (it as PropertyHandlerHub).setProp(
                            export,
                            propKey,
                            propValue
                        )
                    }
                // With no host, no export or no hub, handled stays false.
                handled = result ?: false
            }
            if (export.reusable && handled) {
                val view = export.view()
                val ref2: WeakReference<RenderHost>? =
                    hostRef
                val result2 =
                    (ref2?.get() as RenderHostProvider?)?.getJalderelRenderContext()
                if (result2 != null) {
                    val context = result2 as RenderContextImpl
                    @Suppress("UNCHECKED_CAST")
                    var set = context.getProp(view, "hr_set_prop_operation") as MutableSet<String>?
                    if (set == null) {
                        // The first key for a view creates an insertion-ordered set, stored back
                        // in the context. Setting color, then width, then color again leaves
                        // [color, width].
                        set = LinkedHashSet()
                        context.putProp(view, "hr_set_prop_operation", set)
                    }
                    set.add(propKey)
                }
            }
        } else {
            // A tag with no handler is only logged at debug level, and only if a log adapter is
            // registered.
            val msg = "setProp viewHandler is null, tag=$tag"
            AdapterRegistry.logAdapter?.d("JalderelRenderTracer", msg)
        }
    }
}
