/*
 * Base class for bound, mutable Kotlin property references. The receiver, owner class, property
 * name, JVM signature and flags go straight to MutablePropertyReference. Getter, setter and
 * delegate lookups are forwarded to the callable returned by getReflected. Calling the reference
 * with no arguments reads the current value through get(), which concrete subclasses supply.
 */
package app.core;

import kotlin.jvm.internal.MutablePropertyReference;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KCallable;
import kotlin.reflect.KMutableProperty0;
import kotlin.reflect.KProperty0;

public abstract class AbstractPropertyReference extends MutablePropertyReference implements KMutableProperty0 {
    /**
     * Forwards to getGetter.
     */
    public KProperty0.Getter getGetterTask() {
        return getGetter();
    }

    /**
     * Forwards to getSetter.
     */
    public KMutableProperty0.Setter getSetterTask() {
        return getSetter();
    }

    @Override
    public KProperty0.Getter getGetter() {
        return ((KMutableProperty0) getReflected()).getGetter();
    }

    @Override
    public KMutableProperty0.Setter getSetter() {
        return ((KMutableProperty0) getReflected()).getSetter();
    }

    @Override
    public KCallable computeReflected() {
        new ReflectionFactory().getClass();
        return this;
    }

    @Override
    public Object getDelegate() {
        return ((KMutableProperty0) getReflected()).getDelegate();
    }

    public AbstractPropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    /**
     * A zero-argument property reference is invoked as a read, so this returns the current value.
     */
    @Override
    public Object invoke() {
        return get();
    }
}
