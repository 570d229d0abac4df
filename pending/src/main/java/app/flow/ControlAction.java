package app.flow;

public final class ControlAction implements C8.a_2 {
    public final int kind;
    public final FlowOwner owner;

    public ControlAction(FlowOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                Q8.t_2 channel = this.owner.channel;
                if (channel != null) channel.j(ReleaseEvent.INSTANCE);
                return n8.v_2.a;
            default:
                this.owner.getClass();
                return true;
        }
    }
}
