package app.devtools;

/**
 * What the developer tools exchange: actions, commands, effects and messages.
 */
public interface DevToolsEvent2 {}
