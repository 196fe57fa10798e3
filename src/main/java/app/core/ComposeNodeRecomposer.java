package app.core;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

/**
 * Outlined helpers of generated toString and layout-node code.
 */
public final class ComposeNodeRecomposer {
    private ComposeNodeRecomposer() {
    }

    public static String appendIntAndClose(StringBuilder sb, int value, String close) {
        sb.append(value);
        sb.append(close);
        return sb.toString();
    }

    /**
     * Remembers the new composite key hash and applies it to the current node through setter.
     */
    public static void updateCompositeKeyHash(int hash, Composer composer, int key, Function2 setter) {
        composer.updateRememberedValue(Integer.valueOf(hash));
        composer.apply(Integer.valueOf(key), setter);
    }
}
