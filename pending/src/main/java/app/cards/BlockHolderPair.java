/*
 * Creates two shared static values when the class loads, each from one ScenarioPreviewLambda
 * constant, the flag false and a fixed number, so every reader reuses the same two instances.
 */
package app.cards;

public abstract class BlockHolderPair {
    public static final w.d_2 firstBlock;
    public static final w.d_2 secondBlock;
    static {
        ScenarioPreviewLambda onlineFlexible = ScenarioPreviewLambda.ONLINE_FLEXIBLE;
        firstBlock = new w.d_2(onlineFlexible, false, 198997727);
        ScenarioPreviewLambda instantBind = ScenarioPreviewLambda.INSTANT_BIND;
        secondBlock = new w.d_2(instantBind, false, -2139191928);
    }
}
