package app.cards;

public abstract class DefaultBlockHolder {
    public static final w.d_2 block;
    static {
        ThemedBlockComposable skeleton = ThemedBlockComposable.SKELETON;
        // Wraps the shared SKELETON instance once at class initialization, so every use reads the
        // same block.
        block = new w.d_2(skeleton, false, 192738254);
    }
}
