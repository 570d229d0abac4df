package app.devtools;

/**
 * Marker base type that places preview states under DevToolsState, adding no behavior.
 */
public abstract class PreviewState implements DevToolsState {}
