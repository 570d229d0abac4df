/*
 * Final AccountScreens subclass with one shared DEFAULT instance built with the value 22.
 */
package serialization;

public final class RadiusToken extends app.ui4.AccountScreens {

    public RadiusToken(int value) {
        super(value);
    }

    public static final RadiusToken DEFAULT = new RadiusToken(22);

}
