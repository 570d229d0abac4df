/*
 * Holds the reference values for checking push payloads: scene codes "1" to "5", two argument
 * keys, six permitted extra keys, and patterns for digit strings and short identifiers. Each
 * instance keeps only the SystemClock2 it is given.
 */
package app.device;

import java.util.Set;

import app.push.handler.PayloadHandler;
import app.time.SystemClock2;
import kotlin.collections.SetsKt;
import kotlin.text.Regex;

public final class PushPayloadValidator implements PayloadHandler {
    public static final Set validScenes;
    public static final Set argumentKeys;
    public static final Set allowedExtraKeys;
    public static final Regex numericPattern;
    public static final Regex alphanumericPattern;

    static {

        validScenes = SetsKt.setOf(new String[]{"1", "2", "3", "4", "5"});
        // Letters, digits, underscore and hyphen, 1 to 64 characters: "order_42" fits as a whole,
        // while an empty string or one containing a space does not.
        alphanumericPattern = new Regex("[A-Za-z0-9_-]{1,64}");
        numericPattern = new Regex("[0-9]+");
        argumentKeys = SetsKt.setOf(new String[]{"arg_platformOrderId", "arg_cardId"});
        allowedExtraKeys = SetsKt.setOf(new String[]{"payload", "bribenex.push.payload", "bribenex.push.title", "bribenex.push.body", "pageName", "pageData"});
    }

    public final SystemClock2 reporter;

    public PushPayloadValidator(SystemClock2 reporter) {
        this.reporter = reporter;
    }
}
