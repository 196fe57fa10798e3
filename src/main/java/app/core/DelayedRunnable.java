/*
 * A Runnable base that carries a mutable delay in milliseconds and the RunnableOwner it belongs
 * to.
 */
package app.core;

public abstract class DelayedRunnable implements Runnable {
    public long delayMillis;
    public RunnableOwner owner;

    public DelayedRunnable(long delayMillis, RunnableOwner owner) {
        this.delayMillis = delayMillis;
        this.owner = owner;
    }
}
