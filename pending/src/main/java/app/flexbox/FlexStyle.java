/*
 * Style record for one flex node. flexDirection, justifyContent, alignContent, positionType and
 * wrap can be reassigned. The other fields are final references, and several are fixed for every
 * instance when declared: NaN for flex basis, aspect ratio and both max sizes, INHERIT direction,
 * and FLEX_START and AUTO alignment. The position and dimension arrays are built in the
 * constructor, and only their slots can still be written.
 */
package app.flexbox;

public final class FlexStyle {
    public final Spacing border;
    public final float[] dimension;
    public final float[] position;
    public final float flexBasisValue = Float.NaN;
    public final Direction direction = Direction.INHERIT;
    public FlexDirection flexDirection = FlexDirection.COLUMN;
    public Justify justifyContent = Justify.FLEX_START;
    public final Align alignItems = Align.FLEX_START;
    public final Align alignSelf = Align.AUTO;
    public Align alignContent = Align.STRETCH;
    public PositionType positionType = PositionType.RELATIVE;
    public Wrap wrap = Wrap.NOWRAP;
    public final Spacing margin = new Spacing();
    public final Spacing padding = new Spacing();
    public final float aspectRatio = Float.NaN;
    public final float maxWidth = Float.NaN;
    public final float maxHeight = Float.NaN;

    public FlexStyle() {
        // Position gets four slots and dimension two, and each array is passed to o8.k_2.s0 with
        // Float.NaN before it is stored.
        float[] fArr = new float[4];
        o8.k_2.s0(fArr, Float.NaN);
        this.position = fArr;
        float[] fArr2 = new float[2];
        o8.k_2.s0(fArr2, Float.NaN);
        this.dimension = fArr2;
        Spacing spacing = new Spacing();
        this.border = spacing;
    }
}
