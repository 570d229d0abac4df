/*
 * Scroll contract: expose state, scroll by pixels, fling, and report enabled, which is true by
 * default.
 */
package app.flow;

public interface ScrollableBehavior {

    app.layout.V_2 getState();
    float scrollBy(float pixels);
    Object performFling(app.ui5.M_2 mflingstate, C8.e fling, t8.c_2 cont);
    default boolean isEnabled() {
      return true;
   }
}
