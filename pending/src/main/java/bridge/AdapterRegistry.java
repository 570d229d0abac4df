/*
 * Holds process-wide slots for the render adapters as mutable static fields. They start null and
 * must be assigned before anything reads them; nothing in this class assigns them.
 */
package bridge;

import com.bribenex.hk.adapter.KRColorParserAdapter;
import com.bribenex.hk.adapter.KRFontAdapter;
import com.bribenex.hk.adapter.KRImageAdapter;
import com.bribenex.hk.adapter.KRLogAdapter;
import com.bribenex.hk.adapter.KRRouterAdapter;
import com.bribenex.hk.adapter.KRThreadAdapter;
import com.bribenex.hk.adapter.KRUncaughtExceptionHandlerAdapter;

import app.session2.ModuleFactory;

import n8.k_2;

public abstract class AdapterRegistry {

   /**
    * Built once during class initialization by passing a ModuleFactory created with 26 to
    * com.bumptech.glide.c_2.E. Every reader shares the same k_2.
    */
   public static final k_2 lazyScope = com.bumptech.glide.c_2.E(new ModuleFactory(26));

   public static KRThreadAdapter threadAdapter;

   public static KRImageAdapter imageAdapter;

   public static KRLogAdapter logAdapter;

   public static KRColorParserAdapter colorParserAdapter;

   public static KRRouterAdapter routerAdapter;

   public static KRFontAdapter fontAdapter;

   public static KRUncaughtExceptionHandlerAdapter uncaughtExceptionHandler;

}
