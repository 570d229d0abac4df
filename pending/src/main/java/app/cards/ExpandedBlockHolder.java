package app.cards;

public abstract class ExpandedBlockHolder {
    public static final w.d_2 block;
    static {
        ThemedBlockComposable loading = ThemedBlockComposable.LOADING;
        // Wraps the shared LOADING instance once at class initialization, so every use reads the
        // same block.
        block = new w.d_2(loading, false, -302413550);
    }
}
