/*
 * Builds a static table that maps recharge error codes A3300 to A3304 to a TOAST presentation and
 * a recharge message key.
 */
package app.error;

import app.errors.DisplayType;
import app.errors.ErrorPresentation;
import app.message.MessageEntry;
import app.message.MessageMapFactory;

/**
 * Static holder only, with no instances.
 */
public abstract class RechargeErrors {

    /**
     * A3303 and A3304 share networkUnavailable. The field is typed Object, so it needs a cast
     * before use.
     */
    public static final Object errors = MessageMapFactory.ofEntries(
        new MessageEntry("A3300",
            new ErrorPresentation(DisplayType.TOAST, "recharge.error.badParam")),
        new MessageEntry("A3301",
            new ErrorPresentation(DisplayType.TOAST, "recharge.error.noAddress")),
        new MessageEntry("A3302",
            new ErrorPresentation(DisplayType.TOAST, "recharge.error.busyRetry")),
        new MessageEntry("A3303",
            new ErrorPresentation(DisplayType.TOAST, "recharge.error.networkUnavailable")),
        new MessageEntry("A3304",
            new ErrorPresentation(DisplayType.TOAST, "recharge.error.networkUnavailable"))
    );
}
