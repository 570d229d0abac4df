/*
 * Runs one of two focus steps chosen by kind. Kind 0 passes the node to x5.a_2.R only while
 * node.h_2.t is true. Any other kind calls getFocusProperties on the node and discards the result.
 */
package app.ui.callbacks;

import n8.v_2;

public final class FocusAction implements C8.a_2 {
    public final int kind;
    public final FocusEventNode node;

    public FocusAction(FocusEventNode node, int kind) {
        this.kind = kind;
        this.node = node;
    }

    @Override // C8.a_2
    public final Object a() {
        switch (kind) {
            case 0: {
                FocusEventNode node = this.node;
                if (node.h_2.t) {
                    x5.a_2.R(node);
                }
                return v_2.a;
            }
            default: {
                this.node.getFocusProperties();
                return v_2.a;
            }
        }
    }
}
