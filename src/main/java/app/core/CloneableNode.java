/*
 * A GroupBase subclass that exposes its GlobalInitializer through StateProvider and implements
 * clone by delegating to copyNode.
 */
package app.core;

public final class CloneableNode extends GroupBase implements StateProvider {
    @Override
    public final Object clone() {
        return copyNode();
    }

    @Override
    public final GlobalInitializer getInitializer() {
        return this.initializer;
    }

    public CloneableNode(GlobalInitializer globalInitializer) {
        super(globalInitializer);
    }
}
