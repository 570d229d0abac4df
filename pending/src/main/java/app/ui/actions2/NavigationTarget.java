/*
 * Immutable holder of two strings, name and label, and a composable lambda route, all fixed at
 * construction.
 */
package app.ui.actions2;

/**
 * Two strings together with a composable lambda.
 */
public final class NavigationTarget {
    public final String name;
    public final String label;
    public final composable.ComposableLambda route;

    public NavigationTarget(String name, String label, composable.ComposableLambda route) {
        this.name = name;
        this.label = label;
        this.route = route;
    }
}
