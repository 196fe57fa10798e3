/*
 * Builds the pieces of the call-log edit screen. The form writes into MutableState holders owned
 * by the caller, and its save button asks GuardHelper for the trial gate, then either runs
 * ActionCallback or raises a trial dialog through those holders. A save's message comes back
 * through the per-view-model editOutcome flow, which onUsageChanged consumes before leaving or
 * showing a snackbar. CallEntryFields, CallTypeMenu and pickDateTime are field builders the form
 * composes.
 */
package app.core

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.provider.CallLog
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MenuAnchorType
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.WeakHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * An action on the edit screen that passes the licence gate first.
 */
enum class ActionTarget { SAVE }

/**
 * Created lazily per view model by editOutcome; weak keys let an entry go once its view model is
 * otherwise unreferenced, and every access locks the map because WeakHashMap is not thread-safe.
 */
private val editOutcomes = WeakHashMap<CallViewModel, MutableStateFlow<String?>>()

/**
 * The message of the view model's last call-log edit, null before any; the edit screen reacts to
 * it (onUsageChanged).
 */
val CallViewModel.editOutcome: MutableStateFlow<String?>
    get() = synchronized(editOutcomes) { editOutcomes.getOrPut(this) { MutableStateFlow(null) } }

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditCallTopBar(onBack: () -> Unit) {
    TopAppBar(
        title = { Text("编辑通话记录") },
        navigationIcon = {
            IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
        }
    )
}

/**
 * Reacts to the outcome of a save (the view model's editOutcome: the message of the last update,
 * null before any): the message is taken (so a later visit does not see it again) and kept, and
 * the screen is left unless the remaining-uses prompt is up (its buttons leave it).
 */
suspend fun onUsageChanged(
    context: Context,
    viewModel: CallViewModel,
    onBack: () -> Unit,
    snackbarHost: SnackbarHostState,
    outcome: State<String?>,
    lastMessage: MutableState<String>,
    showTrialPrompt: MutableState<Int?>
) {
    // Null means no save has reported yet, so there is nothing to react to.
    val message = outcome.value ?: return
    // Clearing the shared flow consumes the message, so a later visit to the screen doesn't react
    // to it again and leave at once.
    viewModel.editOutcome.value = null
    lastMessage.value = message
    // Null here means the gate gave no remaining-use count, so the screen closes now; with a count
    // the prompt is up, so the message goes to a snackbar and the prompt's buttons leave.
    if (showTrialPrompt.value == null) {
        onBack()
    } else {
        snackbarHost.showSnackbar(message)
    }
}

