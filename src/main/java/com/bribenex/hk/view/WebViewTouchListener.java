/*
 * Touch listener that delegates to KRWebView.isMoveEvent; returning true marks the touch consumed.
 */
package com.bribenex.hk.view;

import android.view.MotionEvent;
import android.view.View;

public final class WebViewTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return KRWebView.isMoveEvent(view, motionEvent);
    }
}
