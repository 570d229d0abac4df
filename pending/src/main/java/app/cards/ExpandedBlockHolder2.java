/*
 * Builds one shared static value at class load from ScenarioPreviewLambda.EMPTY.
 */
package app.cards;

public abstract class ExpandedBlockHolder2 {
    public static final w.d_2 block;
    static {
        ScenarioPreviewLambda empty = ScenarioPreviewLambda.EMPTY;
        block = new w.d_2(empty, false, -601280788);
    }
}
