/*
 * Final SpacingBase subclass with two shared instances, DEFAULT and ALTERNATE. They are separate
 * objects, both built with the value 22.
 */
package serialization;

public final class SpacingMedium extends SpacingBase {

    public SpacingMedium(int value) {
        super(value);
    }

    public static final SpacingMedium DEFAULT = new SpacingMedium(22);

    public static final SpacingMedium ALTERNATE = new SpacingMedium(22);
}
