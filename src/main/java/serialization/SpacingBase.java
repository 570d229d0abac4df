/*
 * Abstract AccountScreens subclass whose constructor passes the int straight to the superclass.
 */
package serialization;

public abstract class SpacingBase extends app.ui4.AccountScreens {

    public SpacingBase(int value) {
        super(value);
    }
}
