/*
 * Pattern matching bracketed tags such as [tag_1] or [a-b].
 */
package app.dispatch;

public abstract class TagPatterns {
    public static final kotlin.text.Regex TAG_PATTERN = new kotlin.text.Regex("\\[[a-zA-Z0-9_\\-]+\\]");
}
