package app.ui.window

import android.view.View
import android.view.Window
import app.ui.reflect.WindowReflection
import kotlin.LazyThreadSafetyMode.NONE

private val decorViewClass by lazy(NONE) {
  runCatching {
    Class.forName("com.android.internal.policy.DecorView")
  }.getOrNull()
}

/**
 * The [Window] that owns this view's root, read through reflection,
 * or null when the root is not a phone window's decor view.
 */
val View.phoneWindow: Window?
  get() {
    val rootView = this.rootView
    val decorClass = WindowReflection.DECOR_VIEW_CLASS

    // Either reflection handle is null when its lookup failed; then, or for any other root class,
    // the getter returns null.
    if (decorClass != null && decorClass.isInstance(rootView)) {
      val fieldInstance = WindowReflection.WINDOW_FIELD
      if (fieldInstance != null) {
        return fieldInstance.get(rootView) as Window
      }
    }
    return null
  }
