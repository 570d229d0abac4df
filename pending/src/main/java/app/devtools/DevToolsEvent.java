package app.devtools;

/**
 * It is an empty abstract base; concrete events carry all the data.
 */
public abstract class DevToolsEvent implements DevToolsEvent2 {}
