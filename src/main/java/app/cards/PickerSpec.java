/*
 * Value holder for a title, a search hint, an item list and a grouped flag, with equals, hashCode
 * and toString computed over all four fields.
 */
package app.cards;

import androidx.datastore.preferences.protobuf.n_2;
import app.util.HashUtils;
import java.util.ArrayList;

public final class PickerSpec {
    public final String title;
    public final String searchHint;
    public final ArrayList items;
    public final boolean grouped;

    public PickerSpec(String title, String searchHint, ArrayList items, boolean grouped) {
        this.title = title;
        this.searchHint = searchHint;
        this.items = items;
        this.grouped = grouped;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PickerSpec)) {
            return false;
        }
        PickerSpec pickerSpec = (PickerSpec) other;
        // Fields are compared with equals, so a null title, searchHint or items on this side
        // throws NullPointerException. items matches only with the same elements in the same
        // order.
        if (this.title.equals(pickerSpec.title) && this.searchHint.equals(pickerSpec.searchHint) && this.items.equals(pickerSpec.items) && this.grouped == pickerSpec.grouped) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Passes title's hash times 31 and searchHint to HashUtils.mixHash, adds items' hash,
        // multiplies by 31 and adds grouped's hash. Lists equal by content therefore hash the
        // same.
        return Boolean.hashCode(this.grouped) + ((this.items.hashCode() + HashUtils.mixHash(this.title.hashCode() * 31, this.searchHint, 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PickerSpec(title=");
        sb.append(this.title);
        sb.append(", searchHint=");
        sb.append(this.searchHint);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(", grouped=");
        return n_2.k(sb, this.grouped, ')');
    }
}
