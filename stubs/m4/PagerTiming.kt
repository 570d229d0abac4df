/*
 * Stand-in for the page framework's pager base, its creation timing and its module factory (the
 * framework is not served by any registry). Only the members that the app's core entry uses are here.
 */
package m4

import app.memorycache.VsyncModule
import app.router.RouterModule
import pager.ComposeContainer
import pager.Module

typealias BasePager = ComposeContainer

/** When each stage of a page's creation ran (epoch millis; -1 until it runs). */
class PagerTiming {
    var newPagerStart = -1L
    var newPagerEnd = -1L
    var initStart = -1L
    var initEnd = -1L
    var createStart = -1L
    var buildStart = -1L
    var buildEnd = -1L
    var firstFrameStart = -1L
    var firstFrameEnd = -1L
}

/** Makes the built-in module of [kind]: 3 is the frame clock, 10 the router; the rest serve no call. */
class ModuleEntry(val kind: Int) : () -> Module {
    override fun invoke(): Module = when (kind) {
        3 -> VsyncModule()
        10 -> RouterModule()
        else -> Module()
    }
}
