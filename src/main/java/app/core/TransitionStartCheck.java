package app.core;

public final class TransitionStartCheck extends SuspendLambda implements Function2 {
    public Object value;

    public TransitionStartCheck(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TransitionStartCheck transitionStartCheck = new TransitionStartCheck(2, continuation);
        transitionStartCheck.value = obj;
        return transitionStartCheck;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        return Boolean.valueOf(((TransitionState) this.value) != TransitionState.START);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TransitionStartCheck) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
