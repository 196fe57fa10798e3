/*
 * Draws the relation-guard screen and routes every user action through one trial gate, which
 * either runs the action or sets trial to open the trial dialog. The list appears only after the
 * gate passes on entry and sets open, so an exhausted trial leaves an empty scaffold. Dialog state
 * lives in remembered values: selected drives deletion, editor and editorOpen drive the editor,
 * and trial, codeEntry and recovering chain the trial dialog to code entry or code recovery. The
 * editor builds a KeyContact through ActionCallback and hands it to save.
 */
package app.core

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.jalnedex.callhelper.data.KeyContact

/**
 * The relation guard (a paid feature): the key contacts with group, cadence, days since the last
 * call, overdue mark and trend. A row opens its delete dialog, its edit icon and the add icon open
 * the editor; the screen and these actions pass the trial gate.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GuardScreen(viewModel: ContactViewModel, onOpenDrawer: () -> Unit) {
    val context = LocalContext.current
    // collectAsState recomposes the screen whenever the view model publishes new entries.
    val entries = viewModel.entries.collectAsState().value
    val open = remember { mutableStateOf(false) }
    // Null means no trial dialog; true or false is the exhausted flag passed to that dialog.
    val trial = remember { mutableStateOf<Boolean?>(null) }
    // The code entry (with the code to start from) and the code recovery, opened from the trial dialog.
    val codeEntry = remember { mutableStateOf<String?>(null) }
    val recovering = remember { mutableStateOf(false) }
    val selected = remember { mutableStateOf<KeyContact?>(null) }
    // Null here means adding a new contact, which is why editorOpen is kept separately instead of
    // using null for closed.
    val editor = remember { mutableStateOf<KeyContact?>(null) }
    val editorOpen = remember { mutableStateOf(false) }
    // Keyed on Unit, this runs once each time the screen enters composition, so every visit spends
    // one free use when not activated.
    LaunchedEffect(Unit) {
        gate(context, trial) { open.value = true }
        // Refresh runs whether or not the gate passed, so entries load even while the list stays
        // hidden.
        viewModel.refresh()
    }
    Scaffold(topBar = {
        TopAppBar(
            title = { Text("关系守护（VIP）") },
            navigationIcon = { Lowered(ScreenContentLambda(12, onOpenDrawer)) },
            actions = {
                IconButton(onClick = { gate(context, trial) { editor.value = null; editorOpen.value = true } }) {
                    Lowered(AddContactIconComposable.INSTANCE)
                }
            },
        )
    }) { padding ->
        if (open.value) {
            LazyColumn(Modifier.padding(padding)) {
                // Keying rows by contact id keeps each row's state with its contact when the list
                // reorders.
                items(entries, key = { it.contact.id }) { entry ->
                    GuardRow(entry, onClick = { gate(context, trial) { selected.value = entry.contact } },
                        onEdit = { gate(context, trial) { editor.value = entry.contact; editorOpen.value = true } })
                }
            }
        }
    }
    val contact = selected.value
    if (contact != null) {
        AlertDialog(
            onDismissRequest = { selected.value = null },
            title = { Text("删除重点联系人") },
            text = { Text("删除 ${contact.displayName.ifBlank { contact.number }} 及其提醒记录？") },
            confirmButton = { Lowered(ScreenButtonContent(viewModel, contact, selected, 2)) },
            dismissButton = { Lowered(ScreenLambda(selected, 10)) },
        )
    }
    if (editorOpen.value) {
        // Saving closes the editor after save is called; dismissing closes it without saving.
        ContactEditorDialog(editor.value, onDismiss = { editorOpen.value = false }) {
            viewModel.save(it)
            editorOpen.value = false
        }
    }
    val exhausted = trial.value
    // The trial dialog hides while code entry or recovery shows, so only one appears; clearing
    // codeEntry alone (the second callback below) brings the trial dialog back, while the first
    // callback also clears trial and closes all.
    if (exhausted != null && codeEntry.value == null && !recovering.value) {
        TrialRemainingDialog({ codeEntry.value = "" }, { trial.value = null },
            { trial.value = null }, { recovering.value = true }, exhausted, CallType.GUARD)
    }
    codeEntry.value?.let { code ->
        CallHelperUtils.ActivationInputScreen({ codeEntry.value = null; trial.value = null }, { codeEntry.value = null }, code)
    }
    if (recovering.value) {
        confirmationDialog({ recovering.value = false }, { code -> recovering.value = false; codeEntry.value = code })
    }
}

/** The trial gate of the guard: action runs only when the check lets it pass, else the trial dialog opens. */
private fun gate(context: Context, trial: MutableState<Boolean?>, action: () -> Unit) {
    // Every call spends a free use when not activated, including taps that only open a dialog.
    when (val outcome = GuardHelper.check(context, CallType.GUARD)) {
        is GuardPassed -> action()
        is GuardPending -> trial.value = outcome.flag ?: true
    }
}

