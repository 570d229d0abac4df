/*
 * Marker base type grouping actions under DevToolsEvent2, with no members.
 */
package app.devtools;

public abstract class DevToolsAction implements DevToolsEvent2 {}
