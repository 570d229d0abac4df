/*
 * Stand-in, under the shrinker's name, for the class into which the shrinker merged the error
 * reporter's Android options (its Android SDK is not in this build) with other small holders: the
 * draw throttle keeps the options it was made with. Members are added as callers come into the build.
 */
package io.sentry.internal.debugmeta;

public class c_2 {

    /** The page host a page-switch task acts on (app.hk.render.PageSwitchTask). */
    public Object i;
}
