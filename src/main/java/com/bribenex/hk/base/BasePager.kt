package com.bribenex.hk.base

import pager.ComposeContainer

/** Base of the app's pages that have no theme of their own. */
abstract class BasePager : ComposeContainer()
