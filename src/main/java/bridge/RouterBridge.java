/*
 * Contract for opening a page by key with JSONObject parameters, and for closing a page.
 */
package bridge;

import android.content.Context;

import org.json.JSONObject;

public interface RouterBridge {

   void openPage(Context callbackContext, String pageKey, JSONObject params);

   void closePage(Context callbackContext);

}
