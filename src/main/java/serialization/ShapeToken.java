/*
 * Final AccountScreens subclass offering a single shared DEFAULT instance built with 22.
 */
package serialization;

public final class ShapeToken extends app.ui4.AccountScreens {

    public ShapeToken(int value) {
        super(value);
    }

    public static final ShapeToken DEFAULT = new ShapeToken(22);

}
