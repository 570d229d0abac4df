/*
 * Layout values extended with a single mutable flexBasis float field.
 */
package app.flexbox;

public final class FlexBoxNode extends LayoutValues {
    public float flexBasis;
}
