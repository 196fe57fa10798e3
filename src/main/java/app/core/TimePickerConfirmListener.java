/*
 * Turns a picked date and time plus a typed seconds field into epoch milliseconds when the dialog
 * button it is attached to is clicked. Variants 0 and 1 write the value into a MutableLongState.
 * Variant 2 copies the SmsSettingsViewModel config with the new time and pushes the copy to its
 * state flow. Both constructors fix the date parts when the listener is built, and only the
 * seconds text is read at click time.
 */
package app.core;

import android.content.DialogInterface;
import android.widget.EditText;

import androidx.compose.runtime.MutableLongState;

import com.jalnedex.callhelper.data.SmsConfig;

import java.util.Calendar;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class TimePickerConfirmListener implements DialogInterface.OnClickListener {
    public final EditText secondsInput;
    /**
     * Holds a MutableLongState or an SmsSettingsViewModel depending on variant; a mismatched
     * pairing fails with ClassCastException on click.
     */
    public final Object target;
    public final int year;
    /**
     * month goes to Calendar.set unchanged, so it must be zero-based, with 0 for January.
     */
    public final int month;
    public final int day;
    public final int hour;
    public final int minute;
    public final int variant;

    public TimePickerConfirmListener(EditText editText, int year, int month, int day, int hour, int minute, MutableLongState mutableLongState, int variant) {
        this.variant = variant;
        this.secondsInput = editText;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.target = mutableLongState;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.variant) {
            case 0: {
                // Seconds typed into the dialog, clamped to 0..59
                Integer seconds = StringsKt.toIntOrNull(this.secondsInput.getText().toString());
                // Empty or non-numeric text yields 0, and numbers outside the range are pulled to
                // the nearest end, so "75" gives 59 and "-3" gives 0.
                int second = seconds != null ? RangesKt.coerceIn(seconds.intValue(), 0, 59) : 0;
                Calendar calendar = Calendar.getInstance();
                // The fields are read in the device's default time zone, and since Calendar is
                // lenient by default an out-of-range day or hour rolls over instead of failing.
                calendar.set(this.year, this.month, this.day, this.hour, this.minute, second);
                // Clearing the milliseconds keeps the stored epoch value on a
                // whole second.
                calendar.set(Calendar.MILLISECOND, 0);
                ((MutableLongState) this.target).setLongValue(calendar.getTimeInMillis());
                break;
            }
            case 1: {
                Integer seconds = StringsKt.toIntOrNull(this.secondsInput.getText().toString());
                int second = seconds != null ? RangesKt.coerceIn(seconds.intValue(), 0, 59) : 0;
                Calendar calendar = Calendar.getInstance();
                calendar.set(this.year, this.month, this.day, this.hour, this.minute, second);
                calendar.set(Calendar.MILLISECOND, 0);
                ((MutableLongState) this.target).setLongValue(calendar.getTimeInMillis());
                break;
            }
            default: {
                Integer seconds = StringsKt.toIntOrNull(this.secondsInput.getText().toString());
                int second = seconds != null ? RangesKt.coerceIn(seconds.intValue(), 0, 59) : 0;
                Calendar calendar = Calendar.getInstance();
                calendar.set(this.year, this.month, this.day, this.hour, this.minute, second);
                calendar.set(Calendar.MILLISECOND, 0);
                // Every other config field is carried over unchanged, and only the fifth copy
                // argument, the time, takes the new value.
                MutableStateFlow config = ((SmsSettingsViewModel) this.target).mutableConfig;
                SmsConfig current = (SmsConfig) config.getValue();
                config.setValue(current.copy(current.getId(), current.getSenderName(), current.getSenderNumber(), current.getBody(), calendar.getTimeInMillis(), current.getStatusType(), current.getSimSlot(), current.getSavedAt()));
                break;
            }
        }
    }

    /**
     * Builds variant 2, taking the view model as target with the variant fixed.
     */
    public TimePickerConfirmListener(EditText editText, SmsSettingsViewModel smsSettingsViewModel, int year, int month, int day, int hour, int minute) {
        this.variant = 2;
        this.secondsInput = editText;
        this.target = smsSettingsViewModel;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }
}
