package app.pipeline;

import app.draw.ModifierElement;

/**
 * A ModifierElement that is handed a Transform through accept and returns nothing.
 */
public interface Visitor extends ModifierElement {

    void accept(Transform transform);
}
