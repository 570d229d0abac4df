/*
 * Abstract AccountScreens subclass whose constructor just forwards the int to the superclass.
 */
package serialization;

public abstract class ElevationBase extends app.ui4.AccountScreens {
    public ElevationBase(int value) {
        super(value);
    }
}
