package app.core

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import java.util.Calendar

/**
 * The SMS time picker's date step; the time and seconds steps follow and end in
 * TimePickerConfirmListener.
 */
class DateSetListener(
    private val context: Context,
    private val calendar: Calendar,
    private val viewModel: SmsSettingsViewModel,
    private val id: Int,
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        TODO("sms: pick the time, then the seconds")
    }
}
