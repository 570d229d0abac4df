// Facade for a shrunk library name: MessageEntry stands for kotlin.Pair in the error tables.
package app.message;

import kotlin.Pair;

public final class MessageEntry {
    final Pair<String, Object> pair;

    /** kotlin.TuplesKt.to(key, value). */
    public MessageEntry(String key, Object value) {
        this.pair = new Pair<>(key, value);
    }
}
