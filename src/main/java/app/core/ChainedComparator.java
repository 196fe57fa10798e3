package app.core;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * How target is read depends on variant. For 0 and 1 it is a Function2; otherwise it is an
 * array of Function1 selectors.
 */
public final class ChainedComparator implements Comparator {
    public final Object target;
    public final int variant;

    public ChainedComparator(Object target, int variant) {
        this.variant = variant;
        this.target = target;
    }

    @Override // java.util.Comparator
    public final int compare(Object left, Object right) {
        switch (this.variant) {
            case 0:
                return ((Number) ((Function2) this.target).invoke(left, right)).intValue();
            case 1:
                return ((Number) ((Function2) this.target).invoke(left, right)).intValue();
            default:
                // First selector that tells the two apart decides the order
                int result = 0;
                for (Function1 selector : (Function1[]) this.target) {
                    result = ComparisonsKt.compareValues((Comparable) selector.invoke(left), (Comparable) selector.invoke(right));
                    if (result != 0) {
                        break;
                    }
                }
                // An empty selector array, or one where every selector ties, yields 0.
                return result;
        }
    }
}
