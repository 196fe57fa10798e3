/*
 * Suspend predicate that reports whether a TransitionState is anything other than START. create
 * stores the argument in value for invokeSuspend to read, and invoke runs a fresh instance
 * straight through.
 */
package app.core;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TransitionStartCheck extends SuspendLambda implements Function2<Object, Object, Object> {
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
        ResultKt.throwOnFailure(obj);
        // For example, START gives false and any other state gives true, as does a null value.
        return Boolean.valueOf(((TransitionState) this.value) != TransitionState.START);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TransitionStartCheck) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
