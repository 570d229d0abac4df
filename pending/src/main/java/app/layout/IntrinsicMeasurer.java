package app.layout;

public interface IntrinsicMeasurer {
    /**
     * Only width queries take a layout direction.
     */
    int minIntrinsicWidth(V3.b_2 density, V3.i_2 layoutDirection);

    int minIntrinsicHeight(V3.b_2 density);

    int maxIntrinsicWidth(V3.b_2 density, V3.i_2 layoutDirection);

    int maxIntrinsicHeight(V3.b_2 density);
}
