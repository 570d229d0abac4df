package app.auth5;

public interface TokenSource {
    /**
     * It takes the caller's continuation and returns Object, so any result type fits.
     */
    Object fetch(r8.c_2 continuation);
}
