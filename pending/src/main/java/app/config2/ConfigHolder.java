/*
 * Builds one shared LastSentUpdated at class load, backed by a LazyHandlerFactory created with 29.
 */
package app.config2;

import factory.LazyHandlerFactory;
import state.LastSentUpdated;

public abstract class ConfigHolder {
    public static final LastSentUpdated defaultStyle;

    static {
        LazyHandlerFactory lazyHandlerFactory = new LazyHandlerFactory(29);
        defaultStyle = new LastSentUpdated(lazyHandlerFactory);
    }
}
