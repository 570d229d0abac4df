package app.pipeline;

/**
 * The field is final, so a wrapper always holds the same reference.
 */
public final class KeyWrapper {

    public final C8.a_2 value;

    public KeyWrapper(C8.a_2 value) {
        this.value = value;
    }
}