/**
 * The edit form: number (refused while the service-number check names it), name, call type, date
 * and time, duration. Saving is a paid action: when the trial gate lets it, it saves (ActionCallback
 * kind 2); otherwise the trial dialog opens, and once it was shown a short notice stands in for it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditCallContent(
    padding: PaddingValues,
    dateFormat: SimpleDateFormat,
    viewModel: CallViewModel,
    entry: CallLogEntry,
    coroutineScope: CoroutineScope,
    context: Context,
    number: MutableState<String>,
    isSpecial: MutableState<String?>,
    name: MutableState<String>,
    deleteCall: MutableState<Boolean>,
    type: MutableIntState,
    durationText: MutableState<String>,
    callTime: MutableLongState,
    outcome: State<String?>,
    showTrialPrompt: MutableState<Int?>,
    trialTarget: MutableState<ActionTarget?>,
    trialPromptShown: MutableState<Boolean>,
    showActivationTrial: MutableState<Boolean>,
    lastMessage: MutableState<String>,
    pendingTrialAction: MutableState<ActionTarget?>,
    showPendingActionDialog: MutableState<Boolean>
) {
    // Scaffold padding comes first, then scrolling, then the 16 dp margin, so the margin scrolls
    // with the fields while the bar insets stay fixed.
    Column(modifier = Modifier.padding(padding).verticalScroll(rememberScrollState()).padding(16.dp)) {
        OutlinedTextField(
            value = number.value,
            onValueChange = { number.value = it },
            label = { Text("号码") },
            isError = isSpecial.value != null,
            singleLine = true,
            modifier = Modifier.fillMaxWidth()
        )
        // The same non-null check message marks the field as an error and disables saving.
        isSpecial.value?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        CallEntryFields(name, type, callTime, durationText, dateFormat)
        Spacer(Modifier.height(16.dp))
        // Three outcomes: a passed gate saves now; a refusal after the trial dialog was already
        // shown queues SAVE behind the short notice; a first refusal opens the trial dialog with
        // SAVE as its target and marks it shown, which routes every later refusal to the notice.
        Button(
            onClick = {
                val gate = GuardHelper.check(context, CallType.CALL_LOG)
                if (gate is GuardPassed) {
                    // The uses left, if not activated: the prompt shows them and its buttons leave.
                    showTrialPrompt.value = gate.value
                    // The holders themselves are handed over, not their current values.
                    ActionCallback(viewModel, entry, number, name, type, callTime, durationText).invoke()
                } else if (trialPromptShown.value) {
                    pendingTrialAction.value = ActionTarget.SAVE
                    showPendingActionDialog.value = true
                } else {
                    trialTarget.value = ActionTarget.SAVE
                    trialPromptShown.value = true
                    showActivationTrial.value = true
                }
            },
            enabled = isSpecial.value == null && number.value.isNotBlank(),
            modifier = Modifier.fillMaxWidth()
        ) { Text("保存") }
    }
}

/** The call-type field: a menu of CallViewModel's labels; a missed call gets duration 0. */
/** Name, call type, date and time, duration: the fields the add and edit screens share. */
@Composable
fun CallEntryFields(
    name: MutableState<String>,
    type: MutableIntState,
    date: MutableLongState,
    durationText: MutableState<String>,
    dateFormat: SimpleDateFormat,
) {
    // Read during composition because LocalContext can't be read inside the click handler that
    // calls pickDateTime.
    val context = LocalContext.current
    OutlinedTextField(
        value = name.value,
        onValueChange = { name.value = it },
        label = { Text("名称") },
        singleLine = true,
        modifier = Modifier.fillMaxWidth()
    )
    CallTypeMenu(type, durationText)
    // Shows the held time in the caller's format; the holder changes only after both pickers are
    // confirmed.
    OutlinedButton(onClick = { pickDateTime(context, date) }, modifier = Modifier.fillMaxWidth()) {
        Text(dateFormat.format(Date(date.longValue)))
    }
    // Only digits survive, so typing 1a2 leaves 12 and a minus sign is dropped; the field is
    // disabled for missed calls.
    OutlinedTextField(
        value = durationText.value,
        onValueChange = { durationText.value = it.filter(Char::isDigit) },
        label = { Text("时长（秒）") },
        enabled = type.intValue != CallLog.Calls.MISSED_TYPE,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
        modifier = Modifier.fillMaxWidth()
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CallTypeMenu(type: MutableIntState, durationText: MutableState<String>) {
    // Menu open state is local, so it resets whenever the field leaves composition.
    val typeMenuOpen = remember { mutableStateOf(false) }
    ExposedDropdownMenuBox(expanded = typeMenuOpen.value, onExpandedChange = { typeMenuOpen.value = it }) {
        // Read-only anchor showing CallHelperUtils's label for the type; input is ignored, so the
        // menu is the only way to change it.
        OutlinedTextField(
            value = CallHelperUtils.getLabel(type.intValue),
            onValueChange = {},
            readOnly = true,
            label = { Text("通话类型") },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(typeMenuOpen.value) },
            modifier = Modifier.menuAnchor(MenuAnchorType.PrimaryNotEditable).fillMaxWidth()
        )
        ExposedDropdownMenu(expanded = typeMenuOpen.value, onDismissRequest = { typeMenuOpen.value = false }) {
            // 3 is CallLog.Calls.MISSED_TYPE, so choosing it also writes duration 0 to match the
            // disabled duration field; other types keep the previous duration.
            CallViewModel.callTypeLabels.forEach { (value, label) ->
                DropdownMenuItem(text = { Text(label) }, onClick = {
                    type.intValue = value
                    // A missed call has no duration.
                    if (value == 3) durationText.value = "0"
                    typeMenuOpen.value = false
                })
            }
        }
    }
}

/** The edit screen of the record with this id in the view model's list (the "edit" route). */
@Composable
fun editCallScreen(viewModel: CallViewModel, id: Long, onBack: () -> Unit) {
    // The entry follows the collected list on each recomposition; when no record has this id,
    // nothing is drawn.
    val entry = viewModel.callLogs.collectAsState().value.firstOrNull { it.id == id } ?: return
    EditCallScreen(viewModel, entry, onBack)
}

// The platform date picker, then the time picker; seconds and milliseconds become 0.
fun pickDateTime(context: Context, callTime: MutableLongState) {
    // The pickers open on the held time; the calendar is captured by both callbacks.
    val calendar = Calendar.getInstance().apply { timeInMillis = callTime.longValue }
    // The time picker is built only inside the date callback, so cancelling either picker changes
    // nothing; the final true asks for 24-hour time.
    DatePickerDialog(context, { _, year, month, day ->
        TimePickerDialog(context, { _, hour, minute ->
            calendar.set(year, month, day, hour, minute, 0)
            // The six-field set zeroes seconds but keeps the old milliseconds, hence this line:
            // picking 14:05 yields exactly 14:05:00.000.
            calendar.set(Calendar.MILLISECOND, 0)
            callTime.longValue = calendar.timeInMillis
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
}

/**
 * Tells that the chosen action needs activation.
 */
@Composable
fun ConfirmationDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) {
    // A tap outside and the cancel button both call onDismiss; only confirm reaches onConfirm.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onConfirm) { Text("确定") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
        title = { Text("需要激活") },
        text = { Text("免费试用已用完，激活后即可继续使用此功能。") }
    )
}
