/*
 * Reads placeholder width and height from JSON, in dp, and converts them to integer pixels with
 * the render context. The same JSON object is first passed to HeaderMap.
 */
package app.ui2;

import app.http.HeaderMap;

import app.ui.pager.LayoutUtils;

import jalderel.render.RenderContext;

import org.json.JSONObject;

public final class PlaceholderStyle extends HeaderMap {
    public final int placeholderHeight;
    public final int placeholderWidth;

    public PlaceholderStyle(JSONObject json, RenderContext renderContext) {
        super(json);
        // A missing key falls back to 0.0. The double is narrowed to float before the dp-to-pixel
        // conversion.
        this.placeholderWidth = LayoutUtils.dpToPxInt(renderContext, (float) json.optDouble("placeholderWidth", 0.0d));
        this.placeholderHeight = LayoutUtils.dpToPxInt(renderContext, (float) json.optDouble("placeholderHeight", 0.0d));
    }
}
