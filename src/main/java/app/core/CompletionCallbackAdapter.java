/*
 * Turns a Boolean outcome, or a map of Boolean outcomes, into one of two reactions. Either the
 * stored callback runs, or the shared MutableState is set to TRUE. The variant picks which input
 * shape is expected.
 */
package app.core;

import androidx.compose.runtime.MutableState;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Only two branches exist: variant 0 takes a Map and every other variant takes a single Boolean.
 */
public final class CompletionCallbackAdapter implements Function1 {
    public final int variant;
    public final Function0 $callback;
    public final MutableState $state;

    public CompletionCallbackAdapter(Function0 clickAction, MutableState mutableState, int i) {
        this.variant = i;
        this.$callback = clickAction;
        this.$state = mutableState;
    }

    @Override
    public final Object invoke(Object obj) {
        // For example, the map {a=true, b=false} stops at b and sets the state to TRUE without
        // calling the callback. {a=true} or an empty map falls through and invokes the callback.
        switch (this.variant) {
            case 0:
                java.util.Map results = (java.util.Map) obj;
                Intrinsics.checkNotNullParameter(results, "results");
                Iterable grants = results.values();
                // values() is always a Collection, so this test only lets an empty map skip the
                // loop. A null map value fails when it is unboxed.
                if (!(grants instanceof Collection) || !((Collection) grants).isEmpty()) {
                    Iterator it = grants.iterator();
                    while (it.hasNext()) {
                        if (!((Boolean) it.next()).booleanValue()) {
                            this.$state.setValue(Boolean.TRUE);
                            return Unit.INSTANCE;
                        }
                    }
                }
                this.$callback.invoke();
                return Unit.INSTANCE;
            default:
                // For example, true runs the callback and false sets the state to TRUE. A null
                // argument fails when it is unboxed.
                if (((Boolean) obj).booleanValue()) {
                    this.$callback.invoke();
                } else {
                    this.$state.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
