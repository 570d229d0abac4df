package com.bribenex.hk;

import app.hk.render.ImageAdapterContent;

import U2.j_2;

import w.d_2;

public final class ImageAdapterBenchmarks extends j_2 {

    @Override
    public final void G() {
        // Base setup runs first, then the content is bound to this page.
        super.G();
        M = new d_2(new ImageAdapterContent(this, 1), true, 1298093706);
    }
}
