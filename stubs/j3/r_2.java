/*
 * Stand-in for a compose foundation (lazy layout) internal that R8 left under this name: its
 * DisposableEffect result was merged into app.payment.ThreeDsCleanupAction (kind 2), which clears
 * [d] when the effect leaves. No code of the app makes one.
 */
package j3;

public class r_2 {
    /** The item held while the effect is in the composition. */
    public Object d;
}
