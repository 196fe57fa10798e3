package app.core;

import kotlin.jvm.internal.MutablePropertyReference;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KCallable;
import kotlin.reflect.KMutableProperty0;
import kotlin.reflect.KProperty0;

public abstract class AbstractPropertyReference extends MutablePropertyReference implements KMutableProperty0 {
    public NamedTask getGetterTask() {
        getGetter();
        return null;
    }

    public KMutableProperty0.Setter getSetterTask() {
        getSetter();
        return null;
    }

    @Override
    public KProperty0.Getter getGetter() {
        ((KMutableProperty0) getReflected()).getGetter();
        return null;
    }

    @Override
    public KMutableProperty0.Setter getSetter() {
        ((KMutableProperty0) getReflected()).getSetter();
        return null;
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

    @Override
    public Object invoke() {
        return get();
    }
}
