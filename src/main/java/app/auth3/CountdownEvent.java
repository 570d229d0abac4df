/*
 * Empty interface that makes countdown events RegisterSubmitInput values.
 */
package app.auth3;

public interface CountdownEvent extends RegisterSubmitInput {
}
