/*
 * Stand-in for a compose foundation (lazy layout) internal that R8 left under this name: a pinned
 * item, whose DisposableEffect result was merged into app.payment.ThreeDsCleanupAction (kind 3),
 * which releases every pin when the effect leaves. No code of the app makes one.
 */
package j3;

public class A_2 {
    /** How many pins the item holds (g() reads it). */
    public final PinCount d = new PinCount();

    /** Releases one pin. */
    public void b() {
        if (d.count > 0) d.count--;
    }

    public static final class PinCount {
        public int count;

        public int g() {
            return count;
        }
    }
}
