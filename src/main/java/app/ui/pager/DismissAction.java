/*
 * A no-argument callback that forwards to one action of a PagerActions holder: classId 0 invokes
 * dismiss and any other value invokes confirm. The holder's callback field is read at each invoke,
 * not at construction.
 */
package app.ui.pager;

public final class DismissAction implements kotlin.jvm.functions.Function0 {
    // Selects which action of the holder this instance runs.
    public final int classId;
    public final PagerActions $action;

    public DismissAction(PagerActions pagerActions, int classId) {
        this.classId = classId;
        this.$action = pagerActions;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.$action.dismiss.invoke();
                return kotlin.Unit.INSTANCE;
            default:
                this.$action.confirm.invoke();
                return kotlin.Unit.INSTANCE;
        }
    }
}
