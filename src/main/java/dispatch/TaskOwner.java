package dispatch;

import model.Snapshot;

/**
 * Owns the receiver that DispatchTask hands each snapshot to.
 */
public interface TaskOwner {
    Receiver getReceiver();

    interface Receiver {
        void onSnapshot(Snapshot snapshot);
    }
}
