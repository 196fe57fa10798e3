package app.core;

public abstract class AbstractPropertyReference extends PropertyReferenceBase implements PropertyAccessors {
    public NamedTask getGetterTask() {
        getGetter();
        return null;
    }

    public SetterTask getSetterTask() {
        getSetter();
        return null;
    }

    @Override
    public Getter getGetter() {
        ((PropertyAccessors) getReflected()).getGetter();
        return null;
    }

    @Override
    public Setter getSetter() {
        ((PropertyAccessors) getReflected()).getSetter();
        return null;
    }

    @Override
    public ReflectedFunction computeReflected() {
        ReflectionHelper.INSTANCE.getClass();
        return this;
    }

    @Override
    public Object getDelegate() {
        return ((PropertyAccessors) getReflected()).getDelegate();
    }

    public AbstractPropertyReference(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public Object invoke() {
        return get();
    }
}
