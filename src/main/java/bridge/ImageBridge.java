/*
 * Contract for loading Drawables and delivering them through callbacks, optionally with a
 * JSONObject of extra options. It also reports a loaded Drawable's width and height against a
 * render context, and whether loading should wait for the view.
 */
package bridge;

import android.graphics.drawable.Drawable;

import org.json.JSONObject;

public interface ImageBridge {

   boolean getShouldWaitViewDidLoad();

   void fetchDrawable(HRImageLoadOption option, kotlin.jvm.functions.Function1<Drawable, kotlin.Unit> callback);

   void fetchDrawable(HRImageLoadOption option, JSONObject options, kotlin.jvm.functions.Function1<Drawable, kotlin.Unit> callback);

   float getDrawableWidth(com.tencent.kuikly.core.render.android.IKuiklyRenderContext jalderelRenderContext, Drawable drawable);

   float getDrawableHeight(com.tencent.kuikly.core.render.android.IKuiklyRenderContext jalderelRenderContext, Drawable drawable);

}
