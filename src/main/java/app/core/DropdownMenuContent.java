/*
 * Fills an exposed dropdown menu with one item per entry in CallViewModel.options, for one of two
 * screens chosen by id. Each entry is a Pair of an int index and a label: the label becomes the
 * item text, and a click runs a remembered ResetCallStateAction carrying the index and the three
 * captured states. The two branches differ only in their composable keys and the mode numbers
 * passed to PhoneTextLambda and ResetCallStateAction.
 */
package app.core;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class DropdownMenuContent implements Function3 {
    /**
     * 0 selects the first branch; any other value selects the second.
     */
    public final int id;
    /**
     * These three states are only passed on to each item's click action; this class never reads
     * them.
     */
    public final MutableIntState selection;
    public final MutableState firstState;
    public final MutableState secondState;

    public DropdownMenuContent(MutableIntState mutableIntState, MutableState mutableState, MutableState mutableState2, int i) {
        this.id = i;
        this.selection = mutableIntState;
        this.firstState = mutableState;
        this.secondState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.id) {
            case 0: {
                ColumnScope $this$ExposedDropdownMenu = (ColumnScope) obj;
                Composer $composer = (Composer) obj2;
                int $changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$ExposedDropdownMenu, "$this$ExposedDropdownMenu");
                // When the masked change bits show nothing changed and the composer allows
                // skipping, the whole menu body is skipped.
                if (($changed & 17) == 16 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-131795928, $changed, -1, "com.jalnedex.callhelper.ui.screen.AddCallScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AddCallScreen.kt:337)");
                    }
                    // Iterates the shared static option list; an empty list gives an empty menu.
                    Iterable $this$forEach$iv = CallViewModel.options;
                    for (Object element$iv : $this$forEach$iv) {
                        Pair option = (Pair) element$iv;
                        int index = ((Number) option.getFirst()).intValue();
                        String label = (String) option.getSecond();
                        // The item's text content is remembered under a fixed key and wraps the
                        // label with PhoneTextLambda mode 2.
                        ComposableLambda text = ComposableLambdaKt.rememberComposableLambda(596672511, true, new PhoneTextLambda(label, 2), $composer, 54);
                        // The replace group and changed(index) cache one action per item. Only the
                        // index is a key: it is rebuilt when the index at this position differs
                        // from the last composition or nothing is stored yet, so the same index
                        // reuses the cached action.
                        $composer.startReplaceGroup(3483786);
                        boolean it$iv = $composer.changed(index);
                        Object value$iv = $composer.rememberedValue();
                        if (it$iv || value$iv == Composer.Companion.getEmpty()) {
                            value$iv = new ResetCallStateAction(index, this.selection, this.firstState, this.secondState, 0);
                            $composer.updateRememberedValue(value$iv);
                        }
                        $composer.endReplaceGroup();
                        // 508 sets bits 2 to 8 (4+8+...+256), so the seven parameters after text
                        // and onClick take their defaults; 6 is the change mask for the text
                        // argument.
                        AndroidMenu_androidKt.DropdownMenuItem((Function2) text, (Function0) value$iv, null, null, null, false, null, null, null, $composer, 6, 508);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
            // Differs from case 0 only in its keys, PhoneTextLambda mode 3 and
            // ResetCallStateAction mode 1, so editing one branch leaves the other unchanged.
            default: {
                ColumnScope $this$ExposedDropdownMenu = (ColumnScope) obj;
                Composer $composer = (Composer) obj2;
                int $changed = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter($this$ExposedDropdownMenu, "$this$ExposedDropdownMenu");
                if (($changed & 17) == 16 && $composer.getSkipping()) {
                    $composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2040467502, $changed, -1, "com.jalnedex.callhelper.ui.screen.EditCallScreen.<anonymous>.<anonymous>.<anonymous>.<anonymous> (EditCallScreen.kt:185)");
                    }
                    Iterable $this$forEach$iv = CallViewModel.options;
                    for (Object element$iv : $this$forEach$iv) {
                        Pair option = (Pair) element$iv;
                        int index = ((Number) option.getFirst()).intValue();
                        String label = (String) option.getSecond();
                        ComposableLambda text = ComposableLambdaKt.rememberComposableLambda(1552898843, true, new PhoneTextLambda(label, 3), $composer, 54);
                        $composer.startReplaceGroup(261832629);
                        boolean it$iv = $composer.changed(index);
                        Object value$iv = $composer.rememberedValue();
                        if (it$iv || value$iv == Composer.Companion.getEmpty()) {
                            value$iv = new ResetCallStateAction(index, this.selection, this.firstState, this.secondState, 1);
                            $composer.updateRememberedValue(value$iv);
                        }
                        $composer.endReplaceGroup();
                        AndroidMenu_androidKt.DropdownMenuItem((Function2) text, (Function0) value$iv, null, null, null, false, null, null, null, $composer, 6, 508);
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
