/*
 * A single action with no arguments and no result, run through execute().
 */
package ui.layout;

public interface Executable {
    void execute();
}
