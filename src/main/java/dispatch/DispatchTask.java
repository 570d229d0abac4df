/*
 * A Runnable that, when run, passes its captured snapshot to the receiver that the owner's
 * getReceiver() returns at run time, not at construction.
 */
package dispatch;

import model.Snapshot;

public final class DispatchTask implements Runnable {
    public final int flag;
    public final TaskOwner $owner;
    public final Snapshot $snapshot;

    public DispatchTask(TaskOwner taskOwner, Snapshot snapshot, int i) {
        this.flag = i;
        this.$owner = taskOwner;
        this.$snapshot = snapshot;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every branch, default included, makes the same call, so the flag does not change what
        // run does.
        switch (this.flag) {
            case 0:
                this.$owner.getReceiver().onSnapshot(this.$snapshot);
                return;
            case 1:
                this.$owner.getReceiver().onSnapshot(this.$snapshot);
                return;
            default:
                this.$owner.getReceiver().onSnapshot(this.$snapshot);
                return;
        }
    }
}
