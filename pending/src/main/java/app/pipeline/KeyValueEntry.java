package app.pipeline;

import app.draw.ModifierElement;

/**
 * A ModifierElement exposing one KeyWrapper key and an untyped value.
 */
public interface KeyValueEntry extends ModifierElement {

    KeyWrapper getKey();

    Object getValue();
}
