/*
 * No-argument action switched on kind: kind 0 offers ReleaseEvent.INSTANCE to the owner's channel
 * when there is one and returns Unit; other kinds return true after a null check on owner.
 */
package app.flow;

public final class ControlAction implements kotlin.jvm.functions.Function0<Object> {
    public final int kind;
    public final FlowOwner owner;

    public ControlAction(FlowOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                kotlinx.coroutines.channels.Channel<DragEvent> channel = this.owner.channel;
                // offer does not suspend, and its boolean result is ignored.
                if (channel != null) channel.offer(ReleaseEvent.INSTANCE);
                return kotlin.Unit.INSTANCE;
            default:
                this.owner.getClass();
                return true;
        }
    }
}
