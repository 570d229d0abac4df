/*
 * Marker base type grouping effects under DevToolsEvent2, with no members.
 */
package app.devtools;

public abstract class DevToolsEffect implements DevToolsEvent2 {}
