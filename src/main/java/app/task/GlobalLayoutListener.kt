package app.task

import android.view.ViewTreeObserver

/** Work run on each global layout of the view tree it is added to. */
fun interface GlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener
