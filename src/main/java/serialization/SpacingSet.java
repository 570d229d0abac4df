/*
 * Final SpacingSetBase subclass holding nine shared constants, FIRST through NINTH, created once
 * when the class initializes. Each is a separate object built with the same value 22, so they
 * differ only as objects.
 */
package serialization;

public final class SpacingSet extends SpacingSetBase {

    public SpacingSet(int value) {
        super(value);
    }

    public static final SpacingSet FIRST = new SpacingSet(22);
    public static final SpacingSet SECOND = new SpacingSet(22);
    public static final SpacingSet THIRD = new SpacingSet(22);
    public static final SpacingSet FOURTH = new SpacingSet(22);
    public static final SpacingSet FIFTH = new SpacingSet(22);
    public static final SpacingSet SIXTH = new SpacingSet(22);
    public static final SpacingSet SEVENTH = new SpacingSet(22);
    public static final SpacingSet EIGHTH = new SpacingSet(22);
    public static final SpacingSet NINTH = new SpacingSet(22);

}
