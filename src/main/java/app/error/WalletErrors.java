/*
 * Holds a one-entry table for wallet code A3102.
 */
package app.error;

import java.util.Map;

import app.errors.DisplayType;
import app.errors.ErrorPresentation;
import app.message.MessageEntry;
import app.message.MessageMapFactory;

public abstract class WalletErrors {

    /**
     * Unlike the other tables, this one is built with of and typed Map<String, ErrorPresentation>,
     * so callers need no cast.
     */
    public static final Map<String, ErrorPresentation> errorsByCode = MessageMapFactory.of(
        new MessageEntry(
            "A3102",
            new ErrorPresentation(DisplayType.TOAST, "assets.error.walletNotFound")
        )
    );
}
