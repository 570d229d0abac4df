package bridge;

import android.graphics.drawable.Drawable;

import org.json.JSONObject;

public interface ImageBridge {

   boolean getShouldWaitViewDidLoad();

   void fetchDrawable(q4.a_2 option, C8.c_2 callback);

   /**
    * This overload carries extra JSON options beside the image option; results arrive through the
    * callback.
    */
   void fetchDrawable(q4.a_2 option, JSONObject options, C8.c_2 callback);

   float getDrawableWidth(p4.l_2 jalderelRenderContext, Drawable drawable);

   float getDrawableHeight(p4.l_2 jalderelRenderContext, Drawable drawable);

}
