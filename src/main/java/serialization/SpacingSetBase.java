/*
 * Abstract AccountScreens subclass that only forwards its int constructor argument to the
 * superclass.
 */
package serialization;

public abstract class SpacingSetBase extends app.ui4.AccountScreens {

    public SpacingSetBase(int value) {
        super(value);
    }
}
