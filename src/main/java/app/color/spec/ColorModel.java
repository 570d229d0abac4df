/*
 * Declares a ColorSpec subtype that adds no members of its own.
 */
package app.color.spec;

public interface ColorModel extends ColorSpec {}
