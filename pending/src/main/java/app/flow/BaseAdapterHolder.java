/*
 * Abstract base type declaring only one shared static constant, built with argument 3.
 */
package app.flow;

public abstract class BaseAdapterHolder
extends z3.v_2 implements N3.x0_2 {
    public static final com.google.gson.internal.e LIMITED_POOL = new com.google.gson.internal.e(3);
}
