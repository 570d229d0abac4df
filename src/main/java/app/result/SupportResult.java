package app.result;

/**
 * The result of a support contact action (copied, opened).
 */
public interface SupportResult {}
