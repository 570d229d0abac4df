/*
 * Subclass of TypeCapture that records the generic type Map<String, ? extends Object>.
 */
package app.tracking;

import app.types.TypeCapture;

import java.util.Map;

public final class ErrorWrapper extends TypeCapture<Map<String, ? extends Object>> {
}
