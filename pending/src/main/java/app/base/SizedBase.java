/*
 * Abstract base for KrView subclasses that always passes 0 to the KrView constructor.
 */
package app.base;

import ui.kr.KrView;

public abstract class SizedBase extends KrView {
    protected SizedBase() {
        super(0);
    }
}
