/*
 * Coroutine body that tidies up once a navigation Transition has settled. It acts only when the
 * current state equals the target state, and the held state is either null or that same target.
 * Each back-stack entry in the items list is then reported complete to the ComposeNavigator. After
 * that, every map key except the target entry's id is removed from the shared entries map.
 * Otherwise it returns Unit and changes nothing.
 */
package app.core;

import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.ComposeNavigator;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class TransitionExitCleanup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Map $entries;
    public final State $itemsState;
    public final State $stateHolder;
    public final ComposeNavigator $tracker;
    public final Transition $transition;

    public TransitionExitCleanup(Transition transition, State stateHolder, Map entries, State itemsState, ComposeNavigator navigator, Continuation continuation) {
        super(2, continuation);
        this.$transition = transition;
        this.$stateHolder = stateHolder;
        this.$entries = entries;
        this.$itemsState = itemsState;
        this.$tracker = navigator;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance that shares the same captured transition, states, map and
        // navigator.
        return new TransitionExitCleanup(this.$transition, this.$stateHolder, this.$entries, this.$itemsState, this.$tracker, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The body has no suspension points, so it completes within this call.
        return ((TransitionExitCleanup) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        if (Intrinsics.areEqual(this.$transition.getCurrentState(), this.$transition.getTargetState()) && (this.$stateHolder.getValue() == null || Intrinsics.areEqual(this.$transition.getTargetState(), this.$stateHolder.getValue()))) {
            // The items state must hold a List of NavBackStackEntry, or the cast fails.
            for (NavBackStackEntry backStackEntry : (List<NavBackStackEntry>) this.$itemsState.getValue()) {
                this.$tracker.onTransitionComplete(backStackEntry);
            }
            Map map = this.$entries;
            // Keys to drop are gathered into a separate map first, because removing from the map
            // while iterating its entry set would break the iteration.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                // The target state is cast to NavBackStackEntry, and its id is the only key kept.
                // For example, keys {x, y} with target id y leave just y.
                if (!Intrinsics.areEqual(entry.getKey(), ((NavBackStackEntry) this.$transition.getTargetState()).getId())) {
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
