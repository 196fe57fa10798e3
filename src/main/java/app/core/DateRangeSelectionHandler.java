/*
 * A callback that takes two epoch-millisecond values from a date range picker and widens them to
 * whole days in the default time zone. It stores the widened bounds on the report view model,
 * switches the model to the custom tab and starts analysis.
 */
package app.core;

import java.util.Calendar;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DateRangeSelectionHandler implements Function2 {
    public final ReportViewModel $pickerState;

    public DateRangeSelectionHandler(ReportViewModel pickerState) {
        this.$pickerState = pickerState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        long longValue = ((Long) obj).longValue();
        long longValue2 = ((Long) obj2).longValue();
        ReportViewModel pickerState = this.$pickerState;
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(longValue);
        // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Zeroing them
        // moves the start back to local midnight.
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        pickerState.startMillis.setValue(Long.valueOf(instance.getTimeInMillis()));
        Calendar instance2 = Calendar.getInstance();
        instance2.setTimeInMillis(longValue2);
        // Setting the time to 23:59:59.999 makes the end cover the whole last day. For example,
        // picking the same day twice gives a span of 86,399,999 ms when no daylight-saving shift
        // falls inside it.
        instance2.set(11, 23);
        instance2.set(12, 59);
        instance2.set(13, 59);
        instance2.set(14, 999);
        pickerState.endMillis.setValue(Long.valueOf(instance2.getTimeInMillis()));
        pickerState.selectedTab.setValue(ReportTab.CUSTOM);
        // Analysis starts only after both bounds and the tab have been set.
        pickerState.startAnalysis();
        return Unit.INSTANCE;
    }
}
