/*
 * Re-runs drawStatsCard with the card data, modifier, enabled flag and click callback captured at
 * construction. It takes the composer from the first invoke argument and ignores the second. Both
 * switch branches make the same call, so classId does not change the outcome.
 */
package app.ui.pager;

import app.draw.Modifier2;

public final class ImageContentLambda implements functions.Function2 {
    // Selects which branch this instance runs; both restart the same composable.
    public final int classId;
    public final int $$changed;
    public final int $$default;
    public final functions.Function0 $onClick;
    public final TransactionRowData $data;
    public final Modifier2 $modifier;
    public final boolean $enabled;

    public ImageContentLambda(TransactionRowData transactionRowData, Modifier2 modifier2, boolean enabled, functions.Function0 onClick, int changed, int defaults, int classId) {
        this.classId = classId;
        this.$data = transactionRowData;
        this.$modifier = modifier2;
        this.$enabled = enabled;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Fields are copied to locals once, so both branches read the same values.
        int classId = this.classId;
        boolean enabled = this.$enabled;
        Modifier2 modifier2 = this.$modifier;
        functions.Function0 onClick = this.$onClick;
        int changed = this.$$changed;
        switch (classId) {
            case 0:
                runtime.Composer composer = (runtime.Composer) obj;
                // The captured changed word gets its low bit set, so 4 becomes 5 and 5 stays 5.
                // $$default is passed on unchanged as the last argument.
                int flags = runtime.ComposeHelper.updateChangedFlags(changed | 1);
                ViewUtils.drawStatsCard(this.$data, modifier2, enabled, onClick, composer, flags, this.$$default);
                return units.Unit.INSTANCE;
            default:
                runtime.Composer composer2 = (runtime.Composer) obj;
                int flags2 = runtime.ComposeHelper.updateChangedFlags(changed | 1);
                ViewUtils.drawStatsCard(this.$data, modifier2, enabled, onClick, composer2, flags2, this.$$default);
                return units.Unit.INSTANCE;
        }
    }
}
