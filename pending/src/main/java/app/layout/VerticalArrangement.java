package app.layout;

public interface VerticalArrangement {
    /**
     * Unlike the horizontal form, there is no layout direction here.
     */
    void arrange(V3.b_2 density, int totalSize, int[] sizes, int[] outPositions);

    default float getSpacing() {
        return 0.0f;
    }
}
