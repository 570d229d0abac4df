/*
 * Copies a JSONObject's entries into a LinkedHashMap in key iteration order and turns nested
 * objects into maps recursively; arrays and other values are kept as they are.
 */
package com.bribenex.hk.module;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class KRBridgeModuleKt {
    private static final Map<Object, Object> toMap(JSONObject object) {
        LinkedHashMap<Object, Object> map = new LinkedHashMap<Object, Object>();
        Iterator<String> iterator = object.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = object.opt(key);
            if (value instanceof JSONObject) {
                value = KRBridgeModuleKt.toMap((JSONObject)value);
            }
            // opt gives null only for absent keys; a JSON null arrives as JSONObject.NULL and is
            // kept.
            if (value == null) continue;
            map.put(key, value);
        }
        return map;
    }
}
