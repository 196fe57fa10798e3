/*
 * A composable lambda that lays out a column of three texts, spaced 8 apart and aligned to the
 * start. The first is a fixed notice in bodyMedium. The second is the email from the captured
 * state, in bold primary-colored titleMedium. The third is a fixed note in bodySmall with the
 * onSurfaceVariant color. The node sequence of start, create or reuse, update and end must stay
 * paired for the composer.
 */
package app.core;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentEmailHint implements Function2 {
    /**
     * State holding the email string. It is read through getValue on every run of the body.
     */
    public final MutableState $email$delegate;

    public PaymentEmailHint(MutableState mutableState) {
        this.$email$delegate = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body runs unless the low two flag bits equal 2 and the composer may skip. In that
        // case the whole group is skipped.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(34265293, intValue, -1, "com.jalnedex.callhelper.ui.screen.PaymentScreen.<anonymous>.<anonymous>.<anonymous> (PaymentScreen.kt:117)");
            }
            Arrangement.HorizontalOrVertical vertical = ComposeBridge.spacedBy(Arrangement.INSTANCE, 8);
            Modifier.Companion companion = Modifier.Companion;
            MeasurePolicy policy = ColumnKt.columnMeasurePolicy(vertical, Alignment.Companion.getStart(), composer, 6);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
            Modifier modifier = ComposedModifierKt.materializeModifier(composer, companion);
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            // Fails at once if no applier is attached, because the layout node below cannot be
            // built without one.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // A new layout node is created only while inserting. During recomposition the existing
            // node is reused.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer nodeComposer = composer;
            // Applies the measure policy and composition locals to the node. The returned setter
            // is used only if the key hash needs writing.
            Function2 setCompositeKeyHash = IconPathBuilders.updateNodeSettings(nodeCompanion, nodeComposer, policy, nodeComposer, currentCompositionLocalMap);
            // The key hash is written on first insertion, or when the remembered value differs
            // from the current hash.
            if (nodeComposer.getInserting() || !Intrinsics.areEqual(nodeComposer.rememberedValue(), currentCompositeKeyHash)) {
                ComposeNodeRecomposer.updateCompositeKeyHash(currentCompositeKeyHash, nodeComposer, currentCompositeKeyHash, setCompositeKeyHash);
            }
            ComposeBridge.set(nodeComposer, modifier, nodeCompanion.getSetModifier());
            ColumnScopeInstance instance = ColumnScopeInstance.INSTANCE;
            MaterialTheme theme = MaterialTheme.INSTANCE;
            int stable = MaterialTheme.$stable;
            TextStyle bodyMedium = theme.getTypography(composer, stable).getBodyMedium();
            // The 65534 default mask has every bit set except the text bit. The later masks
            // differ: 65498 clears bits 2 and 5 for the supplied color and font weight, and 65530
            // clears bit 2 for the supplied color.
            ComposeBridge.Text("\u6fc0\u6d3b\u7801\u5c06\u7ed1\u5b9a\u5230\u4ee5\u4e0b\u90ae\u7bb1\uff0c\u652f\u4ed8\u540e\u65e0\u6cd5\u66f4\u6539\uff1a",
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, bodyMedium, composer, 6,
                    0, 65534);
            // The email is read from the state here, during composition. A change to it therefore
            // recomposes this content.
            String value = (String) this.$email$delegate.getValue();
            TextStyle titleMedium = theme.getTypography(composer, stable).getTitleMedium();
            FontWeight bold = FontWeight.Companion.getBold();
            long primary_0d7_KjU = ComposeBridge.getPrimary(theme.getColorScheme(composer, stable));
            ComposeBridge.Text(value, null, primary_0d7_KjU, 0L, null, bold, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, titleMedium, composer, 196608, 0, 65498);
            TextStyle bodySmall = theme.getTypography(composer, stable).getBodySmall();
            long onSurfaceVariant_0d7_KjU = ComposeBridge.getOnSurfaceVariant(theme.getColorScheme(composer, stable));
            ComposeBridge.Text("\u8bf7\u786e\u8ba4\u90ae\u7bb1\u5730\u5740\u6b63\u786e\uff0c\u51ed\u6b64\u90ae\u7bb1\u627e\u56de\u6fc0\u6d3b\u7801\u3002",
                    null, onSurfaceVariant_0d7_KjU, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                    bodySmall, composer, 6, 0, 65530);
            // Closes the node opened by startReusableNode. Leaving it out would leave the
            // composer's groups unbalanced.
            composer.endNode();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
