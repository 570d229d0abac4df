/*
 * Marker base type grouping messages under DevToolsEvent2, with no members.
 */
package app.devtools;

public abstract class DevToolsMessage implements DevToolsEvent2 {}