@Composable
private fun GuardRow(entry: ContactEntry, onClick: () -> Unit, onEdit: () -> Unit) {
    val contact = entry.contact
    // Falls back to the stored group string when it matches no ContactGroup name.
    val group = ContactGroup.entries.find { it.name == contact.groupType }?.label ?: contact.groupType
    // A negative cadence marks an estimated cycle; the shown day count comes from entry.days in
    // both cases.
    val cadence = if (contact.cadenceDays < 0) "自动周期 ${entry.days} 天" else "每 ${entry.days} 天"
    // A last date of 0 means no call on record.
    val last = if (entry.lastDate == 0L) "从未通话" else "${entry.daysSince} 天未通话"
    // The when covers all three trend values, so a new trend value needs a branch here.
    val trend = when (entry.trend) {
        TrendDirection.RISING -> "升温"
        TrendDirection.STABLE -> "平稳"
        TrendDirection.COOLING -> "降温"
    }
    ListItem(
        headlineContent = { Text(contact.displayName.ifBlank { contact.number }) },
        supportingContent = { Text("$group · $cadence · $last · $trend") },
        trailingContent = {
            Row {
                if (entry.isOverdue) Text("已逾期", color = MaterialTheme.colorScheme.error)
                IconButton(onClick = onEdit) { Icon(Icons.Filled.Edit, "编辑") }
            }
        },
        modifier = Modifier.clickable(onClick = onClick),
    )
}

/** Adds or edits a key contact: number, name, group, cadence in days or none. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContactEditorDialog(existing: KeyContact?, onDismiss: () -> Unit, onSave: (KeyContact) -> Unit) {
    // remember has no keys, so these initial values stay even if existing changes while the dialog
    // is shown.
    val number = remember { mutableStateOf(existing?.number ?: "") }
    val name = remember { mutableStateOf(existing?.displayName ?: "") }
    // Unknown or missing group types default to OTHER.
    val group = remember { mutableStateOf(ContactGroup.entries.find { it.name == existing?.groupType } ?: ContactGroup.OTHER) }
    // A new contact starts with a 7-day cadence; only a negative stored cadence ticks the box.
    val noCadence = remember { mutableStateOf((existing?.cadenceDays ?: 7) < 0) }
    // Non-positive cadences show as 7, so a stored -1 or 0 opens the field at 7.
    val cadence = remember { mutableStateOf(((existing?.cadenceDays ?: 7).takeIf { it > 0 } ?: 7).toString()) }
    val expanded = remember { mutableStateOf(false) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(if (existing == null) "添加重点联系人" else "编辑重点联系人") },
        text = {
            Column {
                OutlinedTextField(number.value, { number.value = it }, label = { Text("号码") })
                OutlinedTextField(name.value, { name.value = it }, label = { Text("名称") })
                ExposedDropdownMenuBox(expanded.value, { expanded.value = it }) { DropdownContent(group, expanded)(this) }
                Row {
                    Checkbox(noCadence.value, { noCadence.value = it })
                    Text("不设周期（按通话习惯估算）")
                }
                // The days field is hidden, not cleared, when the box is ticked, so its text
                // survives toggling.
                if (!noCadence.value) {
                    OutlinedTextField(cadence.value, { cadence.value = it }, label = { Text("联系周期（天）") })
                }
            }
        },
        confirmButton = {
            TextButton(onClick = { ActionCallback(onSave, existing, noCadence, cadence, number, name, group).invoke() }) { Text("保存") }
        },
        dismissButton = { Lowered(ScreenContentLambda(11, onDismiss)) },
    )
}

/** Draws one of the lowered composable lambdas (a function of the composer and its change flags) in place. */
@Suppress("UNCHECKED_CAST")
@Composable
private fun Lowered(content: Any) {
    (content as (Composer, Int) -> Any?).invoke(currentComposer, 0)
}
