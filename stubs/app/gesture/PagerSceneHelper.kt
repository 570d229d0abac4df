/*
 * Stand-in for the page framework's per-pager scene helper (the framework is not served by any
 * registry): it only ties the scene to its pager here.
 */
package app.gesture

import pager.ComposeContainer

class PagerSceneHelper(val pager: ComposeContainer)
