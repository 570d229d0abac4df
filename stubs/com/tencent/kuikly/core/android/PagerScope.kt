/*
 * Stand-in for the page framework's pager member that the core entry reads as `scope`: the page's
 * root layout node. The app's pages name their own Koin scope `scope`, so the page base keeps it as
 * rootScope and the core entry's package sees it under its name here.
 */
package com.tencent.kuikly.core.android

import S4.RootNode
import pager.ComposeContainer

val ComposeContainer.scope: Lazy<RootNode>
    get() = rootScope
