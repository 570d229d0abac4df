/*
 * Builds a new AlignmentModifier around the fixed z3.a_2.o value on each call.
 */
package app.layout;

public final class AlignmentFactory {
    public static final AlignmentFactory INSTANCE = new AlignmentFactory();

    public final z3.w_2 alignment() {
        z3.d_2 alignment = z3.a_2.o;
        return new AlignmentModifier(alignment);
    }
}
