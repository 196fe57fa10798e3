package app.core

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.text.InputType
import android.widget.DatePicker
import android.widget.EditText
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
        TimePickerDialog(context, { _, hour, minute ->
            val seconds = EditText(context).apply {
                inputType = InputType.TYPE_CLASS_NUMBER
                setText(calendar.get(Calendar.SECOND).toString())
            }
            AlertDialog.Builder(context)
                .setTitle("秒（0-59）")
                .setView(seconds)
                .setPositiveButton("确定", TimePickerConfirmListener(seconds, viewModel, year, month, dayOfMonth, hour, minute))
                .setNegativeButton("取消", null)
                .show()
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
    }
}
