/*
 * Pager whose G() runs the base G() and then sets M to ComposeContent.INSTANCE.
 */
package com.bribenex.hk;

import render.ComposeContent;

import com.bribenex.hk.base.BasePager;

public final class ComposeRoutePager extends BasePager {

    @Override
    public final void G() {
        super.G();
        M = ComposeContent.INSTANCE;
    }
}
