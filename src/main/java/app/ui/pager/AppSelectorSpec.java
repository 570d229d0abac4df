/*
 * An immutable value holding the texts and grouping switch for an app selector. Its equals,
 * hashCode and toString all cover the same five fields.
 */
package app.ui.pager;

public final class AppSelectorSpec {
    public final String emptyText;
    public final String searchHint;
    public final String title;
    public final boolean grouped;
    public final String cancelText;

    public AppSelectorSpec(String title, String searchHint, String emptyText, String cancelText, boolean grouped) {
        this.title = title;
        this.searchHint = searchHint;
        this.emptyText = emptyText;
        this.cancelText = cancelText;
        this.grouped = grouped;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppSelectorSpec)) {
            return false;
        }
        AppSelectorSpec appSelectorSpec = (AppSelectorSpec) obj;
        // Strings are compared by calling equals on this side, so a null title or other text here
        // throws NullPointerException. A null on the other side just gives false.
        return this.title.equals(appSelectorSpec.title) && this.searchHint.equals(appSelectorSpec.searchHint) && this.emptyText.equals(appSelectorSpec.emptyText) && this.cancelText.equals(appSelectorSpec.cancelText) && this.grouped == appSelectorSpec.grouped;
    }

    @Override
    public final int hashCode() {
        // Starts from title's hash times 31, folds in searchHint, emptyText and cancelText through
        // mixHash, then adds Boolean.hashCode of grouped, which is 1231 for true and 1237 for
        // false. It uses the same fields as equals, so equal specs hash alike.
        return Boolean.hashCode(this.grouped) + app.util.HashUtils.mixHash(app.util.HashUtils.mixHash(app.util.HashUtils.mixHash(this.title.hashCode() * 31, this.searchHint, 31), this.emptyText, 31), this.cancelText, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AppSelectorSpec(title=");
        sb.append(this.title);
        sb.append(", searchHint=");
        sb.append(this.searchHint);
        sb.append(", emptyText=");
        sb.append(this.emptyText);
        sb.append(", cancelText=");
        sb.append(this.cancelText);
        sb.append(", grouped=");
        return androidx.datastore.preferences.protobuf.n_2.k(sb, this.grouped, ')');
    }
}
