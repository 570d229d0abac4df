/*
 * Wraps a single JalderelCoreEntry that is set in the constructor and never reassigned.
 */
package startup;

import com.tencent.kuikly.core.android.JalderelCoreEntry;

public final class EntryHolder {
    public final JalderelCoreEntry entry;

    public EntryHolder(JalderelCoreEntry entry) {
        this.entry = entry;
    }
}
