package app.core;

/**
 * values and handles are parallel arrays whose length is fixed at construction.
 */
public final class SlotHolder {
    public final Object[] values;
    public final SlotHandle[] handles;
    public final ExecutionContext owner;
    public int count;

    public SlotHolder(int size, ExecutionContext owner) {
        this.owner = owner;
        this.values = new Object[size];
        this.handles = new SlotHandle[size];
    }
}
