/*
 * A single shared marker state whose text form is "Start".
 */
package app.state;

public final class StartState {
    public static final StartState INSTANCE = new StartState();

    @Override
    public String toString() {
        return "Start";
    }
}
