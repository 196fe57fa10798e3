package app.core;

import com.jalnedex.callhelper.data.FakeCallConfig;
import com.jalnedex.callhelper.data.OperationLog;

import java.util.Arrays;
import java.util.List;

public final class LambdaDispatcher implements ValueCallback {
    public final int variant;

    public LambdaDispatcher(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.variant) {
            case 0:
                return String.format("", Arrays.copyOf(new Object[]{(Byte) obj}, 1));
            case 1:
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
                return IconPathBuilders.concatThreeStrings("\"", PhoneTextUtils.escapeQuotes(it, "\"", "\"\""), "\"");
            case 5:
                String it2 = (String) obj;
                Intrinsics.checkNotNullParameter(it2, "");
                List list2 = CallLogWriter.columnNames;
                return IconPathBuilders.concatThreeStrings("\"", PhoneTextUtils.escapeQuotes(it2, "\"", "\"\""), "\"");
            case 6:
                Intrinsics.checkNotNullParameter((String) obj, "");
                return unit;
            case 7:
                Intrinsics.checkNotNullParameter((String) obj, "");
                return unit;
            case 8:
                FakeCallConfig updateConfig = (FakeCallConfig) obj;
                Intrinsics.checkNotNullParameter(updateConfig, "$this$updateConfig");
                return FakeCallConfig.copy$default(updateConfig, null, null, 0L, "", false, null, null, 0, 1007);
            case 9:
                FakeCallConfig updateConfig2 = (FakeCallConfig) obj;
                Intrinsics.checkNotNullParameter(updateConfig2, "$this$updateConfig");
                return FakeCallConfig.copy$default(updateConfig2, null, null, 0L, null, false, "", null, 0, 959);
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
                return it3.info.label;
            case 17:
                ((Boolean) obj).getClass();
                return unit;
            case 18:
                CallLogEntry it4 = (CallLogEntry) obj;
                Intrinsics.checkNotNullParameter(it4, "");
                return it4.id;
            case 19:
                NavigateOptions navigate = (NavigateOptions) obj;
                Intrinsics.checkNotNullParameter(navigate, "$this$navigate");
                navigate.popUpTo(new LambdaDispatcher(24));
                return unit;
            case 20:
                NavigateOptions navigate2 = (NavigateOptions) obj;
                Intrinsics.checkNotNullParameter(navigate2, "$this$navigate");
                navigate2.popUpTo(UiFunction.NAV_OPTIONS_EMPTY);
                return unit;
            case 21:
                NavigateOptions navigate3 = (NavigateOptions) obj;
                Intrinsics.checkNotNullParameter(navigate3, "$this$navigate");
                navigate3.popUpTo(UiFunction.NAV_OPTIONS_EMPTY);
                return unit;
            case 22:
                NavigateOptions navigate4 = (NavigateOptions) obj;
                Intrinsics.checkNotNullParameter(navigate4, "$this$navigate");
                navigate4.popUpTo(UiFunction.NAV_OPTIONS_EMPTY);
                return unit;
            case 23:
                NavigateOptions navigate5 = (NavigateOptions) obj;
                Intrinsics.checkNotNullParameter(navigate5, "$this$navigate");
                navigate5.popUpTo(UiFunction.NAV_OPTIONS_EMPTY);
                return unit;
            case 24:
                NavOptionsScope navOptionsScope = (NavOptionsScope) obj;
                Intrinsics.checkNotNullParameter(navOptionsScope, "");
                navOptionsScope.restoreState = true;
                return unit;
            case 25:
                OperationLog it5 = (OperationLog) obj;
                Intrinsics.checkNotNullParameter(it5, "");
                return it5.id;
            case 26:
                Intrinsics.checkNotNullParameter((String) obj, "");
                return unit;
            case 27:
                Intrinsics.checkNotNullParameter((String) obj, "");
                return unit;
            default:
                Intrinsics.checkNotNullParameter((String) obj, "");
                return unit;
        }
    }
}
