/*
 * Single-method callback that maps a KeyWrapper to some result.
 */
package app.pipeline;

public interface Transform {

    Object apply(KeyWrapper key);
}
