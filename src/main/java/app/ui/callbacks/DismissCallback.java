package app.ui.callbacks;

/**
 * What a dismissable surface offers its hide coroutines: they set it invisible.
 */
public interface DismissCallback {
    void setVisible(boolean visible);
}
