package app.core;

import androidx.compose.foundation.text.selection.SelectionRegistrarImpl;
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat;

import java.util.Comparator;

/**
 * How target is read depends on variant. For 0 and 1 it is a TwoArgFunction; otherwise it is an
 * array of ValueCallback selectors.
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
                return AndroidComposeViewAccessibilityDelegateCompat.b((TwoArgFunction) this.target, left, right);
            case 1:
                return SelectionRegistrarImpl.a((TwoArgFunction) this.target, left, right);
            default:
                // First selector that tells the two apart decides the order
                int result = 0;
                for (ValueCallback selector : (ValueCallback[]) this.target) {
                    result = MiscUtils.compareNullable((Comparable) selector.invoke(left), (Comparable) selector.invoke(right));
                    if (result != 0) {
                        break;
                    }
                }
                // An empty selector array, or one where every selector ties, yields 0.
                return result;
        }
    }
}
