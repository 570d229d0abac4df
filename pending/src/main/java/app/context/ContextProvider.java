package app.context;

import r8.h;

/**
 * It has one abstract method, so a lambda can implement it.
 */
public interface ContextProvider {
    h context();
}
