/*
 * Holds per-key property setters and getters and a list of child handlers. hasProp and setProp
 * ignore the local maps and ask each child in order, stopping at the first one that returns true.
 */
package jalderel.render

import android.util.ArrayMap
import adapters.MultiRoleAdapter
import jalderel.function.PropGetter
import jalderel.function.PropSetter
import jalderel.view.RenderTarget

class PropertyHandlerHub(val renderContext: RenderContext) :
    PropertyHandler {

    // key: propKey
    val setters = ArrayMap<String, PropSetter>()
    val getters = ArrayMap<String, PropGetter>()

    val eventHandlers = ArrayMap<String, Any>()

    val children = arrayListOf<PropertyHandler>()

    val pool = MultiRoleAdapter(24)

    fun registerProp(
        getter: PropGetter?,
        setter: PropSetter,
        propKey: String
    ) {
        // A later registration for the same key replaces the earlier setter, while a null getter
        // leaves any existing getter in place.
        setters[propKey] = setter
        if (getter != null) {
            getters[propKey] = getter
        }
    }

    fun hasProp(target: RenderTarget?, propKey: String): Boolean {
        for (handler in children) {
            // Every child must be a PropertyHandlerHub, or the cast throws ClassCastException.
            val result = (handler as PropertyHandlerHub).hasProp(target,propKey)
           if(result){
               return true
           }
        }
        return false
    }

    fun setProp(target: RenderTarget?, propKey: String, propValue: Any): Boolean {
        for (handler in children) {
            val result =(handler as PropertyHandlerHub).setProp(target,propKey,propValue)
            if(result){
                return true
            }
        }
        return false
    }
}
