package app.dispatch;

public abstract class TagPatterns {
    /**
     * Matches one bracketed tag such as [ok_1] or [a-b]; empty brackets and spaces inside do not
     * match.
     */
    public static final K8.l_2 TAG_PATTERN = new K8.l_2("\\[[a-zA-Z0-9_\\-]+\\]");
}
