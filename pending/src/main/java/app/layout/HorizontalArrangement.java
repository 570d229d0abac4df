package app.layout;

public interface HorizontalArrangement {
    void arrange(V3.b_2 density, int totalSize, int[] sizes, V3.i_2 layoutDirection, int[] outPositions);

    /**
     * Spacing is zero unless an implementation overrides it.
     */
    default float getSpacing() {
        return 0.0f;
    }
}
