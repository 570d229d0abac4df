/*
 * Interface with no methods, implemented by LaunchFailedState, ModeResolved and ResendTickState.
 */
package app.flows;

public interface SecurityState {
}
