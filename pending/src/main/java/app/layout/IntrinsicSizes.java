package app.layout;

/**
 * Only the width measurements take a layout direction; min and max sizes don't.
 */
public interface IntrinsicSizes {
    float getMinSize();

    float getMaxSize();

    float measureMinWidth(V3.i_2 layoutDirection);

    float measureMaxWidth(V3.i_2 layoutDirection);
}
