/*
 * Groups many small one-argument functions in one class, and the int variant picks which body
 * runs. Most string variants only check the argument for null and return Unit. Others escape a
 * string as a double-quoted field, clear one field of a FakeCallConfig copy, pull an id or display
 * name from an entry, or set navigation pop-up options. Variant 19 builds a fresh instance with
 * variant 24 as its nested pop-up builder.
 */
package app.core;

import com.jalnedex.callhelper.data.FakeCallConfig;
import com.jalnedex.callhelper.data.OperationLog;

import androidx.navigation.NavOptionsBuilder;
import androidx.navigation.PopUpToBuilder;

import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LambdaDispatcher implements Function1 {
    public final int variant;

    public LambdaDispatcher(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unit is returned by every variant that produces no value of its own.
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                // Boxes the Byte into a one-element argument array for String.format.
                return String.format("", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
            case 1:
                // Null-only checks like this throw a NullPointerException on a null argument and
                // otherwise have no effect.
                Intrinsics.checkNotNullParameter((String) obj, "");
                return unit;
            case 2:
                Intrinsics.checkNotNullParameter((String) obj, "");
                return unit;
            case 3:
                Intrinsics.checkNotNullParameter((String) obj, "");
                return unit;
            case 4:
                String it = (String) obj;
                Intrinsics.checkNotNullParameter(it, "");
                List list = CallLogWriter.columnNames;
                // Doubles each embedded quote and passes it between an opening and a closing
                // quote. For example, a"b gives "a""b".
                return IconPathBuilders.concatThreeStrings("\"", StringsKt.replace(it, "\"", "\"\"", false), "\"");
            case 5:
                String it2 = (String) obj;
                Intrinsics.checkNotNullParameter(it2, "");
                List list2 = CallLogWriter.columnNames;
                return IconPathBuilders.concatThreeStrings("\"", StringsKt.replace(it2, "\"", "\"\"", false), "\"");
            case 6:
                Intrinsics.checkNotNullParameter((String) obj, "");
                return unit;
            case 7:
                Intrinsics.checkNotNullParameter((String) obj, "");
                return unit;
            case 8:
                // Returns a copy that keeps every field except the ringtone URI, which is set to
                // the literal shown.
                FakeCallConfig updateConfig = (FakeCallConfig) obj;
                Intrinsics.checkNotNullParameter(updateConfig, "$this$updateConfig");
                return updateConfig.copy(updateConfig.getId(), updateConfig.getCallerName(), updateConfig.getCallerNumber(), updateConfig.getDelaySeconds(), "", updateConfig.getVibrate(), updateConfig.getVoiceAudioUri(), updateConfig.getBrand(), updateConfig.getSimSlot(), updateConfig.getSavedAt());
            case 9:
                FakeCallConfig updateConfig2 = (FakeCallConfig) obj;
                Intrinsics.checkNotNullParameter(updateConfig2, "$this$updateConfig");
                // Same as variant 8, but the voice audio URI is the field replaced.
                return updateConfig2.copy(updateConfig2.getId(), updateConfig2.getCallerName(), updateConfig2.getCallerNumber(), updateConfig2.getDelaySeconds(), updateConfig2.getRingtoneUri(), updateConfig2.getVibrate(), "", updateConfig2.getBrand(), updateConfig2.getSimSlot(), updateConfig2.getSavedAt());
            case 10:
                Intrinsics.checkNotNullParameter((String) obj, "");
                return unit;
            case 11:
                Intrinsics.checkNotNullParameter((String) obj, "");
                return unit;
            case 12:
                Intrinsics.checkNotNullParameter((String) obj, "");
                return unit;
            case 13:
                Intrinsics.checkNotNullParameter((String) obj, "");
                return unit;
            case 14:
                Intrinsics.checkNotNullParameter((String) obj, "");
                return unit;
            case 15:
                Intrinsics.checkNotNullParameter((String) obj, "");
                return unit;
            case 16:
                ContactEntry it3 = (ContactEntry) obj;
                Intrinsics.checkNotNullParameter(it3, "");
                return it3.getContact().getDisplayName();
            case 17:
                ((Boolean) obj).getClass();
                return unit;
            case 18:
                CallLogEntry it4 = (CallLogEntry) obj;
                Intrinsics.checkNotNullParameter(it4, "");
                return it4.id;
            case 19:
                NavOptionsBuilder navigate = (NavOptionsBuilder) obj;
                Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
                // Pops back to the "home" destination and uses variant 24 to configure that pop,
                // so the popped entries' state is saved.
                navigate.popUpTo("home", new LambdaDispatcher(24));
                return unit;
            case 20:
                NavOptionsBuilder navigate2 = (NavOptionsBuilder) obj;
                Intrinsics.checkNotNullParameter(navigate2, "$this$navigate");
                navigate2.popUpTo("home", UiFunction.NAV_OPTIONS_EMPTY);
                return unit;
            case 21:
                NavOptionsBuilder navigate3 = (NavOptionsBuilder) obj;
                Intrinsics.checkNotNullParameter(navigate3, "$this$navigate");
                navigate3.popUpTo("home", UiFunction.NAV_OPTIONS_EMPTY);
                return unit;
            case 22:
                NavOptionsBuilder navigate4 = (NavOptionsBuilder) obj;
                Intrinsics.checkNotNullParameter(navigate4, "$this$navigate");
                navigate4.popUpTo("home", UiFunction.NAV_OPTIONS_EMPTY);
                return unit;
            case 23:
                NavOptionsBuilder navigate5 = (NavOptionsBuilder) obj;
                Intrinsics.checkNotNullParameter(navigate5, "$this$navigate");
                navigate5.popUpTo("home", UiFunction.NAV_OPTIONS_EMPTY);
                return unit;
            case 24:
                // Nested builder used by variant 19.
                PopUpToBuilder navOptionsScope = (PopUpToBuilder) obj;
                Intrinsics.checkNotNullParameter(navOptionsScope, "");
                navOptionsScope.setSaveState(true);
                return unit;
            case 25:
                OperationLog it5 = (OperationLog) obj;
                Intrinsics.checkNotNullParameter(it5, "");
                return it5.getId();
            case 26:
                Intrinsics.checkNotNullParameter((String) obj, "");
                return unit;
            case 27:
                Intrinsics.checkNotNullParameter((String) obj, "");
                return unit;
            // Variants 26, 27 and any number not listed above all end up as a null check on a
            // String.
            default:
                Intrinsics.checkNotNullParameter((String) obj, "");
                return unit;
        }
    }
}
