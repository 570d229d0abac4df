/*
 * Marker base type grouping commands under DevToolsEvent2, with no members.
 */
package app.devtools;

public abstract class DevToolsCommand implements DevToolsEvent2 {}
