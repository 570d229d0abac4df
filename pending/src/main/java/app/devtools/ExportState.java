/*
 * Marker base type that places export states under DevToolsState, with no members.
 */
package app.devtools;

public abstract class ExportState implements DevToolsState {}
