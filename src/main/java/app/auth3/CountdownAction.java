/*
 * Empty interface that makes countdown actions ApplyCardStep values.
 */
package app.auth3;

public interface CountdownAction extends ApplyCardStep {
}
