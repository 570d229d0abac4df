/*
 * Final ElevationBase subclass that exposes four shared instances, FIRST to FOURTH. Each is a
 * separate object built with the value 22.
 */
package serialization;

public final class ElevationSet extends ElevationBase {
    public ElevationSet(int value) {
        super(value);
    }

    public static final ElevationSet FIRST = new ElevationSet(22);
    public static final ElevationSet SECOND = new ElevationSet(22);
    public static final ElevationSet THIRD = new ElevationSet(22);
    public static final ElevationSet FOURTH = new ElevationSet(22);

}
