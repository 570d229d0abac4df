/*
 * Abstract base that extends h, implements LayoutOwner and exposes a constant flags value of zero.
 */
package app.credential;

import O1.h;

public abstract class BaseCredentialStub extends h implements LayoutOwner {
    public static final int flags;

    static {
        flags = 0;
    }
}
