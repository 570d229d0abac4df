/*
 * Supplies two helpers for the web view: one turns a JavaScript snippet into a call that runs as
 * soon as it is evaluated, and the other normalizes a URL string into a WebOrigin. The origin
 * parser accepts only http and https. It lowercases the scheme and host, strips IPv6 brackets and
 * trailing dots, and fills in the default port when none is given.
 */
package com.bribenex.hk.view

import android.net.Uri

// 内容先按视口宽度等比缩放适配，再量内容高度；MutationObserver/resize 托管后续重新适配。
//   deep=1 时额外扫描 body 内可见元素（不超过 400 个）的外接矩形补足宽高，
//   并在高度变化时经 zr* 接口上报：zrSizeBridge.onContentHeight，或 webkit.messageHandlers.zrSize。
private const val FIT_MEASURE_JS =
    "(function(deep){var de=document.documentElement,b=document.body;if(!de||!b){return 0}" +
        "function ext(){var s=window.__zrFitS||1;" +
        "var w=Math.max(b.scrollWidth,de.scrollWidth);var h=Math.max(b.scrollHeight,de.scrollHeight);" +
        "if(deep){var els=document.querySelectorAll('body *');" +
        "if(els.length<=400){var r=0,bt=0,i,rc;" +
        "for(i=0;i<els.length;i++){if(els[i].getClientRects().length===0){continue}rc=els[i].getBoundingClientRect();" +
        "if(rc.right>r){r=rc.right}if(rc.bottom>bt){bt=rc.bottom}}" +
        "r=r/s;bt=bt/s;" +
        "if(r>w){w=Math.ceil(r)}if(bt>h){h=Math.ceil(bt)}}}" +
        "return {w:w,h:h}}" +
        "function fit(){var cw=de.clientWidth;var m=ext();" +
        "var s=(cw>1&&m.w>cw)?((cw-1)/m.w):1;" +
        "var t=(s<1)?('scale('+s+')'):'';" +
        "if(window.__zrFitT!==t){window.__zrFitT=t;window.__zrFitS=s;b.style.transformOrigin='0 0';b.style.transform=t}" +
        "var vh=Math.ceil(m.h*s);" +
        "if(deep&&vh>0&&window.__zrLastH!==vh){window.__zrLastH=vh;" +
        "try{if(window.zrSizeBridge&&window.zrSizeBridge.onContentHeight){window.zrSizeBridge.onContentHeight(vh)}" +
        "else if(window.webkit&&window.webkit.messageHandlers&&window.webkit.messageHandlers.zrSize){" +
        "window.webkit.messageHandlers.zrSize.postMessage(vh)}}catch(e){}}" +
        "return vh}" +
        "if(!window.__zrFitKeeper){window.__zrFitKeeper=1;" +
        "var p=false;var refit=function(){if(p){return}p=true;requestAnimationFrame(function(){p=false;fit()})};" +
        "try{new MutationObserver(refit).observe(de,{childList:true,subtree:true,attributes:true})}catch(e){}" +
        "window.addEventListener('resize',refit)}" +
        "return fit()})"

/**
 * Appends the argument as 1 or 0 so the function runs immediately. For example, deep=true yields
 * the snippet followed by (1), which evaluates to the scaled content height, or 0 when the
 * document has no root or body.
 */
internal fun fitAndMeasureJs(deep: Boolean): String =
    FIT_MEASURE_JS + "(" + (if (deep) "1" else "0") + ")"

internal fun parseOrigin(raw: String): WebOrigin? {
    // Surrounding whitespace is trimmed first, and any exception from Uri.parse becomes null
    // instead of propagating.
    val uri = runCatching { Uri.parse(raw.trim()) }.getOrNull() ?: return null
    val scheme = uri.scheme?.lowercase() ?: return null
    // Any other scheme returns null from the whole function, not just from this when.
    val defaultPort = when (scheme) {
        "http" -> HTTP_PORT
        "https" -> HTTPS_PORT
        else -> return null
    }
    // For example, "[::1]" becomes "::1" and "Example.COM." becomes "example.com". An empty host,
    // or one containing whitespace, is rejected.
    val host = uri.host
        ?.lowercase()
        ?.removePrefix("[")
        ?.removeSuffix("]")
        ?.trimEnd('.')
        ?.takeIf { it.isNotEmpty() && it.all { c -> !c.isWhitespace() } }
        ?: return null
    val port = uri.port.takeIf { it != -1 } ?: defaultPort
    // Rejects port 0 and anything above 65535.
    if (port !in 1..MAX_PORT) return null
    return WebOrigin(scheme, host, port)
}

private const val HTTP_PORT = 80

private const val HTTPS_PORT = 443

private const val MAX_PORT = 65535
