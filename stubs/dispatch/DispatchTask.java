// Stand-in for the media player library's posted listener calls (renderer events), under a renamed name.
package dispatch;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;

    public DispatchTask(int kind, Object owner, Object value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    public DispatchTask(Object owner, Object value, long time, int kind) {
        this(kind, owner, value);
    }

    @Override
    public void run() {
    }
}
