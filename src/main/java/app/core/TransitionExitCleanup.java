package app.core;

import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.State;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TransitionExitCleanup extends SuspendLambda implements Function2 {
    public final Map $entries;
    public final State $itemsState;
    public final InterceptorChain $stateHolder;
    public final StateTracker $tracker;
    public final Transition $transition;

    public TransitionExitCleanup(Transition transition, InterceptorChain interceptorChain, Map map, State state, StateTracker stateTracker, Continuation continuation) {
        super(2, continuation);
        this.$transition = transition;
        this.$stateHolder = interceptorChain;
        this.$entries = map;
        this.$itemsState = state;
        this.$tracker = stateTracker;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TransitionExitCleanup(this.$transition, this.$stateHolder, this.$entries, this.$itemsState, this.$tracker, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TransitionExitCleanup) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        if (Intrinsics.areEqual(this.$transition.getCurrentState(), this.$transition.getTargetState()) && (this.$stateHolder.state.getValue() == null || Intrinsics.areEqual(this.$transition.getTargetState(), this.$stateHolder.state.getValue()))) {
            for (CallHelperState callHelperState : (List<CallHelperState>) this.$itemsState.getValue()) {
                this.$tracker.getStates().remove(callHelperState);
            }
            Map map = this.$entries;
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                if (!Intrinsics.areEqual(entry.getKey(), ((CallHelperState) this.$transition.getTargetState()).key)) {
                    linkedHashMap.put(entry.getKey(), entry.getValue());
                }
            }
            Iterator it = linkedHashMap.entrySet().iterator();
            while (it.hasNext()) {
                this.$entries.remove(((Map.Entry) it.next()).getKey());
            }
        }
        return Unit.INSTANCE;
    }
}
